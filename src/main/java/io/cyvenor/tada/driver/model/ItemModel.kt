/*
 * Bundles the display data for one item: texts, optional drawables, layout flags and callbacks.
 * Only the var fields can change after construction.
 */
package io.cyvenor.tada.driver.model

import android.graphics.drawable.Drawable

data class ItemModel(
    var mainText: String,
    var listener: ((Int) -> Unit)?,
    var subText: String? = null,
    var textInLeftOfRightArrow: (() -> String)? = null,
    val icon: Drawable? = null,
    val hasRightArrow: Boolean = false,
    val underline: Boolean = false,
    val flip: Boolean = false,
    var selected: Boolean = false,
    var price: String? = null,
    val innerUnderline: Boolean = true,
    val tag: Drawable? = null,
    var maxLine: Int = 1,
    val iconRight: Drawable? = null,
    val isContentsEmpty: Boolean = false,
)
