/*
 * Stateless Callback exposed through one shared instance; it declares no members of its own.
 */
package analytics;

import callbacks.Callback;

public final class DirectCallback implements Callback {
    public static final DirectCallback INSTANCE = new DirectCallback();
}
