/*
 * Shows an editable toll-fee amount on the order result screen and reports it back as an
 * AdditionalFare through rideAdditionalFare. setViews fills the input, the alert text and the ERP
 * checkbox from the available fare, the currency and the region. The initial price and each typed
 * value go through onFareChange. Only the PriceFormatter constructor sets that callback, which
 * forwards the fare with the view id and toggles the Singapore-only ERP confirmation box. The
 * current amount is re-read from the input text by tollFee and kept across recreation through
 * FareSavedState.
 */
package io.cyvenor.tada.driver.ui.component

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TollFeeBinding
import app.ui.applyBold
import app.ui.hide
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.AdditionalFare
import io.cyvenor.tada.driver.model.AvailableAdditionalFare
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.ui.EditTextMetadata
import io.cyvenor.tada.driver.ui.finish.OrderResultActivity
import io.cyvenor.tada.driver.ui.finish.isNonDeductibleFareTypeByRegion
import app.models.Currency
import app.compose.util.PriceFormatter

class AdditionalFareView :
  ConstraintLayout,
  OrderResultActivity.RideAdditionalFareSource {
  /**
   * Inflated on first access and attached to this layout, so the child views exist only once
   * something first reads binding.
   */
  private val binding by lazy { TollFeeBinding.inflate(LayoutInflater.from(context), this, true) }
  private var additionalFare: AvailableAdditionalFare? = null
  private var currency: Currency? = null
  private var region: RegionConfiguration? = null
  /**
   * Flipped by each click on the ERP box and reset to false whenever the box becomes visible
   * again; reported as checkedAutomatedErpChargesWarning.
   */
  private var erpChargesChecked = false

  /**
   * Invoked each time the ERP confirmation box switches from hidden to visible.
   */
  var checkboxDisplayed: (() -> Unit)? = null


  /**
   * Currency and region are stored first because the alert handling and later ERP visibility
   * checks read them. Without a priceFormatter the input starts at currency.defaultValue instead
   * of the formatted price.
   */
  @SuppressLint("CheckResult")
  fun setViews(
    tollFeeLabel: String,
    additionalFare: AvailableAdditionalFare,
    currency: Currency,
    region: RegionConfiguration?,
    tollFeeAlertText: CharSequence,
  ) {
    this.currency = currency
    this.region = region
    binding.tollFeeLabel.text = tollFeeLabel
    this.additionalFare = additionalFare
    binding.tollFeeKeyInText.run {
      val price = this@AdditionalFareView.additionalFare?.price
      keyInEditTextMetadata = EditTextMetadata(
        text = price
          ?.let { priceFormatter?.applyCurrencyFormat(price.toDouble(), currency) }
          ?: currency.defaultValue,
        hint = currency.defaultValue.toDouble().toString(),
      )
      currencyLabel = currency.code

      hideError()
      // Reports the preset price as if it had been typed, so the caller and the ERP visibility see
      // it before any edit.
      price?.let { onFareChange?.invoke(it.toDouble().toString().toBigDecimal().toDouble(), false) }
    }
    // Every parsed change in the input is forwarded as a fare change with the flag false.
    binding.tollFeeKeyInText.doubleChanges().subscribe {
      onTollFeeTyped(it)
    }
    binding.tollFeeAlertText.text = tollFeeAlertText
      .let {
        if (region == RegionConfiguration.SINGAPORE) {
          // Strip the <b> tags and bold the text they enclosed
          val startIndex = it.indexOf("<b>")
          // Subtracts 3 because removing the three-character opening tag shifts the closing tag
          // left. For "a<b>bc</b>", start is 1 and end is 6-3=3, and "abc".slice(1 until 3) bolds
          // "bc".
          val endIndex = it.indexOf("</b>") - 3
          it.toString()
            .replace("<b>", "")
            .replace("</b>", "")
            .let { text ->
              text.applyBold(text.slice(startIndex until endIndex))
            }
        } else {
          it
        }
      }
    binding.checkBoxLayoutConfirmAutomatedErpChargesFare.setOnSafeClickListener {
      erpChargesChecked = erpChargesChecked.not()
      updateErpCheckBox(erpChargesChecked)
    }
    applyLocaleFont(binding.tollFeeKeyInText.editText)

    // A non-editable fare locks the input and hides the alert text and icon; editable true or null
    // leaves them as they are.
    if (additionalFare.editable == false) {
      binding.tollFeeKeyInText.off = true
      binding.tollFeeAlertText.hide(true)
      binding.tollFeeAlertIcon.hide(true)
    }
  }

  constructor(context: Context, priceFormatter: PriceFormatter, onChange: (Double, Boolean, Int) -> Unit) : this(context) {
    this.priceFormatter = priceFormatter
    // Wraps the caller's callback so it also receives this view's id, and shows the ERP box only
    // for a positive fare.
    onFareChange = { fare, flag ->
      onChange(fare, flag, id)
      updateErpVisibility(fare > 0.0)
    }
  }

  constructor(context: Context) : this(context, null)
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  private var onFareChange: ((Double, Boolean) -> Unit)? = null
  private var priceFormatter: PriceFormatter? = null

  private fun updateErpCheckBox(confirmed: Boolean) {
    (
      if (confirmed) {
        // Each state pairs a background drawable with an icon drawable.
        R.drawable.background_confirm_automated_erp_charges_fare_checked to R.drawable.checked
      } else {
        R.drawable.background_confirm_automated_erp_charges_fare to R.drawable.check_empty
      }
      ).let {
      binding.checkBoxLayoutConfirmAutomatedErpChargesFare.setBackgroundResource(it.first)
      binding.checkBoxIcon.setImageResource(it.second)
    }
  }

  private fun updateErpVisibility(show: Boolean) {
    // Outside Singapore this method never shows, hides or resets the box.
    if (region != RegionConfiguration.SINGAPORE) return
    with (binding.checkBoxLayoutConfirmAutomatedErpChargesFare) {
      // The check is reset only on the hidden-to-visible change, so the driver must confirm again
      // each time the fare turns positive after being zero.
      if (visibility != View.VISIBLE && show) {
        erpChargesChecked = false
        updateErpCheckBox(erpChargesChecked)
        checkboxDisplayed?.invoke()
      }
      visibility = if (show) View.VISIBLE else View.GONE
    }
  }

  private fun onTollFeeTyped(double: Double) {
    onFareChange?.invoke(double, false)
  }

  /**
   * Parses the input text after removing commas, so "1,250.50" becomes 1250.5; empty or
   * unparseable text gives 0.0.
   */
  private val tollFee: Double
    get() = binding.tollFeeKeyInText.run { text.run { (if (contains(',')) replace(",", "") else this).toDoubleOrNull() } }
      ?: 0.0

  private val shouldShowAutomatedErpChargesWarning: Boolean
    get() {
      return shouldShowAutomatedErpChargesWarning(currency, tollFee, region, additionalFare)
    }

  fun getTollFeeLayout(): View = binding.tollFeeKeyInText

  override public val rideAdditionalFare: AdditionalFare?
    get() {
      return additionalFare?.run {
        // A zero or negative fee yields no fare unless forceUpdatable is set, in which case a fare
        // of 0.0 can still be reported.
        if (tollFee <= 0.0 && !forceUpdatable) return null
        AdditionalFare(
          type,
          tollFee,
          this@AdditionalFareView.currency,
          forceUpdatable
        ).apply {
          addTotalFare = this@run.additionalFareType.isNonDeductibleFareTypeByRegion(this@AdditionalFareView.region)
          shouldShowAutomatedErpChargesWarning = this@AdditionalFareView.shouldShowAutomatedErpChargesWarning
          checkedAutomatedErpChargesWarning = erpChargesChecked
        }
      }
    }

  private fun setKeyInText(tollFee: Double) {
    // Falls back to SGD when setViews has not supplied a currency; nothing is written when there
    // is no priceFormatter.
    val unit = currency ?: Currency.SGD
    priceFormatter
      ?.applyPriceFormat(tollFee, unit)
      ?.toString()
      ?.run {
        binding.tollFeeKeyInText.setText(this)
      }
  }

  override fun onRestoreInstanceState(state: Parcelable) {
    // Expects the FareSavedState produced by onSaveInstanceState; any other state type fails this
    // cast.
    state as FareSavedState

    super.onRestoreInstanceState(state.getSuperState())

    // Rewrites the input from the saved number, so it is formatted again rather than restored as
    // raw text.
    setKeyInText(state.fare)
  }

  override fun onSaveInstanceState(): Parcelable {
    val savedState = FareSavedState(super.onSaveInstanceState())
    savedState.fare = tollFee
    return savedState
  }

  /**
   * Carries the parsed fee across view recreation. The Parcel constructor reads fare after the
   * super state, the same order in which writeToParcel writes it.
   */
  class FareSavedState : View.BaseSavedState {
    var fare: Double = 0.0

    constructor(superState: Parcelable?) : super(superState)
    constructor(source: Parcel) : super(source) {
      fare = source.readDouble()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      super.writeToParcel(out, flags)
      out.writeDouble(fare)
    }

    companion object {
      /**
       * JvmField exposes CREATOR as a static field, where the Parcelable mechanism looks for it.
       */
      @JvmField
      val CREATOR: Parcelable.Creator<FareSavedState> =
        object : Parcelable.Creator<FareSavedState> {
          override fun createFromParcel(source: Parcel) = FareSavedState(source)
          override fun newArray(size: Int) = arrayOfNulls<FareSavedState>(size)
        }
    }
  }
}
