/*
 * Holds the text, background, placeholder and indicator colors of one date picker.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.compose.ui.graphics.Color

data class DatePickerColorModel(
    val textColor: Color,
    val backgroundColor: Color,
    val placeHolderColor: Color,
    val indicatorColor: Color,
)
