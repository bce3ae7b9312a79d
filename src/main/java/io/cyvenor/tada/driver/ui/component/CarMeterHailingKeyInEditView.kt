/*
 * Shows a fare-input layout where a driver keys in a car meter fare and, optionally, a toll fee,
 * and reports each typed value to callbacks the host supplies. The setCarMeterFareView and
 * setTollFeeView methods wire the two fields, reading the formatter, currency and region stored by
 * the four-argument constructor, with SGD or "0.0" used when these are null. Typed values flow
 * from doubleChanges subscriptions into onCarMeterFareInput and onTollFeeInput, which call the
 * stored lambdas. The meter fare is then checked against a minimum pushed in through
 * updateMinimumFare. rideAdditionalFare builds an AdditionalFare from the current toll text,
 * region and ERP checkbox state, and both amounts survive save and restore through
 * CarMeterSavedState.
 */
package io.cyvenor.tada.driver.ui.component

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FareInputBinding
import app.ui.applyBold
import app.ui.hideKeyboard
import app.ui.setOnSafeClickListener
import app.ui.show
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.AdditionalFare
import io.cyvenor.tada.driver.model.AvailableAdditionalFare
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.ui.EditTextMetadata
import io.cyvenor.tada.driver.ui.finish.OrderResultActivity
import io.cyvenor.tada.driver.ui.finish.isNonDeductibleFareTypeByRegion
import java.math.BigDecimal
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.models.Currency
import app.compose.util.PriceFormatter

class CarMeterHailingKeyInEditView : LinearLayout, OrderResultActivity.RideAdditionalFareSource {

