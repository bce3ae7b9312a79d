/*
 * Hands each emitted image, unchanged, to the activity's onImageDataClicked handler.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental

import app.designsystem.component.MvlImageData

class ImageUploadCollector(private val activity: HourlyRentalCarUpdateActivity) {
    suspend operator fun invoke(image: MvlImageData) {
        activity.onImageDataClicked(image)
    }
}
