/*
 * Reads the whole file at a path into one byte array; a missing or unreadable file throws an
 * IOException.
 */
package unnamed

import java.io.File

/** Whole-file reads. */
object FileIOUtil {
    @JvmStatic
    fun readFileBytes(path: String): ByteArray = File(path).readBytes()
}
