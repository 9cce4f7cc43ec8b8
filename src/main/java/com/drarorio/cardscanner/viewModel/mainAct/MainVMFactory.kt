/*
 * Lets ViewModelProvider create a MainViewModel that needs a Context and a TextRepository passed
 * to its constructor.
 */
package com.drarorio.cardscanner.viewModel.mainAct

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drarorio.cardscanner.model.db.TextRepository

class MainVMFactory(
    private val context: Context,
    private val textRepository: TextRepository
): ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // modelClass is not read, so each call returns a new MainViewModel.
        return MainViewModel(context,textRepository) as T
    }
}
