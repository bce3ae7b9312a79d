package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.extension.hideKeyboard
import io.cyvenor.tada.driver.ui.component.CarSearchFocus
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

class RegistrationTHBikeModelActivity {
    private class UiStateObserverCoroutine(private val activity: RegistrationTHBikeModelActivity) {
        suspend operator fun invoke(scope: CoroutineScope) {
            // distinctUntilChanged drops emissions equal to the previous one, so the collector
            // runs only when the front-picture info actually changes.
            CarPictureFrontInfoFlow(activity.getViewModel().uiState).distinctUntilChanged().collect(CarFrontPictureCollector(activity))
        }
    }

    private class LifecycleStateObserver(private val owner: LifecycleOwner, private val state: Lifecycle.State, private val activity: RegistrationTHBikeModelActivity) {
        suspend operator fun invoke(scope: CoroutineScope) {
            // repeatOnLifecycle starts the block each time the lifecycle reaches this state and
            // cancels it when the lifecycle drops below it, so collection restarts on every return
            // to the state.
            owner.lifecycle.repeatOnLifecycle(state) {
                UiStateObserverCoroutine(activity).invoke(this)
            }
        }
    }

    internal class PlateColourEnabledCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<CarDetailsUiState> {
        override suspend fun emit(value: CarDetailsUiState) {
            downstream.emit(value.plateColourSpinnerEnabled)
        }
    }

    private class SearchUiStateObserverCoroutine(private val activity: RegistrationTHBikeModelActivity) {
        suspend operator fun invoke(scope: CoroutineScope) {
            // Unlike the front-picture info observer, there is no distinctUntilChanged here, so
            // every emission reaches the collector, repeats included.
            CarPictureFrontButtonFlow(activity.getViewModel().uiState).collect(PictureEditableCollector(activity))
        }
    }

    internal class SaveButtonTextCollector(private val activity: RegistrationTHBikeModelActivity) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            activity.getBinding().saveBtn.text = value
        }
    }

    internal class SaveButtonEnabledCollector(private val activity: RegistrationTHBikeModelActivity) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            activity.getBinding().saveBtn.isEnabled = value
        }
    }

    /**
     * Maps each ui state to its plateColourSpinnerEnabled flag one to one, without dropping
     * repeated values.
     */
    internal class PlateColourEnabledFlow(private val source: Flow<CarDetailsUiState>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(PlateColourEnabledCollector(collector))
        }
    }

    private class SearchLifecycleObserver(private val owner: LifecycleOwner, private val state: Lifecycle.State, private val activity: RegistrationTHBikeModelActivity) {
        suspend operator fun invoke(scope: CoroutineScope) {
            owner.lifecycle.repeatOnLifecycle(state) {
                SearchUiStateObserverCoroutine(activity).invoke(this)
            }
        }
    }

    private class StateIdentityLambda {
        suspend operator fun invoke(state: CarSearchFocus): CarSearchFocus {
            return state
        }
    }

    private class SearchStateCollector(private val activity: RegistrationTHBikeModelActivity) : FlowCollector<CarSearchFocus> {
        override suspend fun emit(value: CarSearchFocus) {
            // On focus, scroll the search field to the top and lay out the results below it
            if (value.hasFocus) {
                val scrollView = activity.viewScrollUtil
                val parentView = activity.getBinding().nestedScrollView
                val targetView = activity.getBinding().carMakerSearchView
                // This is a suspend call, so the positioning below runs only after it returns.
                scrollView.smoothScrollToAlignTopSuspend(parentView, targetView, 5, 0.3.toDuration(DurationUnit.SECONDS))
                scrollView.positionViewRelativeToParent(parentView, targetView, activity.getBinding().searchCarResultView, activity.getBinding().saveBtn)
            }
            // The focus handling above runs even when the clear button was pressed; only the view
            // model updates are skipped in that case.
            if (value.onClickClearButton) {
                activity.hideKeyboard()
                activity.getViewModel().changeResultViewToDefaultState()
            } else {
                activity.getViewModel().updateInputFieldViewFocusState(value.hasFocus, value.query)
                activity.getViewModel().launchCacheStrategy(value.hasFocus, value.query)
            }
        }
    }
}
