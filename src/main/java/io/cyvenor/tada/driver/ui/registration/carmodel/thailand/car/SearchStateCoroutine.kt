package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import io.cyvenor.tada.driver.ui.component.CarSearchFocus

/**
 * 받은 검색 포커스 상태를 그대로 반환.
 */
suspend fun searchStateCoroutine(
    state: CarSearchFocus
) = state
