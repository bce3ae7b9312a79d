/*
 * An AppCompatCheckBox whose every constructor applies the same fixed button drawable and a 10 dp
 * left padding.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import app.util2.dp2px

class MvlCheckBox : AppCompatCheckBox{

    private fun applyStyle(context: Context){

        // Runs after super, so it replaces any padding from XML: the left becomes 10 dp in pixels
        // and the other three sides become 0.
        setPadding(
            10.dp2px(context),
            0,
            0,0
        )
        setButtonDrawable(2131232217)
    }

    constructor(context: Context) : super(context){
        applyStyle(context)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyStyle(context)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr:Int) : super(context, attrs, defStyleAttr) {
        applyStyle(context)
    }
}
