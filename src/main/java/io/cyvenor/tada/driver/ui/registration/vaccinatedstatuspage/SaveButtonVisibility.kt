/*
 * Suspending Boolean callback that shows or hides the save button; hiding uses GONE, so the button
 * frees its layout space.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import android.view.View

/**
 * 저장 버튼 Visible 설정
 */
internal class SaveButtonVisibility(private val activity: RegistrationDgVaccinatedStatusActivity) :
    suspend (Boolean) -> Unit {
    override suspend fun invoke(visible: Boolean) {
        activity.binding.saveButton.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
