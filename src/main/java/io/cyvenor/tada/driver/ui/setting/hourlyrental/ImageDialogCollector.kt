/*
 * Opens a preview dialog for an emitted image, but only when the image is non-null and has a file.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental

import app.designsystem.component.MvlImageData
import io.cyvenor.tada.driver.ui.dialog.ImagePreviewDialog

class ImageDialogCollector(private val activity: HourlyRentalCarUpdateActivity) {
    suspend operator fun invoke(image: MvlImageData?) {
        image?.let {
            if (it.hasFile) {
                // The local file path and remote URL both go to the dialog, and rotation is
                // allowed only while the view model is not approved.
                val imagePreviewDialog = ImagePreviewDialog(
                    activity,
                    it.file?.path,
                    it.imageUrl,
                    isRotatable = !activity.viewModel.isApproved
                )
                imagePreviewDialog.show(activity.supportFragmentManager, null)
            }
        }
    }
}
