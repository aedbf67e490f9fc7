/*
 * Times how long a host takes to resolve and then answer a reachability check on the
 * elapsed-realtime clock, so lookup time counts too, and reports 30000 ms when the host is
 * unreachable or any step throws.
 */
package unified.vpn.sdk;

import android.os.SystemClock;

import java.net.InetAddress;

class LatencyCalculator {

    private static final Logger LOGGER = Logger.create("LatencyCalculator");

    public long calculate(String host) {
        long start;
        try {
            start = SystemClock.elapsedRealtime();
            InetAddress address = InetAddress.getByName(host);
            return address.isReachable(30 * 1000) ?
                    SystemClock.elapsedRealtime() - start :
                    30 * 1000;
        } catch (Throwable e) {
            LOGGER.error(e);
            return 30 * 1000;
        }
    }

}
