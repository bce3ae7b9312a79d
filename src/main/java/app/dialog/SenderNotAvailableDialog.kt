/*
 * Shows a dialog that spans the screen width and cannot be cancelled, with one generated button
 * per entry in payList plus a fixed button for the not-available case. Picking a method sends
 * retry=true and that method's value in upper case. The fixed button sends retry=false. Either way
 * the dialog then dismisses. onCreate sizes the window, sets the content, blocks cancelling,
 * builds the method buttons and wires the fixed button.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding.SelectPaymentBinding
import app.ui.dp2px
import app.ui.setOnSafeClickListener
import app.ui.toString
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton
import io.cyvenor.tada.driver.ui.dialog.LocaleFontDialog
import java.util.Locale

class SenderNotAvailableDialog(
  context: Context,
  private val payList: List<PaymentMethods>,
  private val listener: (FallbackPaymentResult) -> Unit,
) : LocaleFontDialog(context, 2131951924) {
  private val binding: SelectPaymentBinding by lazy(LazyThreadSafetyMode.NONE) { SelectPaymentBinding.inflate(layoutInflater) }

  @SuppressLint("CheckResult")
  private fun setupPayButtonClick() {
    binding.senderNotAvailablePayButton.setOnSafeClickListener {
      onNotAvailableClicked(it)
    }
  }

  private fun onNotAvailableClicked(view: View) {
    // No method was chosen here, so a listener should read retry before it uses
    // senderPaymentMethod.
    listener(FallbackPaymentResult(retry = false, senderPaymentMethod = ""))
    dismiss()
  }

  private fun populatePaymentMethods() {
    // Clearing the container first means that calling this again replaces the buttons instead of
    // adding duplicates.
    binding.selectPaymentMethodView.removeAllViews()
    
    payList.forEach { payment ->
      val btn = MvlPrimaryButton(context).apply {
        setButtonText(payment.toString(context, true))
        setOnSafeClickListener { onPaymentMethodClicked(payment, it) }
        layoutParams = LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { setMargins(0, 0, 0, 15.dp2px(context)) }
      }
      binding.selectPaymentMethodView.addView(btn)
    }
    // Only the title, the message and the fixed button are passed here, not the generated method
    // buttons.
    applyLocaleFonts(binding.titleText, binding.messageText, binding.senderNotAvailablePayButton)
  }

  private fun onPaymentMethodClicked(payment: PaymentMethods, view: View) {
    // Uppercasing uses the device's default locale, so a value of "cash" arrives as "CASH".
    listener(FallbackPaymentResult(retry = true, senderPaymentMethod = payment.value.uppercase(Locale.getDefault())))
    dismiss()
  }
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    
    // If window is null, the chain yields null and nothing is resized. WRAP_CONTENT lets the
    // height follow the number of methods.
    val attributes = window?.attributes?.apply {
      width = ViewGroup.LayoutParams.MATCH_PARENT
      height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
    window?.attributes = attributes
    
    setContentView(binding.root)
    
    // With back presses and outside taps blocked, the dialog closes only through a button, so the
    // listener always runs first.
    setCancelable(false)
    setCanceledOnTouchOutside(false)
    
    populatePaymentMethods()
    setupPayButtonClick()
  }
}
