/*
 * Runs uiStateCollectCoroutine(activity) in a new coroutine each time owner's lifecycle reaches at
 * least state, and cancels it when the lifecycle drops below.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * owner의 생명주기가 state에 있는 동안 uiStateCollectCoroutine(activity)를 반복 실행.
 */
suspend fun lifecycleUiStateCoroutine2(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHCarModelActivity
) {
    // The call returns only once the lifecycle is destroyed.
    owner.lifecycle.repeatOnLifecycle(state) {
        uiStateCollectCoroutine(activity)
    }
}
