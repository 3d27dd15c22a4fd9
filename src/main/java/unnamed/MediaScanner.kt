/*
 * Finds images, videos, audio and office documents through Android's MediaStore content provider
 * and returns them as MediaFile records with size, date, MIME type and a source tag taken from the
 * file path. The main entry point, getAllMediaWithProgress, sets a shared isRunning flag and runs
 * the image and document queries inside one coroutine scope. It reports through onProgress,
 * onComplete and onError callbacks, and the flag turns away a second call made while one is
 * active. The nested coroutine classes offer another route that walks a set of media types and
 * fills a caller-owned list; they poll the same flag, so resetRunning can stop them between types
 * or audio rows.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.MediaStore.Files
import android.provider.MediaStore.Images
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the Context only to reach its contentResolver, which every query here goes through.
 */
class MediaScanner(private val context: Context) {

    /**
     * run() reads both counters at the moment it is called and passes them to the callback as one
     * ScanProgress; ScanAudioCoroutine builds a fresh instance, with fresh IntRef holders, for
     * every row.
     */
    class ScanAudioProgressReporter(
        private val progressCallback: (ScanProgress) -> Unit,
        private val currentCount: Ref.IntRef,
        private val totalCount: Ref.IntRef
    ) {

        fun run() {
            progressCallback(
                ScanProgress(
                    scannedCount = currentCount.element,
                    totalCount = totalCount.element
                )
            )
        }
    }

    /**
     * Same shape as the audio reporter: run() forwards whatever the two counters hold at call
     * time, so a caller that keeps the IntRef objects and changes them can reuse one instance.
     */
    class ScanDocumentsProgressReporter(
        private val progressCallback: (ScanProgress) -> Unit,
        private val currentCount: Ref.IntRef,
        private val totalCount: Ref.IntRef
    ) {

        fun run() {
            progressCallback(
                ScanProgress(
                    scannedCount = currentCount.element,
                    totalCount = totalCount.element
                )
            )
        }
    }

