package io.cyvenor.tada.driver.ui.registration

import app.bank.display.CalendarType
import app.scaffold.DateVisibility

/**
 * Every field has a default, so DatePickerUiState() is valid; the default onClicked ignores
 * clicks. title, subtitle and dateCaption are the shown texts, blank until the date is loaded.
 */
data class DatePickerUiState(
    val titleType: TitleType = TitleType.Default,
    val editable: Boolean = true,
    val datePickerType: DateVisibility = DateVisibility.Full,
    val calendarType: CalendarType = CalendarType.ISO,
    val targetDate: String = "",
    val isBefore: Boolean = false,
    val isLoading: Boolean = false,
    val title: String = "",
    val subtitle: String = "",
    val dateCaption: String = "",
    val onClicked: (String) -> Unit = {}
)
