/*
 * Shows an add-on fare picker made of a label, a row of price options in a RecyclerView and an
 * optional "add to fare" checkbox. setViews stores the fare, currency, region and checkbox mode,
 * then defers building the option list until the list view is attached and measured. Option picks
 * arrive through itemSelected, which records the chosen price and type and reports them, with the
 * checkbox state, to the listener given at construction. rideAdditionalFare reads that shared
 * state back to produce the fare to submit, or null when no valid price was picked.
 */
package io.cyvenor.tada.driver.ui.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.compose.util.PriceFormatter
import app.models.Currency
import app.ui.hide
import app.ui.show
import app.ui.binding.AddOnOptionBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.AdditionalFare
import io.cyvenor.tada.driver.model.AdditionalFareType
import io.cyvenor.tada.driver.model.AvailableAdditionalFare
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.finish.OptionAdapter
import io.cyvenor.tada.driver.ui.finish.OptionModel
import io.cyvenor.tada.driver.ui.finish.OptionPosition
import io.cyvenor.tada.driver.ui.finish.OrderResultActivity
import io.cyvenor.tada.driver.ui.finish.isNonDeductibleFareTypeByRegion

class AdditionalFareView3  : ConstraintLayout, OrderResultActivity.RideAdditionalFareSource, OptionAdapter.OnItemSelectedListener {
    constructor(
        context: Context
    ) : this(context, null)
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding =
            AddOnOptionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Changes are reported with this view's own id as the third argument, read each time the
     * callback fires rather than at construction.
     */
    constructor(
        context: Context,
        onChangeListener: (price: Double, isAddedToCheck: Boolean, fareTypeId: Int) -> Unit
    ) : this(context) {
        priceListener = { price: Double, isAddedToCheck: Boolean ->
            onChangeListener(
                price,
                isAddedToCheck,
                id
            )
        }
    }

    /**
     * Set by setViews; while it is null, rideAdditionalFare returns null.
     */
    private var availableFare: AvailableAdditionalFare? = null

    private var currency: Currency? = null

    private var priceListener: ((price: Double, isAddedToCheck: Boolean) -> Unit)? = null

    /**
     * Stays 0.0 until an option is selected, so toggling the checkbox before any pick reports a
     * price of 0.0.
     */
    private var selectedPrice = 0.0

    private var selectedType: AdditionalFareType? = null

    private var showAddFee: Boolean = false

    private var region: RegionConfiguration? = null

    private lateinit var adapter: OptionAdapter

    private val binding: AddOnOptionBinding

    private val addCheck: Boolean
        get() = binding.addToCheckBox.isChecked

    private fun buildOptions(
        priceFormatter: PriceFormatter,
        fare: AvailableAdditionalFare,
        region: RegionConfiguration?
    ):List<OptionModel> {
        val options = fare.options
        // A null or empty option list falls back to a two-item range, and neither item is marked
        // selected.
        if (options.isNullOrEmpty()) {
            // Without fixed options the range is shown as its minimum and maximum price
            val priceMin = priceFormatter.applyPriceFormat(fare.minPrice,  currency ?: Currency.SGD)
            val priceMax = priceFormatter.applyPriceFormat(fare.maxPrice,  currency ?: Currency.SGD)

            return listOf(
                OptionModel(
                    type = AdditionalFareType.fromValue(fare.type),
                    price = fare.minPrice,
                    viewType = OptionPosition.Left,
                    currency = currency,
                    priceText = priceMin,
                ),
                OptionModel(
                    type = AdditionalFareType.fromValue(fare.type),
                    price = fare.maxPrice,
                    viewType = OptionPosition.Right,
                    currency = currency,
                    priceText = priceMax,
                )
            )
        }

        // Positions come from the input index: three options give Left, Mid, Right, and a single
        // option gets Left because index 0 is checked first. The list is then reordered by
        // ascending price, and the positions stay as they were assigned.
        return options.mapIndexed { pos, it ->
                val position = if (pos == 0) OptionPosition.Left
                else if (pos == options.lastIndex) OptionPosition.Right
                else OptionPosition.Mid

                val price = priceFormatter.applyPriceFormat(it.price, currency ?: Currency.SGD)


                // Every option whose price equals defaultPrice is marked selected, so repeated
                // copies of that price are all selected.
                OptionModel(
                    name = it.getTranslationString(context, region) ?: "",
                    type = it.additionalFareType,
                    price = it.price,
                    isSelected = it.price == fare.defaultPrice,
                    viewType = position,
                    currency = currency,
                    priceText = price,
                )
            }
            .sortedWith(PriceComparator())
    }

    private fun onAddCheckChanged(
        checkBox: CompoundButton,
        isChecked: Boolean
    ) {
        priceListener?.invoke(selectedPrice, isChecked)
    }

