/*
 * Stores a stream's content for a section and version on the IO dispatcher, either as a file under
 * root or as returned text; both paths close the stream.
 */
package unified.vpn.sdk

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SectionStoreUseCase(
    private val root: File,
) {

    suspend fun store(
        section: String,
        version: String,
        file: Boolean,
        stream: InputStream,
    ): String {
        return withContext(Dispatchers.IO) {
            // The returned string is an absolute path when file is true, otherwise the content
            // itself.
            if (file) {
                saveToFile(section, version, stream)
            } else {
                stream.use {
                    it.bufferedReader().readText()
                }
            }
        }
    }

    private suspend fun saveToFile(section: String, version: String, stream: InputStream): String {
        return withContext(Dispatchers.IO) {
            // A repeated section and version overwrites the earlier file.
            val file = File(root, "${section}_${version}")
            FileOutputStream(file).use { output ->
                stream.use { input -> input.copyTo(output) }
            }
            file.absolutePath
        }
    }
}
