/*
 * Shows the FAQ page: a localized title chosen from the state's FaqType, the loaded URL and the
 * event sink go to FaqContent, and a Finish effect closes the hosting Activity.
 */
package io.cyvenor.tada.driver.ui.faqscreen

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.extension.getLocaleConfiguration
import app.mvi.collectAsEffectWithLifecycle
import io.cyvenor.tada.driver.R

@Composable
fun FaqScreen(
    viewModel: FaqScreenViewModel = hiltViewModel()
) {
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val effectFlow = viewModel.effect
    val event = viewModel.actions
    val activityContext = LocalContext.current as? Activity
    val appLocale = getLocaleConfiguration()

    effectFlow.collectAsEffectWithLifecycle { faqEffect ->
        when (faqEffect) {
            // Does nothing when the composition context is not an Activity, since the safe cast
            // then gives null.
            FaqEffect.Finish -> activityContext?.let { it.finish() }
        }
    }

    // Must cover every FaqType and null; null, the state before init, gives an empty title.
    val title = when (uiState.faqType) {
        TotalReserves -> stringResource(R.string.faq_total_reserves)
        FaqType.FaqCategory.CpfGuideline -> {
            stringResource(R.string.faq_cpf_guideline)
        }
        FaqType.FaqCategory.CpfReserves -> {
            stringResource(R.string.faq_cpf_reserves)
        }
        FaqType.FaqCategory.NetEarnings -> {
            stringResource(R.string.faq_net_earnings)
        }
        null -> {
            ""
        }
    }

    // Keyed on the view model, so init runs once per instance and a later locale change does not
    // reload the URL.
    LaunchedEffect(viewModel) {
        viewModel.init(appLocale)
    }

    FaqContent(title, uiState.faqUrl,event)

}
