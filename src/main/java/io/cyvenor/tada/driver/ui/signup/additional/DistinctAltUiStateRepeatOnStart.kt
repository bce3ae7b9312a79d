package io.cyvenor.tada.driver.ui.signup.additional

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

suspend fun SignUpAdditionalActivity.observeDistinctAltUiStateRepeatOnStart(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State
) = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
    viewModel().uiState
        .mapLatest { (_, name) ->
            BooleanArray(4) {
                when (it) {
                    0 -> name.isEmpty() && name.same(name).not()
                    1 -> {
                        val compare = name.compare(relation)
                        if (compare != true) {
                            // A null comparison yields true, and false is negated to true.
                            compare?.not() ?: true
                        } else {
                            compare
                        }
                    }
                    else -> if (name.isNotEmpty()) {
                        name.same(name).not()
                    } else {
                        false
                    }
                }
            }
        }.distinctUntilChanged().collect(EmergencyNameEmitter(this@observeDistinctAltUiStateRepeatOnStart))
}
