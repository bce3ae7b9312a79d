/*
 * Button callback that passes the context's mobile service id to the view model's changeDispatch.
 */
package io.cyvenor.tada.driver.ui.receiving

import app.ui.getMobileServiceId

class ChangeDispatchAction(private val activity: ReceivingActivity) : () -> Unit {
    override fun invoke() {
        val serviceId = activity.context.getMobileServiceId()
        activity.receivingViewModel.changeDispatch(serviceId)
    }
}
