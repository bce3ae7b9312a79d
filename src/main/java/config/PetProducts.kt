package config

import app.models.VehicleType

/**
 * The Hong Kong vehicle types that carry pets, by fare group: a pet ride in one of them is labelled
 * as a pet economy or a pet taxi ride.
 */
val HONGKONG_ECONOMY_PET_PRODUCTS: Set<VehicleType> = setOf(
    VehicleType.Economy,
    VehicleType.EconomyLarge,
)

val HONGKONG_TAXI_PET_PRODUCTS: Set<VehicleType> = setOf(
    VehicleType.StandardTaxi,
    VehicleType.StandardLargeTaxi,
    VehicleType.PremiumTaxi,
    VehicleType.PremiumLargeTaxi,
)
