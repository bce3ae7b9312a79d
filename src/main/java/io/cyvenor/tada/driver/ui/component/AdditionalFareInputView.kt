/*
 * Lets the driver key in an amount for one available additional fare and exposes it as an
 * AdditionalFare through rideAdditionalFare. setViews must run first: it stores the fare
 * definition, region, currency and whether the add-to-fare checkbox is shown, and until then
 * rideAdditionalFare returns null because no fare definition is stored. After setViews, each
 * change to the typed amount or to the checkbox is reported to onChange with the amount and the
 * checkbox state. The constructor that takes a callback adds the view's id to those reports.
 */
package io.cyvenor.tada.driver.ui.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.KeyInFareBinding
import app.ui.hide
import app.ui.show
import app.ui.toInputType
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.AdditionalFare
import io.cyvenor.tada.driver.model.AvailableAdditionalFare
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.ui.EditTextMetadata
import io.cyvenor.tada.driver.ui.finish.OrderResultActivity
import io.cyvenor.tada.driver.ui.finish.isNonDeductibleFareTypeByRegion
import app.models.Currency
import app.compose.util.PriceFormatter

open class AdditionalFareInputView : ConstraintLayout, OrderResultActivity.RideAdditionalFareSource {

    private val binding by lazy { KeyInFareBinding.inflate(LayoutInflater.from(context), this, true) }

    // additional fare computed from the view
    override val rideAdditionalFare: AdditionalFare?
        get() {
            // A zero or negative amount gives no fare, and so does text that cannot be parsed,
            // because fare turns it into 0.0.
            if (fare <= 0) {
                return null
            }
            val availableFare = additionalFare ?: return null

            return AdditionalFare(availableFare.type, fare, currency).apply {
                // When the checkbox is shown, the driver's tick decides addTotalFare. When it is
                // hidden, the region rule for this fare type decides it instead.
                addTotalFare = if (showAddFeeToFare) {
                    addCheck
                } else {
                    availableFare.additionalFareType.isNonDeductibleFareTypeByRegion(region)
                }
            }
        }

    private var onChange: ((Double, Boolean) -> Unit)? = null

    /**
     * The id is read each time the callback fires, not at construction, so an id assigned after
     * creation is still passed on.
     */
    constructor(context: Context, onChange: (Double, Boolean, Int) -> Unit) : this(context) {
        this.onChange = { value: Double, checked: Boolean ->
            onChange(value, checked, id)
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private val addCheck
        get() = binding.addToCheckBox.isChecked

    // commas are removed before parsing the entered amount
    private val fare: Double
        get() {
            val text = binding.keyInEdit.text
            // For example, "1,250.50" becomes "1250.50" and parses to 1250.5. Empty or non-numeric
            // text falls back to 0.0.
            return (if (text.contains(',')) text.replace(",", "") else text).toDoubleOrNull() ?: 0.0
        }

    private var additionalFare: AvailableAdditionalFare? = null
    private var region: RegionConfiguration? = null
    private var currency: Currency? = null
    private var showAddFeeToFare = false

    /**
     * This stores the values that rideAdditionalFare reads later, then configures the input field,
     * the checkbox row and the listeners from the given fare.
     */
    @SuppressLint("CheckResult")
    fun setViews(
        priceFormatter: PriceFormatter,
        additionalFare: AvailableAdditionalFare,
        region: RegionConfiguration?,
        currency: Currency,
        showAddFeeToFare: Boolean,
        meteredFareRide: Boolean,
        fixedValue: Double? = null,
        defaultValue: Double? = null
    ) {
        this.additionalFare = additionalFare
        this.region = region
        this.currency = currency
        this.showAddFeeToFare = showAddFeeToFare

        binding.keyInEdit.apply {
            this.currencyLabel = currency.code
            this.editText.inputType = currency.toInputType()

            this.keyInEditTextMetadata = EditTextMetadata(
                text = currency.defaultValue,
                hint = "0"
            )
        }

        if (showAddFeeToFare) {
            binding.addToLayout.show()
        } else {
            // Unticking the hidden box keeps addCheck false, so change reports never carry a stale
            // tick that the driver cannot see.
            binding.addToCheckBox.isChecked = false
            binding.addToLayout.hide()
        }

        val label = additionalFare.displayFareItem.getTranslationString(context, region, meteredFareRide)
        binding.keyInEdit.label = label
        binding.addToText.text = context.getString(R.string.fare_add_to_x, label)

        // A fixed value fills the field and disables it.
        fixedValue?.run {
            binding.keyInEdit.text = priceFormatter.applyCurrencyFormat(this, currency)
            binding.keyInEdit.off = true
        }

        // A zero default is ignored, so the currency's default text stays. A non-zero default
        // replaces any fixed text set above, and the field stays disabled.
        defaultValue?.takeIf { it != 0.0 }?.run {
            binding.keyInEdit.text = priceFormatter.applyCurrencyFormat(this, currency)
        }

        binding.keyInEdit.doubleChanges()
            .subscribe {
                // A null amount from the field is reported as 0.0.
                onChange?.invoke(it ?: 0.0, addCheck)
            }

        binding.addToCheckBox.setOnCheckedChangeListener { _, isChecked ->
            onChange?.invoke(fare, isChecked)
        }

        // Only an explicit false disables the field here. A null editable leaves it as configured
        // above.
        if (additionalFare.editable == false) {
            binding.keyInEdit.off = true
        }
    }
}
