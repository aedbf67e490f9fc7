/*
 * Dispatches each Runnable by the current value of mode. Mode 0 starts a new Thread, mode 1 posts
 * to the main looper through a new Handler, and any other value runs the task inline before
 * execute returns.
 */
package app.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ModeExecutor implements Executor {

    /**
     * Public and mutable, and read on every execute call, so changing it redirects only the calls
     * that follow.
     */
    public int mode;

    public ModeExecutor(int mode) {// 0: new thread, 1: main thread, other: calling thread
        this.mode = mode;
    }

    /**
     * Defaults to mode 1, so tasks land on the main thread.
     */
    public ModeExecutor() {
        this(1);
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0: {
                new Thread(runnable).start();
                break;
            }
            case 1: {
                new Handler(Looper.getMainLooper()).post(runnable);
                break;
            }
            default: {
                runnable.run();
            }
        }
    }
}
