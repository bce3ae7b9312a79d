/*
 * Renders the developer settings screen and wires it to its view model. State is collected with
 * lifecycle awareness. The system back press and the top bar's nav icon both send the same
 * BackEvent action. A Finish effect closes the hosting activity. The fake-GPS flag from state goes
 * into DeveloperSettingContent together with the action callback, so the user's toggles flow back
 * to the view model.
 */
package io.cyvenor.tada.driver.ui.setting.developer

import androidx.activity.compose.BackHandler
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.mvi.collectAsEffectWithLifecycle
import app.scaffold.TadaScaffold
import price.NavIcon
import price.TopBar

import android.app.Activity

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

@Composable
internal fun DeveloperSettingScreen(
    viewModel: DeveloperSettingViewModel = hiltViewModel()
) {
    val state = viewModel.state.collectAsStateWithLifecycle()
    val effect = viewModel.effect
    val actions = viewModel.actions

    val context = LocalContext.current

    // If the context is not an Activity, this cast yields null and the Finish effect then does
    // nothing.
    val contextActivity = context as? Activity

    BackHandler {
        actions(BackEvent)
    }

    effect.collectAsEffectWithLifecycle {
        when (it) {
            is DeveloperSettingEffect.Finish -> contextActivity?.finish()
        }
    }

    TadaScaffold(
        topBar = {
            TopBar(
                title = "Developer Setting Page",
                navIcon = NavIcon.DefaultNavIcon(),
                onNavIconClick = { actions(BackEvent) }
            )
        }
    ) { paddingValues ->
        DeveloperSettingContent(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            allowFakeGpsLocation = state.value.allowFakeGpsLocation,
            onAction = actions
        )
    }
}
