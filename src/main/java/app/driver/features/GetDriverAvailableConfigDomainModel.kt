package app.driver.features

/**
 * Domain-side mirror of AvailableConfigDataModel with the same two flags.
 */
data class GetDriverAvailableConfigDomainModel(
    val streetHailingAvailable: Boolean,
    val pelleTorAvailable: Boolean
)
