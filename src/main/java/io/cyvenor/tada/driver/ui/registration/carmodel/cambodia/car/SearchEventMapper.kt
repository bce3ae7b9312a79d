/*
 * Passes a car search focus event back to its caller unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import io.cyvenor.tada.driver.ui.component.CarSearchFocus

internal suspend fun RegistrationKHCarDetailActivity.SearchEventMapper(event: CarSearchFocus) = event
