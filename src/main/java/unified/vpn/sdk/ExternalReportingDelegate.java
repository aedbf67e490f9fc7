package unified.vpn.sdk;

import android.os.Bundle;

/**
 * Where an app wants the SDK's external reporting events.
 */
public interface ExternalReportingDelegate {

    void track(String event, Bundle params);
}
