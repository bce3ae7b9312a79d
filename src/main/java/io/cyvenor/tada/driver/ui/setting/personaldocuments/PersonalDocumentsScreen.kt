/*
 * Shows the personal documents screen and wires it to its view model. It renders state.itemList
 * inside a loading overlay and sends user and lifecycle events as actions. It collects one-shot
 * effects and turns them into launching a document activity or finishing the current one. The view
 * model owns all decisions; this composable only maps effects to intents and forwards events.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.designsystem.component.MvlLoadingBox
import io.cyvenor.tada.driver.ui.setting.personaldocuments.bca.BusinessCooperationAgreementActivity
import io.cyvenor.tada.driver.ui.setting.personaldocuments.platformregistration.PlatformRegistrationCertificateActivity
import io.cyvenor.tada.driver.ui.setting.personaldocuments.withholdingtax.WithholdingTaxCertificateActivity
import io.cyvenor.tada.driver.ui.signup.personalinfo.TopAppBar
import app.mvi.collectAsEffectWithLifecycle

@Composable
fun PersonalDocumentsScreen(viewModel: PersonalDocumentsViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val effect = viewModel.effect
    val actions = viewModel.actions
    // The cast yields null when the context is not an Activity. In that case every activity?. call
    // below does nothing, so navigation and finish effects are silently dropped.
    val activity = LocalContext.current as? Activity

    // The three document effects are matched as single instances by equality, while FinishEffect
    // is matched by type. The when covers each effect case handled by this screen.
    effect.collectAsEffectWithLifecycle { effect ->
        when(effect) {
            WithholdingTaxCertificateEffect -> {
                activity?.startActivity(WithholdingTaxCertificateActivity.createIntent(activity))
            }
            PlatformRegistrationCertificateEffect -> {
                activity?.startActivity(PlatformRegistrationCertificateActivity.createIntent(activity))
            }
            BusinessCooperationAgreementEffect -> {
                activity?.startActivity(BusinessCooperationAgreementActivity.createIntent(activity))
            }
            is PersonalDocumentsEffect.FinishEffect -> {
                activity?.finish()
            }
        }
    }

    // System back is routed through the same action as the app bar back button. The view model
    // therefore decides in one place whether the screen finishes, instead of the activity closing
    // directly.
    BackHandler(onBack = { actions(PersonalDocumentsAction.OnBackClicked) })

    // This fires on first display and again whenever the screen returns from a document activity
    // started above. The view model is therefore told each time the list becomes visible again.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        actions(PersonalDocumentsAction.OnResumeEvent)
    }

    // The loading overlay wraps the whole Scaffold, including the top bar, and is driven only by
    // state.loading.
    MvlLoadingBox(state.loading) {
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                TopAppBar(onBackClicked = {
                    actions(PersonalDocumentsAction.OnBackClicked)
                })
            },
            containerColor = Color.White,
            content = { innerPadding ->
                PersonalDocumentsContent(Modifier.padding(top = innerPadding.calculateTopPadding(), bottom = innerPadding.calculateBottomPadding()), actions, state.itemList)
            }
        )
    }
}
