package io.cyvenor.tada.driver.ui.finish

import kotlin.jvm.internal.FunctionReference

/**
 * Same target as TollFeeScrollReference, so keep the name string matching if the method is
 * renamed.
 */
internal class TollFeeScrollReferenceB(private val activity: OrderResultActivity) :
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
