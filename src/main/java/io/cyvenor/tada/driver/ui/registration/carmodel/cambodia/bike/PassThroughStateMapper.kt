/*
 * Returns the given CarSearchFocus unchanged, as a suspend function that can serve as a flow
 * transform.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import io.cyvenor.tada.driver.ui.component.CarSearchFocus

internal class PassThroughStateMapper {

	public suspend operator fun invoke(value: CarSearchFocus): CarSearchFocus = value
}
