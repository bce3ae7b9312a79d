/*
 * Composable entry for the equipment screen: it draws EquipmentContent from the view model's
 * lifecycle-aware state, passes user actions back, and turns navigation effects into calls on the
 * hosting registration activity.
 */
package io.cyvenor.tada.driver.ui.registration.equipment

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.mvi.collectAsEffectWithLifecycle
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity

@Composable
fun EquipmentScreen(viewModel: EquipmentViewModel) {
    val state = viewModel.state.collectAsStateWithLifecycle()
    val onAction = viewModel.actions
    // This is null when the host is not a BaseRegistrationActivity, and then the safe calls below
    // skip both navigation effects.
    val context = LocalContext.current as? BaseRegistrationActivity
    viewModel.effect.collectAsEffectWithLifecycle { action ->
        when (action) {
            ToNext -> context?.next()
            NavigationAction.Finish -> context?.finish()
        }
    }
    EquipmentContent(state.value, onAction)
}
