/*
 * Binds an Android service and exposes the mapped binder as a Bolts task held in serviceSource,
 * which is null while nothing is bound. A repeated bind returns the same task while a bind is
 * pending or connected. The "if available" methods do not wait. They act only when that task
 * already holds a non-null result, and they log and swallow any exception from the action. Each
 * bind creates a new connection object. Its callbacks act only while it is still the current one,
 * and disconnect clears the task so the next bind starts over.
 */
package unified.vpn.sdk;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import bolts.Task;
import bolts.TaskCompletionSource;

class RemoteServiceSource<T> {
    private final Logger logger = Logger.create("RemoteServiceSource");
    private final Consumer<T> actionOnDisconnect;
    private final Consumer<T> actionOnConnect;
    private final RemoteServiceMapper<T> mapper;
    /**
     * Identifies the current connection. Callbacks from any other instance are ignored.
     */
    private RemoteServiceSource<T>.HydraServiceConnection serviceConnection;
    private TaskCompletionSource serviceSource;

    public interface RemoteServiceMapper<T> {
        T map(IBinder binder);

        Class<? extends Service> getService();
    }

    public static <T> Builder<T> newBuilder(RemoteServiceMapper<T> mapper) {
        return new Builder<>(mapper);
    }

    public static final class Builder<T> {
        private final RemoteServiceMapper<T> mapper;
        /**
         * The builder defaults to empty consumers, so an action that is never set does nothing.
         */
        private Consumer<T> actionOnDisconnect = EmptyConsumer.getEmptyConsumer();
        private Consumer<T> actionOnConnect = EmptyConsumer.getEmptyConsumer();

        private Builder(RemoteServiceMapper<T> mapper) {
            this.mapper = mapper;
        }

        public Builder<T> actionOnConnect(Consumer<T> consumer) {
            this.actionOnConnect = consumer;
            return this;
        }

        public Builder<T> actionOnDisconnect(Consumer<T> consumer) {
            this.actionOnDisconnect = consumer;
            return this;
        }

        public RemoteServiceSource<T> build() {
            return new RemoteServiceSource<>(this);
        }
    }

    /**
     * This is synchronized so that concurrent callers create only one task and one binding.
     */
    public synchronized Task bind(Context context, Bundle extra) {
        if (this.serviceSource == null) {
            this.serviceSource = new TaskCompletionSource();
            this.serviceConnection = new HydraServiceConnection();
            Intent intent = new Intent(context, this.mapper.getService());
            intent.putExtras(extra);
            // When bindService returns false, the task fails with ServiceBindFailedException and
            // the field is reset, so a later bind will try again.
            if (!context.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE)) {
                this.serviceSource.trySetError(new ServiceBindFailedException());
                Task task = this.serviceSource.getTask();
                this.serviceSource = null;
                return task;
            }
        }
        return this.serviceSource.getTask();
    }

    public void doIfServiceAvailable(Consumer<T> consumer) {
        // The field is read once into a local, because the connection callbacks may replace or
        // clear it on another thread.
        TaskCompletionSource resultSource = this.serviceSource;
        if (resultSource == null) {
            return;
        }
        // getResult does not block. A pending, failed or cancelled task gives null here, and then
        // the consumer is not run.
        T result = (T) resultSource.getTask().getResult();
        if (result != null) {
            try {
                consumer.accept(result);
            } catch (Exception e) {
                this.logger.error(e, "doIfServiceAvailable");
            }
        }
    }

    public <K> K getIfServiceAvailable(K defaultResult, Function<T, K> function) {
        TaskCompletionSource resultSource = this.serviceSource;
        if (resultSource == null) {
            return defaultResult;
        }
        T result = (T) resultSource.getTask().getResult();
        if (result != null) {
            try {
                // Exceptions thrown by the function are logged, and the default is returned
                // instead.
                return function.apply(result);
            } catch (Exception e) {
                this.logger.error(e, "getIfServiceAvailable");
                return defaultResult;
            }
        }
        return defaultResult;
    }

    public class HydraServiceConnection implements ServiceConnection {
        private HydraServiceConnection() {
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            if (RemoteServiceSource.this.serviceConnection == this && RemoteServiceSource.this.serviceSource != null) {
                T service = RemoteServiceSource.this.mapper.map(iBinder);
                // trySetResult fails if the task has already completed, for example after a second
                // connect without a disconnect in between. In that case a new completed source
                // replaces it. Callers who hold the old task still see its old outcome.
                if (!RemoteServiceSource.this.serviceSource.trySetResult(service)) {
                    RemoteServiceSource.this.serviceSource = new TaskCompletionSource();
                    RemoteServiceSource.this.serviceSource.setResult(service);
                }
                RemoteServiceSource<T> remoteServiceSource = RemoteServiceSource.this;
                remoteServiceSource.doIfServiceAvailable(remoteServiceSource.actionOnConnect);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            if (RemoteServiceSource.this.serviceConnection == this && RemoteServiceSource.this.serviceSource != null) {
                RemoteServiceSource<T> remoteServiceSource = RemoteServiceSource.this;
                // The disconnect action runs first, while the service from the connect is still
                // readable through the task.
                remoteServiceSource.doIfServiceAvailable(remoteServiceSource.actionOnDisconnect);
                // Under bind's lock, so a bind never sees the field cleared between its check and read.
                synchronized (RemoteServiceSource.this) {
                    RemoteServiceSource.this.serviceSource.trySetCancelled();
                    RemoteServiceSource.this.serviceSource = null;
                }
            }
        }
    }

    private RemoteServiceSource(Builder<T> builder) {
        this.actionOnDisconnect = builder.actionOnDisconnect;
        this.actionOnConnect = builder.actionOnConnect;
        this.mapper = builder.mapper;
    }
}
