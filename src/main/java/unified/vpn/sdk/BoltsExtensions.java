/*
 * Adapters in the opposite direction: each class is a callback whose methods complete a Bolts
 * task, so callback-style code can be chained or awaited through getTask.
 */
package unified.vpn.sdk;

import bolts.Task;
import bolts.TaskCompletionSource;

interface BoltsExtensions {
    class CompletableCallbackTask implements CompletableCallback {

        /**
         * Each instance backs one task, which Bolts lets complete only once, so an instance serves
         * a single outcome.
         */
        final TaskCompletionSource taskCompletionSource = new TaskCompletionSource();

        @Override
        public void complete() {
            taskCompletionSource.setResult(null);
        }

        @Override
        public void error(VpnException e) {
            taskCompletionSource.setError(e);
        }

        public Task getTask() {
            return taskCompletionSource.getTask();
        }

    }

    class CallbackTask<T> implements Callback<T> {

        final TaskCompletionSource taskCompletionSource = new TaskCompletionSource();

        @Override
        public void success(T data) {
            taskCompletionSource.setResult(data);
        }

        @Override
        public void failure(VpnException e) {
            // Failures are passed to setError as the VpnException unchanged.
            taskCompletionSource.setError(e);
        }

        public Task getTask() {
            return taskCompletionSource.getTask();
        }
    }
}
