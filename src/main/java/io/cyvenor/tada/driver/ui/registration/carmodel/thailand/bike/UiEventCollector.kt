/*
 * Routes each DocumentGuideAction to a handler on the activity, and Guide and Contact pass the
 * action object itself to onPick and onSelect.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

class UiEventCollector(
    private val activity: RegistrationTHBikeModelActivity,
) : FlowCollector<DocumentGuideAction> {

    override suspend fun emit(value: DocumentGuideAction) {

        when (value) {
            // Nothing to show
            DocumentGuideAction.BackAction -> Unit
            // ConfirmAction, not BackAction, is what triggers the activity's back-press handling.
            DocumentGuideAction.ConfirmAction -> activity.onBackPressAction()
            is DocumentGuideAction.Guide -> activity.onPick(value)
            is DocumentGuideAction.Contact -> activity.onSelect(value)
        }
    }
}
