package unified.vpn.sdk;

import java.util.concurrent.Executor;

/**
 * Runs each task on whichever executor it holds at that moment.
 */
class ProxyExecutor implements Executor {

    private volatile Executor executor;

    public ProxyExecutor(Executor executor) {
        this.executor = executor;
    }

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
