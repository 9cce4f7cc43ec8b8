/*
 * Gives the UI the repository's stored TextData as LiveData and saves new entries in a coroutine
 * tied to the ViewModel's lifetime, with a toast after each save.
 */
package com.drarorio.cardscanner.viewModel.imageAct

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drarorio.cardscanner.model.TextData
import com.drarorio.cardscanner.model.db.TextRepository
import kotlinx.coroutines.launch

class ImageViewModel(
    private val context : Context,
    private val txtRepository: TextRepository
):ViewModel() {

    fun getData() : LiveData<List<TextData>> {
        // Returns the repository's LiveData as it is, with no copy or transform.
        return txtRepository.getAndDisplayData()
    }

    fun addNewDoc(textData: TextData){
        viewModelScope.launch {
            txtRepository.insertNewDataInDb(textData)
            // Runs after the insert call returns; if the insert throws, no toast appears and
            // nothing is logged.
            Toast.makeText(context.applicationContext, "Data Saved Successfully.", Toast.LENGTH_SHORT).show()
            Log.e("doc_full_try", textData.toString())
        }
    }


}
