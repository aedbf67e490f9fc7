/*
 * Turns Callback and CompletableCallback objects into Bolts continuations, so a task's outcome
 * reaches the callback while the continuation still returns the result or rethrows the error for
 * later tasks in the chain.
 */
package unified.vpn.sdk;

import java.util.Objects;

import bolts.Continuation;
import bolts.Task;

class BoltsCallbacks {

    public static <T> Continuation callbackContinue(final Callback<T> callback) {
        return task -> runCallbackContinuation(callback, task);
    }

    public static <T> Continuation callbackContinue(final CompletableCallback callback) {
        return task -> runCompletableContinuation(callback, task);
    }

    public static <T> Continuation callbackContinueNull(final Callback<T> callback) {
        return task -> runNullCallbackContinuation(callback, task);
    }


    /**
     * A faulted task, a null result, or an exception thrown by success all end in failure with the
     * cast error; the error is then rethrown so the continuation's own task faults too.
     */
    private static Object runCallbackContinuation(Callback callback, Task task) throws Exception {
        try {
            if (task.isFaulted()) {
                throw task.getError();
            }
            Object result = task.getResult();
            Objects.requireNonNull(result);
            callback.success(result);
        } catch (Throwable th) {
            callback.failure(VpnException.cast(th));
            throw th;
        }
        return task.getResult();
    }

    /**
     * Reports a fault to error and rethrows it; otherwise calls complete and yields null as the
     * continuation result.
     */
    private static Object runCompletableContinuation(CompletableCallback callback, Task task) throws Exception {
        if (task.isFaulted()) {
            callback.error(VpnException.cast(task.getError()));
            throw task.getError();
        }
        callback.complete();
        return null;
    }

    /**
     * Passes the task's result to success without the null check.
     */
    private static Object runNullCallbackContinuation(Callback callback, Task task) throws Exception {
        try {
            if (task.isFaulted()) {
                throw task.getError();
            }
            callback.success(task.getResult());
        } catch (Throwable th) {
            callback.failure(VpnException.cast(th));
            throw th;
        }
        return task.getResult();
    }
}
