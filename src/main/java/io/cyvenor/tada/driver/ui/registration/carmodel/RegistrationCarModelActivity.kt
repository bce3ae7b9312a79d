package io.cyvenor.tada.driver.ui.registration.carmodel

import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.extension.hideKeyboard; import app.ui.hideKeyboard
import app.ui.base.BaseActivity
import app.ui.binding.VehicleInfoBinding
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.ui.component.CarSearchFocus
import io.cyvenor.tada.driver.ui.component.SearchState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class RegistrationCarModelActivity {
    private suspend fun setEventsLifecycleCoroutine(lifecycleOwner: LifecycleOwner, state: Lifecycle.State) {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, restarting the collector
        // each time the state is reached and cancelling it when the lifecycle drops below that
        // state.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) { liveSearchStateCollector() }
    }

    private suspend fun setEventsSearchFocusCoroutine(lifecycleOwner: LifecycleOwner, state: Lifecycle.State) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            // distinctUntilChanged drops a state equal to the previous one, so the same focus
            // state does not scroll or launch the cache strategy twice in a row.
            binding.carMakerSearchView.focusAndKeyboardState
                .mapLatest { it }
                .distinctUntilChanged()
                .collect(SearchStateCollector())
        }
    }

    private inner class SearchStateCollector: FlowCollector<CarSearchFocus> {
        override suspend fun emit(value: CarSearchFocus) {
            when (value.hasFocus) {
                true -> {
                    // This aligns the search view 5 px below the scroll view's top over 0.3
                    // seconds.
                    viewScrollUtil.smoothScrollToAlignTopSuspend(
                        scrollView = binding.nestedScrollView,
                        target = binding.carMakerSearchView,
                        topMarginInPx = 5,
                        duration = 0.3.toDuration(DurationUnit.SECONDS)
                    )

                    // keeps the result list attached below the focused search field
                    viewScrollUtil.positionViewRelativeToParent(
                        parent = binding.nestedScrollView,
                        base = binding.carMakerSearchView,
                        target = binding.searchCarResultView,
                        bottomAttachedView = if (binding.saveBtn.isVisible) binding.saveBtn else null
                    )
                }

                false -> false
            }

            // This runs after the scroll step, so a clear press while focused still scrolls the
            // field to the top first.
            when (value.onClickClearButton) {
                true -> {
                    hideKeyboard()
                    this@RegistrationCarModelActivity.registrationViewModel.changeResultViewToDefaultState()
                    // Returning here skips the focus-state and cache updates below, so a clear
                    // press only hides the keyboard and resets the result view.
                    return
                }
                false -> {}
            }

            this@RegistrationCarModelActivity.registrationViewModel.updateInputFieldViewFocusState(value.hasFocus, value.query)
            this@RegistrationCarModelActivity.registrationViewModel.launchCacheStrategy(value.hasFocus, value.query)
        }
    }

    private inner class SearchQueryCollector : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // Searches run only while the field has focus or while no car is selected.
            if (binding.carMakerSearchView.hasFocus || !registrationViewModel.selectedSomethingCar) {
                registrationViewModel.performSearchCar(value, true)
            }
        }
    }

    private inner class SearchEventCollector : FlowCollector<SearchState> {
        override suspend fun emit(value: SearchState) {
            if (binding.carMakerSearchView.hasFocus || !registrationViewModel.selectedSomethingCar) {
                // Any state other than Typing searches with an empty query.
                val query = (value as? SearchState.Typing)?.query ?: ""
                registrationViewModel.performSearchCar(query, false)
            }
        }
    }

    private class ViewBindingFactory(private val activity: AppCompatActivity): () -> ViewBinding {
        override fun invoke(): ViewBinding  = VehicleInfoBinding.inflate(activity.layoutInflater)
    }

    private class CreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val activity: ComponentActivity
    ): () -> CreationExtras {
        override fun invoke(): CreationExtras =
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

    private class DefaultFactoryProvider(
        private val activity: ComponentActivity
    ): () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
    }

    private class ViewModelStoreProvider(
        private val activity: ComponentActivity
    ): () -> ViewModelStore {
        override fun invoke(): ViewModelStore = activity.viewModelStore
    }

    private inner class DocumentObserver(
        private val shouldToggle: Boolean,
        private val owner: LifecycleOwner,
        private vararg val views: View
    ) : Observer<DriverDocumentModel?> {
        override fun onChanged(value: DriverDocumentModel?) {
            if (value != null) {
                // the observed value doubles as a loading resource when progress toggling is requested
                val observed: Any = value
                if (shouldToggle && observed is Resource<*>) {
                    val baseActivity = when {
                        owner is BaseActivity -> owner
                        // A fragment owner uses its host activity for progress; any other owner
                        // gets no progress or enable changes.
                        owner is Fragment && owner.activity is BaseActivity -> owner.activity as BaseActivity
                        else -> null
                    }

                    baseActivity?.apply {
                        when (observed.status) {
                            // LOADING disables the given views; SUCCESS and ERROR both hide
                            // progress and enable them again.
                            ResourceStatus.LOADING -> {
                                showProgress()
                                views.filterIsInstance<View>().onEach { it.isEnabled = false }
                            }
                            ResourceStatus.SUCCESS -> {
                                hideProgress()
                                views.filterIsInstance<View>().onEach { it.isEnabled = true }
                            }
                            ResourceStatus.ERROR -> {
                                hideProgress()
                                views.filterIsInstance<View>().onEach { it.isEnabled = true }
                            }
                        }
                    }
                }
                // A non-null value is stored and bound whether or not progress toggling applied; a
                // null value changes nothing.
                documentModel = value
                bindDocumentModel(value)
                setDocumentRemarksView(value)
            }
        }
    }
}

