/*
 * Maps a VehicleType to the label shown on screen and tells whether a type counts as a bike. The
 * main toDisplayString lets ride options override the type name first. It then picks a string by
 * type: region decides the Cambodia names for the two economy types, and brandType chooses between
 * Tada and Coop wording. The Context overload only wraps the context in AppResources and passes no
 * options.
 */
package io.cyvenor.tada.driver.model

import android.content.Context
import app.bank.display.AppResources
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.RideOption
import io.cyvenor.tada.driver.model.response.RideOptionType
import app.models.CarBrand
import app.models.VehicleType
import app.models.VehicleType.*
import app.ui.brandType

/**
 * True only for Bike, WinBike and PremiumBike; every other type, including DeliveryBike, gives
 * false.
 */
fun VehicleType.isBike(): Boolean =
    this in arrayOf(Bike, VehicleType.WinBike, VehicleType.PremiumBike)

/**
 * convert [VehicleType] to text displayed on screen
 */
fun VehicleType.toDisplayString(region: String?,  resourceProvider: AppResources, options : List<RideOption>? = null): String {
    // Option checks run in a fixed priority and the first match wins: wheelchair, then pet
    // carrier, then leashed pet, then booster seat. For example, Economy with both PET_CARRIER and
    // BOOSTER_SEAT shows the pet carrier text. A null or empty options list skips all of them.
    if (options?.any { it.type == RideOptionType.WHEELCHAIR_SPACE } == true) {
        return resourceProvider.getString(R.string.car_type_wheelchair)
    }
    if (options?.any { it.type == RideOptionType.PET_CARRIER } == true) {
        return resourceProvider.getString(R.string.car_type_pet_carrier)
    }
    if (options?.any { it.type == RideOptionType.PET_LEASHED } == true) {
        return resourceProvider.getString(R.string.car_type_pet_leashed)
    }
    // A booster seat changes the label only for Economy and EconomyLarge; for any other type it is
    // ignored and the type name below is used.
    if (options?.any { it.type == RideOptionType.BOOSTER_SEAT } == true && this == Economy) {
        return resourceProvider.getString(R.string.car_type_booster)
    }
    if (options?.any { it.type == RideOptionType.BOOSTER_SEAT } == true && this == EconomyLarge) {
        return resourceProvider.getString(R.string.car_type_booster_l)
    }
    // The region matters only for Economy and EconomyLarge; every other branch ignores it.
    val shouldDisplayCambodiaName = RegionConfiguration.fromCode(region) == RegionConfiguration.CAMBODIA
    // This when has no else branch, so a new VehicleType value needs its own branch here.
    return when (this) {
        Economy -> {
            if (shouldDisplayCambodiaName) {
                resourceProvider.getString(R.string.car_comfort_cambodia)
            } else {
                // Outside Cambodia, brandType selects the Tada or Coop wording for the same size
                // class.
                when (brandType) {
                    CarBrand.Tada -> resourceProvider.getString(R.string.car_type_comfort_s)
                    CarBrand.Coop -> resourceProvider.getString(R.string.car_type_coop_comfort_s)
                }
            }
        }
        EconomyLarge -> {
            if (shouldDisplayCambodiaName) {
                resourceProvider.getString(R.string.car_comfort_plus_cambodia)
            } else {
                when (brandType) {
                    CarBrand.Tada -> resourceProvider.getString(R.string.car_type_comfort_l)
                    CarBrand.Coop -> resourceProvider.getString(R.string.car_type_coop_comfort_l)
                }
            }
        }
        Premium -> resourceProvider.getString(R.string.car_type_premium)
        PremiumLarge -> resourceProvider.getString(R.string.car_type_premium_l)
        StandardTaxi -> resourceProvider.getString(R.string.car_type_comfort_taxi_s)
        StandardLargeTaxi -> resourceProvider.getString(R.string.car_type_comfort_taxi_l)
        PremiumTaxi -> resourceProvider.getString(R.string.car_type_premium_taxi_s)
        PremiumLargeTaxi -> resourceProvider.getString(R.string.car_type_premium_taxi_l)
        // WinBike shares the plain bike label, so the two show the same text.
        Bike, WinBike -> resourceProvider.getString(R.string.car_type_bike)
        PremiumBike -> resourceProvider.getString(R.string.car_type_premium_bike)
        TukTuk -> resourceProvider.getString(R.string.car_type_tuktuk)
        // Joined as label + " (" + onion text + ")", giving the generic tuk-tuk label with the
        // onion variant in parentheses.
        OnionTukTuk -> resourceProvider.getString(R.string.car_type_tuktuk_label) + " (" + resourceProvider.getString(R.string.car_type_onion_tuktuk) + ")"
        DeliveryVan -> resourceProvider.getString(R.string.car_type_delivery_van)
        DeliveryBike -> resourceProvider.getString(R.string.car_type_delivery_bike)
        // DeliveryCar reuses the Tada economy-small string regardless of brand or region.
        DeliveryCar -> resourceProvider.getString(R.string.car_type_comfort_s)
        Remorque -> resourceProvider.getString(R.string.car_type_remorque)
        Bus -> resourceProvider.getString(R.string.car_type_bus)
        MiniBus -> resourceProvider.getString(R.string.car_type_mini_bus)
        SUV -> when(brandType){
            CarBrand.Tada -> resourceProvider.getString(R.string.car_type_suv)
            CarBrand.Coop -> resourceProvider.getString(R.string.car_type_coop_suv)
        }
        // SUV_LARGE shows the same text as SUV; only the premium SUV has a distinct large label.
        SUV_LARGE -> when(brandType){
            CarBrand.Tada -> resourceProvider.getString(R.string.car_type_suv)
            CarBrand.Coop -> resourceProvider.getString(R.string.car_type_coop_suv)
        }
        PREMIUM_SUV -> when(brandType){
            CarBrand.Tada -> resourceProvider.getString(R.string.car_type_premium_suv)
            CarBrand.Coop -> resourceProvider.getString(R.string.car_type_coop_premium_suv)
        }
        PREMIUM_SUV_LARGE -> when(brandType){
            CarBrand.Tada -> resourceProvider.getString(R.string.car_type_premium_suv_l)
            CarBrand.Coop -> resourceProvider.getString(R.string.car_type_coop_premium_suv_l)
        }
        WAV -> when(brandType){
            CarBrand.Tada -> resourceProvider.getString(R.string.car_type_wav)
            CarBrand.Coop -> resourceProvider.getString(R.string.car_type_coop_wav)
        }
    }
}

/**
 * No options are passed, so this overload never returns the wheelchair, pet or booster labels.
 */
fun VehicleType.toDisplayString(region: String?,  context: Context): String =
    toDisplayString(region, AppResources(context))
