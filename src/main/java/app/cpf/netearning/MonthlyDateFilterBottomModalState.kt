/*
 * Bundles a starting date, an optional earliest date and a calendar type.
 */
package app.cpf.netearning

import app.bank.display.CalendarType
import org.joda.time.DateTime

data class MonthlyDateFilterBottomModalState(
    val initialDate: DateTime,
    val minDate: DateTime?,
    val calendarType: CalendarType
)
