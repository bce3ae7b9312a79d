/*
 * A navigation effect carrying the applied filter date, plus the last finalized month as a string
 * that may be null.
 */
package app.cpf.netearning

import org.joda.time.DateTime

data class ToExportEarningsActivity(
    val applyDate: DateTime,
    val lastFinalizedMonth: String?,
) : MonthlyEarningsNavigation {
    override fun toString(): String {
        return "ToExportEarningsActivity(" +
                "applyDate=$applyDate, " +
                "lastFinalizedMonth=$lastFinalizedMonth" +
                ")"
    }
}
