/*
 * Passes an exception to the thread's pre-handler only when one can be obtained; the reflective
 * lookup runs once and its result is cached in a volatile field, and on other API levels the call
 * does nothing.
 */
package ia;

import android.os.Build;

import ha.u_2;
import ha.v_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import s9.j_2;

/**
 * On API 26 and 27, forwards exceptions to the thread's uncaught-exception pre-handler,
 * which is looked up reflectively once and then cached.
 */
public final class b_2 extends s9.a_2 implements v_2 {

    /**
     * Starts as this object, which marks the lookup as not yet done; afterwards it holds the
     * Method or null, and null means the lookup failed and is never retried.
     */
    private volatile Object _preHandler = this;

    public b_2() {
        super(u_2.D);
    }

    @Override
    public void J(j_2 context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        if (26 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 28) {
            final Object cached = _preHandler;
            Method method;

            if (cached != this) {
                method = (Method) cached;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");

                    // A method that is not both public and static is dropped, since invoke(null)
                    // below needs a static target.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers()))
                        method = null;
                } catch (Throwable th) {
                    method = null;
                }
                _preHandler = method;
            }

            // A null receiver calls the static getter; a result that is not a handler is ignored.
            final var result = method != null ? method.invoke(null) : null;

            Thread.UncaughtExceptionHandler handler = result instanceof Thread.UncaughtExceptionHandler
                    ? ((Thread.UncaughtExceptionHandler) result)
                    : null;

            if (handler != null)
                handler.uncaughtException(Thread.currentThread(), exception);
        }
    }
}