    /**
     * Delegates to the single-context constructor first, so these fields are assigned only after
     * the layout is built; the binding is lazy, so nothing has read them yet.
     */
    constructor(
        context: Context,
        priceFormatter: PriceFormatter,
        currency: Currency,
        region: RegionConfiguration?
    ) : this(context) {
        this.priceFormatter = priceFormatter
        this.currency = currency
        this.region = region
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * While null, updateFareTexts writes nothing and the field setups fall back to "0.0" text.
     */
    private var priceFormatter: PriceFormatter? = null
    /**
     * Set by setTollFeeView; while null, rideAdditionalFare returns null.
     */
    private var additionalFare: AvailableAdditionalFare? = null

    /**
     * Invoked by setErpCheckboxVisible only when the ERP confirmation checkbox goes from not
     * visible to visible.
     */
    var checkboxDisplayed: (() -> Unit)? = null

    private var currency: Currency? = null

    private var region: RegionConfiguration? = null
    /**
     * Flipped by each checkbox click and reset to false whenever the checkbox is shown again;
     * copied into the built AdditionalFare.
     */
    private var erpWarningChecked: Boolean = false

    /**
     * A typed fare equal to this value also counts as below the minimum in validateCarMeterFare.
     */
    private var minimumFare = BigDecimal.ZERO

    // The first minimum fare update only stores the value without validating the input.
    private var skipMinimumFareUpdate: Boolean = true

    /**
     * Inflating with attachToRoot true adds the layout as children of this view on first access.
     */
    private val binding: FareInputBinding by lazy { inflateBinding(this) }

    private fun inflateBinding(parent: CarMeterHailingKeyInEditView): FareInputBinding {
        return FareInputBinding.inflate(LayoutInflater.from(parent.context), parent, true)
    }

    private var onCarMeterFareChanged: ((fare: Double, isRemoved: Boolean) -> Unit)? = null

    /**
     * Checks the raw text length, so any character at all, even one that doesn't parse, makes the
     * field non-empty.
     */
    val carMeterIsEmpty: Boolean
        get() = binding.carMeterFareKeyInEditText.text.length == 0

    /**
     * Text that doesn't parse as a double, including empty text, yields 0.0.
     */
    private val carMeterFare: Double
        get() = binding.carMeterFareKeyInEditText.text.toDoubleOrNull() ?: 0.0

    /**
     * Moves the meter field's maximum input up or down by amount, then reports amount with
     * decrease passed as isRemoved; e.g. limit 500.0, amount 20.0, decrease true gives 480.0.
     */
    private fun applyLimitedNumberChange(
        onChangeCarMeterFare: (fare: Double, isRemoved: Boolean, inputViewId: Int?) -> Unit,
        amount: Double,
        decrease: Boolean
    ) {
        if (decrease) {
            binding.carMeterFareKeyInEditText.limitedNumber =
                binding.carMeterFareKeyInEditText.limitedNumber - amount
            timber.log.Timber.d("Limited number decreased by $amount to ${binding.carMeterFareKeyInEditText.limitedNumber} ")
        } else {
            binding.carMeterFareKeyInEditText.limitedNumber =
                binding.carMeterFareKeyInEditText.limitedNumber + amount
            timber.log.Timber.d("Limited number increased by $amount to ${binding.carMeterFareKeyInEditText.limitedNumber} ")
        }
        onChangeCarMeterFare(amount, decrease, binding.carMeterFareKeyInEditText.id)
    }

    /**
     * Notify MeterFare inputed number by user to [onCarMeterFareChanged] setted in [setCarMeterFareView].
     */
    private fun onCarMeterFareInput(fare: Double?) {
        // The callback runs before validation, so the host receives the value even when it is then
        // flagged as below the minimum.
        onCarMeterFareChanged?.invoke(fare ?: 0.0, /* isRemoved */ false)
        validateCarMeterFare(fare!!)
    }

    val rideOrTotalFareView
        get() = binding.carMeterFareKeyInEditText

    /**
     * Only the Done action closes the keyboard; a null or other action id leaves it open.
     */
    private fun hideKeyboardOnDone(mvlKeyInText: MvlKeyInText, actionId: Int?) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            mvlKeyInText.hideKeyboard()
        }
    }

    val tollFeeLayout: View
        get() = binding.tollFeeLayout
    val tollFeeViewId: Int
        get() = binding.tollFeeKeyInEditText.id

    private val tollFee: Double
        get() {
            val text = binding.tollFeeKeyInEditText.text
            // TollFeeKeyInText Number formatting exception handling
            // we have to remove comma before calling [toDoubleOrNull]
            val withoutCommaText = if (text.contains(',')) text.replace(",", "") else text
            // Empty or unparseable text counts as a toll of 0.0, which rideAdditionalFare treats
            // as no toll.
            return withoutCommaText.toDoubleOrNull() ?: 0.0
        }

    /**
     * Writes both amounts back as formatted text; does nothing without a formatter and uses SGD
     * when no currency is set.
     */
    private fun updateFareTexts(fare: Double, tollFee: Double) {
        val currency = currency ?: Currency.SGD
        val priceFormatter = priceFormatter ?: return

        binding.tollFeeKeyInEditText.setText(
            priceFormatter.applyPriceFormat(tollFee, currency).toString()
        )
        binding.carMeterFareKeyInEditText.setText(
            priceFormatter.applyPriceFormat(fare, currency).toString()
        )
    }

    private var onTollFeeChanged: ((fare: Double, isRemoved: Boolean) -> Unit)? = null

    /**
     * Same null-to-zero rule as the meter fare, but without any minimum check.
     */
    private fun onTollFeeInput(fare: Double?) {
        onTollFeeChanged?.invoke(fare ?: 0.0, /* isRemoved */ false)
    }

    /**
     * Null before setTollFeeView has run, or when the toll is zero or less and the fare isn't
     * force-updatable; otherwise the price is the toll parsed at read time, so text "2.50" gives
     * 2.5.
     */
    override val rideAdditionalFare
        get() = additionalFare?.let {
            if (tollFee <= 0.0 && !it.forceUpdatable) {
                return@let null
            }

            AdditionalFare(
                price = tollFee,
                currency = currency,
                type = it.type,
                forceUpdate = it.forceUpdatable
            ).also { additionalFare ->
                additionalFare.addTotalFare =
                    it.additionalFareType.isNonDeductibleFareTypeByRegion(region)
                // Recomputed from the current toll on every read, next to whether the driver has
                // ticked the checkbox.
                additionalFare.shouldShowAutomatedErpChargesWarning =
                    shouldShowAutomatedErpChargesWarning
                additionalFare.checkedAutomatedErpChargesWarning = erpWarningChecked
            }
        }

    private val shouldShowAutomatedErpChargesWarning: Boolean
        get() {
            // Passes the current currency, parsed toll, region and stored fare to the top-level
            // function of the same name.
            return shouldShowAutomatedErpChargesWarning(
                currency, tollFee, region, additionalFare
            )
        }

    /**
     * Expects the state built by onSaveInstanceState; the cast fails for any other Parcelable.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val savedState = state as CarMeterSavedState
        super.onRestoreInstanceState(savedState.superState)

        // Restored amounts are reformatted and written into both fields after the base state is
        // restored.
        updateFareTexts(savedState.carMeterFare, savedState.tollFee)
    }

    /**
     * Saves the parsed amounts, not the raw text, so unparseable text comes back as a formatted
     * zero.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val parcelable = super.onSaveInstanceState()
        return CarMeterSavedState(parcelable).also { state ->
            state.carMeterFare = carMeterFare
            state.tollFee = tollFee
        }
    }

    /**
     * @param limitedPriceInput maximum value input
     * @param onChangeCarMeterFare callback informing inputed fare number by user whenever
     */
    @SuppressLint("CheckResult")
    fun setCarMeterFareView(
        label: String,
        limitedPriceInput: Double,
        onChangeCarMeterFare: (fare: Double, isRemoved: Boolean, inputViewId: Int?) -> Unit
    ) {
        val currency = currency ?: Currency.SGD
        binding.rideFareTextView.text = label
        // Wraps the caller's callback so every report carries the meter field's id.
        onCarMeterFareChanged = { fare, isRemoved ->
            onChangeCarMeterFare(fare, isRemoved, binding.carMeterFareKeyInEditText.id)
        }

        binding.carMeterFareKeyInEditText.apply {
            limitedNumber = limitedPriceInput
            // Text and hint both start as the formatted zero amount, or "0.0" when there is no
            // formatter.
            keyInEditTextMetadata = EditTextMetadata(
                text = priceFormatter?.applyCurrencyFormat(0.0, currency) ?: "0.0",
                hint = priceFormatter?.applyCurrencyFormat(0.0, currency) ?: "0.0",
            )
            setCurrencyLabel(currency.code)
            hideError()

            // The subscription result is dropped, which is what the CheckResult suppression
            // covers; each value is first reported and then validated.
            doubleChanges().subscribe { fare ->
                onCarMeterFareInput(fare)
            }

            // The keyboard is requested only if the field exposes its inner edit text and the view
            // tree has a lifecycle owner, whose scope cancels the delayed request along with it.
            pubEditText?.let {
                findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                    showSoftKeyboard(it)
                }
            }

            editorActions().subscribe { actionId ->
                hideKeyboardOnDone(this, actionId)
            }
        }

        applyLocaleFontStyle(
            binding.carMeterFareKeyInEditText.editText,
            binding.tollFeeKeyInEditText.editText
        )
    }

    /**
     * Reports the toll with the toll field's id, then shows the ERP checkbox only for a positive
     * amount; zero or less hides it.
     */
    private fun onTollFeeFareChanged(
        onChangeTollFeeFare: (fare: Double, isRemoved: Boolean, inputViewId: Int?) -> Unit,
        amount: Double,
        isRemoved: Boolean
    ) {
        onChangeTollFeeFare(amount, isRemoved, tollFeeViewId)
        setErpCheckboxVisible(0.0 < amount)
    }

    private fun validateCarMeterFare(newInputFare: Double) {
        // Validation runs only in these two regions; elsewhere no error is shown or cleared.
        if (region !in listOf(RegionConfiguration.SINGAPORE, RegionConfiguration.THAILAND)) {
            return
        }

        // Going through the double's string form gives the decimal as printed: fare 10.1 becomes
        // exactly 10.1, so with a minimum of 10.1 the error is shown, because equality counts as
        // below.
        if (BigDecimal(newInputFare.toString()) <= minimumFare) {
            binding.carMeterFareKeyInEditText.setError(R.string.error_message_fare_below_minimum, true)
        } else {
            binding.carMeterFareKeyInEditText.hideError()
        }
    }

    @SuppressLint("CheckResult")
    fun setTollFeeView(
        label: String,
        additionalFare: AvailableAdditionalFare,
        tollFeeAlertText: CharSequence,
        onChangeTollFeeFare: (fare: Double, isRemoved: Boolean, inputViewId: Int?) -> Unit
    ) {
        val currency = currency ?: Currency.SGD

        binding.tollFeeLayout.show()

        binding.tollFeeTextView.text = label
        // Kept so that rideAdditionalFare and the ERP warning can read the fare's type and flags
        // later.
        this.additionalFare = additionalFare
        onTollFeeChanged = { fare, isRemoved ->
            onTollFeeFareChanged(onChangeTollFeeFare, fare, isRemoved)
        }
        // Null when the fare has no price or no formatter is set, and then no preset value is
        // reported.
        val numberText = this.additionalFare?.price?.let {
            priceFormatter?.applyCurrencyFormat(it.toDouble(), currency)
        }

        val tollFeeKeyInEditText = binding.tollFeeKeyInEditText
        tollFeeKeyInEditText.keyInEditTextMetadata = EditTextMetadata(
            text = numberText,
            hint = priceFormatter?.applyCurrencyFormat(0.0, currency) ?: "0.0"
        )
        tollFeeKeyInEditText.setCurrencyLabel(currency.code)
        tollFeeKeyInEditText.hideError()

        /**
         * Notify TollFee number inputed by upper layer components to [onTollFeeChanged] set in [setTollFeeView].
         */
        numberText?.also {
            // Reports the preset price right away, which also sets the ERP checkbox visibility
            // before the driver types anything.
            onTollFeeChanged?.invoke(BigDecimal(it).toDouble(), false)
        }

        /**
         * Notify TollFee number inputed by user to [onTollFeeChanged] set in [setTollFeeView].
         */
        tollFeeKeyInEditText.doubleChanges().subscribe { onTollFeeInput(it) }

        tollFeeAlertText.also {
            val alertText = if (region == RegionConfiguration.SINGAPORE) {
                // Indices refer to the text once the "<b>" tag has been stripped
                val boldTextStartIndex = tollFeeAlertText.indexOf("<b>")
                // Subtracting 3, the length of "<b>", gives the end index once the opening tag is
                // stripped; e.g. "Pay <b>ERP</b> now" has start 4 and "</b>" at 10, so the end is
                // 7 and slicing "Pay ERP now" from 4 until 7 gives "ERP".
                val boldTextLastIndex = tollFeeAlertText.indexOf("</b>") - 3

                it.toString().replace("<b>", "").replace("</b>", "").let { str ->
                    str.applyBold(str.slice(boldTextStartIndex until boldTextLastIndex))
                }
            } else {
                // Other regions show the alert text unchanged, tags included.
                it
            }

            binding.tollFeeAlertText.text = alertText
        }

        // Each click flips the stored flag and redraws the checkbox to match it.
        binding.checkBoxLayoutConfirmAutomatedErpChargesFare.setOnSafeClickListener {
            erpWarningChecked = !erpWarningChecked
            updateErpCheckbox(erpWarningChecked)
        }

        applyLocaleFontStyle(
            binding.carMeterFareKeyInEditText.editText,
            binding.tollFeeKeyInEditText.editText
        )
    }

    /**
     * The icon and the background both switch with checked, so the two always agree.
     */
    private fun updateErpCheckbox(checked: Boolean) {
        val iconId =
            if (checked) R.drawable.ic_checkbox_successful else R.drawable.ic_checkbox_fail

        binding.checkBoxLayoutConfirmAutomatedErpChargesFare.setBackgroundResource(
            if (checked) {
                R.drawable.selector_check_light_blue_box_fill
            } else {
                R.drawable.selector_check_light_blue_box
            }
        )
        binding.checkBoxIcon.setImageResource(iconId)
    }

    /**
     * Puts the message into the meter field's text rather than an error slot, so carMeterFare
     * reads 0.0 when the message doesn't parse.
     */
    fun showCarMeterErrorText(message: String) {
        binding.carMeterFareKeyInEditText.setText(message)
    }

    /**
     * Writes two doubles after the base state, and the Parcel constructor reads them back in the
     * same order; the two orders must stay matched.
     */
    class CarMeterSavedState : BaseSavedState {
        var carMeterFare: Double = 0.0
        var tollFee: Double = 0.0

        constructor(superState: Parcelable) : super(superState)
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)

            out.writeDouble(carMeterFare)
            out.writeDouble(tollFee)
        }

        constructor(source: Parcel) : super(source) {
            carMeterFare = source.readDouble()
            tollFee = source.readDouble()
        }

        companion object {
            /**
             * Android rebuilds saved state through this static CREATOR field, which JvmField
             * exposes as a plain Java field.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<CarMeterSavedState> {
                override fun createFromParcel(source: Parcel) = CarMeterSavedState(source)

                override fun newArray(size: Int) = arrayOfNulls<CarMeterSavedState>(size)
            }
        }
    }

    /**
     * Waits 500 ms, then asks the input method manager to force the keyboard open for the field;
     * nothing happens when that service is unavailable.
     */
    private suspend fun showSoftKeyboard(editText: EditText) {
        delay(500)

        val inputMethodManager =
            editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.showSoftInput(
            editText,
            InputMethodManager.SHOW_FORCED
        )
    }

    /**
     * Only Singapore shows the ERP confirmation checkbox; elsewhere this call changes nothing.
     */
    private fun setErpCheckboxVisible(visible: Boolean) {
        if (region != RegionConfiguration.SINGAPORE) {
            return
        }

        val checkBoxLayoutConfirmAutomatedErpChargesFare = binding.checkBoxLayoutConfirmAutomatedErpChargesFare
        // Only a change from hidden to visible resets the tick and calls checkboxDisplayed, so
        // further positive amounts while the checkbox is shown keep the driver's choice.
        if (checkBoxLayoutConfirmAutomatedErpChargesFare.visibility != VISIBLE && visible) {
            erpWarningChecked = false
            updateErpCheckbox(false)
            checkboxDisplayed?.invoke()
        }

        checkBoxLayoutConfirmAutomatedErpChargesFare.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Outside Singapore and Thailand the minimum isn't stored at all. Inside them, the first call
     * only stores the value, and each later call revalidates the current fare; e.g. a second call
     * with 15 while the field shows 12 shows the error.
     */
    fun updateMinimumFare(minimumFare: BigDecimal) {
        if (region !in listOf(RegionConfiguration.SINGAPORE, RegionConfiguration.THAILAND)) {
            return
        }

        this.minimumFare = minimumFare

        if (skipMinimumFareUpdate) {
            skipMinimumFareUpdate = false
            return
        }

        validateCarMeterFare(carMeterFare)
    }
}
