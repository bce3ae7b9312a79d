/*
 * A borderless variant of AdditionalFareView2, styled for a single large key-in amount. init
 * removes the container's background, padding and error display, and enlarges the label, the
 * amount and the currency text. setViews then hides the selectable layout and the add-to checkbox
 * and fills the label, amount and currency. It can also lock a fixed value. Only after that does
 * it subscribe to amount changes, which go to the inherited onChange together with the checkbox
 * state.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.ui.binding.FareOptionsBinding
import app.util2.dp2px
import app.ui.hide
import app.ui.show
import io.cyvenor.tada.driver.model.ui.EditTextMetadata
import io.cyvenor.tada.driver.model.ui.TextViewMetadata
import app.models.Currency
import app.compose.util.PriceFormatter

class KeyInFareView(context: Context) : AdditionalFareView2(context) {

    private val binding by lazy { FareOptionsBinding.inflate(LayoutInflater.from(context), this, true) }

    init {
        binding.additionalFareContainer.background = null
        binding.additionalFareContainer.setPadding(0,0,0,0)
        // This leaves 30dp of space below the view, in place of the container's own padding.
        setPadding(0, 0, 0, 30.dp2px(context))
        with(binding.keyInEdit) {
            this.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = 0
            }
            setKeyInBackground(null)
            hideError()
            // The label is set to 24sp with a minimum line setting.
            labelMetadata = TextViewMetadata(null, 24F, isMinLineSet = true)

            keyInEditTextMetadata = EditTextMetadata(
                textSize = 40F,
                topMargin = 14.dp2px(context),
                paddingLeft = 21.dp2px(context),
                paddingRight = 21.dp2px(context),
            )
            currencyLabelMetadata = TextViewMetadata(textSize = 20F)
            editText.updateLayoutParams<RelativeLayout.LayoutParams> {
                topMargin = 8.dp2px(context)
            }
        }
    }

    private fun subscribeToKeyInChanges() {
        binding.keyInEdit
            .doubleChanges()
            .subscribe {
                onChange?.invoke(it, binding.addToCheckBox.isChecked)
            }
    }

    fun setViews(
        priceFormatter: PriceFormatter,
        label: String,
        fee: Double,
        currency: Currency,
        fixedValue: Double? = null
    ) {
        binding.selectableLayout.hide()
        binding.keyInLayout.show()
        binding.keyInEdit.currencyLabel = currency.code
        binding.keyInEdit.label = label
        binding.selectableLabelText.text = label
        // The fee is shown first, formatted with the currency. A fixed value below replaces it.
        binding.keyInEdit.text = priceFormatter.applyCurrencyFormat(fee, currency)
        binding.keyInEdit.editText.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.addToCheckBox.isChecked = false
        binding.addToLayout.hide()

        // A fixed value replaces the text using applyPriceFormat, disables the field and is pushed
        // to onChange straight away. It is pushed before subscribing, so the caller receives it
        // without any typing.
        if (fixedValue != null) {
            binding.keyInEdit.text = priceFormatter.applyPriceFormat(fixedValue, currency).toString()
            binding.keyInEdit.off = true
            onChange?.invoke(fixedValue, binding.addToCheckBox.isChecked)
        }

        // Subscribing last means the text set above is already in place when the amount stream is
        // attached.
        subscribeToKeyInChanges()
    }
}
