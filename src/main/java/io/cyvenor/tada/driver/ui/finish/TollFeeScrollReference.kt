package io.cyvenor.tada.driver.ui.finish

import kotlin.jvm.internal.FunctionReference

/**
 * Zero-arity reference to scrollToTollFeeEditCheckbox. Descriptor ()V means no parameters and a
 * Unit result.
 */
internal class TollFeeScrollReference(private val activity: OrderResultActivity) :
    () -> Unit,
    FunctionReference(
        0,
        activity,
        OrderResultActivity::class.java,
        "scrollToTollFeeEditCheckbox",
        "scrollToTollFeeEditCheckbox()V",
        0
    ) {
    override fun invoke() {
        activity.scrollToTollFeeEditCheckbox()
    }
}
