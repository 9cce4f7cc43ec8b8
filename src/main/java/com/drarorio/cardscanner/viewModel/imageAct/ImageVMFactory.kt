/*
 * Lets ViewModelProvider create an ImageViewModel that needs a Context and a TextRepository passed
 * to its constructor.
 */
package com.drarorio.cardscanner.viewModel.imageAct

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drarorio.cardscanner.model.db.TextRepository

class ImageVMFactory(
    private val context: Context,
    private val repository: TextRepository
):ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // modelClass is not read, so each call returns a new ImageViewModel.
        return ImageViewModel(context,repository) as T
    }
}
