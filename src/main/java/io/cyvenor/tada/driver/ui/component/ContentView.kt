/*
 * A compound view that inflates CenterLabelBinding at construction and copies the label and
 * content strings into its two text views.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CenterLabelBinding

class ContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = CenterLabelBinding.inflate(LayoutInflater.from(this.context), this, true)

    var label: String? = null
        set(value) {
            // Null is shown as empty text, so setting null clears the view while the field itself
            // stays null.
            binding.labelText.text = value ?: ""
            field = value
        }

    var content: String? = null
        set(value) {
            binding.contentText.text = value ?: ""
            field = value
        }
}
