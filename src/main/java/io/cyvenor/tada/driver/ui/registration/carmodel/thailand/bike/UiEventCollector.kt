package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

class UiEventCollector(
    private val activity: RegistrationTHBikeModelActivity,
) : FlowCollector<DialogAction> {

    override suspend fun emit(value: DialogAction) {

        // Handlers run in the collecting coroutine and on its dispatcher, one action at a time.
        when (value) {
            // Nothing to show
            DialogAction.None -> Unit
            DialogAction.BackPressAction -> activity.onBackPressAction()
            is DialogAction.PickAction -> activity.onPick(value)
            is DialogAction.SelectAction -> activity.onSelect(value)
        }
    }
}
