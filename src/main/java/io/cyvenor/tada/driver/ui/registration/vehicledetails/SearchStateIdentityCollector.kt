package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.ui.component.CarSearchFocus

/**
 * 입력창 상태를 변경 없이 그대로 전달한다.
 */
internal suspend fun SearchStateIdentityCollector(
    state: CarSearchFocus
): CarSearchFocus {
    // The same instance is returned, so callers can map through it unchanged.
    return state
}
