package io.cyvenor.tada.driver.ui.setting.addbirth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.bank.display.CalendarType
import app.designsystem.component.MvlDatePickerBottomSheet
import io.cyvenor.tada.driver.R
import org.joda.time.DateTime

/**
 * The date-of-birth picker of [AddBirthActivity]: shown while the view model asks for it, with
 * [minDate] (today less the region's minimum age) as the latest date that can be picked.
 */
@Composable
fun AddBirthContent(
    activity: AddBirthActivity,
    minDate: DateTime,
    timePickerVisible: State<Boolean>,
    dateOfBirthState: State<DateTime?>,
) {
    val viewModel = activity.viewModel
    MvlDatePickerBottomSheet(
        isVisible = timePickerVisible.value,
        isConfirmEnabled = true,
        calendarType = CalendarType.ISO,
        selectedDate = dateOfBirthState.value,
        maxDate = minDate,
        titleText = stringResource(R.string.birth_of_date),
        cancelText = stringResource(R.string.cancel),
        confirmText = stringResource(R.string.confirm),
        onDismiss = { viewModel.toggleDatePicker(false) },
        onItemSelected = { year, month, day ->
            viewModel.updateDateOfBirth(year, month, day)
            viewModel.toggleDatePicker(false)
        },
    )
}
