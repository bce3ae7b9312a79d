/*
 * Exposes selectModelYearType of one CarModelUsaViewModel as a (String) -> Any? value, so a chosen
 * year reaches the view model.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlin.jvm.internal.FunctionReference

internal class SelectModelYearTypeRef(receiver: CarModelUsaViewModel) : FunctionReference(
        1,
        receiver,
        CarModelUsaViewModel::class.java,
        "selectModelYearType",
        "selectModelYearType(Ljava/lang/String;)V",
        0
), (String) -> Any? {
    /**
     * The year string is passed through unchanged.
     */
    override fun invoke(year: String) {
        (receiver as CarModelUsaViewModel).selectModelYearType(year)
    }
}
