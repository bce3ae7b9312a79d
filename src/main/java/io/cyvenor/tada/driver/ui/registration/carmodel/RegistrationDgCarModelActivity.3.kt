/*
 * Connects the view model's uiState flow to the car form's views through small named function
 * objects rather than lambdas. Each Launch object runs inside a coroutine and calls
 * repeatOnLifecycle on its owner. Its collector restarts each time the lifecycle reaches the given
 * state and is cancelled when the lifecycle drops below it. Each collector maps uiState with
 * mapLatest, drops repeated results with distinctUntilChanged and hands them to an emitter that
 * updates the binding. The two setters at the end write a string or a yes/no choice into the form.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import app.ui.binding.CarFormBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class RegistrationDgCarModelActivity: BaseActivity<CarModelViewModel, CarFormBinding>(R.layout.registration_dg_car_model_main) {

    /**
     * Reads carModel from one state snapshot. Because it is a suspend function type, it can be
     * passed to a flow operator such as mapLatest as a mapping step.
     */
    private class CarModelProvider : suspend (@ParameterName("uiState") CarModelUiState) -> String {

        override suspend fun invoke(uiState: CarModelUiState): String {
            return uiState.carModel
        }
    }

    /**
     * Same as CarModelProvider, but for carMaker.
     */
    private class CarMakerProvider : suspend (@ParameterName("uiState") CarModelUiState) -> String {

        override suspend fun invoke(uiState: CarModelUiState): String {
            return uiState.carMaker
        }
    }

    /**
     * Runs CarModelCollector, whose pipeline ends in SaveButtonEnabler. repeatOnLifecycle only
     * returns once the owner is destroyed, so the calling coroutine stays suspended for the
     * owner's whole lifecycle.
     */
    private class CarModelLaunch(private val owner: LifecycleOwner, private val state: Lifecycle.State, private val activity: RegistrationDgCarModelActivity) : (@ExtensionFunctionType  suspend CoroutineScope.() -> Unit) {

        override suspend fun invoke (scope: CoroutineScope) {
            owner.lifecycle.repeatOnLifecycle(state, CarModelCollector(activity))
        }
    }

    /**
     * Runs CarMakerTextCollector, whose pipeline ends in CarDecalVisibilityEmitter, under the same
     * restart rules.
     */
    private class CarMakerTextLaunch(private val owner: LifecycleOwner, private val state: Lifecycle.State, private val activity: RegistrationDgCarModelActivity) : (@ExtensionFunctionType  suspend CoroutineScope.() -> Unit) {

        override suspend fun invoke (scope: CoroutineScope) {
            owner.lifecycle.repeatOnLifecycle(state, CarMakerTextCollector(activity))
        }
    }

    /**
     * Runs CarMakerCollector, whose pipeline ends in CarPictureVisibilityEmitter.
     */
    private class UiStateLaunch(private val owner: LifecycleOwner, private val state: Lifecycle.State, private val activity: RegistrationDgCarModelActivity) : (@ExtensionFunctionType  suspend CoroutineScope.() -> Unit) {

        override suspend fun invoke (scope: CoroutineScope) {
            owner.lifecycle.repeatOnLifecycle(state, CarMakerCollector(activity))
        }
    }

    /**
     * Runs DistinctUiStateCollector under the same restart rules.
     */
    private class YesNoRadioLaunch(private val owner: LifecycleOwner, private val state: Lifecycle.State, private val activity: RegistrationDgCarModelActivity) : (@ExtensionFunctionType  suspend CoroutineScope.() -> Unit) {

        override suspend fun invoke (scope: CoroutineScope) {
            owner.lifecycle.repeatOnLifecycle(state, DistinctUiStateCollector(activity))
        }
    }

    private class CarMakerCollector(private val activity: RegistrationDgCarModelActivity) : (@ExtensionFunctionType  suspend CoroutineScope.() -> Unit) {

        override suspend fun invoke (scope: CoroutineScope) {
            // mapLatest cancels a mapping that is still running when a newer state arrives.
            // distinctUntilChanged then skips repeats, so two states in a row that both map to
            // true produce only one emit.
            activity.viewModel.uiState.mapLatest(CarPictureVisibilityMapper()).distinctUntilChanged().collect(CarPictureVisibilityEmitter(activity))
        }
    }

    private class CarMakerTextCollector(private val activity: RegistrationDgCarModelActivity) : (@ExtensionFunctionType  suspend CoroutineScope.() -> Unit) {

        override suspend fun invoke (scope: CoroutineScope) {
            activity.viewModel.uiState.mapLatest(CarDecalVisibilityMapper()).distinctUntilChanged().collect(CarDecalVisibilityEmitter(activity))
        }
    }

    private class CarModelCollector(private val activity: RegistrationDgCarModelActivity) : (@ExtensionFunctionType  suspend CoroutineScope.() -> Unit) {

        override suspend fun invoke (scope: CoroutineScope) {
            activity.viewModel.uiState.mapLatest(SaveEnabledStateLoader()).distinctUntilChanged().collect(SaveButtonEnabler(activity))
        }
    }

    private class CarMakerTextSetter(private val activity: RegistrationDgCarModelActivity) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            // Skip when the field already shows this text
            if (activity.binding.carMakerET.text.toString() == value) return
            // Comparing first avoids setText on equal values, which would reset the cursor and
            // fire text watchers again.
            activity.binding.carMakerET.setText(value)
        }
    }

    private class YesNoRadioSetter(private val activity: RegistrationDgCarModelActivity) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            // true checks the yes button and false checks the no button. RadioGroup.check unchecks
            // the other button, so at most one of the two is ever checked.
            if (value) activity.binding.iVRDRadioG.check(activity.binding.iVRDYesRadioB.id)
            else activity.binding.iVRDRadioG.check(activity.binding.iVRDNoRadioB.id)
        }
    }

}
