package unified.vpn.sdk;

import p9.h_2;

public interface SingleCallback<T> {
    final class Companion {
        static final Companion instance = new Companion();
        /**
         * Shared callback. success passes data to h_2.m and otherwise ignores it.
         */
        private static final SingleCallback<?> EMPTY = new SingleCallback<Object>() {
            @Override
            public void success(Object data) {
                h_2.m(data, "data");
            }
        };

        private Companion() {
        }

        public final SingleCallback<?> getEMPTY() {
            return EMPTY;
        }
    }

    Companion companion = Companion.instance;

    void success(T t);
}
