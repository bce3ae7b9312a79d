package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class RegistrationKHCarDetailActivity {
    public class UiStateCollector(
        private val activity: RegistrationKHCarDetailActivity,
    ) {
        public suspend fun collect(): Unit {
            // mapLatest cancels a mapping still running when newer state arrives;
            // distinctUntilChanged lets SeatsCollector run only when the mapped value changes.
            activity.viewModel.uiState.mapLatest(transform = SeatsEditableMapper())
                .distinctUntilChanged().collect(collector = SeatsCollector(activity))
        }
    }

    public class UiStateWatcher(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationKHCarDetailActivity,
    ) {
        public suspend fun watch(): Unit {
            // Collection restarts each time the lifecycle reaches state and is cancelled when it
            // drops below, so no updates reach the activity meanwhile. watch() suspends until the
            // lifecycle is destroyed.
            owner.lifecycle.repeatOnLifecycle(state = state) {
                // Each restart builds a new chain, so the first value after a restart always
                // reaches the collector, even if unchanged.
                UiStateCollector(activity).collect()
            }
        }
    }

    public class UiStateCollectorSecond(
        private val activity: RegistrationKHCarDetailActivity,
    ) {
        public suspend fun collect(): Unit {
            // Same pipeline as UiStateCollector, here for the car color mapping.
            activity.viewModel.uiState.mapLatest(transform = CarColorEditableMapper())
                .distinctUntilChanged().collect(collector = CarColorCollector(activity))
        }
    }

    public class UiStateWatcherSecond(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationKHCarDetailActivity,
    ) {
        public suspend fun watch(): Unit {
            owner.lifecycle.repeatOnLifecycle(state = state) {
                UiStateCollectorSecond(activity).collect()
            }
        }
    }

    public class UiStateCollectorThird(
        private val activity: RegistrationKHCarDetailActivity,
    ) {
        public suspend fun collect(): Unit {
            activity.viewModel.uiState.mapLatest(transform = CarMakerMapper())
                .distinctUntilChanged().collect(collector = CarMakerTextCollector(activity))
        }
    }

    public class UiStateWatcherThird(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationKHCarDetailActivity,
    ) {
        public suspend fun watch(): Unit {
            owner.lifecycle.repeatOnLifecycle(state = state) {
                UiStateCollectorThird(activity).collect()
            }
        }
    }

    public class UiStateCollectorFourth(
        private val activity: RegistrationKHCarDetailActivity,
    ) {
        public suspend fun collect(): Unit {
            activity.viewModel.uiState.mapLatest(transform = CarModelMapper())
                .distinctUntilChanged().collect(collector = CarModelTextCollector(activity))
        }
    }

    public class UiStateWatcherFourth(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationKHCarDetailActivity,
    ) {
        public suspend fun watch(): Unit {
            owner.lifecycle.repeatOnLifecycle(state = state) {
                UiStateCollectorFourth(activity).collect()
            }
        }
    }
}
