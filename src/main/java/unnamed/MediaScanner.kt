package unnamed

import android.content.ContentUris
import android.database.Cursor
import android.provider.MediaStore
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaScanner {

    /**
     * This wraps the two counts into a ScanProgress and calls back on whatever thread calls run.
     */
    class ScanAudioProgressCoroutine(
        private val progressCallback: (ScanProgress) -> Unit,
        private val currentCount: Ref.IntRef,
        private val totalCount: Ref.IntRef
    ) {

        fun run() {
            progressCallback(
                ScanProgress(
                    current = currentCount.element,
                    total = totalCount.element
                )
            )
        }
    }

    class ScanDocumentsProgressCoroutine(
        private val progressCallback: (ScanProgress) -> Unit,
        private val currentCount: Ref.IntRef,
        private val totalCount: Ref.IntRef
    ) {

        fun run() {
            progressCallback(
                ScanProgress(
                    current = currentCount.element,
                    total = totalCount.element
                )
            )
        }
    }

    class ScanAllCoroutine(
        private val mediaTypes: Set<MediaType>,
        private val scanner: MediaScanner,
        private val allMedia: MutableList<MediaFile>,
        private val sources: Set<MediaSource>,
        private val minSize: Long,
        private val maxSize: Long,
        private val progressCallback: (ScanProgress) -> Unit,
        private val documentTypes: Set<DocumentType>
    ) {

        fun run(scope: CoroutineScope): Job {
            // The whole scan runs on the IO dispatcher, and the returned Job lets the caller
            // cancel it.
            return scope.launch(Dispatchers.IO) {
                ScanMediaTypesCoroutine(
                    scanner = scanner,
                    mediaTypes = mediaTypes,
                    allMedia = allMedia,
                    sources = sources,
                    minSize = minSize,
                    maxSize = maxSize,
                    progressCallback = progressCallback,
                    documentTypes = documentTypes
                ).run()
            }
        }

        class ScanMediaTypesCoroutine(
            private val mediaTypes: Set<MediaType>,
            private val scanner: MediaScanner,
            private val allMedia: MutableList<MediaFile>,
            private val sources: Set<MediaSource>,
            private val minSize: Long,
            private val maxSize: Long,
            private val progressCallback: (ScanProgress) -> Unit,
            private val documentTypes: Set<DocumentType>
        ) {

            suspend fun run() {
                // Results are appended in the set's iteration order, so that order decides the
                // grouping in allMedia.
                for (type in mediaTypes) {
                    // The running flag is checked only between media types; once it is cleared,
                    // the remaining types are skipped and anything already added stays in
                    // allMedia.
                    if (!scanner.isRunning) break
                    when (type) {
                        // Only images take sources, and documents are filtered by documentTypes
                        // alone, with no size bounds.
                        MediaType.IMAGE -> allMedia.addAll(
                            scanner.scanImages(sources, minSize, maxSize, progressCallback)
                        )
                        MediaType.VIDEO -> allMedia.addAll(
                            scanner.scanVideos(minSize, maxSize, progressCallback)
                        )
                        MediaType.AUDIO -> allMedia.addAll(
                            scanner.scanAudio(minSize, maxSize, progressCallback)
                        )
                        MediaType.DOCUMENT -> allMedia.addAll(
                            scanner.scanDocumentTypes(documentTypes, progressCallback)
                        )
                    }
                }
            }
        }
    }

    class ScanAudioCoroutine(
        private val minSize: Long,
        private val maxSize: Long,
        private val scanner: MediaScanner,
        private val progressCallback: (ScanProgress) -> Unit
    ) {

        /**
         * This returns partial results when stopped or on error, and cancellation is the only
         * exception that propagates.
         */
        suspend fun run(): List<MediaFile> {
            val audioList = mutableListOf<MediaFile>()
            var totalCount = 0
            var currentCount = 0

            try {
                val projection = arrayOf(
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DATE_MODIFIED,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.MIME_TYPE,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.ALBUM
                )

                // Both bounds are inclusive, and they are passed as bound arguments rather than
                // spliced into the SQL.
                val selection = "${MediaStore.Audio.Media.SIZE} >= ? AND ${MediaStore.Audio.Media.SIZE} <= ?"
                val selectionArgs = arrayOf(minSize.toString(), maxSize.toString())
                // Newest files come first.
                val sortOrder = "${MediaStore.Audio.Media.DATE_MODIFIED} DESC"

                val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                val cursor: Cursor? = scanner.context.contentResolver.query(
                    uri,
                    projection,
                    selection,
                    selectionArgs,
                    sortOrder
                )

                // A null cursor skips the loop and yields an empty list, while use closes the
                // cursor even on the early return inside the loop.
                cursor?.use { c ->
                    totalCount = c.count
                    val idCol = c.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                    val nameCol = c.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
                    val modCol = c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED)
                    val sizeCol = c.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
                    val durationCol = c.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
                    val dataCol = c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                    val mimeCol = c.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE)
                    val artistCol = c.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
                    val albumCol = c.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)

                    while (c.moveToNext()) {
                        // Stop early and hand back what was collected so far
                        if (!scanner.isRunning) return audioList
                        // The count is raised only after the running check, so the third row read
                        // reports current 3 of the cursor's total.
                        currentCount++

                        val id = c.getLong(idCol)
                        val name = c.getString(nameCol)
                        // DATE_MODIFIED is stored in seconds and is converted to milliseconds, so
                        // 1500 becomes 1500000.
                        val modified = c.getLong(modCol) * 1000
                        val size = c.getLong(sizeCol)
                        val duration = c.getLong(durationCol)
                        val data = c.getString(dataCol)
                        val mimeType = c.getString(mimeCol)
                        val artist = c.getString(artistCol)
                        val album = c.getString(albumCol)

                        val contentUri = ContentUris.withAppendedId(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            id
                        )

                        audioList.add(
                            MediaFile(
                                id = id,
                                name = name,
                                path = data,
                                contentUri = contentUri,
                                dateModified = modified,
                                size = size,
                                duration = duration,
                                mimeType = mimeType,
                                type = MediaType.AUDIO,
                                category = scanner.classifyPath(data),
                                artist = artist,
                                album = album
                            )
                        )

                        // Progress is reported on the main thread
                        withContext(Dispatchers.Main) {
                            // Fresh IntRefs snapshot the counts at this row, so later increments
                            // never alter a report already sent.
                            ScanAudioProgressCoroutine(
                                progressCallback = progressCallback,
                                currentCount = Ref.IntRef().apply { element = currentCount },
                                totalCount = Ref.IntRef().apply { element = totalCount }
                            ).run()
                        }
                    }
                    c.close()
                }
            } catch (e: CancellationException) {
                // Cancellation must be rethrown so the coroutine actually stops; the generic catch
                // below would otherwise swallow it and the scan would return as if finished.
                throw e
            } catch (e: Exception) {
                // Any other failure, such as a query error or a column missing from
                // getColumnIndexOrThrow, is only logged, and the items collected so far are still
                // returned.
                e.printStackTrace()
            }
            return audioList
        }
    }
}
