package unified.vpn.sdk;

import spec.ClassKeys;

/**
 * Classes an app names in its manifest's "unified.vpn.sdk.deps" metadata to replace the SDK's
 * own. None named: the SDK's own are used.
 */
class DepsData {

    private ClassKeys<KeyValueStorage> keyValueStorage;
    private ClassKeys<UnifiedLogDelegate> logger;
    private ClassKeys<HttpClientConfigurer> okHttpConfigurer;
    private ClassKeys<UrlRotatorFactory> rotatorFactory;
    private ClassKeys<NotificationDelegate> notificationDelegate;

    public ClassKeys<KeyValueStorage> getKeyValueStorageClassSpec() {
        return keyValueStorage;
    }

    public ClassKeys<UnifiedLogDelegate> getLoggerClassSpec() {
        return logger;
    }

    public ClassKeys<HttpClientConfigurer> getOkHttpConfigurer() {
        return okHttpConfigurer;
    }

    public ClassKeys<UrlRotatorFactory> getRotatorFactoryClassSpec() {
        return rotatorFactory;
    }

    public ClassKeys<NotificationDelegate> getNotificationDelegate() {
        return notificationDelegate;
    }
}
