/*
 * Shows or hides the activity's check-record layout, as a suspend (Boolean) -> Unit callback that
 * can be passed wherever such a function is expected.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import android.view.View

/**
 * 기록 확인 레이아웃 Visible 설정
 */
internal class CheckRecordVisibility(
        private val activity: RegistrationDgVaccinatedStatusActivity
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden layout takes no space.
        activity.binding.checkRecordLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
