/*
 * Wraps the view model's support URL click handler as a no-argument function object bound to that
 * view model.
 */
package io.cyvenor.tada.driver.ui.login

import kotlin.jvm.internal.FunctionReference

class SupportUrlRef(loginViewModel: LoginViewModel) : FunctionReference(
        0, loginViewModel, LoginViewModel::class.java, "onClickBannedBottomSheetSupportUrl",
        "onClickBannedBottomSheetSupportUrl()V", 0), Function0<Any?> {

    fun callSupportUrl() {
       (receiver as LoginViewModel).onClickBannedBottomSheetSupportUrl()
    }

    /**
     * Forwards the call, then returns Unit as the function result.
     */
    override fun invoke(): Any {
        callSupportUrl()
        return Unit
    }
}
