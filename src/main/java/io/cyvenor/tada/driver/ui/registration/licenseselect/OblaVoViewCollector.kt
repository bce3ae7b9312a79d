/*
 * Renders each emitted document into the activity's compose view oblaVoView as a card wrapped in
 * the app theme.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

import io.cyvenor.tada.driver.ui.registration.RegistrationOblaVoCard
import io.cyvenor.tada.driver.ui.registration.OblavoDocument
import kotlinx.coroutines.flow.FlowCollector
import theme.TadaDriverTheme

/**
 * 자격증 입력 카드 대신 표시할 sing pass view를 갱신한다.
 */
internal class OblaVoViewCollector(
    private val activity: RegistrationDgPdvlOrTdvlActivity
) : FlowCollector<OblavoDocument?> {
    override suspend fun emit(value: OblavoDocument?) = activity.binding.oblaVoView.setContent {
        // A null document sets empty content, which clears any card shown by an earlier emission.
        if (value == null) return@setContent
        TadaDriverTheme {
            RegistrationOblaVoCard(uiModel = value)
        }
    }
}
