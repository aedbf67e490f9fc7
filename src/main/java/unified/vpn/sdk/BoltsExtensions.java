package unified.vpn.sdk;

import k3.m_2;
import k3.n_2;

interface BoltsExtensions {
    class CompletableCallbackTask implements CompletableCallback {

        /**
         * Each instance owns one completion source, so complete or error should be called once.
         */
        final n_2 taskCompletionSource = new n_2();

        @Override
        public void complete() {
            // complete carries no data; the task result is null.
            taskCompletionSource.c(null);
        }

        @Override
        public void error(VpnException e) {
            taskCompletionSource.b(e);
        }

        public m_2 getTask() {
            return taskCompletionSource.a;
        }

    }

    class CallbackTask<T> implements Callback<T> {

        final n_2 taskCompletionSource = new n_2();

        @Override
        public void success(T data) {
            taskCompletionSource.c(data);
        }

        @Override
        public void failure(VpnException e) {
            // Failures are passed to b as the VpnException unchanged.
            taskCompletionSource.b(e);
        }

        public m_2 getTask() {
            return taskCompletionSource.a;
        }
    }
}