    private fun applyOptions(
        priceFormatter: PriceFormatter,
        fare: AvailableAdditionalFare,
        region: RegionConfiguration?,
        doOnSubmitted: (() -> Unit)? = null,
    ) {
        // The adapter is sized from the list's measured width, so it is built only once the view
        // is attached.
        if (isAttachedToWindow) {
            adapter = OptionAdapter(
                context,
                this,
                binding.optionRecyclerView.measuredWidth
            )

            binding.optionRecyclerView.adapter = adapter

            // The optional callback is wrapped as a Runnable and passed to submitList together
            // with the new list.
            adapter.submitList(
                buildOptions(priceFormatter, fare, region),
                doOnSubmitted?.let {
                    Runnable { it.invoke() }
                }
            )
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself first so the options are applied only on the
                    // first attach.
                    removeOnAttachStateChangeListener(this)

                    adapter = OptionAdapter(
                        context,
                        this@AdditionalFareView3,
                        binding.optionRecyclerView.measuredWidth
                    )

                    binding.optionRecyclerView.adapter = adapter

                    val options = buildOptions(priceFormatter, fare, region = region)
                    adapter.submitList(
                        options,
                        doOnSubmitted?.let {
                            Runnable { it.invoke() }
                        }
                    )

                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }

    /**
     * Returns null when no fare is set, or when the fare is not force-updatable and the chosen
     * price is not positive, for example the initial 0.0.
     */
    override val rideAdditionalFare: AdditionalFare? get() = availableFare
        ?.let { fare ->
            if (!fare.forceUpdatable && selectedPrice <= .0) {
                // This return leaves the whole getter, not just the let block.
                return null
            }

            AdditionalFare(
                type = selectedType?.value ?: fare.type,
                price = selectedPrice,
                currency = currency,
                forceUpdate = if (fare.forceUpdatable) true else null,
            ).also {
                // When the checkbox is shown, its state decides; otherwise the fare type's region
                // rule decides.
                it.addTotalFare = if (showAddFee) addCheck
                else fare.additionalFareType.isNonDeductibleFareTypeByRegion(region)
            }
        }

    /**
     * Called through OptionAdapter, which receives this view as its listener; it notifies with the
     * current checkbox state so price and flag arrive together.
     */
    override fun itemSelected(optionModel: OptionModel) {
        selectedPrice = optionModel.price
        selectedType = optionModel.type

        priceListener?.invoke(selectedPrice, addCheck)
    }

    /**
     * adapter is lateinit and is assigned only in applyOptions, so calling this before the options
     * are applied throws.
     */
    fun selectItem(position: Int) {
        adapter.select(position)
    }

    fun setEvents() {
        // setOnCheckedChangeListener replaces any earlier listener, so repeated setViews calls do
        // not stack callbacks.
        binding.addToCheckBox.setOnCheckedChangeListener { checkBox, isChecked ->
            onAddCheckChanged(checkBox, isChecked)
        }
    }

    /**
     * Orders options by ascending price; sortedWith is stable, so equal prices keep their input
     * order.
     */
    private class PriceComparator : Comparator<OptionModel> {
        override fun compare(
            o1: OptionModel,
            o2: OptionModel
        ): Int = compareValues(o1.price, o2.price)
    }

    @SuppressLint("StringFormatInvalid")
    fun setViews(
        priceFormatter: PriceFormatter,
        additionalFare: AvailableAdditionalFare,
        currency: Currency,
        showAddFeeToFare: Boolean,
        region: RegionConfiguration?,
        meteredFareRide: Boolean,
        doOnSubmitted: (() -> Unit)? = null
    ) {
        this.availableFare = additionalFare
        this.currency = currency
        this.showAddFee = showAddFeeToFare
        this.region = region

        // The options are built on a later UI-thread pass through post, after the fields above
        // have been stored.
        binding.optionRecyclerView.post {
            applyOptions(priceFormatter, additionalFare, region, doOnSubmitted)
        }

        if (showAddFeeToFare) {
            binding.addToLayout.show()
        } else {
            // If the box was checked, the listener registered by an earlier setEvents call reports
            // this change as unchecked; on the first call no listener exists yet.
            binding.addToCheckBox.isChecked = false
            binding.addToLayout.hide()
        }

        // The label follows the type of the fare being shown. The !!
        // throws when no translation is returned.
        val label =
            if (additionalFare.additionalFareType == AdditionalFareType.CAR_SEAT) context.getString(R.string.additional_fare_car_seat)
            else additionalFare.displayFareItem.getTranslationString(context, region, meteredFareRide)!!

        binding.labelText.text = label

        // The resolved label is inserted into the add-to-fare string.
        val addTo = context.getString(R.string.additional_fare_add_to_fare, label)
        binding.addToText.text = addTo
        setEvents()
    }
}
