/*
 * Shows one additional fee either as a pair of min/max price buttons or as a key-in amount field,
 * with an optional "add to fare" checkbox. It reports the chosen amount and the checkbox state
 * through one callback. A caller registers that callback with setOnChangeListener and then calls
 * one setViews overload. The two fare overloads lay out the views and end by calling the matching
 * setEvents, which wires the buttons, the field and the checkbox. setOffViews and the RideOption
 * setViews only fill in a locked display and wire no events.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.prisania.easiway.ewsharedlibrary.Models.AdditionalFare
import com.jakewharton.rxbinding2.view.clicks
import app.ui.binding.FareOptionsBinding
import app.ui.getAdditionalOptionText
import app.ui.getTypeTextString
import app.ui.hide
import app.ui.show
import app.ui.toCurrency
import app.ui.toTollFeeTitleRes
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.AdditionalFareType
import io.cyvenor.tada.driver.model.AvailableAdditionalFare
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.RideOption
import app.models.Currency
import app.compose.util.PriceFormatter

/**
 * The class is open and onChange is protected, so subclasses can invoke the same callback the view
 * uses.
 */
open class AdditionalFareView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the last amount that passed through the wrapped callback. It stays 0.0 until the first
     * report, so toggling the checkbox before any amount is chosen sends 0.0.
     */
    private var lastValue = 0.0
    /**
     * Set only through setOnChangeListener, which wraps it. While it is null, every report from
     * the buttons, the field, the checkbox and setViews is dropped.
     */
    protected var onChange: ((value: Double, checked:Boolean) -> Unit)? = null

    /**
     * Inflated on first access and attached to this layout, so the child views appear when the
     * first public method touches binding.
     */
    private val binding by lazy {
        FareOptionsBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }

    /**
     * Uses the same selection test as setViews: the fare is selectable and its min differs from
     * its max. Each button click marks itself selected, clears the other and reports its own price
     * with the current checkbox state. Otherwise, each numeric change from the key-in field is
     * reported.
     */
    fun setEvents(additionalFare: AdditionalFare) {
        binding.run {
            if(additionalFare.selectable && additionalFare.min_price != additionalFare.max_price) {
                maxButton.clicks().subscribe {
                    maxButton.isSelected = true
                    minButton.isSelected = false
                    onChange?.invoke(additionalFare.max_price, addToCheckBox.isChecked)
                }

                minButton.clicks().subscribe {
                    maxButton.isSelected = false
                    minButton.isSelected = true
                    onChange?.invoke(additionalFare.min_price, addToCheckBox.isChecked)
                }

                // Selects the minimum by default. With min 2.0 and max 5.0, the callback first
                // receives (2.0, checked), so onChange must already be set to see this value.
                minButton.performClick()
            } else {
                keyInEdit.doubleChanges().subscribe { value -> onChange?.invoke(value!!, addToCheckBox.isChecked) }
            }

            // Toggling the checkbox resends lastValue, the amount the wrapper saw last, together
            // with the new checked state.
            addToCheckBox.setOnCheckedChangeListener { _, isChecked -> onChange?.invoke(lastValue, isChecked) }
        }
    }

    /**
     * Shows a known fee as a locked display. The field shows the formatted fee, or its negative
     * when isShowMinus is true (fee 3.0 is formatted as -3.0), and its off flag is set. It wires
     * no events and does not call onChange.
     */
    fun setOffViews(priceFormatter: PriceFormatter, currency: Currency, fee: Double, label: String, showAddFeeToFare: Boolean = false, isShowMinus: Boolean = false) {
        binding.run {
            selectableLayout.hide()
            keyInEdit.show()

            if (showAddFeeToFare) {
                addToLayout.show()
                addToText.text = context.getString(R.string.additional_fee_add_to_fare, label)
            }
            else {
                addToLayout.hide()
            }

            keyInEdit.label = label
            keyInEdit.currencyLabel = currency.code

            keyInEdit.setText(priceFormatter.applyCurrencyFormat(if(isShowMinus) -fee else fee, currency))
            keyInEdit.off = true
        }
    }

    /**
     * Wraps the given callback so lastValue is updated before each value is forwarded, which the
     * checkbox listener relies on. Call this before setViews, because setViews and setEvents
     * report initial values immediately.
     */
    fun setOnChangeListener(onChange: (value: Double, checked:Boolean) -> Unit) {
        this.onChange = { value, checked ->
            this.lastValue = value
            onChange(value, checked)
        }
    }

    /**
     * Amount overrides run in order. First, equal nonzero min and max lock the field and report
     * max. Then fixedValue locks the field and reports itself. Last, defaultValue only replaces
     * the text. For min = max = 5.0 with fixedValue 3.0, the field shows 3.0, onChange fires with
     * 5.0 then 3.0, and lastValue ends at 3.0.
     */
    fun setViews(priceFormatter: PriceFormatter, additionalFare: AdditionalFare, currency: Currency, showAddFeeToFare: Boolean, fixedValue: Double? = null, defaultValue:Double? = null, region: RegionConfiguration?) {
        binding.run {
            if (additionalFare.selectable && additionalFare.min_price != additionalFare.max_price) {
                //Selectable
                selectableLayout.show()
                keyInEdit.hide()

                // 10 is the booking fee type
                if(additionalFare.type == 10) {
                    val minText = context.getString(R.string.booking_fee_collect_label)
                    val maxText = context.getString(R.string.booking_fee_wallet_label)

                    // The label goes on the first line and the formatted price after the newline.
                    // The span below shrinks only the label range, from 0 to minText.length, so
                    // the price keeps full size.
                    val minButtonText = SpannableString("$minText\n${priceFormatter.applyPriceFormat(additionalFare.min_price, currency)}")
                    val maxButtonText = SpannableString("$maxText\n${priceFormatter.applyPriceFormat(additionalFare.max_price, currency)}")

                    //make string smaller
                    minButtonText.setSpan(RelativeSizeSpan(0.75f), 0, minText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    maxButtonText.setSpan(RelativeSizeSpan(0.75f), 0, maxText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    minButton.text = minButtonText
                    maxButton.text = maxButtonText
                }
                else {
                    // A minimum of zero or below shows the "none" string instead of a price. For
                    // example, min 0.0 and max 4.0 show "none" and a formatted 4.0.
                    minButton.text = if (additionalFare.min_price > 0.0) {
                        priceFormatter.applyPriceFormat(additionalFare.min_price, currency)
                    } else {
                        context.getString(R.string.additional_fee_none)
                    }
                    maxButton.text = priceFormatter.applyPriceFormat(additionalFare.max_price, currency)
                }
            }
            else {
                //Input
                selectableLayout.hide()
                keyInEdit.show()

                keyInEdit.currencyLabel = currency.code
            }

            if(showAddFeeToFare) {
                //Show checkbox
                addToLayout.show()
            }
            else {
                //Hide checkbox
                addToCheckBox.isChecked = false
                // The box is unchecked before it is hidden, because every later report reads
                // addToCheckBox.isChecked. A hidden box therefore always reports false.
                addToLayout.hide()
            }

            // Each fare type code maps to a title string. The toll title (code 2) comes from a
            // resource chosen by region, and any unlisted code gets the generic other-fee title.
            val label = when(additionalFare.type) {
                2 -> context.getString(region.toTollFeeTitleRes())
                4 -> context.getString(R.string.parking_fee_title)
                6 -> context.getString(R.string.additional_fee_waiting_fee_label)
                10 -> context.getString(R.string.pickup_options_booking_fee)
                11 -> context.getString(R.string.additional_fee_cleaning_fee)
                else -> context.getString(R.string.additional_fee_other_fee)
            }
            keyInEdit.label = label
            selectableLabelText.text = label
            addToText.text = context.getString(R.string.additional_fee_add_to_fare, label)

            // This is only reached with the key-in field shown, since equal min and max fail the
            // selection test above. Both prices must be nonzero, so a 0.0/0.0 fare stays editable.
            if(additionalFare.min_price != 0.0 && additionalFare.max_price != 0.0 && additionalFare.min_price == additionalFare.max_price) {
                keyInEdit.setText(priceFormatter.applyCurrencyFormat(additionalFare.max_price, currency))
                keyInEdit.off = true
                onChange?.invoke(additionalFare.max_price, addToCheckBox.isChecked)
            }

            if (fixedValue != null) {
                keyInEdit.setText(priceFormatter.applyCurrencyFormat(fixedValue, currency))
                keyInEdit.off = true
                onChange?.invoke(fixedValue, addToCheckBox.isChecked)
            }

            // Sets the text only: unlike the two cases above, it neither sets off nor calls
            // onChange. Because it runs last, its text replaces theirs.
            defaultValue?.let {
                keyInEdit.setText(priceFormatter.applyCurrencyFormat(it, currency))
            }
        }


        // Events are wired after all labels and texts are set. Each call subscribes to the views
        // again and replaces the checkbox listener.
        setEvents(additionalFare)
    }

    /**
     * Same wiring as the AdditionalFare overload, but it reads minPrice and maxPrice.
     */
    fun setEvents(additionalFare: AvailableAdditionalFare) {
        binding.run {
            if(additionalFare.selectable && additionalFare.minPrice != additionalFare.maxPrice) {
                maxButton.clicks().subscribe {
                    maxButton.isSelected = true
                    minButton.isSelected = false
                    onChange?.invoke(additionalFare.maxPrice, addToCheckBox.isChecked)
                }

                minButton.clicks().subscribe {
                    maxButton.isSelected = false
                    minButton.isSelected = true
                    onChange?.invoke(additionalFare.minPrice, addToCheckBox.isChecked)
                }

                minButton.performClick()
            } else {
                keyInEdit.doubleChanges().subscribe { value -> onChange?.invoke(value!!, addToCheckBox.isChecked) }
            }

            addToCheckBox.setOnCheckedChangeListener { _, isChecked -> onChange?.invoke(lastValue, isChecked) }
        }
    }

    /**
     * Same layout rules and override order as the AdditionalFare overload. Only the booking-fee
     * test and the title lookup differ, and both go through AdditionalFareType.
     */
    fun setViews(priceFormatter: PriceFormatter, additionalFare: AvailableAdditionalFare, currency: Currency, showAddFeeToFare: Boolean, fixedValue: Double? = null, defaultValue:Double? = null, region: RegionConfiguration?) {
        binding.run {
            if (additionalFare.selectable && additionalFare.minPrice != additionalFare.maxPrice) {
                //Selectable
                selectableLayout.show()
                keyInEdit.hide()

                if(additionalFare.type == AdditionalFareType.BOOKING_FEE.value) {
                    val minText = context.getString(R.string.booking_fee_collect_label)
                    val maxText = context.getString(R.string.booking_fee_wallet_label)

                    val minButtonText = SpannableString("$minText\n${priceFormatter.applyPriceFormat(additionalFare.minPrice, currency)}")
                    val maxButtonText = SpannableString("$maxText\n${priceFormatter.applyPriceFormat(additionalFare.maxPrice, currency)}")

                    //make string smaller
                    minButtonText.setSpan(RelativeSizeSpan(0.75f), 0, minText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    maxButtonText.setSpan(RelativeSizeSpan(0.75f), 0, maxText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    minButton.text = minButtonText
                    maxButton.text = maxButtonText
                }
                else {
                    minButton.text = if (additionalFare.minPrice > 0.0) {
                        priceFormatter.applyPriceFormat(additionalFare.minPrice, currency)
                    } else {
                        context.getString(R.string.additional_fee_none)
                    }
                    maxButton.text = priceFormatter.applyPriceFormat(additionalFare.maxPrice, currency)
                }
            }
            else {
                //Input
                selectableLayout.hide()
                keyInEdit.show()

                keyInEdit.currencyLabel = currency.code
            }

            if(showAddFeeToFare) {
                //Show checkbox
                addToLayout.show()
            }
            else {
                //Hide checkbox
                addToCheckBox.isChecked = false
                addToLayout.hide()
            }

            // fromValue turns the numeric type into an AdditionalFareType, and getTypeTextString
            // builds its title with region passed along.
            val type = AdditionalFareType.fromValue(additionalFare.type)
            val label = type.getTypeTextString(context, region)

            keyInEdit.label = label
            selectableLabelText.text = label
            addToText.text = context.getString(R.string.additional_fee_add_to_fare, label)

            // Equal nonzero prices lock the field and report max, as in the other overload, and
            // fixedValue below can override them.
            if(additionalFare.minPrice != 0.0 && additionalFare.maxPrice != 0.0 && additionalFare.minPrice == additionalFare.maxPrice) {
                keyInEdit.setText(priceFormatter.applyCurrencyFormat(additionalFare.maxPrice, currency))
                keyInEdit.off = true
                onChange?.invoke(additionalFare.maxPrice, addToCheckBox.isChecked)
            }

            if (fixedValue != null) {
                keyInEdit.setText(priceFormatter.applyCurrencyFormat(fixedValue, currency))
                keyInEdit.off = true
                onChange?.invoke(fixedValue, addToCheckBox.isChecked)
            }

            defaultValue?.let {
                keyInEdit.setText(priceFormatter.applyCurrencyFormat(it, currency))
            }
        }


        setEvents(additionalFare)
    }

    /**
     * Shows a RideOption price as a locked display. The checkbox is cleared and hidden, the field
     * shows the formatted price with its off flag set, and no events are wired and onChange is not
     * called.
     */
    fun setViews(priceFormatter: PriceFormatter, rideOption: RideOption) {
        // The option's currency string is converted through toCurrency, with Currency.SGD passed
        // as the argument.
        val currency = rideOption.currency.toCurrency(Currency.SGD)

        binding.run {
            selectableLayout.hide()
            keyInEdit.show()
            keyInEdit.currencyLabel = currency.code

            addToCheckBox.isChecked = false
            addToLayout.hide()

            val label = rideOption.getAdditionalOptionText(context)

            keyInEdit.label = label
            keyInEdit.setText(priceFormatter.applyCurrencyFormat(rideOption.price, currency))
            keyInEdit.off = true
        }
    }
}
