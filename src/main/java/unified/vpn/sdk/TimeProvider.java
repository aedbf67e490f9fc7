/*
 * Supplies the current time in milliseconds so callers can replace the clock; DEFAULT reads
 * System.currentTimeMillis.
 */
package unified.vpn.sdk;

public interface TimeProvider {
    TimeProvider DEFAULT = System::currentTimeMillis;

    long provide();
}
