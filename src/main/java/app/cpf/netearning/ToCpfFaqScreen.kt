/*
 * A navigation effect naming the FAQ category to open, given as a FaqType.FaqCategory value.
 */
package app.cpf.netearning

import io.cyvenor.tada.driver.ui.faqscreen.FaqType.FaqCategory

data class ToCpfFaqScreen(
    val cpfFaqType: FaqCategory,
) : MonthlyEarningsNavigation {
    override fun toString(): String {
        return "ToCpfFaqScreen(cpfFaqType=$cpfFaqType)"
    }
}
