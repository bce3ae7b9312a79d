/*
 * A ConstraintLayout that lazily inflates the fare layout into itself and shows a label and a fare
 * amount in two text views.
 */
package app.messageview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FareBinding

class FareView : ConstraintLayout {
    private val binding: FareBinding by lazy {
        FareBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * Each setter writes its value to the matching text view and also stores it, so the getter
     * returns the last string assigned.
     */
    var label: String? = null
        set(value) {
            binding.fareTitleText.text = value
            field = value
        }

    var fare: String? = null
        set(value) {
            binding.fareText.text = value
            field = value
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
