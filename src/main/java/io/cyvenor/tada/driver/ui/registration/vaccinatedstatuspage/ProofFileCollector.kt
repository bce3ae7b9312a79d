/*
 * Loads each emitted proof file info into the vaccinated proof image button, giving it both the
 * file and the image URL; a null value passes null to both setters.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import app.ui.FileUrlInfo
import kotlinx.coroutines.flow.FlowCollector

internal class ProofFileCollector(
    private val activity: RegistrationDgVaccinatedStatusActivity
) : FlowCollector<FileUrlInfo?> {
    override suspend fun emit(value: FileUrlInfo?) {
        activity.binding.vaccinatedProofImageButton.setFile(value?.file)
        activity.binding.vaccinatedProofImageButton.setFileUrl(value?.imageUrl)
    }
}
