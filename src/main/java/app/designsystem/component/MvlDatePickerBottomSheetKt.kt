/*
 * Shows a date picker in a draggable bottom sheet with cancel and confirm buttons under it, and a
 * second overload turns a before/after flag into date bounds around the current moment. The main
 * function keeps three pieces of local state. One records whether the sheet is expanded, and the
 * other two come from picker callbacks and together gate the confirm button. Picked dates go
 * straight to the caller's onItemSelected. Confirm runs the callback it is given and then
 * onDismiss, while cancel only calls onDismiss.
 */
package app.designsystem.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import app.badge.BadgeStyle2
import app.badge.TadaSolidButton
import app.bank.display.CalendarType
import app.bank.display.toDomain
import app.compose.util.CalendarConfiguration
import app.compose.util.toSp
import app.extension.getLocaleConfiguration
import app.scaffold.DateVisibility
import app.scaffold.MvlDatePicker
import org.joda.time.DateTime
import theme.getBold
import theme.getTadaTextStyle

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MvlDatePickerBottomSheet(
    isVisible: Boolean,
    dateVisibility: DateVisibility = DateVisibility.Full,
    isConfirmEnabled: Boolean = false,
    calendarType: CalendarType,
    selectedDate: DateTime? = null,
    minDate: DateTime? = null,
    maxDate: DateTime? = null,
    titleText: String,
    cancelText: String,
    confirmText: String,
    onDismiss: () -> Unit,
    onItemSelected: (Int, Int, Int) -> Unit
) {
    // Holds the software keyboard controller, which can be null, so it is only used through a safe
    // call.
    val isKeyboardVisible = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Hide the keyboard and drop focus whenever the sheet becomes visible
    LaunchedEffect(isVisible) {
        if (isVisible) {
            isKeyboardVisible?.hide()
            focusManager.clearFocus(true)
        }
    }

    // Set only from the sheet's value-change check below, and true only while the sheet's target
    // value is Expanded.
    val showIsExpanded = remember { mutableStateOf(false) }
    // Starts true and becomes false whenever the picker's scrolling callback reports any of its
    // three flags as true.
    val showLocalVisible = remember { mutableStateOf(true) }
    // Mirrors the picker's date validity and starts true, so confirm is allowed before the first
    // validity report arrives.
    val isButtonEnabled = remember { mutableStateOf(true) }

    // Both flags must hold. For example, an invalid date (false) while the lists are idle (true)
    // gives false, which disables confirm.
    val isButtonClicksEnabled = showLocalVisible.value && isButtonEnabled.value

    // Because skipHiddenState is false, the sheet can go back to Hidden. The check always returns
    // true, so it never blocks a move and only records whether the target is Expanded. Dragging to
    // PartiallyExpanded, for example, sets the flag to false.
    val sheetState = rememberStandardBottomSheetState(
        initialValue = SheetValue.Hidden,
        skipHiddenState = false,
        confirmValueChange = {
            showIsExpanded.value = it == SheetValue.Expanded
            true
        },
    )

    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)

    // The sheet asks for full-screen height only while it is expanded and the picker reports no
    // scrolling flags.
    TadaBottomSheet(
        sheetState = scaffoldState,
        isVisible = isVisible,
        sheetFullScreenHeight = showLocalVisible.value && showIsExpanded.value,
        sheetDraggable = true,
        sheetCornerRadius = 0.dp,
        onDismiss = onDismiss,
    ) {
        // Passes the configured locale to the picker.
        val locale = getLocaleConfiguration().locale
        val tadaTextStyle = getTadaTextStyle()
        // The title uses bold title2, and the year header uses bold title1 with a 28 dp line
        // height converted to sp below.
        val titleTextStyle = getBold(tadaTextStyle.title2)
        val headerTextStyle = getBold(tadaTextStyle.title1)

        // A null selectedDate opens the picker on the current moment. The enabled value comes from
        // isConfirmEnabled, which defaults to false, not from the local gating state.
        MvlDatePicker(
                locale = locale,
                pickerType = dateVisibility,
                title = titleText,
                textStyle = titleTextStyle,
                yearTextStyle = headerTextStyle.copy(lineHeight = (28).dp.toSp()),
                enabled = isConfirmEnabled,
                dateFormatter = CalendarConfiguration(calendarType = calendarType.toDomain()),
                selectedDate = selectedDate ?: DateTime.now(),
                minDate = minDate,
                maxDate = maxDate,
                onListScrolling = { isVisible, isSheetExpanded, isSheetHalfExpanded ->
                    showLocalVisible.value = !(isVisible || isSheetExpanded || isSheetHalfExpanded)
                },
                onValidDate = {
                    isButtonEnabled.value = it
                },
                onItemSelected = { year, month, day ->
                    onItemSelected(year, month, day)
                },
        ) {
                // The footer content starts 24 dp below the picker.
                Spacer(modifier = Modifier.height(24.dp))
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                )
                {
                    // Cancel has no enabled gate and only calls onDismiss.
                    TadaSolidButton.Secondary(
                        modifier = Modifier.weight(1f),
                        text = cancelText,
                        style = BadgeStyle2.DotStyle,
                        onClick = {
                           onDismiss()
                        }
                    )

                    // Both buttons take weight 1, so with this 8 dp gap they split the remaining
                    // row width equally.
                    Spacer(modifier = Modifier.width(8.dp))

                    // The flag is checked again inside the click handler using the value from this
                    // composition, so a click delivered while the button is disabled does nothing.
                    TadaSolidButton.Primary(
                        modifier = Modifier.weight(1f),
                        text = confirmText,
                        style = BadgeStyle2.DotStyle,
                        enabled = isButtonClicksEnabled,
                        onClick = {
                            if (isButtonClicksEnabled)
                            {
                                // Runs the callback passed in as it before onDismiss, so its work
                                // happens while the sheet is still shown.
                                it.invoke()
                                onDismiss()
                            }
                        })
                }
            }
    }
}

/**
 * The sheet in the form the registration date field calls it: [isBefore] allows dates up to now
 * only, otherwise dates from now on.
 */
@Composable
internal fun MvlDatePickerBottomSheet(
    isVisible: Boolean,
    datePickerType: DateVisibility,
    isBefore: Boolean,
    calendarType: CalendarType,
    currentDate: DateTime?,
    title: String,
    confirmText: String,
    cancelText: String,
    onDismiss: () -> Unit,
    onDateSelected: (Int, Int, Int) -> Unit
) = MvlDatePickerBottomSheet(
    isVisible = isVisible,
    dateVisibility = datePickerType,
    calendarType = calendarType,
    selectedDate = currentDate,
    minDate = if (isBefore) null else DateTime.now(),
    maxDate = if (isBefore) DateTime.now() else null,
    titleText = title,
    cancelText = cancelText,
    confirmText = confirmText,
    onDismiss = onDismiss,
    onItemSelected = onDateSelected
)
