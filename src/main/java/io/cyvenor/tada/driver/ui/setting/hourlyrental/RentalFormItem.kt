/*
 * Lists the input kinds a rental form row can hold, each bundling its current value with the
 * callbacks the UI invokes.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental

import app.designsystem.component.MvlImageData
import app.designsystem.component.MvlSampleImageData

/**
 * Data-class equality also compares the lambda fields, so equal values with new callback instances
 * are unequal.
 */
sealed class RentalFormItem {
    data class Dropdown(
        val value: String?,
        val list: List<Pair<String, String>>,
        val onClicked: (String) -> Unit
    ) : RentalFormItem()

    data class SampleImage(
        val value: MvlSampleImageData,
        val onClicked: () -> Unit
    ) : RentalFormItem()

    /**
     * Tapping the image and deleting it go through separate callbacks.
     */
    data class Image(
        val value: MvlImageData,
        val onDeleteClicked: () -> Unit,
        val onClicked: () -> Unit
    ) : RentalFormItem()

    data class Text(
        val value: String?,
        val onChanged: (String) -> Unit
    ) : RentalFormItem()

    data class Time(
        val value: String?,
        val onClicked: () -> Unit
    ) : RentalFormItem()
}
