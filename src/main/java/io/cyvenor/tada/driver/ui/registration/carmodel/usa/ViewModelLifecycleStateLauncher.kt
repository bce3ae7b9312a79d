/*
 * While the owner is at least in the given state, collects distinct selectable car class lists and
 * sets each one as the adapter of the activity's autoCompleteTextView binding.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import android.widget.AutoCompleteTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class ViewModelLifecycleStateLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationUSACarModelActivity,
) {
    /**
     * Equal consecutive lists are skipped, so the adapter is rebuilt only when the content
     * changes.
     */
    suspend operator fun invoke() = owner.lifecycle.repeatOnLifecycle(state) {
        // If the bound view is not an AutoCompleteTextView, the cast yields null and the list is
        // ignored without error.
        activity.viewModel
            .state
            .selectableCarClassesFlow()
            .distinctUntilChanged()
            .collectLatest {
                (activity.binding.autoCompleteTextView as? AutoCompleteTextView)?.setAdapter(activity.createSpinnerAdapter(it))
            }
    }
}
