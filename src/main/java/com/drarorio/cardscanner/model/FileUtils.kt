/*
 * Puts CSV files into the shared Downloads folder and finds them again through MediaStore. On
 * Android 10 and later a file is a MediaStore Downloads row, whose uri can be mapped back to a
 * path. Older versions get a plain File in the public Downloads directory instead, which needs the
 * write permission that canAddDocumentPermission checks. scanFilePath then registers that file so
 * MediaStore returns a uri for it. None of these write the file's contents.
 */
package com.drarorio.cardscanner.model

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

object FileUtils {

    /**
     * From Android 10 MediaStore needs no storage permission; before, writing to Downloads does.
     */
    fun canAddDocumentPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
            context, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * The insert runs on the given dispatcher. The uri names a new, empty row, and a null insert
     * is turned into an IOException rather than returned.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    suspend fun addFileToDownloadsApi29(fileName: String, context: Context, dispatcher: CoroutineDispatcher): Uri =
        withContext(dispatcher) {
            val values = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                put(MediaStore.Downloads.MIME_TYPE, "text/comma-separated-values")
            }
            context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                ?: throw IOException("MediaStore couldn't add $fileName")
        }

    /**
     * Reads the DATA column, which holds the file's path. Gives null when the query returns no
     * cursor or no row; use closes the cursor either way.
     */
    fun getMediaStoreEntryPathApi29(uri: Uri, context: Context): String? =
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }

    /**
     * The callback gets the file's MediaStore uri, or null when the scan failed.
     */
    fun scanFilePath(path: String, mimeType: String, context: Context, callback: (Uri?) -> Unit) {
        // The scanned path given to the listener is dropped; only the uri, possibly null, reaches
        // the callback.
        MediaScannerConnection.scanFile(context, arrayOf(path), arrayOf(mimeType)) { _, uri -> callback(uri) }
    }

    /**
     * Null unless uri names a MediaStore entry whose file name ends with extension.
     */
    suspend fun getFileDetails(uri: Uri?, context: Context, extension: String): FileEntry? =
        withContext(Dispatchers.IO) {
            // A null uri, no cursor, no row, a null name or another ending all give null. endsWith
            // is case-sensitive, so "a.CSV" fails for ".csv".
            uri?.let {
                context.contentResolver.query(it, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)
                    ?.use { cursor ->
                        if (cursor.moveToFirst() && cursor.getString(0)?.endsWith(extension) == true) FileEntry(it)
                        else null
                    }
            }
        }

    /**
     * Only builds the path object; nothing exists on disk until the caller writes to it. The
     * suppression covers the deprecated directory call.
     */
    @Suppress("DEPRECATION")
    fun addFileToDownloadsApi21(fileName: String): File =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName)
}
