/*
 * Shows or hides the activity's registration input group for each emitted Boolean.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/**
 * 면허번호 입력 카드의 가시 상태를 UI에 반영한다.
 */
internal class InputVisibilityCollector(
    private val activity: RegistrationDgPdvlOrTdvlActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.registrationInputGroup.visibility = if (value) {
            View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden group takes no layout space.
            View.GONE
        }
    }
}
