/*
 * Turns on crop guidelines by mutating the cropper launch options it is invoked with.
 */
package com.drarorio.cardscanner.view.ui

import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView

internal object GuidelinesOn : (CropImageContractOptions) -> Unit {
    override fun invoke(options: CropImageContractOptions) {
        // Edits the passed options in place, so the caller sees the change once invoke returns.
        options.cropImageOptions.guidelines = CropImageView.Guidelines.ON
    }
}
