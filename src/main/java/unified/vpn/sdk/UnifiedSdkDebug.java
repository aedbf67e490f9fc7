/*
 * Debug helpers that change the SDK's stored state, so that code paths such as credential expiry
 * or fallback URLs can be forced. Each method fetches the objects it needs from DepsLocator, so
 * the types configured by UnifiedSdkDeps.configure must already be registered. Most changes are
 * written through KeyValueStorage and are picked up the next time the SDK reads that state.
 */
package unified.vpn.sdk;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.gms.internal.ads.ll1;

import java.util.concurrent.TimeUnit;

@Keep
class UnifiedSdkDebug {

    private static final Logger LOGGER = Logger.create("UnifiedSdkDebug");

    /**
     * Stores an expiry time 30 minutes in the past for the carrier's credentials; with now at
     * 1,000,000,000 ms the stored value is 998,200,000 ms, so the expiry check sees them as
     * expired.
     */
    public void expireCredentials(@NonNull String carrierId) {
        LOGGER.debug("#DEBUG expireCredentials: %s", carrierId);
        DepsLocator.instance().provide(KeyValueStorage.class)
                .edit()
                .putLong(ll1.i(carrierId, "_com.anchorfree.hydrasdk.credentials.EXP_DATE"),
                        System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(30))
                .apply();
    }

    /**
     * The opposite of expireCredentials: stores an expiry 30 minutes ahead (now + 1,800,000 ms),
     * under the same key built from the carrier id.
     */
    public void notExpireCredentials(@NonNull String carrierId) {
        LOGGER.debug("#DEBUG notExpireCredentials: %s", carrierId);
        DepsLocator.instance().provide(KeyValueStorage.class)
                .edit()
                .putLong(ll1.i(carrierId, "_com.anchorfree.hydrasdk.credentials.EXP_DATE"),
                        System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(30))
                .apply();
    }

    /**
     * Replaces the carrier's stored access token directly through a new AccessTokenRepository over
     * the shared storage, bypassing any token fetch.
     */
    public void updateAccessToken(@NonNull String carrierId, @NonNull String accessToken) {
        LOGGER.debug("#DEBUG updateAccessToken: %s", carrierId);
        KeyValueStorage storage = DepsLocator.instance().provide(KeyValueStorage.class);
        new AccessTokenRepository(storage, carrierId).store(accessToken);
    }

    public void clearUrlRotatorStats() {
        // Clears the saved report URL statistics held in ReportUrlPrefs, the same instance the URL
        // rotator factory was built with.
        ReportUrlPrefs storage = DepsLocator.instance().provide(ReportUrlPrefs.class);
        storage.clear();
    }

    /**
     * Changes the shared config source, so the setting affects every later reader of
     * UnifiedSdkConfigSource.
     */
    public void setUseFallbackUrls(boolean useFallback) {
        LOGGER.debug("#DEBUG setUseFallbackUrls: %s", useFallback);
        DepsLocator.instance().provide(UnifiedSdkConfigSource.class)
                .setUseFallbackUrls(useFallback);
    }
    public void expireCredentialsUserNamePassword(
            @NonNull String carrierId, @NonNull String username, @NonNull String password) {
        LOGGER.debug("#DEBUG expireCredentialsUserNamePassword: %s username: %s", carrierId, username);
        KeyValueStorage storage = DepsLocator.instance().provide(KeyValueStorage.class);
        CredentialsStorage credentialsStorage = new CredentialsStorage(storage, carrierId);
        // Reads the credentials saved for this carrier; null means nothing has been stored yet.
        PartnerApiCredentials storedCredentials = credentialsStorage.credentials();

        if (storedCredentials != null) {
            // Copies every stored field except username and password, which are replaced by the
            // given values, so the credentials still look current but log in with the new pair.
            PartnerApiCredentials expiredButInvalidCredentials = new PartnerApiCredentials(
                    storedCredentials.getProtocol(),
                    username,
                    password,
                    storedCredentials.getCert(),
                    storedCredentials.getIpaddr(),
                    storedCredentials.getOpenVpnCert(),
                    storedCredentials.getClientIp(),
                    storedCredentials.getCreateTime(),
                    storedCredentials.getExpireTime(),
                    storedCredentials.getHydraCert(),
                    storedCredentials.getUserCountry(),
                    storedCredentials.getUserCountryRegion(),
                    storedCredentials.getServers(),
                    storedCredentials.getProxy(),
                    storedCredentials.getConfig(),
                    storedCredentials.getHydraRoutes());
            credentialsStorage.store(expiredButInvalidCredentials);
        } else {
            // With no stored credentials there is nothing to change, so the call only logs and
            // writes nothing.
            LOGGER.debug("#DEBUG expireCredentialsUserNamePassword " +
                    "stored creds are empty. Connect first time");
        }
    }
}
