/*
 * Shows the list of scanned documents from the local database and lets the user scan a new image,
 * delete all stored entries, or export them to a file that is then shared. onCreate builds the
 * view model from a TextRepository over the database's text DAO, then observes two LiveData
 * streams: docData feeds the list adapter, and uiStateDownloadFile either reports an error or
 * opens a share chooser for the produced file URI. Export goes through canExportFile, which shows
 * the file-name dialog when the view model's canAddDocument flag is true and otherwise requests
 * storage permissions; the permission callback checks that same flag again before showing the
 * dialog.
 */
package com.drarorio.cardscanner.view.ui

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.drarorio.cardscanner.R
import com.drarorio.cardscanner.databinding.ActivityMainBinding
import com.drarorio.cardscanner.model.db.OCRDatabase
import com.drarorio.cardscanner.model.db.TextRepository
import com.drarorio.cardscanner.view.adapter.RvItemsAdapter
import com.drarorio.cardscanner.viewModel.mainAct.MainVMFactory
import com.drarorio.cardscanner.viewModel.mainAct.MainViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.orhanobut.logger.Logger

class MainActivity : AppCompatActivity() {

    /**
     * Registered as a property initializer, so registration happens before the activity is
     * started, as the result API requires. The callback ignores the map of granted permissions and
     * leaves the decision to handlePermissionResult.
     */
    private val actionRequestPermission: ActivityResultLauncher<Array<String>> = this.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    )
    { this.handlePermissionResult() }
    private lateinit var mainBinding: ActivityMainBinding
    private lateinit var mainVM: MainViewModel

    companion object {
        const val CSV_HEADER = "id,name,email,phoneNumber,fullDetails"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.mainBinding = ActivityMainBinding.inflate(this.layoutInflater)
        this.setContentView(this.mainBinding.root)

        val dataBase =
            OCRDatabase.getDatabase(this.application).textDao()

        // ViewModelProvider keeps the existing MainViewModel across configuration changes, so the
        // factory only builds a new one when none is stored yet for this activity.
        this.mainVM = ViewModelProvider(
            this,
            MainVMFactory(
                this,
                TextRepository(dataBase)
            )
        ).get(MainViewModel::class.java)

        this.setToolbar()

        this.mainBinding.scanNewImgIb.setOnClickListener {
            val intent = Intent(this, ScanImageActivity::class.java)
            this.startActivity(intent)
        }

        // The adapter starts with an empty list, which the docData observer later fills. Row
        // deletion goes straight to the view model's deleteDoc through a method reference.
        val adapter = RvItemsAdapter(this, emptyList(), this.mainVM::deleteDoc)
        this.mainBinding.textRv.adapter = adapter
        this.mainBinding.textRv.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Bound to the activity's lifecycle, so updates arrive only while the activity is started,
        // and the observer is removed when it is destroyed.
        this.mainVM.docData.observe(this, {
            adapter.notifyDataSetChanged()
            adapter.docList = it
        })

        this.mainVM.uiStateDownloadFile.observe(this, {
            // A null state object and a null URI are treated the same way: both mean the export
            // produced no file and lead to the error toast.
            val uri = it?.uri
            if (uri == null) Toast.makeText(
                this, "Error, please try again later !",
                Toast.LENGTH_SHORT
            ).show()
            else {
                // Hands the exported file to any app that accepts the CSV MIME type. Recipient,
                // subject and body are blank, so the attachment in EXTRA_STREAM is the only
                // content.
                val emailIntent = Intent(Intent.ACTION_SEND)
                emailIntent.type = "text/comma-separated-values"
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(""))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "")
                emailIntent.putExtra(Intent.EXTRA_TEXT, "")
                emailIntent.putExtra(Intent.EXTRA_STREAM, uri)
                this.startActivity(
                    Intent.createChooser(
                        emailIntent,
                        "Send Email"
                    )
                )
            }

        })
    }

    private fun setToolbar() {
        this.mainBinding.mainTbr.tbrNameTv.text =
            this.applicationContext.getString(R.string.ocr_text_scanner)

        this.mainBinding.mainTbr.navigationBtn.visibility = View.GONE
        this.mainBinding.mainTbr.actionBtn.setBackgroundResource(R.drawable.ic_delete_all)
        this.mainBinding.mainTbr.icExportBtn.setBackgroundResource(R.drawable.ic_export)

        // In this dialog, the positive button only dismisses it, and the negative button calls
        // deleteAllData before dismissing.
        this.mainBinding.mainTbr.actionBtn.setOnClickListener {
            MaterialAlertDialogBuilder(this)
                .setTitle(this.getString(R.string.clear_data))
                .setMessage(this.getString(R.string.del_data_diag))
                .setPositiveButton(this.getString(R.string.cancel)) { diag, _ ->
                    diag.dismiss()
                }
                .setNegativeButton(this.getString(R.string.delete)) { diag, _ ->
                    this.mainVM.deleteAllData()
                    diag.dismiss()
                }.show()
        }

        this.mainBinding.mainTbr.icExportBtn.setOnClickListener {
            this.canExportFile()
        }
    }

    private fun showExportAlert() {
        val builder = AlertDialog.Builder(this)

        builder.setTitle(this.getString(R.string.dwnld_data))
        builder.setMessage(this.getString(R.string.dwnld_txt))

        val input = EditText(this)

        input.hint = this.getString(R.string.dwnld_hint)
        input.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
        builder.setView(input)

        builder.setPositiveButton(
            R.string.dwnld,
            DialogInterface.OnClickListener { dialog, which ->
                dialog.cancel()
                // The typed text is passed as-is as the file name. The outcome comes back
                // asynchronously through the uiStateDownloadFile observer in onCreate.
                val fileName = input.text.toString()
                this.mainVM.getAllData(fileName)
            })

        builder.setNegativeButton(
            this.getString(R.string.cancel),
            DialogInterface.OnClickListener { dialog, which -> dialog.cancel() })

        builder.show()
    }

    /**
     * The export dialog is shown only when canAddDocument is true. Otherwise, read and write
     * storage permissions are requested, and the answer arrives in handlePermissionResult.
     */
    private fun canExportFile() {
        if (this.mainVM.canAddDocument) this.showExportAlert()
        else this.actionRequestPermission.launch(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        )
    }

    /**
     * Reads canAddDocument again instead of the launcher's result map, so the dialog opens only if
     * the view model now reports that adding is allowed.
     */
    private fun handlePermissionResult() {
        if (this.mainVM.canAddDocument) {
            Logger.i("Permission Granted")
            this.showExportAlert()
        } else Logger.i("Permission not Granted")
    }
}
