// Stand-in for ML Kit's TextRecognition, whose recognizer runs only on a device: the client hands
// the image to Debian's tesseract command (package tesseract-ocr) on a background thread and
// completes the Task with what it prints, or fails it.
package com.google.mlkit.vision.text

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.io.File
import java.io.IOException
import kotlin.concurrent.thread

object TextRecognition {
    @JvmStatic
    fun getClient(options: TextRecognizerOptions): TextRecognizer = object : TextRecognizer {
        override fun process(image: com.google.mlkit.vision.common.InputImage) =
            TaskCompletionSource<Text>().also { source ->
                thread {
                    val file = File.createTempFile("ocr", ".img")
                    try {
                        image.context.contentResolver.openInputStream(image.uri)!!.use { input ->
                            file.outputStream().use { input.copyTo(it) }
                        }
                        val process = ProcessBuilder("tesseract", file.path, "stdout")
                            .redirectError(ProcessBuilder.Redirect.DISCARD).start()
                        val output = process.inputStream.bufferedReader().readText()
                        if (process.waitFor() != 0) throw IOException("tesseract exited with ${process.exitValue()}")
                        source.setResult(Text(output))
                    } catch (e: Exception) {
                        source.setException(e)
                    } finally {
                        file.delete()
                    }
                }
            }.task
    }
}
