/*
 * Holds the notification title and channel id, set through the Builder. build copies whatever
 * fields the builder holds at that moment, so a field that was never set stays null in the config.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

/**
 * What the VPN notification shows and on which channel it is posted.
 */
public class SdkNotificationConfig {

    private final String title;
    private final String channelId;

    /**
     * Package-private: code outside the package goes through newBuilder().
     */
    SdkNotificationConfig(Builder builder) {
        this.title = builder.title;
        this.channelId = builder.channelId;
    }

    public String getTitle() {
        return title;
    }

    public String getChannelId() {
        return channelId;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String title;
        private String channelId;

        @NonNull
        public Builder title(@NonNull String title) {
            this.title = title;
            return this;
        }

        @NonNull
        public Builder channelId(@NonNull String channelId) {
            this.channelId = channelId;
            return this;
        }

        /**
         * Nothing is checked here, and calling build twice gives two configs with the same values.
         */
        @NonNull
        public SdkNotificationConfig build() {
            return new SdkNotificationConfig(this);
        }
    }
}
