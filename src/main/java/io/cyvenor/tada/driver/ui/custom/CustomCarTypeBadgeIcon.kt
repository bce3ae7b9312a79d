/*
 * Renders a ride's category as one text badge whose label, background, text colour, leading icon
 * and sizes all come from a RideSelection. Assigning carTypeBadgeUiModel is the only trigger: the
 * setter stores the value and calls setCarTypeBadge. That method sizes the text and padding by
 * booking mode, then picks the icon and icon gap from the wheelchair, pet and family checks, and
 * finally chooses text and colours in a fixed priority order. Nothing is inflated until a non-null
 * model arrives.
 */
package io.cyvenor.tada.driver.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import config.HONGKONG_ECONOMY_PET_PRODUCTS
import config.HONGKONG_TAXI_PET_PRODUCTS
import app.ui.binding.CarTypeBadgeBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.toDisplayString
import io.cyvenor.tada.driver.model.response.RideOptionType
import app.models.CarBrand
import app.models.Region
import app.models.RideType2
import app.models.VehicleType
import app.messageview.BookingMode
import app.messageview.RideSelection
import app.ui.brandType
import app.util2.dp2px

class CustomCarTypeBadgeIcon @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context ,attrs, defStyleAttr) {

    /**
     * Inflates the badge layout and attaches it to this view. Because of the lazy delegate, the
     * first access does the inflation, not construction.
     */
    private val binding by lazy { inflateBinding(this) }

    /**
     * Setting null stores it but leaves the badge exactly as last drawn, because setCarTypeBadge
     * skips all work for null.
     */
    var carTypeBadgeUiModel: RideSelection? = null
    set(value) {
        field = value
        setCarTypeBadge(value)
    }

    private fun inflateBinding(customCarTypeBadgeIcon: CustomCarTypeBadgeIcon): CarTypeBadgeBinding {
        return CarTypeBadgeBinding.inflate(LayoutInflater.from(customCarTypeBadgeIcon.context), customCarTypeBadgeIcon, true)
    }

    init {
        setCarTypeBadge(null)
    }

    /**
     * True only when the family flag is set and carType resolves, through the defaulting lookup,
     * to Economy or EconomyLarge. A family ride of any other type gets no family badge.
     */
    private fun isFamilyEconomyRide(rideSelection: RideSelection): Boolean {
        return rideSelection.isFamilyRide && listOf(
            VehicleType.Economy,
            VehicleType.EconomyLarge
        ).contains(VehicleType.fromValueWithDefault(rideSelection.carType))
    }

    /**
     * Null options count as no pet option; either the carrier or the leashed type is enough.
     */
    private fun hasPetOption(rideSelection: RideSelection) = rideSelection.options?.any {
        it.type == RideOptionType.PET_CARRIER || it.type == RideOptionType.PET_LEASHED
    } ?: false

    private fun hasWheelchairRide(rideSelection: RideSelection) = rideSelection.isWheelchairRide

    /**
     * The when has no else, so every VehicleType must be listed here. Both groups currently give a
     * black badge with white text.
     */
    private fun getBadgeResources(vehicleType: VehicleType): Pair<Int, Int> {
        return when (vehicleType) {
            VehicleType.Economy,
            VehicleType.EconomyLarge,
            VehicleType.Bus,
            VehicleType.MiniBus,
            VehicleType.Bike,
            VehicleType.WinBike,
            VehicleType.PremiumBike,
            VehicleType.TukTuk,
            VehicleType.Remorque,
            VehicleType.OnionTukTuk,
            VehicleType.DeliveryVan,
            VehicleType.DeliveryBike,
            VehicleType.DeliveryCar-> R.drawable.black_badge to R.color.white
            VehicleType.Premium,
            VehicleType.PremiumLarge,
            VehicleType.StandardTaxi,
            VehicleType.StandardLargeTaxi,
            VehicleType.PremiumTaxi,
            VehicleType.PremiumLargeTaxi,
            VehicleType.SUV,
            VehicleType.PREMIUM_SUV,
            VehicleType.SUV_LARGE,
            VehicleType.PREMIUM_SUV_LARGE,
            VehicleType.WAV -> R.drawable.black_badge to R.color.white
        }
    }

    /**
     * Icon priority is wheelchair, then pet, then family economy; 0 clears the start drawable. A
     * wheelchair ride with a pet option shows only the wheelchair icon.
     */
    private fun getBadgeIconRes(rideSelection: RideSelection): Int {
        return when {
            hasWheelchairRide(rideSelection) -> R.drawable.wheelchair_iron
            hasPetOption(rideSelection) -> R.drawable.pet_iron
            isFamilyEconomyRide(rideSelection) -> R.drawable.family_iron
            else -> 0
        }
    }

    /**
     * Checks the same three conditions as getBadgeIconRes, so the gap is non-zero exactly when an
     * icon is shown: 6dp in Advanced booking mode, 8dp otherwise, converted to pixels.
     */
    private fun getBadgePadding(rideSelection: RideSelection, context: Context): Int {
        val hasSomethingToRender = hasPetOption(rideSelection) || isFamilyEconomyRide(rideSelection) || hasWheelchairRide(rideSelection)
        return when {
            hasSomethingToRender -> {
                val dp = if(rideSelection.from == BookingMode.Advanced) 6 else 8
                dp.dp2px(context)
            }
            else -> 0
        }
    }

