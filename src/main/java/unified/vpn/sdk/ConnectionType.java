package unified.vpn.sdk;

import java.util.Locale;

public enum ConnectionType {
    HYDRA_TCP;

    /**
     * The name the backend knows the type by, e.g. "hydra_tcp".
     */
    String apiName() {
        return name().toLowerCase(Locale.ENGLISH);
    }
}
