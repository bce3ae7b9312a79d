package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlin.jvm.internal.FunctionReference

/**
 * Arity 1 and the descriptor "(Ljava/lang/String;)V" must match selectModelYearType taking one
 * String.
 */
internal class SelectModelYearTypeRef(receiver: CarModelUsa) : FunctionReference(
        1,
        receiver,
        CarModelUsa::class.java,
        "selectModelYearType",
        "selectModelYearType(Ljava/lang/String;)V",
        0
), (String) -> Unit {
    override fun invoke(year: String) {
        (receiver as CarModelUsa).selectModelYearType(year)
    }
}
