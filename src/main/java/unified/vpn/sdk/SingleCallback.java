/*
 * Callback interface with a single success method that takes the result. Its companion exposes a
 * shared EMPTY callback for callers that need no result handling.
 */
package unified.vpn.sdk;

import kotlin.jvm.internal.Intrinsics;

public interface SingleCallback<T> {
    final class Companion {
        static final Companion instance = new Companion();
        /**
         * Shared callback. success checks data is not null and otherwise ignores it.
         */
        private static final SingleCallback<?> EMPTY = new SingleCallback<Object>() {
            @Override
            public void success(Object data) {
                Intrinsics.checkNotNullParameter(data, "data");
            }
        };

        private Companion() {
        }

        /**
         * Returned with a wildcard type, so callers must cast it to their own SingleCallback type.
         */
        public final SingleCallback<?> getEMPTY() {
            return EMPTY;
        }
    }

    Companion companion = Companion.instance;

    void success(T t);
}
