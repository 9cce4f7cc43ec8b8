// Stand-in for ML Kit's InputImage (com.google.mlkit, not served here): only fromFilePath, holding
// the image for the TextRecognition stand-in.
package com.google.mlkit.vision.common

import android.content.Context
import android.net.Uri

class InputImage private constructor(internal val context: Context, internal val uri: Uri) {
    companion object {
        /**
         * Unlike ML Kit, which reads the image here and can throw IOException, this only keeps the
         * uri.
         */
        @JvmStatic
        fun fromFilePath(context: Context, uri: Uri): InputImage = InputImage(context.applicationContext, uri)
    }
}
