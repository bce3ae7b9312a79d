/*
 * Keeps the registration screen's views in step with its view model's flows. Each launcher
 * suspends on its owner's lifecycle and, while that lifecycle is at least the given state, runs a
 * nested observer. The observer turns a view model flow into a derived flow, drops repeated equal
 * values, and passes what is left to a collector. The collector writes the value into one view of
 * the activity's binding. Nested classes reach the activity's private view model and binding
 * through the activity reference they are given.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import io.cyvenor.tada.driver.R
import app.ui.binding.RegistrationDetailsBinding
import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/**
 * Hilt needs this so that viewModels() below can create the view model with its injected
 * dependencies.
 */
@AndroidEntryPoint
class RegistrationTdipActivity : BasicActivity(R.layout.activity_registration_tdip) {
    /**
     * Created lazily on first access. It is scoped to the activity, so it keeps its state across
     * configuration changes.
     */
    private val viewModel: RegistrationTdipViewModel by viewModels()
    private val binding by viewBinding<RegistrationDetailsBinding>()

    // Collects the mapped ui state while the owner's lifecycle is at least [state].
    class ObserveUiStateLauncher(
        private val lifecycleOwner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationTdipActivity
    ) {
        // Suspends until the lifecycle is destroyed. With STARTED, the block is cancelled when the
        // screen goes to the background and is restarted when it comes back, so collection never
        // runs while the screen is stopped.
        suspend fun launch() {
            lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
                // A new observer is built on every restart, so no collection state carries over
                // between restarts.
                UiStateObserver(activity).observe()
            }
        }

        class UiStateObserver(
            private val activity: RegistrationTdipActivity
        ) {
            suspend fun observe() {
                activity.viewModel.uiState.let {
                    // mapLatest cancels an unfinished mapping when a newer ui state arrives, so
                    // only the latest state reaches the views.
                    it.mapLatest(DescriptionUiStateMapper())
                }.let {
                    // If two ui states map to equal descriptions, only the first one reaches the
                    // collector, so the views are not set again.
                    it.distinctUntilChanged()
                }.collect(
                    collector = UiStateCollector(activity)
                )
            }
        }
    }

    /**
     * Follows the same pattern as the launcher above, but it maps the ui state to the image upload
     * button state and hands that state to DocumentCollector.
     */
    class ObserveUiStateBindingLauncher(
        private val lifecycleOwner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationTdipActivity
    ) {
        suspend fun launch() {
            lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
                UiStateBindingObserver(activity).observe()
            }
        }

        class UiStateBindingObserver(
            private val activity: RegistrationTdipActivity
        ) {
            suspend fun observe() {
                activity.viewModel.uiState.let {
                    it.mapLatest(ImageUploadButtonStateMapper())
                }.let {
                    it.distinctUntilChanged()
                }.collect(
                    collector = DocumentCollector(activity)
                )
            }
        }
    }

    class ObserveDocumentLauncher(
        private val lifecycleOwner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationTdipActivity
    ) {
        suspend fun launch() {
            lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
                DocumentObserver(activity).observe()
            }
        }

        class DocumentObserver(
            private val activity: RegistrationTdipActivity
        ) {
            suspend fun observe() {
                // Unlike the other observers, this one starts from the document flow rather than
                // uiState.
                activity.viewModel.document.let {
                    DocumentPlateNumberFlow(it)
                }.let {
                    it.distinctUntilChanged()
                }.collect(
                    collector = PlateNumberCollector(activity)
                )
            }
        }
    }

    class ObserveDateStateLauncher(
        private val lifecycleOwner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationTdipActivity
    ) {
        suspend fun launch() {
            lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
                DateStateObserver(activity).observe()
            }
        }

        class DateStateObserver(
            private val activity: RegistrationTdipActivity
        ) {
            suspend fun observe() {
                activity.viewModel.uiState.let {
                    // The date of issue is derived from uiState and deduplicated before the date
                    // picker is updated.
                    DateOfIssueFlow(it)
                }.let {
                    it.distinctUntilChanged()
                }.collect(
                    collector = DateOfIssueCollector(activity)
                )
            }
        }
    }

    /**
     * Each distinct DatePickerUiState replaces the date-of-issue picker's state as a whole.
     */
    private class DateOfIssueCollector(
        private val activity: RegistrationTdipActivity
    ) : FlowCollector<DatePickerUiState> {
        override suspend fun emit(value: DatePickerUiState) {
            activity.binding.dateOfissueDatePicker.updateUiState(value)
        }
    }

    private class DateOfExpiryCollector(
        private val activity: RegistrationTdipActivity
    ) : FlowCollector<DatePickerUiState> {
        /**
         * Sets the date-of-expiry picker in the same way that DateOfIssueCollector sets the issue
         * picker.
         */
        override suspend fun emit(value: DatePickerUiState) {
            activity.binding.dateOfExpiryDatePicker.updateUiState(value)
        }
    }

    private class SaveButtonTextCollector(
        private val activity: RegistrationTdipActivity
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // The text is replaced on every emitted value, including an empty string.
            activity.binding.saveBtn.setText(value)
        }
    }
}
