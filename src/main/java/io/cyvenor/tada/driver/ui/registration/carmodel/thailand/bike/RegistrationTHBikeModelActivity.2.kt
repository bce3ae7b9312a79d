package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class RegistrationTHBikeModelActivity {

    private class UiStateObserverCoroutine(
        @Suppress("unused") private val scope: CoroutineScope,
        private val activity: RegistrationTHBikeModelActivity,
    ) {
        suspend fun run() {
            with(activity) {
                val uiState = viewModel.uiState

                // The flag is inverted: the collector gets true when car details registration is
                // disabled. With no distinctUntilChanged, every uiState emission is passed on,
                // even an unchanged one.
                uiState.map { it.carDetailsRegistrationEnabled.not() }
                    .collect(CarMakerEditRegistrationCollector(activity))
            }
        }
    }

    private class NextStepCoroutine(private val activity: RegistrationTHBikeModelActivity) {
        fun run() {
            activity.next()
        }
    }

    private class UiStateCollectorCoroutine(
        @Suppress("unused") private val scope: CoroutineScope,
        private val activity: RegistrationTHBikeModelActivity,
    ) {
        suspend fun run() {
            with(activity) {
                val uiState = viewModel.uiState

                // Only a changed expiry date reaches the collector, so other uiState updates cause
                // no redundant work.
                uiState.map { it.expiryDate }
                    .distinctUntilChanged()
                    .collect(IssuanceDateCollector(activity))
            }
        }
    }

    private class UiStateWatchCoroutine(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationTHBikeModelActivity,
    ) {
        suspend fun run() {
            with(activity) {
                // Each time the owner reaches this state a fresh collection starts, and it is
                // cancelled when the owner drops below it, so the expiry date is re-delivered
                // after every restart. This call suspends until the owner is destroyed.
                owner.lifecycle.repeatOnLifecycle(state) {
                    UiStateCollectorCoroutine(this, activity).run()
                }
            }
        }
    }

    private class DocumentObserverCoroutine(
        @Suppress("unused") private val scope: CoroutineScope,
        private val activity: RegistrationTHBikeModelActivity,
    ) {
        suspend fun run() {
            with(activity) {
                val document = viewModel.document

                // Only the latest document is handled; a newer one cancels the previous handling
                document.collectLatest(DocumentRemarksConsumer(activity))
            }
        }
    }

    private class LifecycleWatchCoroutine(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationTHBikeModelActivity,
    ) {
        suspend fun run() {
            with(activity) {
                // A new collection starts every time the state is reached, so the latest document
                // is handled again after each restart.
                owner.lifecycle.repeatOnLifecycle(state) {
                    DocumentObserverCoroutine(this, activity).run()
                }
            }
        }
    }

    /**
     * Every source value is forwarded with no de-duplication, and each collect subscribes to the
     * source anew.
     */
    private class EnabledStatusFlow(
        private val source: Flow<CarDetailsUiState>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect { collector.emit(it.ownershipStatusSpinnerEnabled) }
        }
    }

    private class OwnershipStatusListFlow(
        private val source: Flow<CarDetailsUiState>,
    ) : Flow<List<Pair<String, Int>>> {
        override suspend fun collect(collector: FlowCollector<List<Pair<String, Int>>>) {
            source.collect { collector.emit(it.ownershipStatusSpinnerList) }
        }
    }
}
