/*
 * Lets the user crop a photo of a business card, reads its text, fills editable fields from it and
 * saves them as a new card. onCreate wires the toolbar and the view model, then starts the crop at
 * once. A successful crop passes its uri to readImage, which shows the image and starts
 * recognition. fillFields then splits the recognized text into name, email and phone guesses.
 * saveDoc stores what the fields hold at that moment, with three date strings, through
 * ImageViewModel and closes the screen; imageUri links readImage to saveDoc.
 */
package com.drarorio.cardscanner.view.ui

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.drarorio.cardscanner.R
import com.drarorio.cardscanner.databinding.ActivityScanImageBinding
import com.drarorio.cardscanner.model.TextData
import com.drarorio.cardscanner.model.db.OCRDatabase
import com.drarorio.cardscanner.model.db.TextRepository
import com.drarorio.cardscanner.viewModel.imageAct.ImageVMFactory
import com.drarorio.cardscanner.viewModel.imageAct.ImageViewModel
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ScanImageActivity : AppCompatActivity() {

    /**
     * A cancelled or failed crop returns to the list with nothing saved.
     */
    private val cropImage = this.registerForActivityResult(CropImageContract()) { result ->
        val uri = result.uriContent
        if (result.isSuccessful && uri != null) this.readImage(uri) else this.finish()
    }
    private lateinit var scanBinding: ActivityScanImageBinding
    private lateinit var imageVM: ImageViewModel
    /**
     * Set by readImage before recognition starts; saveDoc stores its string form as the card's
     * image.
     */
    private var imageUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.scanBinding = ActivityScanImageBinding.inflate(this.layoutInflater)
        this.setContentView(this.scanBinding.root)

        // The repository wraps OCRDatabase's DAO, the same one the tests read through AppTest, so
        // a saved card lands where the list looks.
        val dataBase = OCRDatabase.getDatabase(this.application).textDao()
        this.imageVM = ViewModelProvider(
            this,
            ImageVMFactory(this, TextRepository(dataBase))
        ).get(ImageViewModel::class.java)

        this.scanBinding.scanImgTbr.tbrNameTv.text = this.getString(R.string.scan_card)
        // Only navigation stays in use on this screen, and it just closes it.
        this.scanBinding.scanImgTbr.actionBtn.visibility = View.GONE
        this.scanBinding.scanImgTbr.icExportBtn.visibility = View.GONE
        this.scanBinding.scanImgTbr.navigationBtn.setOnClickListener { this.finish() }
        this.scanBinding.saveIb.setOnClickListener { this.saveDoc() }

        // Launched as the last step of onCreate, so a crop result is the only way into readImage.
        this.cropImage.launch(CropImageContractOptions(null, CropImageOptions()).also(GuidelinesOn))
    }

    private fun readImage(uri: Uri) {
        this.imageUri = uri
        // use closes the stream after decoding. If the resolver gives no stream, the preview stays
        // empty but recognition still runs on the uri.
        this.contentResolver.openInputStream(uri)?.use {
            this.scanBinding.scannedImgIv.setImageBitmap(BitmapFactory.decodeStream(it))
        }
        // Recognition finishes later; on failure only a toast appears and the fields stay empty
        // but editable.
        TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            .process(InputImage.fromFilePath(this, uri))
            .addOnSuccessListener { this.fillFields(it.text) }
            .addOnFailureListener {
                Toast.makeText(this, "Text could not be read", Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * The name is the first line holding neither an email nor a digit; every number of seven
     * digits or more counts as a phone number.
     */
    private fun fillFields(text: String) {
        val fields = this.scanBinding.textIn
        // Only the first email match is kept; none gives an empty string.
        val email = Patterns.EMAIL_ADDRESS.matcher(text).let { if (it.find()) it.group() else "" }
        // Patterns.PHONE also matches short digit runs, so the count filter drops them. For
        // example, "555 1234" has 7 digits and is kept, while "2024" has 4 and is dropped. The
        // trimmed matches keep their own spaces and dashes.
        val phones = Regex(Patterns.PHONE.pattern()).findAll(text).map { it.value.trim() }
            .filter { number -> number.count { it.isDigit() } >= 7 }
        fields.nameEt.setText(text.lines().map { it.trim() }
            .firstOrNull { line -> line.isNotEmpty() && !line.contains('@') && line.none { it.isDigit() } } ?: "")
        fields.emailEt.setText(email)
        fields.phoneEt.setText(phones.joinToString(", "))
        // Set last, after name, email and phone; ScanTest relies on this by waiting on this field.
        fields.fullDetailsEt.setText(text.trim())
    }

    private fun saveDoc() {
        val fields = this.scanBinding.textIn
        // One Date feeds all three formats so they agree. In an English locale, 5 Feb 2026 at
        // 14:30 gives "05/02/2026", "February 2026" and "05 Feb 2026, 02:30 PM". Month names
        // follow the device locale.
        val now = Date()
        this.imageVM.addNewDoc(
            TextData(
                itemID = 0,
                name = fields.nameEt.text.toString(),
                email = fields.emailEt.text.toString(),
                itemImg = this.imageUri.toString(),
                mobileNumber = fields.phoneEt.text.toString(),
                dateCreated = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(now),
                monthCreated = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(now),
                docName = fields.docNameEt.text.toString(),
                fullDetail = fields.fullDetailsEt.text.toString(),
                docSaveTime = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(now)
            )
        )
        // Finishes without waiting for the save to complete, which is why ScanTest polls the
        // database for the new card.
        this.finish()
    }
}
