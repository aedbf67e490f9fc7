package unified.vpn.sdk;

import k3.h_2;
import k3.m_2;
import s5.f0_2;

class BoltsCallbacks {

    public static <T> h_2 callbackContinue(final Callback<T> callback) {
        return task -> runCallbackContinuation(callback, task);
    }

    public static <T> h_2 callbackContinue(final CompletableCallback callback) {
        return task -> runCompletableContinuation(callback, task);
    }

    public static <T> h_2 callbackContinueNull(final Callback<T> callback) {
        return task -> runNullCallbackContinuation(callback, task);
    }


    /**
     * If success throws, failure also runs with that exception, and the throwable is rethrown
     * either way.
     */
    private static Object runCallbackContinuation(Callback callback, m_2 task) throws Exception {
        try {
            if (task.m()) {
                throw task.i();
            }
            Object result = task.j();
            // This call is the only difference from runNullCallbackContinuation.
            f0_2.A(result);
            callback.success(result);
        } catch (Throwable th) {
            callback.failure(VpnException.cast(th));
            throw th;
        }
        return task.j();
    }

    private static Object runCompletableContinuation(CompletableCallback callback, m_2 task) throws Exception {
        if (task.m()) {
            // error is called before rethrowing, so the callback sees the failure even though the
            // chain fails too.
            callback.error(VpnException.cast(task.i()));
            throw task.i();
        }
        callback.complete();
        return null;
    }

    /**
     * Passes task.j() to success without the f0_2.A call.
     */
    private static Object runNullCallbackContinuation(Callback callback, m_2 task) throws Exception {
        try {
            if (task.m()) {
                throw task.i();
            }
            callback.success(task.j());
        } catch (Throwable th) {
            callback.failure(VpnException.cast(th));
            throw th;
        }
        return task.j();
    }
}
