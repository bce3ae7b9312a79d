package app.bank.display

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Test

/** Year boundaries built from a date in any month. */
class DateTimeExtensionsRulesTest {

    @Test
    fun lastDateOfYearIsDecember31EvenFromAShortMonth() {
        // February 2023 has 28 days. Before the mend this gave 2023-12-28T23:59:59Z.
        val fromFebruary = DateTime(2023, 2, 10, 12, 0, DateTimeZone.UTC).getLastDateOfYear()
        assertEquals(DateTime(2023, 12, 31, 23, 59, 59, DateTimeZone.UTC), fromFebruary)
    }
}
