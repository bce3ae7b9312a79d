package io.cyvenor.tada.driver.ui.receiving

import util.MobileServiceUtil

class ChangeDispatchAction(private val activity: ReceivingActivity) : () -> Unit {
    override fun invoke() {
        // The service id is read on each click, not when the action is built.
        val serviceId = MobileServiceUtil.getMobileServiceId(activity.context)
        activity.receivingViewModel.changeDispatch(serviceId)
    }
}
