/*
 * Custom ConstraintLayout that shows a label and a fare text from an inflated fare field layout.
 * Plain text goes through label and fare. The metadata properties also restyle the matching
 * TextView and, when their text is non-null, pass it through label or fare so that the stored
 * field stays in step with the view.
 */
package app.messageview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FareFieldBinding
import app.ui.getColorM
import io.cyvenor.tada.driver.model.ui.TextViewMetadata

class RideFareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view on first access, so the first property set creates the
     * layout.
     */
    private val binding: FareFieldBinding by lazy { inflateBinding(this) }

    companion object {
        private fun inflateBinding(view: RideFareView): FareFieldBinding {
            val layoutInflater: LayoutInflater = LayoutInflater.from(view.context)
            return FareFieldBinding.inflate(layoutInflater, view, true)
        }
    }

    /**
     * Field relate to Fare
     */

    var label: String? = null
        set(value) {
            binding.tvRideFareLabel.text = value
            field = value
        }

    var fare: String? = null
        set(value) {
            binding.tvRideFare.text = value
            field = value
        }

    /**
     * A null value leaves the current text and style untouched but is still stored.
     */
    var labelMetadata: TextViewMetadata? = null
        set(value) {
            value?.let {
                it.text?.let { text -> label = text }
                binding.tvRideFareLabel.applyTextStyle(it)
            }
            field = value
        }

    var fareMetadata: TextViewMetadata? = null
        set(value) {
            value?.let {
                it.text?.let { text -> fare = text }
                binding.tvRideFare.applyTextStyle(it)
            }
            field = value
        }

    /**
     * Function apply change for TextView styles
     */
    private fun TextView.applyTextStyle(metadata: TextViewMetadata) {
        // Color is resolved with the view's theme, size is applied in sp, and the current typeface
        // family is kept with only the bold style switched.
        setTextColor(this@RideFareView.context.resources.getColorM(metadata.textColor, this@RideFareView.context.theme))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, metadata.textSize)
        setTypeface(typeface, if (metadata.bold) Typeface.BOLD else Typeface.NORMAL)
    }
}
