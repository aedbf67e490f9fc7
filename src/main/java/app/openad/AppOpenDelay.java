/*
 * Immutable wait between app open ad shows, a non-negative count of HOUR or DAYS units, where NONE
 * means no wait.
 */
package app.openad;

public final class AppOpenDelay {
    public final DelayPeriodType periodType;

    public final int count;
    public static final AppOpenDelay NO_DELAY = new AppOpenDelay(0, DelayPeriodType.NONE);

    public AppOpenDelay(int count, DelayPeriodType delayPeriodType) {
        this.count = count;
        this.periodType = delayPeriodType;
        if (count < 0) {
            throw new IllegalArgumentException("Delay Count cannot be Negative.");
        }
    }

}
