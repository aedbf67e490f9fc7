package unified.vpn.sdk;

import java.util.concurrent.Executor;

/**
 * Runs each task at once, on the calling thread.
 */
class DirectExecutor implements Executor {

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
