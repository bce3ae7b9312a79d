/*
 * Receipt layout built by appending children. Each call adds one view after the existing ones, so
 * fare rows and dividers appear in the order the methods are called.
 */
package io.cyvenor.tada.driver.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.messageview.RideFareView
import app.ui.dp2px
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.ui.TextViewMetadata
import io.cyvenor.tada.driver.ui.component.DividerView

class MeterReceiptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun addDivider(color: Int? = null) {
        // Ten dp goes above and below the divider line. A null color leaves the divider's own
        // default untouched.
        val padding = 10.dp2px(context)
        addView(
            DividerView(context).apply {
                setPadding(0, padding, 0, padding)
                color?.let { setDividerColor(it) }
            }
        )
    }

    fun addReceiptItem(
        label: String,
        labelSize: Float = 24f,
        amount: String,
        amountSize: Float = 24f
    ) {
        addView(
            RideFareView(context).apply {
                labelMetadata = TextViewMetadata(label, labelSize, R.color.color_text)
                // Labels use the text color, while amounts use the total-amount color with the
                // fourth argument true. Two dp of bottom padding separates consecutive rows.
                fareMetadata = TextViewMetadata(amount, amountSize, R.color.color_total_amount, true)
                setPadding(0, 0, 0, 2.dp2px(context))
            }
        )
    }
}
