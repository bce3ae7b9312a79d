/*
 * A base text button that, on construction, drops its elevation, shows its text with no
 * transformation, and fixes the text size at 20 in dip units; MvlTextWithDotButton builds on it.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatButton

open class MvlTextButton : AppCompatButton {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        this.setElevation(0f)
        this.transformationMethod = null
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
    }
}
