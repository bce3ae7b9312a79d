package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class RegistrationKHBikeDetailActivity : ComponentActivity() {

    class DefaultViewModelFactoryGetter(private val activity: ComponentActivity) :
        Function0<ViewModelProvider.Factory> {
        /**
         * The property is read on each invoke, not when this getter is built, so the factory
         * current at that call is returned.
         */
        override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
    }

    class ViewModelStoreGetter(private val activity: ComponentActivity) :
        Function0<ViewModelStore> {
        /**
         * The store is likewise read on each invoke.
         */
        override fun invoke(): ViewModelStore = activity.viewModelStore
    }

    // Falls back to the activity's default extras when there is no producer or it yields none.
    class CreationExtrasGetter(
        val extrasProducer: (() -> CreationExtras)?,
        private val activity: ComponentActivity
    ) : Function0<CreationExtras> {
        override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

    class FirstUiStateLauncher(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationKHBikeDetailActivity
    ) {
        /**
         * repeatOnLifecycle suspends until the lifecycle is destroyed, so this call does not
         * return while the screen lives. Run each launcher in its own coroutine, or later steps in
         * the same coroutine wait.
         */
        suspend fun launch() {
            // The block starts each time the lifecycle reaches state and is cancelled when it
            // drops below, so a new collector subscribes after every restart.
            owner.lifecycle.repeatOnLifecycle(state) {
                FirstUiStateCollector(activity).collectState()
            }
        }
    }

    class FirstUiStateCollector(
        private val activity: RegistrationKHBikeDetailActivity
    ) {
        suspend fun collectState() {
            // mapLatest cancels a mapping still running when a newer state arrives.
            // distinctUntilChanged then lets the collector touch the view only when the derived
            // value differs from the last one emitted.
            activity.getViewModel()
                .uiState
                .mapLatest(RegistrationKHBikeDetailActivity.CarColorEditableProducer())
                .distinctUntilChanged()
                .collect(RegistrationKHBikeDetailActivity.CarColorEditableCollector(activity))
        }
    }

    class SecondUiStateLauncher(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationKHBikeDetailActivity
    ) {
        suspend fun launch() {
            owner.lifecycle.repeatOnLifecycle(state) {
                SecondUiStateCollector(activity).collectState()
            }
        }
    }

    class SecondUiStateCollector(
        private val activity: RegistrationKHBikeDetailActivity
    ) {
        suspend fun collectState() {
            activity.getViewModel()
                .uiState
                .mapLatest(RegistrationKHBikeDetailActivity.CarMakerCollector())
                .distinctUntilChanged()
                .collect(RegistrationKHBikeDetailActivity.CarMakerTextUpdater(activity))
        }
    }

    class ThirdUiStateLauncher(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationKHBikeDetailActivity
    ) {
        suspend fun launch() {
            owner.lifecycle.repeatOnLifecycle(state) {
                ThirdUiStateCollector(activity).collectState()
            }
        }
    }

    class ThirdUiStateCollector(
        private val activity: RegistrationKHBikeDetailActivity
    ) {
        suspend fun collectState() {
            activity.getViewModel()
                .uiState
                .mapLatest(RegistrationKHBikeDetailActivity.CarModelCollector())
                .distinctUntilChanged()
                .collect(RegistrationKHBikeDetailActivity.CarModelTextUpdater(activity))
        }
    }

    class FourthUiStateCollector(
        private val activity: RegistrationKHBikeDetailActivity
    ) {
        suspend fun collectState() {
            activity.getViewModel()
                .uiState
                .mapLatest(RegistrationKHBikeDetailActivity.CarPlateCollector())
                .distinctUntilChanged()
                .collect(RegistrationKHBikeDetailActivity.PlateNoTextUpdater(activity))
        }
    }
}
