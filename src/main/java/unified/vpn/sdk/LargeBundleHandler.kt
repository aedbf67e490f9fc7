package unified.vpn.sdk

import android.os.Bundle
import android.os.Parcel
import android.os.ParcelFileDescriptor
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.max

class LargeBundleHandler {
    data class ParcelInfo(
        val descriptor: ParcelFileDescriptor,
        val timestamp: Long
    )

    /**
     * Copy-on-write list, so writer threads can iterate and remove while the sending thread adds.
     */
    private val sendPipes = CopyOnWriteArrayList<ParcelInfo>()

    fun receiveLargeBundle(bundle: Bundle?): Bundle? {
        if (bundle == null) return null
        /**
         * A bundle without the key was sent inline and is returned unchanged.
         */
        if (!bundle.containsKey(KEY_READ)) return bundle
        try {
            val parcel = Parcel.obtain()
            try {
                bundle.classLoader = LargeBundleHandler::class.java.classLoader
                val source = bundle.getParcelableCompat(
                    KEY_READ,
                    ParcelFileDescriptor::class.java
                )
                val currentBytes = ParcelFileDescriptor.AutoCloseInputStream(source).use { reader ->
                    val buffer = ByteArrayOutputStream(
                        max(DEFAULT_BUFFER_SIZE, reader.available())
                    )
                    // Reads until end of stream, which comes once the writer thread closes its
                    // end.
                    reader.copyTo(buffer)
                    buffer.toByteArray()
                }
                parcel.unmarshall(currentBytes, 0, currentBytes.size)
                // Rewinds so that readBundle starts from the first byte.
                parcel.setDataPosition(0)
                val currentBundle = parcel.readBundle(LargeBundleHandler::class.java.classLoader)
                return currentBundle
            } catch (e: Exception) {
                LOGGER.error(e)
            } finally {
                parcel.recycle()
            }
        } catch (e: Exception) {
            LOGGER.error(e)
        }
        /**
         * On any failure the caller gets back the bundle holding the descriptor.
         */
        return bundle
    }

    fun sendLargeBundle(original: Bundle): Bundle {
        // Returns the shared Bundle.EMPTY, not the caller's instance.
        if (original.keySet().isEmpty()) return Bundle.EMPTY

        val parcel = Parcel.obtain()
        parcel.writeBundle(original)
        val data = parcel.marshall()
        try {
            // Size is taken from the marshalled form: 120 KiB goes through a pipe, while exactly
            // 102400 bytes stays inline.
            if (data.size <= MIN_LENGTH_FOR_LARGE) {
                return original
            }
            val pipes = ParcelFileDescriptor.createPipe()
            val reader = pipes[0]
            val writer = pipes[1]
            return Bundle().apply {
                sendPipes.add(
                    ParcelInfo(
                        reader,
                        System.currentTimeMillis()
                    )
                )
                putParcelable(KEY_READ, reader)
                val thread = writer.writeBundleToDescriptor(this@LargeBundleHandler, data)
                // The write runs on its own thread because a pipe write blocks once the pipe
                // buffer is full, until the reader drains it.
                thread.start()
            }
        } finally {
            // Runs on both returns; marshall has already produced the byte array.
            parcel.recycle()
        }
    }

    private fun clearPipes() {
        val now = System.currentTimeMillis()
        val pipesToClose = mutableListOf<ParcelInfo>()
        sendPipes.forEach { pipe ->
            val timeout = TimeUnit.SECONDS.toMillis(10)
            if (now - pipe.timestamp > timeout) {
                pipesToClose.add(pipe)
            }
        }
        // Stale entries leave the list before their descriptors are closed.
        sendPipes.removeAll(pipesToClose)
        pipesToClose.forEach { closeable ->
            try {
                closeable.descriptor.close()
            } catch (e: IOException) {
                // errors while closing a stale pipe are ignored
            }
        }
    }

    private fun ParcelFileDescriptor.writeBundleToDescriptor(
        handler: LargeBundleHandler,
        data: ByteArray
    ): Thread {
        return Thread {
            // Write errors are swallowed, so cleanup below still runs.
            runCatching {
                ParcelFileDescriptor.AutoCloseOutputStream(this).use { outputStream ->
                    outputStream.write(data)
                }
            }
            handler.clearPipes()
        }
    }

    companion object {
        private const val KEY_READ = "large:in"
        private val LOGGER = Logger.create("LargeBundleHandler")
        private const val MIN_LENGTH_FOR_LARGE = 100 * 1024
    }
}
