package io.cyvenor.tada.driver.ui.registration

import androidx.compose.runtime.Composable
import app.bank.display.CalendarType

// Sample MvlDateTextField setups: separators, date orders, empty values and optional fields.
internal object MvlDateTextFieldComposables {
    /**
     * No dateSeparator or dateOrder is passed, so this shows MvlDateTextField's defaults; compare
     * it with the explicit variants below.
     */
    val lambda1 = @Composable {
        // onSelect discards the pick and value is a literal, so every sample keeps showing the
        // same date.
        MvlDateTextField(
            label = "Expiry Date",
            value = "2028-03-23",
            placeholderFormat = "Select",
            isRequired = true,
            showLabel = true,
            calendarType = CalendarType.ISO,
            onSelect = {},
        )
    }

    /**
     * Samples 2 to 6 share the value "2028-03-23" and differ only in separator and order, so any
     * visible difference comes from those two settings.
     */
    val lambda2 = @Composable {
        MvlDateTextField(
            label = "Expiry Date",
            value = "2028-03-23",
            placeholderFormat = "Select",
            isRequired = true,
            showLabel = true,
            dateSeparator = DateSeparator.Dot,
            dateOrder = DateOrder.YearMonthDay,
            calendarType = CalendarType.ISO,
            onSelect = {},
        )
    }

    val lambda3 = @Composable {
        MvlDateTextField(
            label = "Expiry Date",
            value = "2028-03-23",
            placeholderFormat = "Select",
            isRequired = true,
            showLabel = true,
            dateSeparator = DateSeparator.Dot,
            dateOrder = DateOrder.DayMonthYear,
            calendarType = CalendarType.ISO,
            onSelect = {},
        )
    }

    val lambda4 = @Composable {
        MvlDateTextField(
            label = "Expiry Date",
            value = "2028-03-23",
            placeholderFormat = "Select",
            isRequired = true,
            showLabel = true,
            dateSeparator = DateSeparator.Hyphen,
            dateOrder = DateOrder.YearMonthDay,
            calendarType = CalendarType.ISO,
            onSelect = {},
        )
    }

    val lambda5 = @Composable {
        MvlDateTextField(
            label = "Expiry Date",
            value = "2028-03-23",
            placeholderFormat = "Select",
            isRequired = true,
            showLabel = true,
            dateSeparator = DateSeparator.Hyphen,
            dateOrder = DateOrder.DayMonthYear,
            calendarType = CalendarType.ISO,
            onSelect = {},
        )
    }

    val lambda6 = @Composable {
        MvlDateTextField(
            label = "Expiry Date",
            value = "2028-03-23",
            placeholderFormat = "Select",
            isRequired = true,
            showLabel = true,
            dateSeparator = DateSeparator.Hyphen,
            dateOrder = DateOrder.MonthDayYear,
            calendarType = CalendarType.ISO,
            onSelect = {},
        )
    }

    /**
     * Empty value on a required field; pair it with lambda9 to compare required and optional with
     * no date set.
     */
    val lambda7 = @Composable {
        MvlDateTextField(
            label = "Expiry Date",
            value = "",
            placeholderFormat = "Select",
            isRequired = true,
            showLabel = true,
            calendarType = CalendarType.ISO,
            onSelect = {},
        )
    }

    /**
     * Same as lambda1 except isRequired is false.
     */
    val lambda8 = @Composable {
        MvlDateTextField(
            label = "Expiry Date",
            value = "2028-03-23",
            placeholderFormat = "Select",
            isRequired = false,
            showLabel = true,
            calendarType = CalendarType.ISO,
            onSelect = {},
        )
    }

    /**
     * Optional and empty together.
     */
    val lambda9 = @Composable {
        MvlDateTextField(
            label = "Expiry Date",
            value = "",
            placeholderFormat = "Select",
            isRequired = false,
            showLabel = true,
            calendarType = CalendarType.ISO,
            onSelect = {},
        )
    }
}
