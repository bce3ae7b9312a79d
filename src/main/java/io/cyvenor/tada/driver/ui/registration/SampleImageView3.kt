/*
 * A LinearLayout that inflates SampleTextBinding into itself and reports clicks on its sample
 * image button along with an image URL. setOnClickListener stores the callback, and setViews binds
 * a URL to the button. The stored field is only read when a click happens, so a callback set after
 * setViews still receives that click.
 */
package io.cyvenor.tada.driver.ui.registration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.SampleTextBinding
import app.ui.setOnSafeClickListener

class SampleImageView3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: SampleTextBinding = SampleTextBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private var onClickListener: ((imageUrl: String) -> Unit)? = null

    fun setOnClickListener(onClick: (imageUrl: String) -> Unit) {
        // The wrapped callback replaces any earlier one and routes each click through notifyClick.
        onClickListener = { imageUrl: String ->
            notifyClick(
                listener = onClick,
                imageUrl = imageUrl,
            )
        }
    }

    private fun notifyClick(listener: (imageUrl: String) -> Unit, imageUrl: String) {
        listener.invoke(imageUrl)
    }

    fun setViews(imageUrl: String) {
        // Each call replaces the button's handler, so only the latest URL is reported; clicks
        // before any callback is set do nothing.
        binding.sampleImageButton.setOnSafeClickListener {
            onClickListener?.invoke(imageUrl)
        }
    }
}
