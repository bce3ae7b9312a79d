/*
 * Text view styling value; textSize has no default, so every caller must pass it.
 */
package io.cyvenor.tada.driver.model.ui

import androidx.annotation.ColorRes
import io.cyvenor.tada.driver.R

data class TextViewMetadata(
    val text: String? = null, val textSize: Float, @ColorRes val textColor: Int = R.color.black_gray_text, val bold: Boolean = false,
    val isMinLineSet: Boolean = false
)
