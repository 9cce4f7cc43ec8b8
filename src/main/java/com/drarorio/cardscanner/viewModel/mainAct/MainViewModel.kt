/*
 * Exports every stored text record to a CSV file in the public Downloads folder and deletes
 * records on request, handing export results to the UI through a LiveData. getAllData loads the
 * records off the main thread and either posts null at once or passes them to saveFile. saveFile
 * writes a header and one escaped row per record, through MediaStore from Android Q on or to a
 * plain file before it. It then has the file scanned and posts the resulting FileEntry from the
 * scan callback. Any exception during the export also posts null.
 */
package com.drarorio.cardscanner.viewModel.mainAct

import android.content.Context
import android.os.Build

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.drarorio.cardscanner.model.FileEntry
import com.drarorio.cardscanner.model.FileUtils
import com.drarorio.cardscanner.model.TextData
import com.drarorio.cardscanner.model.db.TextRepository
import com.orhanobut.logger.Logger

import java.io.FileOutputStream
import java.io.OutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel(
    private val context: Context,
    private val txtRepo: TextRepository
) : ViewModel() {

    /**
     * A null value means either that there was nothing to export or that the export failed, so
     * observers cannot tell these two apart. A non-null value describes the written file.
     */
    private val _uiStateDownloadFile = MutableLiveData<FileEntry?>()
    val uiStateDownloadFile: LiveData<FileEntry?> = _uiStateDownloadFile

    /**
     * Runs in viewModelScope, so the deletion is cancelled if the ViewModel is cleared before it
     * finishes.
     */
    fun deleteDoc(textData: TextData) {
        viewModelScope.launch {
            txtRepo.deleteDataFromDb(textData)
        }
    }

    fun deleteAllData() {
        viewModelScope.launch {
            txtRepo.clearAllData()
        }
    }

    /**
     * Taken from the repository once, when the ViewModel is constructed.
     */
    val docData: LiveData<List<TextData>> = txtRepo.getAndDisplayData()

    /**
     * Recomputed on every read, so it reflects permission changes made after construction.
     */
    val canAddDocument: Boolean
        get() = FileUtils.canAddDocumentPermission(context)

    /**
     * docName only names the output file; the export always contains all records, not a subset.
     */
    fun getAllData(docName: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val docData = txtRepo.getAllData()
                // Nothing to export: signal the UI with an empty result
                if (docData.isNullOrEmpty()) {
                    _uiStateDownloadFile.postValue(null)
                } else {
                    saveFile(docName, docData)
                }
            }
        }
    }

    /** A field holding a comma, quote or line break is quoted, its quotes doubled. */
    private fun csvField(value: String) =
        if (value.any { it in ",\"\r\n" }) "\"" + value.replace("\"", "\"\"") + "\"" else value

    /**
     * For example, "My Cards 1" becomes "MyCards1.csv".
     */
    private suspend fun saveFile(docName: String, docData: List<TextData>) {
        // File name is the document name without any whitespace
        val filterName = docName.filter { !it.isWhitespace() }.plus(".csv")
        withContext(Dispatchers.IO) {
            try {
                val outputStream: OutputStream?
                // From Android Q on, the file goes through MediaStore instead of direct file access
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Creates the Downloads entry and returns its content Uri, which is then
                    // opened in "w" (write) mode.
                    val filePath = FileUtils.addFileToDownloadsApi29(filterName, context, Dispatchers.IO)
                    outputStream = context.contentResolver.openOutputStream(filePath, "w")
                    outputStream?.let { output ->
                        output.write("id,name,email,phoneNumber,fullDetails".toByteArray())
                        output.write("\n".toByteArray())
                        // Each row has the same five columns as the header, in the same order. The
                        // id is written as-is, while the text fields go through csvField. For
                        // example, a name of Smith, J is written as "Smith, J".
                        docData.forEach {
                            output.write(it.itemID.toString().toByteArray())
                            output.write(",".toByteArray())
                            output.write(csvField(it.name).toByteArray())
                            output.write(",".toByteArray())
                            output.write(csvField(it.email).toByteArray())
                            output.write(",".toByteArray())
                            output.write(csvField(it.mobileNumber).toByteArray())
                            output.write(",".toByteArray())
                            output.write(csvField(it.fullDetail).toByteArray())
                            output.write("\n".toByteArray())
                        }
                        output.close()
                    } ?: throw Exception("ContentResolver couldn't open $filePath outputStream")
                    // scanFilePath needs a filesystem path, so the content Uri is resolved to a
                    // path first.
                    val path = FileUtils.getMediaStoreEntryPathApi29(filePath, context)
                        ?: throw Exception("ContentResolver couldn't find $filePath")
                    FileUtils.scanFilePath(
                        path = path,
                        mimeType = "text/comma-separated-values",
                        context = context
                    ) {
                        // The scan callback can arrive after saveFile has returned, so the
                        // FileEntry is posted from a new coroutine. postValue is used because that
                        // coroutine may not run on the main thread.
                        viewModelScope.launch {
                            val fileEntry = FileUtils.getFileDetails(it, context, ".csv")
                            _uiStateDownloadFile.postValue(fileEntry)
                        }
                    }
                } else {
                    val filePath = FileUtils.addFileToDownloadsApi21(filterName)
                    // Opening a FileOutputStream this way replaces any existing file at that path.
                    outputStream = FileOutputStream(filePath)
                    outputStream.let { output ->
                        output.write("id,name,email,phoneNumber,fullDetails".toByteArray())
                        output.write("\n".toByteArray())
                        docData.forEach {
                            output.write(it.itemID.toString().toByteArray())
                            output.write(",".toByteArray())
                            output.write(csvField(it.name).toByteArray())
                            output.write(",".toByteArray())
                            output.write(csvField(it.email).toByteArray())
                            output.write(",".toByteArray())
                            output.write(csvField(it.mobileNumber).toByteArray())
                            output.write(",".toByteArray())
                            output.write(csvField(it.fullDetail).toByteArray())
                            output.write("\n".toByteArray())
                        }
                        output.close()
                    }
                    Logger.d("File downloaded (${filePath.absolutePath})")
                    // Same flow as the Q branch: the FileEntry is posted only once the media scan
                    // reports the file's Uri.
                    FileUtils.scanFilePath(path = filePath.path, mimeType = "text/comma-separated-values", context = context) { uri ->
                        Logger.d("MediaStore updated ($filePath.path, $uri)")
                        viewModelScope.launch {
                            val fileEntry = FileUtils.getFileDetails(uri, context, ".csv")
                            _uiStateDownloadFile.postValue(fileEntry)
                        }
                    }
                }
            } catch (e: Exception) {
                // Posting null lets observers leave any waiting state even when the export fails.
                e.printStackTrace()
                _uiStateDownloadFile.postValue(null)
            }
        }
    }
}