    /**
     * Carries the full scan configuration so it can be handed to a new coroutine; allMedia is the
     * caller's own list and is filled in place rather than returned.
     */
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
            // Launching on Dispatchers.IO keeps the blocking ContentResolver queries off the
            // caller's thread; allMedia is complete only once the returned Job finishes, and the
            // Job also lets the caller cancel.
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
                // Types are scanned one after another in the set's iteration order, and each
                // result is appended to allMedia before the next type starts.
                for (type in mediaTypes) {
                    // The flag is checked only between types, so clearing it lets the current
                    // type's query finish (audio also checks per row) before the loop stops; the
                    // flag must already be true for any type to run.
                    if (!scanner.isRunning) break
                    when (type) {
                        // readMediaFile tags images as OTHER, so the source filter reclassifies
                        // each path here; for example, a file under /Pictures/QQ/ passes only if
                        // QQ is in sources.
                        MediaType.IMAGE -> allMedia.addAll(
                            scanner.scanImages(minSize, maxSize, progressCallback)
                                .filter { scanner.classifyPath(it.path) in sources }
                        )
                        // Videos and audio are added without any source filtering.
                        MediaType.VIDEO -> allMedia.addAll(
                            scanner.scanVideos(minSize, maxSize, progressCallback)
                        )
                        MediaType.AUDIO -> allMedia.addAll(
                            scanner.scanAudio(minSize, maxSize, progressCallback)
                        )
                        // Documents ignore minSize and maxSize; their query filters only on MIME
                        // type, a positive size and a non-hidden name.
                        MediaType.DOCUMENT -> allMedia.addAll(
                            scanner.scanDocumentTypes(documentTypes, progressCallback)
                        )
                    }
                }
            }
        }
    }

    /**
     * Reads audio rows in its own loop rather than through readMediaFile, so it can also pick up
     * duration, artist and album.
     */
    class ScanAudioCoroutine(
        private val minSize: Long,
        private val maxSize: Long,
        private val scanner: MediaScanner,
        private val progressCallback: (ScanProgress) -> Unit
    ) {

        suspend fun run(): List<MediaFile> {
            val audioList = mutableListOf<MediaFile>()
            // Plain locals hold the counts; each progress call copies them into new IntRef
            // holders, so the callback sees a fixed snapshot.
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

                // The provider applies the size bounds through bound arguments, so rows outside
                // the range never reach the loop; with the defaults 0 and Long.MAX_VALUE every
                // size passes.
                val selection = "${MediaStore.Audio.Media.SIZE} >= ? AND ${MediaStore.Audio.Media.SIZE} <= ?"
                val selectionArgs = arrayOf(minSize.toString(), maxSize.toString())
                // Newest first, so an early stop keeps the most recently modified tracks.
                val sortOrder = "${MediaStore.Audio.Media.DATE_MODIFIED} DESC"

                val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                val cursor: Cursor? = scanner.context.contentResolver.query(
                    uri,
                    projection,
                    selection,
                    selectionArgs,
                    sortOrder
                )

                cursor?.use { c ->
                    totalCount = c.count
                    // Column indexes are looked up once before the loop; getColumnIndexOrThrow
                    // throws if a column is missing, and the generic catch below then returns an
                    // empty list.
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
                        // The count goes up before the row is read, so the first report is 1 of
                        // totalCount and, if the loop runs to the end, the last equals totalCount.
                        currentCount++

                        val id = c.getLong(idCol)
                        val name = c.getString(nameCol)
                        // DATE_MODIFIED is stored in seconds; multiplying by 1000 gives
                        // milliseconds, so 1500 becomes 1500000.
                        val modified = c.getLong(modCol) * 1000
                        val size = c.getLong(sizeCol)
                        val duration = c.getLong(durationCol)
                        val data = c.getString(dataCol)
                        val mimeType = c.getString(mimeCol)
                        val artist = c.getString(artistCol)
                        val album = c.getString(albumCol)

                        // The item URI is the collection URI with the row id appended, so id 42
                        // gives the audio collection URI followed by /42.
                        val contentUri = ContentUris.withAppendedId(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            id
                        )

                        audioList.add(
                            MediaFile(
                                id = id,
                                name = name,
                                path = data,
                                uri = contentUri,
                                date = modified,
                                size = size,
                                duration = duration,
                                mimeType = mimeType,
                                mediaType = MediaType.AUDIO,
                                source = scanner.classifyPath(data),
                                artist = artist,
                                album = album
                            )
                        )

                        // Progress is reported on the main thread
                        withContext(Dispatchers.Main) {
                            // Switching to Main for every row lets the callback touch UI, at the
                            // cost of one dispatcher hop per track.
                            ScanAudioProgressReporter(
                                progressCallback = progressCallback,
                                currentCount = Ref.IntRef().apply { element = currentCount },
                                totalCount = Ref.IntRef().apply { element = totalCount }
                            ).run()
                        }
                    }
                    c.close()
                }
            } catch (e: CancellationException) {
                // Rethrowing keeps coroutine cancellation propagating instead of letting the
                // generic handler below swallow it.
                throw e
            } catch (e: Exception) {
                // Any other failure, such as a provider error, is only printed, and the tracks
                // gathered before it are still returned.
                e.printStackTrace()
            }
            return audioList
        }
    }

    /**
     * One result row from any scan. Every reader shown here leaves width and height at 0, and
     * isselector is a mutable flag that the scans leave at its default false.
     */
    data class MediaFile(
        val id: Long,
        val name: String,
        val path: String,
        val uri: Uri,
        val date: Long,
        val size: Long,
        val width: Int = 0,
        val height: Int = 0,
        val duration: Long = 0,
        val mimeType: String,
        val mediaType: MediaType,
        val source: MediaSource,
        val artist: String? = null,
        val album: String? = null,
        val documentType: DocumentType? = null,
        var isselector: Boolean?=false
    )

    enum class MediaType { IMAGE, VIDEO, AUDIO, DOCUMENT }

    /**
     * Coarse origin of a file, chosen from its path by classifyPath; OTHER is the fallback and
     * also the value readMediaFile always sets.
     */
    enum class MediaSource {
        WECHAT, QQ, GALLERY, OTHER
    }

    enum class DocumentType {
        WORD, EXCEL, PPT, PDF;

        companion object {
            /**
             * Maps an exact MIME string to its document kind by checking the four sets in order;
             * matching is case-sensitive, so application/PDF or an unknown type gives null.
             */
            fun fromMimeType(mimeType: String): DocumentType? {
                return when {
                    WORD_MIME_TYPES.contains(mimeType) -> WORD
                    EXCEL_MIME_TYPES.contains(mimeType) -> EXCEL
                    PPT_MIME_TYPES.contains(mimeType) -> PPT
                    PDF_MIME_TYPES.contains(mimeType) -> PDF
                    else -> null
                }
            }
        }
    }

    /**
     * Checks WeChat, then QQ, then gallery fragments, and the first family that matches wins; e.g.
     * /storage/emulated/0/Pictures/QQ/a.jpg contains /pictures/qq/ and becomes QQ even though it
     * also contains /pictures/.
     */
    private fun classifyPath(path: String): MediaSource {
        // Lowering both sides makes the match case-insensitive, so /WeiXin/ and /weixin/ match the
        // same paths.
        val lowerPath = path.lowercase()
        return when {
            WECHAT_PATHS.any { lowerPath.contains(it.lowercase()) } -> MediaSource.WECHAT
            QQ_PATHS.any { lowerPath.contains(it.lowercase()) } -> MediaSource.QQ
            GALLERY_PATHS.any { lowerPath.contains(it.lowercase()) } -> MediaSource.GALLERY
            else -> MediaSource.OTHER
        }
    }

    data class ScanProgress(
        val scannedCount: Int,
        val totalCount: Int
    ) {
        /**
         * Integer percent, truncated toward zero: 3 of 8 gives 37.5, stored as 37; a zero total
         * gives 0 instead of dividing by zero.
         */
        val percent: Int = if (totalCount > 0) (scannedCount.toFloat() / totalCount * 100).toInt() else 0
    }

    companion object {
        /**
         * Path fragments used only by classifyPath and compared there case-insensitively.
         */
        private val WECHAT_PATHS = listOf(
            "/Tencent/WeiXin/",
            "/WeiXin/",
            "/weixin/"
        )

        private val QQ_PATHS = listOf(
            "/Tencent/QQ_Images/",
            "/Tencent/QQfile_recv/",
            "/Pictures/QQ/",
            "/tencent/qq"
        )

        private val GALLERY_PATHS = listOf(
            "/DCIM/",
            "/Pictures/",
            "/Camera/"
        )

        private val EXCLUDED_PATHS = listOf(
            "/Android/data",
            "/Android/obb",
            "/.thumbnails",
            "/.cache"
        )

        // Document MIME types
        private val WORD_MIME_TYPES = setOf(
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        )

        private val EXCEL_MIME_TYPES = setOf(
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        )

        private val PPT_MIME_TYPES = setOf(
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation"
        )

        private val PDF_MIME_TYPES = setOf(
            "application/pdf"
        )

        /**
         * Union of the four MIME sets, seven strings in all.
         */
        private val ALL_DOCUMENT_MIME_TYPES = WORD_MIME_TYPES + EXCEL_MIME_TYPES + PPT_MIME_TYPES + PDF_MIME_TYPES
    }

    /**
     * Builds a WHERE clause with one mime_type placeholder per type, joined by OR, plus a
     * positive-size test and a hidden-name test; for two types it yields _size > 0 AND (mime_type
     * = ? OR mime_type = ?) AND _display_name NOT LIKE '.%'. The caller must pass the argument
     * strings in the same count and order as this set.
     */
    private fun buildSelection(types: Set<String>): String {
        return buildString {
            append("_size > 0")
            append(" AND (")
            types.forEachIndexed { index, _ ->
                if (index > 0) append(" OR ")
                append("mime_type = ?")
            }
            append(")")
            // Exclude hidden files
            append(" AND _display_name NOT LIKE '.%'")
        }
    }


    // Scan images
    @SuppressLint("SuspiciousIndentation")
    private suspend fun scanImages(
        minSize: Long,
        maxSize: Long,
        onProgress: (ScanProgress) -> Unit
    ): List<MediaFile> = withContext(Dispatchers.IO) {
        // Q and later, including R, take the same MediaStore path; only releases below Q go to
        // scanFiles.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                scanTypes(setOf(MediaSource.GALLERY,MediaSource.WECHAT,MediaSource.QQ), minSize, maxSize, onProgress)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                scanTypes(setOf(MediaSource.GALLERY,MediaSource.WECHAT,MediaSource.QQ), minSize, maxSize, onProgress)
            }
            else -> {
                scanFiles(minSize, maxSize, onProgress)
            }
        }
    }

    // Scan images from the media store
    private suspend fun scanTypes(
        types: Set<MediaSource>,
        minSize: Long,
        maxSize: Long,
        onProgress: (ScanProgress) -> Unit
    ): List<MediaFile> = withContext(Dispatchers.IO) {
        // The types argument is not consulted here: every image row is read, and source filtering
        // is left to the callers.
        buildList {
            // Scan images
            context.contentResolver.query(
                Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                    Images.Media._ID,
                    Images.Media.DISPLAY_NAME,
                    Images.Media.DATA,
                    Images.Media.DATE_MODIFIED,
                    Images.Media.SIZE,
                    Images.Media.MIME_TYPE,
                    Images.Media.WIDTH,
                    Images.Media.HEIGHT,
                    Images.Media.DURATION
                ),
                null,
                null,
                "${Images.Media.DATE_MODIFIED} ASC"
            )?.use { cursor ->
                var scannedImages = 0
                // imageTotal counts all rows, including those the size check later skips, so the
                // last report can stay below 100 percent; with 10 rows and 4 in range it ends at 4
                // of 10, which is 40 percent.
                val imageTotal = cursor.count

                while (cursor.moveToNext()) {
                    // Size is filtered in Kotlin rather than in the query, so every image row is
                    // fetched.
                    val size = cursor.getLong(cursor.getColumnIndexOrThrow(Images.Media.SIZE))
                    if (size in minSize..maxSize) {
                        // No document type is passed, so readMediaFile types the record as IMAGE
                        // with source OTHER.
                        val file = readMediaFile(cursor, Images.Media.EXTERNAL_CONTENT_URI)
                        scannedImages++
                        onProgress(ScanProgress(scannedCount = scannedImages, totalCount = imageTotal))
                        add(file)
                    }
                }
            }
        }
    }

    // Scan for older Android versions
    private suspend fun scanFiles(
        minSize: Long,
        maxSize: Long,
        onProgress: (ScanProgress) -> Unit
    ): List<MediaFile> = withContext(Dispatchers.IO) {
        return@withContext emptyList()
    }

    // Scan videos from the media store, newest first
    private suspend fun scanVideos(
        minSize: Long,
        maxSize: Long,
        onProgress: (ScanProgress) -> Unit
    ): List<MediaFile> = withContext(Dispatchers.IO) {
        // Unlike the image scan, this one puts the size range into the query and returns the
        // newest files first.
        buildList {
            context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DATE_MODIFIED,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.MIME_TYPE,
                    MediaStore.Video.Media.DURATION
                ),
                "${MediaStore.Video.Media.SIZE} >= ? AND ${MediaStore.Video.Media.SIZE} <= ?",
                arrayOf(minSize.toString(), maxSize.toString()),
                "${MediaStore.Video.Media.DATE_MODIFIED} DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    // readMediaFile marks every non-document row as IMAGE and does not read
                    // duration, so the copy sets mediaType to VIDEO and fills duration from the
                    // cursor.
                    add(
                        readMediaFile(cursor, MediaStore.Video.Media.EXTERNAL_CONTENT_URI).copy(
                            mediaType = MediaType.VIDEO,
                            duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                        )
                    )
                    // size here is buildList's running count, which already includes this row, so
                    // the third video reports 3 of cursor.count.
                    onProgress(ScanProgress(scannedCount = size, totalCount = cursor.count))
                }
            }
        }
    }

    /**
     * Passes this scanner to ScanAudioCoroutine so the loop can read isRunning and call
     * classifyPath.
     */
    private suspend fun scanAudio(
        minSize: Long,
        maxSize: Long,
        onProgress: (ScanProgress) -> Unit
    ): List<MediaFile> = ScanAudioCoroutine(minSize, maxSize, this, onProgress).run()

    suspend fun scanDocumentTypes(
        types: Set<DocumentType>,
        onProgress: (ScanProgress) -> Unit
    ): List<MediaFile> = withContext(Dispatchers.IO) {

        // Expands each requested kind into its MIME strings, so WORD plus PDF gives three strings;
        // toSet drops duplicates.
        val mimeTypes = types.flatMap {
            when (it) {
                DocumentType.WORD -> WORD_MIME_TYPES
                DocumentType.EXCEL -> EXCEL_MIME_TYPES
                DocumentType.PPT -> PPT_MIME_TYPES
                DocumentType.PDF -> PDF_MIME_TYPES
            }
        }.toSet()

        val selection = buildSelection(mimeTypes)
        // Taken from the same set as the selection, so the arguments match the placeholders in
        // count and order.
        val selectionArgs = mimeTypes.toTypedArray()

        // Below Q the query is skipped, and the emptyList at the end is the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The Files collection covers every indexed file, not just media, so office documents
            // can be found here; a null cursor gives an empty list.
            return@withContext context.contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                arrayOf(
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.MEDIA_TYPE,
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Files.FileColumns.MIME_TYPE
                ),
                selection,
                selectionArgs,
                "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC"
            )?.use { cursor ->

                val totalCount = cursor.count

                // The list is built inside use, so the cursor stays open while rows are read and
                // is closed afterwards.
                return@use buildList {
                    while (cursor.moveToNext()) {
                        // The selection only admits MIME strings drawn from the four sets, so
                        // fromMimeType finds a kind for each row.
                        val docType = cursor.getString(
                            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
                        ).let { DocumentType.fromMimeType(it) }

                        // Passing the document type makes readMediaFile tag the record as
                        // DOCUMENT.
                        add(
                            readMediaFile(
                                cursor,
                                MediaStore.Files.getContentUri("external"),
                                docType
                            )
                        )

                        // size is the list's running count including this row, so progress climbs
                        // 1, 2, and so on up to totalCount.
                        onProgress(
                            ScanProgress(
                                scannedCount = size,
                                totalCount = totalCount
                            )
                        )
                    }
                }
            } ?: emptyList()
        }
        emptyList()
    }

    /**
     * Reads columns that all MediaStore tables share through the FileColumns names, so it works on
     * image, video and file cursors, and the cursor must already sit on a row. source is always
     * OTHER, and mediaType is DOCUMENT only when doc is non-null, otherwise IMAGE, so callers
     * override these fields when they need to.
     */
    private fun readMediaFile(cursor: Cursor, contentUri: Uri, doc:DocumentType?=null): MediaFile {
        val id = cursor.getLong(cursor.getColumnIndexOrThrow(Files.FileColumns._ID))
        return MediaFile(
                                id = id,
                                path = cursor.getString(cursor.getColumnIndexOrThrow(Files.FileColumns.DATA)),
                                name = cursor.getString(cursor.getColumnIndexOrThrow(Files.FileColumns.DISPLAY_NAME)),
                                uri = ContentUris.withAppendedId(contentUri,id),
                                date = cursor.getLong(cursor.getColumnIndexOrThrow(Files.FileColumns.DATE_MODIFIED)) * 1000,
                                size = cursor.getLong(cursor.getColumnIndexOrThrow(Files.FileColumns.SIZE)),
                                mimeType = cursor.getString(cursor.getColumnIndexOrThrow(Files.FileColumns.MIME_TYPE)),
                                mediaType = if (doc != null) MediaType.DOCUMENT else MediaType.IMAGE,
                                source = MediaSource.OTHER,
                                documentType = doc)
    }

    /**
     * Read-only view of the flag for outside callers; the nested scanners read the private
     * property directly.
     */
    fun isRunning():Boolean = isRunning
    /**
     * Clearing the flag asks running loops to stop at their next check; it does not cancel any
     * coroutine.
     */
    fun resetRunning(){isRunning=false
    }
    /**
     * Shared between getAllMediaWithProgress, which sets and clears it, and the nested scan loops,
     * which poll it.
     */
    private var isRunning: Boolean = false


    suspend fun getAllMediaWithProgress(
        types: Set<MediaType>,
        documentTypes:Set<DocumentType> = emptySet(),
        mediaSources: Set<MediaSource>,
        minSize:Long = 0,
        maxSize:Long = Long.MAX_VALUE,
        onProgress: (ScanProgress) -> Unit,
        onComplete: (List<MediaFile>) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // A second call made while a scan is active is rejected through onError alone; onComplete
        // is not called, and the flag stays as it was.
        if (isRunning) {
            onError(IllegalStateException("Scanner is already running"))
            return
        }

        // Created outside try so the finally block can hand over whatever was gathered, even after
        // an error.
        val allFiles = mutableListOf<MediaFile>()
        try {
            isRunning = true
            // coroutineScope returns only after all work started inside it finishes, and any
            // failure inside surfaces here as an exception.
            coroutineScope {

            // Tag images with their source and keep the requested sources
            val imageFiles = if (MediaType.IMAGE in types) {
                // Only IMAGE and DOCUMENT are handled here. Each image is retagged from its path
                // and kept only if that source was requested, so a file under /DCIM/ becomes
                // GALLERY and is dropped unless GALLERY is in mediaSources.
                scanImages(minSize, maxSize, onProgress)
                    .map { it.copy(source = classifyPath(it.path)) }
                    .filter { it.source in mediaSources }
            } else emptyList()
            allFiles.addAll(imageFiles)

            // Documents report through the same onProgress, so the counts start again from 1 when
            // this phase begins.
            val documentFiles = if(MediaType.DOCUMENT in types) scanDocumentTypes(documentTypes,onProgress) else emptyList()
            allFiles.addAll(documentFiles)
            }
        } catch (e: CancellationException) {
            // Cancellation is ignored; the files found so far are still delivered
        } catch (e: Exception) {
            // onError fires before the finally block, so callers see onError followed by
            // onComplete with the partial list.
            onError(e)
        } finally {
            // onComplete runs on every path after the flag was set, errors included; the flag is
            // cleared only afterwards, so it still reads true while onComplete runs.
            onComplete(allFiles)
            isRunning = false
        }
    }

}
