/*
 * Acts as a flow collector for button text, writing each received value onto the activity's
 * btnCollectCash view.
 */
package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

import kotlinx.coroutines.flow.FlowCollector

class CollectButtonTextEmitter(private val activity: PaymentWaitHelpActivity) : FlowCollector<CharSequence> {
    override suspend fun emit(value: CharSequence) {
        activity.binding.btnCollectCash.setText(value)
    }
}
