package com.drarorio.cardscanner.model

import android.net.Uri

/**
 * A file saved to Downloads, found in MediaStore by FileUtils.getFileDetails.
 */
data class FileEntry(val uri: Uri)
