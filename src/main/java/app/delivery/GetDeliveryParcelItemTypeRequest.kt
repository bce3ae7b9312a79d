/*
 * Carries the region whose code selects which parcel item types to load.
 */
package app.delivery

import io.cyvenor.tada.driver.model.RegionConfiguration

data class GetDeliveryParcelItemTypeRequest(val region: RegionConfiguration)
