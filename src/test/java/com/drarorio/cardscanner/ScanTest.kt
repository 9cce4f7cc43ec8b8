/*
 * Drives the scan flow end to end. The list's scan button starts ScanImageActivity, which asks for
 * a crop at once, and the test answers that request itself with a result or a cancel. On success
 * the result points at card.png, copied from test resources into the cache dir, so recognition
 * reads a real image. The fields fill, get edited and are saved, then the stored row and the list
 * are checked. A cancel must close the scanner with nothing stored.
 */
package com.drarorio.cardscanner

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.CropImage
import com.drarorio.cardscanner.databinding.ActivityScanImageBinding
import com.drarorio.cardscanner.view.ui.MainActivity
import com.drarorio.cardscanner.view.ui.ScanImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

class ScanTest : AppTest() {

    /** Opens the scanner from the list's scan button and answers its crop request. */
    private fun scan(resultCode: Int, result: Intent?): Pair<MainActivity, ScanImageActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.scan_new_img_ib)!!.performClick()
        // Built from the intent MainActivity started, as a real tap would launch it.
        val scanner = Robolectric.buildActivity(ScanImageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The crop is launched in onCreate, so after setup it is already the pending
        // started-for-result activity.
        val crop = shadowOf(scanner).nextStartedActivityForResult
        assertEquals("com.canhub.cropper.CropImageActivity", crop.intent.component!!.className)
        // Delivers the answer to the result callback registered for the crop.
        shadowOf(scanner).receiveResult(crop.intent, resultCode, result)
        return main to scanner
    }

    @Test
    fun readsTheCroppedCardAndSavesWhatTheFieldsHold() {
        val image = File(RuntimeEnvironment.getApplication().cacheDir, "card.png")
        javaClass.getResourceAsStream("/card.png")!!.use { input -> image.outputStream().use { input.copyTo(it) } }
        val uri = Uri.fromFile(image)
        // Both uris are the copied image, so readImage and recognition read that file.
        val cropped = CropImage.ActivityResult(uri, uri, null, floatArrayOf(), Rect(), 0, Rect(), 1)
        val (main, scanner) = this.scan(Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, cropped))
        // The content view's first child is the activity's layout root, bound again here to reach
        // its views.
        val binding = ActivityScanImageBinding.bind(scanner.findViewById<ViewGroup>(android.R.id.content)!![0])
        val fields = binding.textIn
        assertNotNull(binding.scannedImgIv.drawable)
        // fullDetailsEt is filled last, so once it has text the other fields are set too.
        this.waitFor("text recognition") { fields.fullDetailsEt.text!!.isNotEmpty() }
        assertEquals("John Smith", fields.nameEt.text.toString())
        assertEquals("john.smith@example.com", fields.emailEt.text.toString())
        // Digits only, since matched numbers keep their spaces, dashes or plus sign.
        assertEquals(listOf("15551234567", "5559876543"), fields.phoneEt.text!!.split(", ").map { n -> n.filter { it.isDigit() } })
        assertTrue(fields.fullDetailsEt.text.toString().contains("Sales Manager"))

        fields.nameEt.setText("Johnny Smith")
        fields.docNameEt.setText("Fair contact")
        binding.saveIb.performClick()
        assertTrue(scanner.isFinishing)
        this.waitFor("the saved card") { this.storedCards().isNotEmpty() }
        val card = this.storedCards().single()
        // Expected values come from the fields as edited, showing the save reads the fields rather
        // than the recognized text.
        assertEquals(listOf("Johnny Smith", "john.smith@example.com", fields.phoneEt.text.toString(), fields.fullDetailsEt.text.toString(), "Fair contact", uri.toString()),
            listOf(card.name, card.email, card.mobileNumber, card.fullDetail, card.docName, card.itemImg))
        val list = main.findViewById<RecyclerView>(R.id.text_rv)!!
        this.waitFor("the card in the list") { list.adapter!!.itemCount == 1 }
    }

    @Test
    fun cancelledCropReturnsToTheListAndSavesNothing() {
        val (_, scanner) = this.scan(Activity.RESULT_CANCELED, null)
        assertTrue(scanner.isFinishing)
        // Nothing can signal that no save happened, so the test sleeps 200 ms to let a stray one
        // land before counting.
        Thread.sleep(200)
        assertEquals(0, this.storedCards().size)
    }
}
