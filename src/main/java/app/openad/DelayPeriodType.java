/*
 * Units for AppOpenDelay counts; NONE means no waiting between shows.
 */
package app.openad;

public enum DelayPeriodType {
    HOUR,
    DAYS,
    NONE
}
