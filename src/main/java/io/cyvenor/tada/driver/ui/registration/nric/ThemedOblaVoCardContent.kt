package io.cyvenor.tada.driver.ui.registration.nric

import androidx.compose.runtime.Composable
import io.cyvenor.tada.driver.ui.registration.RegistrationOblaVoCard
import io.cyvenor.tada.driver.ui.registration.OblavoDocument
import theme.TadaDriverTheme

// Shows the OblaVo card inside the app theme; nothing is drawn without data.
@Composable
fun ThemedOblaVoCardContent(nric: OblavoDocument.Nric?) {
    // Returns before the theme wrapper, so a null document makes this composable emit nothing.
    if (nric == null) return
    TadaDriverTheme {
        RegistrationOblaVoCard(
            uiModel = nric
        )
    }
}
