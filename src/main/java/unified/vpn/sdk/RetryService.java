package unified.vpn.sdk;

import java.util.concurrent.Executor;

/**
 * Runs the retries of failed backend requests, off the thread that saw the failure.
 */
class RetryService {

    private final Executor executor;

    public RetryService(Executor executor) {
        this.executor = executor;
    }

    public void retry(Runnable attempt) {
        executor.execute(attempt);
    }
}
