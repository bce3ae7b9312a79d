/*
 * Holds nine composable lambdas, each making one MvlDateTextField call with the same label,
 * description, showLabel flag and ISO calendar type. They differ only in title, isRequired,
 * separator and order, so each variant isolates one setting. No state is shared, so each can be
 * invoked on its own inside any composition. The date-picker callback is an empty lambda in every
 * case, so tapping to pick a date does nothing here.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.compose.runtime.Composable
import app.bank.display.CalendarType

// Sample MvlDateTextField setups: separators, date orders, empty values and optional fields.
internal object MvlDateTextFieldComposables {
    /**
     * Omits separator and order, so both come from MvlDateTextField's own defaults; lambda7 and
     * lambda8 each change one setting from this baseline.
     */
    val lambda1 = @Composable {
        MvlDateTextField(
            labelText = "Expiry Date",
            title = "2028-03-23",
            description = "Select",
            isRequired = true,
            showLabel = true,
            calendarType = CalendarType.ISO,
            showDatePicker = {},
        )
    }

    /**
     * The title text stays the same hyphenated string across all filled variants; only the
     * separator and order arguments change.
     */
    val lambda2 = @Composable {
        MvlDateTextField(
            labelText = "Expiry Date",
            title = "2028-03-23",
            description = "Select",
            isRequired = true,
            showLabel = true,
            separator = DateSeparator.Dot,
            order = DateOrder.YearMonthDay,
            calendarType = CalendarType.ISO,
            showDatePicker = {},
        )
    }

    /**
     * Same Dot separator as lambda2 with day-month-year order, so the pair contrasts order alone.
     */
    val lambda3 = @Composable {
        MvlDateTextField(
            labelText = "Expiry Date",
            title = "2028-03-23",
            description = "Select",
            isRequired = true,
            showLabel = true,
            separator = DateSeparator.Dot,
            order = DateOrder.DayMonthYear,
            calendarType = CalendarType.ISO,
            showDatePicker = {},
        )
    }

    /**
     * Hyphen with year-month-day, matching lambda2's order so the pair contrasts separator alone.
     */
    val lambda4 = @Composable {
        MvlDateTextField(
            labelText = "Expiry Date",
            title = "2028-03-23",
            description = "Select",
            isRequired = true,
            showLabel = true,
            separator = DateSeparator.Hyphen,
            order = DateOrder.YearMonthDay,
            calendarType = CalendarType.ISO,
            showDatePicker = {},
        )
    }

    /**
     * Hyphen with day-month-year, the counterpart of lambda3 under the other separator.
     */
    val lambda5 = @Composable {
        MvlDateTextField(
            labelText = "Expiry Date",
            title = "2028-03-23",
            description = "Select",
            isRequired = true,
            showLabel = true,
            separator = DateSeparator.Hyphen,
            order = DateOrder.DayMonthYear,
            calendarType = CalendarType.ISO,
            showDatePicker = {},
        )
    }

    /**
     * Month-day-year order appears only here, combined with Hyphen.
     */
    val lambda6 = @Composable {
        MvlDateTextField(
            labelText = "Expiry Date",
            title = "2028-03-23",
            description = "Select",
            isRequired = true,
            showLabel = true,
            separator = DateSeparator.Hyphen,
            order = DateOrder.MonthDayYear,
            calendarType = CalendarType.ISO,
            showDatePicker = {},
        )
    }

    /**
     * Empty title on a required field, with default separator and order.
     */
    val lambda7 = @Composable {
        MvlDateTextField(
            labelText = "Expiry Date",
            title = "",
            description = "Select",
            isRequired = true,
            showLabel = true,
            calendarType = CalendarType.ISO,
            showDatePicker = {},
        )
    }

    /**
     * Differs from lambda1 only in isRequired being false.
     */
    val lambda8 = @Composable {
        MvlDateTextField(
            labelText = "Expiry Date",
            title = "2028-03-23",
            description = "Select",
            isRequired = false,
            showLabel = true,
            calendarType = CalendarType.ISO,
            showDatePicker = {},
        )
    }

    /**
     * Differs from lambda7 only in isRequired being false: an optional field left empty.
     */
    val lambda9 = @Composable {
        MvlDateTextField(
            labelText = "Expiry Date",
            title = "",
            description = "Select",
            isRequired = false,
            showLabel = true,
            calendarType = CalendarType.ISO,
            showDatePicker = {},
        )
    }
}
