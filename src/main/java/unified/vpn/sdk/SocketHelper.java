/*
 * Lets a raw integer file descriptor be handed to Android APIs that expect a FileDescriptor or a
 * Socket. FileDescriptorHolder writes the int into one shared static FileDescriptor through
 * reflection on its private "descriptor" field. DummySocket wraps that descriptor in a Socket
 * whose DummySocketImpl only carries the fd. Because FILE_DESCRIPTOR is a single shared instance,
 * a caller has to construct the holder and then use the descriptor before another thread
 * constructs a holder of its own.
 */
package unified.vpn.sdk;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import java.io.FileDescriptor;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketImpl;
import java.net.SocketOptions;
import java.util.Objects;

class SocketHelper {

    public SocketHelper() {}

    /**
     * Stores the given descriptor in the inherited fd field and does nothing else: every operation
     * is a no-op and both streams are null, so the socket serves only to expose its descriptor.
     */
    public static class DummySocketImpl extends SocketImpl {

        public DummySocketImpl(FileDescriptor descriptor) {
            this.fd = descriptor;
        }

        @Override
        public void setOption(int optID, Object value) {

        }

        /**
         * Reports SO_REUSEADDR as enabled; any other option returns a fresh placeholder Object
         * rather than null.
         */
        @Override
        public Object getOption(int optID) {
            if (optID == SocketOptions.SO_REUSEADDR) {
                return Boolean.TRUE;
            }
            return new Object();
        }

        @Override
        public void create(boolean stream) {

        }

        @Override
        public void connect(String host, int port) {

        }

        @Override
        public void connect(InetAddress address, int port) {

        }

        @Override
        public void connect(SocketAddress address, int timeout) {

        }

        @Override
        public void bind(InetAddress host, int port) {

        }

        @Override
        public void listen(int backlog) {

        }

        @Override
        public void accept(SocketImpl s) {

        }

        @Override
        public InputStream getInputStream() {
            return null;
        }

        @Override
        public OutputStream getOutputStream() {
            return null;
        }

        @Override
        public int available() {
            return 0;
        }

        @Override
        public void close() {

        }

        @Override
        public void sendUrgentData(int data) {

        }
    }

    public static class DummySocket extends Socket {
        public DummySocket(FileDescriptor fd) throws SocketException {
            super(new DummySocketImpl(fd));
        }
    }

    @SuppressLint("DiscouragedPrivateApi")
    public static class FileDescriptorHolder {
        /**
         * Stays null if the reflective lookup fails, and then the constructor's requireNonNull
         * throws a NullPointerException that its catch does not handle.
         */
        @Nullable
        private static Field descField;

        static {
            try {
                // setAccessible is needed so the constructor can write the private int field of
                // FileDescriptor.
                descField = FileDescriptor.class.getDeclaredField("descriptor");
                descField.setAccessible(true);
            } catch (NoSuchFieldException ignored) {

            }
        }

        /**
         * Shared by all holders, and each constructor call overwrites its fd, so it always holds
         * the value from the most recent holder.
         */
        public final static FileDescriptor FILE_DESCRIPTOR = new FileDescriptor();

        public FileDescriptorHolder(int fd) {
            try {
                Field descField = FileDescriptorHolder.descField;
                Objects.requireNonNull(descField);
                // An IllegalAccessException is swallowed, which leaves FILE_DESCRIPTOR holding
                // whatever value it had before.
                descField.set(FILE_DESCRIPTOR, fd);
            } catch (IllegalAccessException ignored) {

            }
        }
    }

}
