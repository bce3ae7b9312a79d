/*
 * A constraint layout that inflates the upload binding into itself and holds the upload buttons
 * callers add. It also owns a sample label layout that starts hidden and appears once a caller
 * asks for it. isEditable pushes its value to the UploadImageButton children present at the moment
 * it is set.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.core.view.children
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CarImageUploadBinding
import io.cyvenor.tada.driver.ui.component.UploadImageButton

class UploadSampleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated layout becomes a child of this view.
     */
    private val binding: CarImageUploadBinding =
        CarImageUploadBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // This runs after binding is assigned only because binding is declared above this init
        // block.
        setSampleLabelLayoutVisible(isVisible = false)
    }

    private fun setSampleLabelLayoutVisible(isVisible: Boolean) {
        binding.sampleLabelLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /** Setting false locks every upload button in this view. */
    var isEditable: Boolean = true
        set(value) {
            field = value
            // Buttons added after this assignment keep their own editable state, so set isEditable
            // again after adding buttons.
            binding.uploadButtonLayout.children.filterIsInstance<UploadImageButton>().forEach { it.setEditable(value) }
        }

    fun addUploadButton(button: UploadImageButton) {
        binding.uploadButtonLayout.addView(button)
    }

    // Reading the sample label layout also makes it visible
    fun getSampleLabelLayout(): LinearLayout {
        setSampleLabelLayoutVisible(isVisible = true)
        return binding.sampleLabelLayout
    }
}
