/*
 * Checks CSV export from the main screen's toolbar. It covers the file-name dialog, the file
 * written to Downloads, the share chooser offering it, and the error toast when there is nothing
 * to export. export clicks the export button, types a name into the dialog and confirms. The tests
 * then poll for either the started chooser or the toast, since the file is written off the main
 * thread.
 */
package com.drarorio.cardscanner

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import com.drarorio.cardscanner.model.TextData
import com.drarorio.cardscanner.view.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@Config(shadows = [MediaScannerStandIn::class])
class ExportTest : AppTest() {

    private fun export(fileName: String): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.ic_export_btn)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (shadowOf(dialog).view as EditText).setText(fileName)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return main
    }

    @Test
    fun writesTheCardsToDownloadsAndOffersTheFileToShare() {
        this.storeCards(2)
        // A name with a comma and details with quotes and a newline exercise CSV quoting.
        runBlocking { dao.insertData(TextData(0, "Dee, Jr", "dee@d.com", "", "5550004", fullDetail = "Dee Jr\n\"Acme\", Inc")) }
        val main = this.export("My Cards 1")
        var chooser: Intent? = null
        // nextStartedActivity is consumed when read, so each poll keeps what it got in chooser.
        this.waitFor("the share chooser") { chooser = shadowOf(main).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_SEND, "text/comma-separated-values"), listOf(send.action, send.type))
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        resolver.query(uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)!!.use {
            it.moveToFirst()
            // "My Cards 1" comes back as "MyCards1.csv": spaces are removed and the extension
            // added.
            assertEquals("MyCards1.csv", it.getString(0))
        }
        // Rows run newest id first. Any field holding a comma, quote or newline is wrapped in
        // quotes with inner quotes doubled, so "Acme" becomes ""Acme"".
        assertEquals(
            "id,name,email,phoneNumber,fullDetails\n3,\"Dee, Jr\",dee@d.com,5550004,\"Dee Jr\n\"\"Acme\"\", Inc\"\n" +
                "2,Bob Ray,bob@b.com,5550002,b\n1,Ann Lee,ann@a.com,5550001,a\n",
            resolver.openInputStream(uri)!!.use { String(it.readBytes()) }
        )
    }

    @Test
    fun withNoCardsShowsTheErrorAndSharesNothing() {
        val main = this.export("empty")
        this.waitFor("the error toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Error, please try again later !", ShadowToast.getTextOfLatestToast())
        // No cards means no file is offered: nothing was started.
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
