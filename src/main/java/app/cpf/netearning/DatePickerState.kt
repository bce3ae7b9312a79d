package app.cpf.netearning

import org.joda.time.DateTime

/**
 * Equality and copy compare the raw constructor dates, so two states in the same month can differ.
 */
data class DatePickerState(
    private val _minDate: DateTime?,
    private val _searchDate: DateTime,
    private val _maxDate: DateTime
) {

    companion object {
        val initial = DatePickerState(
            _minDate = null,
            _searchDate = DateTime.now(),
            _maxDate = DateTime.now()
        )
    }

    // set to the first day of the month at the start of the day
    val minDate: DateTime? = _minDate?.withDayOfMonth(1)?.withTimeAtStartOfDay()
    val searchDate: DateTime = _searchDate.withDayOfMonth(1).withTimeAtStartOfDay()
    val maxDate: DateTime = _maxDate.withDayOfMonth(1).withTimeAtStartOfDay()

}
