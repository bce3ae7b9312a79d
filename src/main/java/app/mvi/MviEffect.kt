/*
 * Wires a screen's shared MVI behaviour into Compose: system back presses are sent to the view
 * model's actions as BackPressEvent, and its common effects update a remembered nullable message.
 * Effects are collected only while the lifecycle is at least the minimum state, which is STARTED
 * by default.
 */
package app.mvi

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

@Composable
fun CommonScreenHandleEffect(viewModel: BaseMviViewModel<*, *, *>) {
    val actions = viewModel.actions
    val commonEffect = viewModel.commonEffect
    val message = remember { mutableStateOf<String?>(null) }

    BackHandler { actions.sendBackPressed() }

    commonEffect.collectAsEffectWithLifecycle { effect ->
        effect.handleCommonEffect(message)
    }
}

@Composable
fun <T : UiEffect> Flow<T>.collectAsEffectWithLifecycle(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    context: CoroutineContext = EmptyCoroutineContext,
    block: (T) -> Unit
) {
    val flow = this
    val lifecycle = lifecycleOwner.lifecycle
    // Keyed on the flow and lifecycle, so a new flow instance or owner cancels the old collector
    // and starts another.
    LaunchedEffect(flow, lifecycle) {
        // Cancels collection when the lifecycle drops below minActiveState and restarts it on each
        // return.
        lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            // Collect in place unless a specific context was requested
            if (context == EmptyCoroutineContext) {
                flow.collect { block(it) }
            } else {
                withContext(context) {
                    flow.collect { block(it) }
                }
            }
        }
    }
}

private fun updateMessageState(message: MutableState<String?>, value: String?) {
    message.value = value
}

private fun ActionHandler.sendBackPressed() {
    this(UiAction.BackPressEvent)
}

private fun UiEffect.handleCommonEffect(message: MutableState<String?>) {
    // Effects other than these two types fall through and leave the message unchanged.
    when (this) {
        is ErrorEffect -> updateMessageState(message, this.message)
        is ClearEffect -> updateMessageState(message, null)
    }
}