private suspend fun RegistrationCarModelActivity.RepeatOnLifecycleRequestDocumentWatcher(
    owner: LifecycleOwner,
    state: Lifecycle.State
) {
    // repeatOnLifecycle starts this collection each time the owner reaches state and cancels it
    // when the owner drops below. It suspends until the owner is destroyed, so the caller needs
    // its own coroutine for it.
    owner.lifecycle.repeatOnLifecycle(state) { CollectRequestDocumentCoroutine() }
}

private suspend fun RegistrationCarModelActivity.CollectRequestDocumentCoroutine() {
    viewModel().getRequestDocumentResponse.collect(DocumentStateHandler(this))
}

private suspend fun RegistrationCarModelActivity.RepeatOnLifecycleUiStateWatcher(
    owner: LifecycleOwner,
    state: Lifecycle.State
) {
    owner.lifecycle.repeatOnLifecycle(state) { CollectUiStateCoroutine() }
}

private suspend fun RegistrationCarModelActivity.CollectUiStateCoroutine() {
    // mapLatest drops a selection still running when newer uiState arrives. distinctUntilChanged
    // skips rendering when the selected view state equals the previous one.
    viewModel().uiState
        .mapLatest(ResultViewStateSelector())
        .distinctUntilChanged()
        .collect(SearchResultRenderer(this))
}

private suspend fun RegistrationCarModelActivity.RepeatOnLifecycleUpdateRequestDocumentWatcher(
    owner: LifecycleOwner,
    state: Lifecycle.State
) {
    owner.lifecycle.repeatOnLifecycle(state) { CollectUpdateRequestDocumentCoroutine() }
}

private suspend fun RegistrationCarModelActivity.CollectUpdateRequestDocumentCoroutine() {
    viewModel().updateRequestDocumentResponse.collect(RegistrationCarModelActivityNextCollector(this))
}

private suspend fun RegistrationCarModelActivity.RepeatOnLifecycleSaveButtonWatcher(
    owner: LifecycleOwner,
    state: Lifecycle.State
) {
    owner.lifecycle.repeatOnLifecycle(state) { CollectSaveButtonEnabledCoroutine() }
}

private suspend fun RegistrationCarModelActivity.CollectSaveButtonEnabledCoroutine() {
    viewModel().saveButtonEnabled.collect(RegistrationCarModelActivitySaveEnabledCollector(this))
}

/**
 * This collection is not wrapped in repeatOnLifecycle, so it runs as long as the calling
 * coroutine.
 */
private suspend fun RegistrationCarModelActivity.CollectSgDriverTypeCoroutine() {
    viewModel().isSGDriverTypeToAppliesFormat.collect(RegistrationCarModelActivityLoadingCollector(this))
}
