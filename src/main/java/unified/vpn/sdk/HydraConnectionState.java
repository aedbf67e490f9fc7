/*
 * Marker annotation for Hydra connection state values, retained only in source.
 */
package unified.vpn.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HydraConnectionState {
}
