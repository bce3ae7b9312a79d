package app.scaffold

/**
 *   1/ Full
 *      - Year-Month-Day
 *      DateVisibility.Full
 *
 *   2/ YearMonth
 *      - Year-Month
 *      DateVisibility.YearMonth
 *
 *   3/ OnlyYear
 *      - Year
 *      DateVisibility.OnlyYear()
 *
 *      If you set customYearList, you can select only predetermined years like this [2030, 2031, 2032, 2033].
 *      e.g. DateVisibility.OnlyYear(listOf(YEAR_ONE, YEAR_TWO, YEAR_THREE))
 *
 */
sealed class DateVisibility(
  val visibleDay: Boolean = true,
  val visibleMonth: Boolean = true,
  val visibleYear: Boolean = true
) {
  /**
   * Shows day, month and year.
   */
  data object Full : DateVisibility()

  /**
   * Hides only the day.
   */
  data object YearMonth : DateVisibility(visibleDay = false)

  /**
   * Hides day and month. A null customYearList means no fixed year list.
   */
  data class OnlyYear(val customYearList: List<Int>? = null) :
    DateVisibility(visibleDay = false, visibleMonth = false)

}
