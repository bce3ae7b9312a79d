/*
 * A sealed set of labelled settings rows: either an image row with image data and a click action,
 * or a text row with fixed content.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental

import app.designsystem.component.MvlImageData

sealed class SettingItem constructor(val label: String) {

    class ImageSettingItem constructor(
        label: String,
        val imageData: MvlImageData,
        val onClicked: () -> Unit
    ) : SettingItem(label)

    class TextSettingItem constructor(
        label: String,
        val content: String
    ) : SettingItem(label)
}
