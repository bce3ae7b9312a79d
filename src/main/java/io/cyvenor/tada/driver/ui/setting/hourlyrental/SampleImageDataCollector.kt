/*
 * For a non-null guide, updates the activity's document descriptions first and then stores the
 * guide as sample image data.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental

class SampleImageDataCollector(private val activity: HourlyRentalCarUpdateActivity) {
    suspend operator fun invoke(guide: HourlyRentalGuide?) {
        guide?.let {
            activity.applyDocumentDescriptions(it)
            activity.viewModel.setSampleImageData(it)
        }
    }
}
