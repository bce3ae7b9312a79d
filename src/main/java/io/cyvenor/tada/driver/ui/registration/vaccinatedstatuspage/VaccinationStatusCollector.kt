/*
 * Shows or hides parts of the registration screen according to the emitted vaccination status.
 * Null shows only the external record text; any status hides that text, shows the save button and
 * reveals the sections that match the status.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import android.view.View
import androidx.core.view.isVisible
import app.ui.hide
import app.ui.show
import kotlinx.coroutines.flow.FlowCollector

internal class VaccinationStatusCollector(private val activity: RegistrationVaccinatedStatusActivity) :
    FlowCollector<VaccinationStatus?> {
    override suspend fun emit(value: VaccinationStatus?) {
        // With no status, every form section and the save button are hidden; the return skips the
        // status-specific toggles below.
        if (value == null) {
            activity.binding().externalRecordUrlText.show()
            activity.binding().run {
                arrayOf<View>(
                    unvaccinatedLayout,
                    vaccinationDatePicker,
                    documentGroup,
                    saveButton,
                ).hide()
            }
            return
        }
        activity.binding().run {
            externalRecordUrlText.hide()
            saveButton.show()
            unvaccinatedLayout.isVisible = value == VaccinationStatus.UNVACCINATED
            vaccinationDatePicker.isVisible = value == VaccinationStatus.VACCINATED
            // For example, EXEMPTED shows the document group but neither the date picker nor the
            // unvaccinated layout.
            documentGroup.isVisible =
                value == VaccinationStatus.VACCINATED || value == VaccinationStatus.EXEMPTED
        }
    }
}
