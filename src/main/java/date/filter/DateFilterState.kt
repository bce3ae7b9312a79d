/*
 * Holds the settings of a date filter: a list of preset date types with their ranges, a custom
 * start and end date, and a list of sub types, each with a default and a selected id. The custom
 * dates are turned into "yyyy-MM-dd" text through the passed formatter.
 */
package date.filter

import app.bank.display.CalendarType
import app.compose.util.LocalizedStringFormatter
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class DateFilterState(
        val isVisible: Boolean,
        val calendarType: CalendarType,
        val dateTypeList: List<DateTypeData>,
        val defaultDateTypeId: String,
        val selectedDateTypeId: String,
        val customStartDate: DateTime,
        val customEndDate: DateTime,
        val subTypeList: List<SubTypeData>,
        val defaultSubTypeId: String,
        val selectedSubTypeId: String
) {
    data class DateTypeData(
            val id: String,
            val startDate: DateTime,
            val endDate: DateTime,
            val isCustom: Boolean = false
    )

    data class SubTypeData(val id: String)

    fun getCustomStartDateText(dateTimeLocalizeFormatter: LocalizedStringFormatter): String =
            dateTimeLocalizeFormatter.getLocalizedString(customStartDate, "yyyy-MM-dd")

    fun getCustomEndDateText(dateTimeLocalizeFormatter: LocalizedStringFormatter): String =
            dateTimeLocalizeFormatter.getLocalizedString(customEndDate, "yyyy-MM-dd")

    companion object {
        /**
         * Computed once, when the companion is first loaded, so it stays at that day's midnight in
         * UTC however long the process runs.
         */
        val DEFAULT_CUSTOM_START_DATE: DateTime =
                DateTime.now().withZone(DateTimeZone.UTC).withTimeAtStartOfDay()
        val DEFAULT_CUSTOM_END_DATE =
                DateTime.now().withZone(DateTimeZone.UTC).withTime(23, 59, 59, 999)
    }
}
