/*
 * Shows a sample image item with a title and reports its sample image URL to a caller-supplied
 * callback when tapped. setOnClickListener stores the callback, and setViews binds the title and
 * click handling. The click handler reads the stored callback at tap time, so the two calls may
 * come in either order.
 */
package io.cyvenor.tada.driver.ui.registration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.designsystem.component.LoadingDialog
import app.ui.binding.SampleImageItemBinding
import app.ui.setOnSafeClickListener

class SampleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated layout as this view's child.
     */
    private val binding = SampleImageItemBinding.inflate(LayoutInflater.from(context), this, true)

    private val progressBar by lazy { LoadingDialog(context) }

    private var clickListener: ((String) -> Unit)? = null

    /**
     * This overload takes a (String) -> Unit, so it does not replace View.setOnClickListener.
     */
    fun setOnClickListener(onClick: ((String) -> Unit)) {
        clickListener = {
            val imageUrl = { sampleImageUrl: String ->
                onClick.invoke(sampleImageUrl)
            }
            imageUrl(it)
        }
    }

    fun setViews(sampleImageUrl: String, titleText: String) {
        binding.apply {
            sampleImageTitle.text = titleText
            root.setOnSafeClickListener {
                // If no callback has been set, the tap does nothing.
                clickListener?.invoke(sampleImageUrl)
            }
        }
    }
}
