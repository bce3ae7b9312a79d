package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import io.cyvenor.tada.driver.ui.component.CarSearchFocus

/**
 * 받은 CarSearchFocus 값을 그대로 돌려줍니다.
 */
class SearchStateIdentity {
    /**
     * Returns the argument itself, unchanged; callable only from a coroutine.
     */
    suspend operator fun invoke(state: CarSearchFocus) = state

}