    private fun setCarTypeBadge(carTypeBadgeUiModel: RideSelection?) = carTypeBadgeUiModel?.let {
        val vehicleType = VehicleType.fromValueWithDefault(it.carType)
        // setTextSize with a bare float takes sp. Advanced mode gives 14sp text with 6dp side
        // padding; other modes give 16sp with 8dp.
        val textSize = if(it.from == BookingMode.Advanced) 14f else 16f
        val horizontalPadding = (if(it.from == BookingMode.Advanced) 6 else 8).dp2px(context)
        val verticalPadding = 2.dp2px(context)
        val isHongKong = Region.fromCodeWithDefault(it.region) == Region.HONGKONG

        val hasPetOption = hasPetOption(it)

        binding.carTypeBadge.setTextSize(textSize)
        binding.carTypeBadge.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        binding.carTypeBadge.setCompoundDrawablesWithIntrinsicBounds(getBadgeIconRes(it), 0, 0, 0)
        binding.carTypeBadge.compoundDrawablePadding = getBadgePadding(it, context)

        // The pet branches of the when below set only the text, so they rely on this black
        // background and white text.
        if (hasPetOption) {
            binding.carTypeBadge.background = ContextCompat.getDrawable(context, R.drawable.black_badge)
            binding.carTypeBadge.setTextColor(ContextCompat.getColor(context, R.color.white))
        }
        when {
            hasWheelchairRide(carTypeBadgeUiModel) -> {
                binding.carTypeBadge.text = context.getString(io.cyvenor.tada.driver.R.string.ride_type_wheelchair)
                binding.carTypeBadge.background = ContextCompat.getDrawable(context, R.drawable.black_badge)
                binding.carTypeBadge.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            hasPetOption && isHongKong && HONGKONG_ECONOMY_PET_PRODUCTS.contains(vehicleType) -> {
                binding.carTypeBadge.text = context.getString(io.cyvenor.tada.driver.R.string.hk_pet_economy)
            }
            hasPetOption && isHongKong && HONGKONG_TAXI_PET_PRODUCTS.contains(vehicleType) -> {
                binding.carTypeBadge.text = context.getString(io.cyvenor.tada.driver.R.string.hk_pet_taxi)
            }
            hasPetOption -> {
                // A carrier option wins: carrier plus leashed shows the carrier label, and leashed
                // alone shows the plain pet label.
                binding.carTypeBadge.text = when (carTypeBadgeUiModel.options?.any {
                    it.type == RideOptionType.PET_CARRIER
                }) {
                    true -> context.getString(io.cyvenor.tada.driver.R.string.pet_in_the_carrier)
                    else -> context.getString(io.cyvenor.tada.driver.R.string.pet)
                }
            }
            isFamilyEconomyRide(carTypeBadgeUiModel) -> {
                // isFamilyEconomyRide admits only Economy and EconomyLarge, so anything that is
                // not Economy here is EconomyLarge.
                binding.carTypeBadge.text = when (vehicleType == VehicleType.Economy) {
                    true -> context.getString(io.cyvenor.tada.driver.R.string.family_economy_driver)
                    else -> context.getString(io.cyvenor.tada.driver.R.string.family_economy_large)
                }
                binding.carTypeBadge.background = ContextCompat.getDrawable(context, R.drawable.black_badge)
                binding.carTypeBadge.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            // Only this branch uses the red badge; its label is chosen per CarBrand from
            // brandType.
            carTypeBadgeUiModel.productType == RideType2.Any -> {
                binding.carTypeBadge.text = when(brandType){
                    CarBrand.Tada -> context.getString(R.string.any_car_width_tada)
                    CarBrand.Coop -> context.getString(R.string.any_car_width_coop)
                }
                binding.carTypeBadge.background = ContextCompat.getDrawable(context, R.drawable.red_badge)
                binding.carTypeBadge.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            carTypeBadgeUiModel.productType == RideType2.IONTada -> {
                binding.carTypeBadge.text = when(brandType) {
                    CarBrand.Tada -> context.getString(R.string.ion_tada)
                    CarBrand.Coop -> context.getString(R.string.ion_coop)
                }
                binding.carTypeBadge.background = ContextCompat.getDrawable(context, R.drawable.black_badge)
                binding.carTypeBadge.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            else -> {
                // Fallback: the label comes from the vehicle type and the ride's region, and the
                // colours come from getBadgeResources.
                val resources = getBadgeResources(vehicleType)
                binding.carTypeBadge.text = vehicleType.toDisplayString(carTypeBadgeUiModel.region, context)
                binding.carTypeBadge.background = ContextCompat.getDrawable(context, resources.first)
                binding.carTypeBadge.setTextColor(ContextCompat.getColor(context, resources.second))
            }
        }

        // Remeasures the badge after the text, size, padding and drawable changes above.
        binding.carTypeBadge.requestLayout()
    }
}
