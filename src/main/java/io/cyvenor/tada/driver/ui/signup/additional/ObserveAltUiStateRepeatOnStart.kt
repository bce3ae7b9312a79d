package io.cyvenor.tada.driver.ui.signup.additional

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import io.cyvenor.tada.driver.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

suspend fun SignUpAdditionalActivity.observeAltUiStateRepeatOnStart(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State
) = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
    viewModel().uiState
        .mapLatest { (email) ->
            BooleanArray(3) {
                when (it) {
                    0 -> email.isEmpty() && email.same(email).not()
                    1 -> {
                        val compare = email.compare(R.drawable.ic_check)
                        // A null comparison yields true, and false is negated to true.
                        if (compare != true) {
                            compare?.not() ?: true
                        } else {
                            compare
                        }
                    }
                    else -> email.isEmpty() && email.same(email).not()
                }
            }
        }.distinctUntilChanged().collect(EmailEditEmitter(this@observeAltUiStateRepeatOnStart))
}
