/*
 * Runs submitted tasks strictly one after another on the wrapped ModeExecutor. Each task is
 * wrapped in a kind-0 TaskRunnable, which calls scheduleNext when it finishes. A non-null active,
 * guarded by lock, marks a task in flight.
 */
package app.async;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Executor of tasks scheduled sequentially
 */
public final class SerialExecutor
        implements Executor {
    public final ArrayDeque tasks;
    public final Executor executor;
    public Runnable active;
    public final Object lock = new Object();

    public SerialExecutor(ModeExecutor executor) {
        this.tasks = new ArrayDeque();
        this.executor = executor;
    }

    public final void scheduleNext() {
        synchronized (this.lock) {
            // poll returns null once the queue is empty. That leaves active null, so the next
            // execute restarts the chain.
            this.active = (Runnable) this.tasks.poll();
            if (this.active != null) {
                this.executor.execute(this.active);
            }

        }
    }

    @Override
    public final void execute(final Runnable runnable) {
        synchronized (this.lock) {
            this.tasks.add(new TaskRunnable(this, 0, runnable));
            // When a task is already running, the new one waits. The finishing task's scheduleNext
            // picks it up.
            if (this.active == null) {
                this.scheduleNext();
            }

        }
    }

}
