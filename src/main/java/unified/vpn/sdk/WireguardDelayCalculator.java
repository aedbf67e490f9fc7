/*
 * Picks the seconds before the next ping from the interval and an error delay (-1 means none):
 * (60, 30) gives max(10, 20) = 20; (60, 100) gives 50; (900, -1) gives 900; (300, -1) gives 290.
 */
package unified.vpn.sdk;

import java.util.concurrent.TimeUnit;

class WireguardDelayCalculator {

    public int calculate(
            int seconds,
            int secondsFromError
    ) {
        if (secondsFromError != -1) {
            if (secondsFromError > seconds) {
                return seconds - 10;
            } else {
                return Math.max(10, secondsFromError - 10);
            }
        } else {
            if (seconds >= TimeUnit.MINUTES.toSeconds(15)) {
                return seconds;
            } else {
                return seconds - 10;
            }
        }
    }


}
