/*
 * Shows a sample image preview only when the emitted image has a URL; emissions without one are
 * silently dropped.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental

import app.designsystem.component.MvlSampleImageData

class PreviewImageCollector(private val activity: HourlyRentalCarUpdateActivity) {
    suspend operator fun invoke(image: MvlSampleImageData) {
        image.imageUrl?.let { activity.showPreviewSampleImage(it) }
    }
}
