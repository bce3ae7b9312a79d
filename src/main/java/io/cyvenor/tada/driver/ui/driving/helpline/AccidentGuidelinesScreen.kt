/*
 * Renders the accident-guidelines screen from the state of AccidentGuidelinesViewModel, passes
 * user actions to its actions and reacts to its one-off effects. On first composition it hands the
 * current locale to init, which loads the content URL into state. The content and the report
 * confirmation are both drawn from that state. A Finish effect closes the hosting activity and
 * GoToReceiving starts ReceivingActivity.
 */
package io.cyvenor.tada.driver.ui.driving.helpline

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.extension.getLocaleConfiguration
import app.mvi.collectAsEffectWithLifecycle
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity

@Composable
fun AccidentGuidelinesScreen(viewModel: AccidentGuidelinesViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val effect = viewModel.effect
    val actions = viewModel.actions

    // Null when the context is not an Activity; in that case a Finish effect does nothing.
    val activity = LocalContext.current as? Activity
    val context = LocalContext.current
    val locale = getLocaleConfiguration()

    // Keyed on activity and context so the same handler is reused across recompositions and
    // rebuilt only when either changes.
    val handleEffect = remember(activity, context) {
        { effect: HelpLineEffect -> handleScreenEffect(activity, context, effect) }
    }
    effect.collectAsEffectWithLifecycle(block = handleEffect)

    // Keyed on the view model, so init runs once per instance with the locale read then; a later
    // locale change does not rerun it.
    LaunchedEffect(viewModel) {
        viewModel.init(locale)
    }

    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        AccidentGuidelinesContent(
            url = state.contentUrl,
            actions = actions
        )
        HandleAccidentGuidelinesEvent(state.isReportConfirmVisible, actions)
    }
}

private fun handleScreenEffect(activity: Activity?, context: Context, effect: HelpLineEffect) {
    when (effect) {
        HelpLineEffect.Finish -> activity?.finish()
        GoToReceiving -> context.startActivity(ReceivingActivity.createIntent(context))
    }
}
