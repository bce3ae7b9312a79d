/*
 * Shows a payment method as a coloured text label. Assigning paymentType stores the value and
 * re-runs setViewByPaymentMethod, which sets text, text colour and background for that method.
 * setQrPay is a separate path that forces a QR label without changing paymentType. The init block
 * renders the null case, so the layout is inflated during construction and the view starts with
 * the credit card look.
 */
package io.cyvenor.tada.driver.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods.*
import app.ui.binding.PaymentIconBinding
import io.cyvenor.tada.driver.R

class CustomPaymentIcon @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated on first access and attached to this view; the init call below is that first
     * access.
     */
    private val binding by lazy { inflateBinding(this) }
    var paymentType: PaymentMethods? = null
        set(value) {
            field = value
            setViewByPaymentMethod(value)
        }

    init {
        setViewByPaymentMethod(paymentType)
    }

    private fun inflateBinding(customPaymentIcon: CustomPaymentIcon): PaymentIconBinding {
        return PaymentIconBinding.inflate(LayoutInflater.from(customPaymentIcon.context), customPaymentIcon, true)
    }

    private fun setViewByPaymentMethod(paymentType: PaymentMethods?) {
        // Null shares the credit card branch, which is why a fresh view shows the credit card
        // label.
        when (paymentType) {
            null, CREDITCARD, CORPORATE, CORPORATE_CARD -> {
                binding.paymentIcon.text = context.getString(R.string.creditcard)
                binding.paymentIcon.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.paymentIcon.background = ContextCompat.getDrawable(context, R.drawable.colored_background_rectangle)
            }
            // All of these QR-based methods share one red label with white text.
            ALIPAY_POST,
            MOMOPAY_POST,
            PAO,
            PIPAY_POST,
            CMCB,
            WING,
            NETSQR,
            OCBC_PAO -> {
                binding.paymentIcon.text = context.getString(R.string.qr_pay)
                binding.paymentIcon.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.paymentIcon.background = ContextCompat.getDrawable(context, R.drawable.red_background_rectangle)
            }
            CASH -> {
                binding.paymentIcon.text = context.getString(R.string.cash)
                binding.paymentIcon.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.paymentIcon.background = ContextCompat.getDrawable(context, R.drawable.grey_background_rectangle)
            }
            TADAPAY -> {
                binding.paymentIcon.text = context.getString(R.string.tadapay)
                binding.paymentIcon.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.paymentIcon.background = ContextCompat.getDrawable(context, R.drawable.colored_background_rectangle)
            }
            // PIPAY, ABAPAY and MOMO_AOF use the primary text colour rather than white, each
            // paired with its own background drawable.
            PIPAY -> {
                binding.paymentIcon.text = context.getString(R.string.pi_pay)
                binding.paymentIcon.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
                binding.paymentIcon.background = ContextCompat.getDrawable(context, R.drawable.white_background_rectangle)
            }
            ALIPAY -> {
                binding.paymentIcon.text = context.getString(R.string.alipay)
                binding.paymentIcon.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.paymentIcon.background = ContextCompat.getDrawable(context, R.drawable.blue_background_rectangle)
            }
            ABAPAY -> {
                binding.paymentIcon.text = context.getString(R.string.abapay)
                binding.paymentIcon.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
                binding.paymentIcon.background = ContextCompat.getDrawable(context, R.drawable.abapay_background_rectangle)
            }
            MOMO_AOF -> {
                binding.paymentIcon.text = context.getString(R.string.momo)
                binding.paymentIcon.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
                binding.paymentIcon.background = ContextCompat.getDrawable(context, R.drawable.momo_background_rectangle)
            }
            else -> {
                //no-op
            }
        }
        // Any method not listed above leaves the previous text and colours in place; a layout pass
        // is still requested.
        binding.paymentIcon.requestLayout()
    }

    /**
     * Unlike the QR branch above, this uses the primary text colour and turns on all-caps.
     * setViewByPaymentMethod never turns all-caps off, so later labels stay upper-case.
     */
    fun setQrPay() {
        binding.paymentIcon.text = context.getString(R.string.qr_pay)
        binding.paymentIcon.isAllCaps = true
        binding.paymentIcon.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
        binding.paymentIcon.background = ContextCompat.getDrawable(context, R.drawable.red_background_rectangle)
        binding.paymentIcon.requestLayout()
    }
}
