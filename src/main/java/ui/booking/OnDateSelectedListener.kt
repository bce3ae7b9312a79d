/*
 * Receives the date of the day a user taps in the picker.
 */
package ui.booking

import org.joda.time.DateTime

interface OnDateSelectedListener {
    fun onDateSelected(selectedDateTime: DateTime)
}
