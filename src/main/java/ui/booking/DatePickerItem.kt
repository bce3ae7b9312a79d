/*
 * One day in the picker and whether it is checked.
 */
package ui.booking

import org.joda.time.DateTime

data class DatePickerItem(
    val date: DateTime,
    var isChecked: Boolean = false
)
