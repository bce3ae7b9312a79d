/*
 * A ConstraintLayout that inflates the count text layout into itself the first time the binding is
 * used, and shows one string; setting count writes that string straight into the text view.
 */
package app.messageview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CountTextBinding

class CountView : ConstraintLayout {
    private val binding: CountTextBinding by lazy {
        CountTextBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * Reading count returns the last value assigned here, not whatever the text view currently
     * shows.
     */
    var count: String? = null
        set(value) {
            binding.countText.text = value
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
