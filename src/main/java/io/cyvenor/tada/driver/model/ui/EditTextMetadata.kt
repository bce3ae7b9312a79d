/*
 * Styling options for an edit text: null fields mean no value was given, while text color defaults
 * to a black-gray resource and bold to false.
 */
package io.cyvenor.tada.driver.model.ui

import androidx.annotation.ColorRes
import io.cyvenor.tada.driver.R

class EditTextMetadata(
    val text : String? = null,
    val textSize : Float? = null,
    @ColorRes val textColor : Int = R.color.black_gray_text,
    val hint: String? = null,
    @ColorRes val hintColor: Int? = null,

    val bold : Boolean = false,
    val paddingTop: Int? = null,
    val paddingBottom: Int? = null,
    val paddingLeft: Int? = null,
    val paddingRight: Int? = null,
    val topMargin: Int? = null

)
