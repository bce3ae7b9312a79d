/*
 * Wraps a warning toast layout and exposes its message TextView, found by id after inflation; it
 * stays null before then or if no child has that id.
 */
package io.cyvenor.tada.driver.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import io.cyvenor.tada.driver.R

class CustomWarningToastContent constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context ,attrs) {

    var messageView: TextView? = null
    private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        messageView = findViewById(R.id.message)
    }
}
