/*
 * Shows a small status label for a delivery: a lazily inflated text view whose string and
 * background drawable follow the assigned DeliveryStatusType, or which is hidden when there is no
 * matching status. Every assignment to deliveryStatusType re-renders through setDeliveryIcon. The
 * constructor also renders once with the initial null, so a freshly created icon starts with its
 * label hidden.
 */
package io.cyvenor.tada.driver.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.DeliveryIconBinding
import app.ui.hide
import app.ui.show
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DeliveryStatusType

class DeliveryStatusTypeIcon : ConstraintLayout {

    /**
     * Inflating with attachToParent true adds the layout as a child of this view. Because the
     * property is lazy, that happens on first use, which is the constructor's setDeliveryIcon
     * call.
     */
    private val binding: DeliveryIconBinding by lazy { inflateBinding(this) }

    companion object {
        private fun inflateBinding(icon: DeliveryStatusTypeIcon): DeliveryIconBinding {
            val inflater = LayoutInflater.from(icon.context)
            return DeliveryIconBinding.inflate(inflater, icon, true)
        }
    }

    var deliveryStatusType: DeliveryStatusType? = null
        set(value) {
            field = value
            // The icon is redrawn on every assignment, even when the same status is set again.
            setDeliveryIcon(value)
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setDeliveryIcon(deliveryStatusType)
    }

    private fun setDeliveryIcon(deliveryStatusType: DeliveryStatusType?) {
        with(binding) {
            // Made visible first so that a label hidden by an earlier null status reappears when a
            // known status is set.
            deliveryIconText.show()

            when (deliveryStatusType) {
                DeliveryStatusType.RECOMMENDED -> {
                    deliveryIconText.text = context.getString(R.string.delivery_status_recommended)
                    deliveryIconText.background = ContextCompat.getDrawable(context, R.drawable.bg_delivery_ongoing_small)
                }
                DeliveryStatusType.ONTHEWAY -> {
                    deliveryIconText.text = context.getString(R.string.delivery_status_on_the_way)
                    deliveryIconText.background = ContextCompat.getDrawable(context, R.drawable.bg_delivery_going_small)
                }
                DeliveryStatusType.DELIVERING -> {
                    deliveryIconText.text = context.getString(R.string.delivery_status_delivering)
                    // DELIVERING reuses the ONTHEWAY background, so only the text tells these two
                    // statuses apart.
                    deliveryIconText.background = ContextCompat.getDrawable(context, R.drawable.bg_delivery_going_small)
                }
                DeliveryStatusType.COMPLETED -> {
                    deliveryIconText.text = context.getString(R.string.delivery_status_completed)
                    deliveryIconText.background = ContextCompat.getDrawable(context, R.drawable.bg_delivery_complete_small)
                }
                DeliveryStatusType.FAILED -> {
                    deliveryIconText.text = context.getString(R.string.delivery_status_failed)
                    deliveryIconText.background = ContextCompat.getDrawable(context, R.drawable.bg_delivery_failed_small)
                }
                else -> {
                    // Reached for null and for any status not listed above. The text and
                    // background from the previous status stay in place and are only hidden.
                    deliveryIconText.hide()
                }
            }
            deliveryIconText.requestLayout()
        }
    }
}
