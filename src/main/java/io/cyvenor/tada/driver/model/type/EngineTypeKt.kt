/*
 * Chooses the string resource for an engine type's display label, and the label for electric
 * engines depends on the region.
 */
@file:JvmName("EngineTypeKt")

package io.cyvenor.tada.driver.model.type

import androidx.annotation.StringRes
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import app.models.EngineType

@StringRes
fun EngineType.getDisplayName(region: RegionConfiguration?) = when (this) {
    EngineType.STANDARD -> R.string.vehicle_type_petrol
    EngineType.HYBRID -> R.string.vehicle_type_hybrid
    // Only Thailand gets the EV label, and any other region, including null, gets the electric
    // label.
    EngineType.ELECTRIC -> if (region == RegionConfiguration.THAILAND) {
        R.string.vehicle_type_ev
    } else {
        R.string.vehicle_type_electric
    }
}
