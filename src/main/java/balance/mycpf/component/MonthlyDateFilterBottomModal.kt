/*
 * Shows a month filter as a bottom sheet with a close icon, a title, a reset action, a tappable
 * month field and an apply button, plus a separate year-month picker sheet opened from that field.
 * The public composable owns two pieces of remembered state, the picked date and whether the
 * picker is open, and passes them into a stateless content function that reports taps back through
 * lambdas. The picker writes into the picked date, reset copies `state.initialDate` back in, and
 * apply hands the current value to `onApply`. Whether the main sheet is shown is left entirely to
 * the caller through `isVisible`.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package balance.mycpf.component

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.badge.BadgeStyle
import app.badge.IconButtons
import app.badge.TadaTextButton
import app.compose.util.LocalizedStringFormatter
import app.compose.util.toSp
import app.cpf.netearning.MonthlyDateFilterBottomModalState
import app.designsystem.component.ButtonVariant
import app.designsystem.component.MvlButton
import app.designsystem.component.MvlDatePickerBottomSheet
import app.designsystem.component.TadaBottomSheet
import app.designsystem.component.TextSize
import app.scaffold.DateVisibility
import app.theme.ColorPalette
import java.util.Locale
import org.joda.time.DateTime
import theme.getRegular
import theme.getTadaColor
import theme.getTadaTextStyle

@Composable
fun MonthlyDateFilterBottomModal(
    isVisible: Boolean,
    locale: Locale,
    state: MonthlyDateFilterBottomModalState,
    onApply: (DateTime) -> Unit,
    onDismiss: () -> Unit,
    dateTimeLocalizeFormatter: LocalizedStringFormatter,
) {
    // Only the month field's tap sets this to true, and only the picker's `onDismiss` sets it back
    // to false. Nothing in `onItemSelected` clears it, so closing the picker after a choice
    // depends on that sheet calling `onDismiss`.
    var showCalendar by remember { mutableStateOf(false) }
    // `remember` has no keys, so `state.initialDate` seeds this only on first composition. A later
    // change to `state` does not replace a date already picked, and the choice survives the sheet
    // being hidden and shown again while this composable stays in composition. Reset reads
    // `state.initialDate` at tap time, so it sees the current value.
    var selectedDate by remember { mutableStateOf(state.initialDate) }

    // Both sheets are siblings at this level. The picker's visibility depends only on
    // `showCalendar`, not on `isVisible`.
    TadaBottomSheet(
        isVisible = isVisible,
        onDismiss = onDismiss,
    ) {
        // The content receives the date as a plain value and gets mutation lambdas over the state
        // above. Each change to `selectedDate` recomposes the field label, and the apply lambda
        // reads the newest value.
        renderBottomSheetContent(
            locale = locale,
            selectedDate = selectedDate,
            onShowPicker = { showCalendar = true },
            onReset = {
                selectedDate = state.initialDate
            },
            onDismiss = onDismiss,
            onApply = onApply,
            dateTimeLocalizeFormatter = dateTimeLocalizeFormatter,
        )
    }

    // The picker opens on the current `selectedDate` and is bounded below by `state.minDate`. Its
    // result is built from `DateTime()`, so only the year, month and day are replaced; the time of
    // day and zone come from the moment of selection.
    MvlDatePickerBottomSheet(
        isVisible = showCalendar,
        dateVisibility = DateVisibility.YearMonth,
        isConfirmEnabled = true,
        calendarType = state.calendarType,
        selectedDate = selectedDate,
        minDate = state.minDate,
        titleText = stringResource(R.string.mycpf_netearning_filter_cell_calendar_title),
        cancelText = stringResource(R.string.general_buttontitle_date),
        confirmText = stringResource(R.string.statement_txn_filterdate_mth_label_today),
        onDismiss = {
            showCalendar = false
        },
        onItemSelected = { year, month, _ ->
            // Day is ignored; the filter keeps the first day of the selected month.
            selectedDate = DateTime().withDate(year, month, 1)
        },
    )
}

/**
 * Lays out a header row, a labelled month field and a full-width apply button. It holds no state
 * of its own, and `selectedDate` is used only for the field text and the value passed to
 * `onApply`.
 */
@Composable
private fun renderBottomSheetContent(
    locale: Locale,
    selectedDate: DateTime,
    onShowPicker: () -> Unit,
    onReset: () -> Unit,
    onDismiss: () -> Unit,
    onApply: (DateTime) -> Unit,
    dateTimeLocalizeFormatter: LocalizedStringFormatter,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title has `weight(1f)`, so it takes all width left between the close icon and
            // the reset button, and its text is centred within that space.
            Row(
                modifier = Modifier
                    .height(60.dp)
                    .padding(start = 20.dp, end = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButtons.Normal(
                    painter = painterResource(R.drawable.ic_tada_close),
                    onClick = onDismiss,
                    color = getTadaColor().staticBlack
                )

                Text(
                    text = stringResource(R.string.monthly_filter_title),
                    modifier = Modifier.weight(1f),
                    style = getTadaTextStyle().title2.getRegular(),
                    color = getTadaColor().labelNormal,
                    textAlign = TextAlign.Center,
                )

                // Reset only reverts the local selection to `state.initialDate`. It does not call
                // `onApply`, so the caller's filter keeps its value until apply is pressed.
                TadaTextButton.Primary(
                    text = stringResource(R.string.transferout_transferout001_label_reset),
                    style = BadgeStyle.BadgeStyleFirst,
                    onClick = onReset
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 24.dp,
                        top = 16.dp,
                        end = 24.dp,
                        bottom = 32.dp
                    ),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The theme's `label3` style is kept, but size, weight and line height are
                // overridden here. Dp values are converted with `toSp`, so these sizes are given
                // in dp.
                Text(
                    text = stringResource(R.string.statement_filter_label_month),
                    color = ColorPalette.gray600,
                    style = getTadaTextStyle().label3.getRegular().copy(
                        fontSize = 14.dp.toSp(),
                        fontWeight = FontWeight.W400,
                        lineHeight = 16.dp.toSp(),
                    ),
                )

                // A Material `Button` acts as the input field. The border comes from the modifier
                // with a 6dp rounded shape, and the container is white whether the button is
                // enabled or disabled.
                Button(
                    onClick = onShowPicker,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .border(
                            1.dp,
                            color = ColorPalette.gray300,
                            shape = RoundedCornerShape(6.dp),
                        ),
                    contentPadding = PaddingValues(12.dp, 10.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = ColorPalette.white,
                            disabledContainerColor = ColorPalette.white,
                        ),
                ) {
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // The pattern asks for the month name and the year only. The day forced to
                        // 1 by the picker, and any day carried by `initialDate`, never shows here.
                        Text(
                            text = dateTimeLocalizeFormatter.getLocalizedString(
                                dateTime = selectedDate,
                                pattern = "MMMM yyyy"
                            ),
                            modifier = Modifier
                                .fillMaxWidth(),
                            color = ColorPalette.black,
                            style = getTadaTextStyle().paragraph3.getRegular(),
                            textAlign = TextAlign.Start
                        )
                    }
                }
            }

            // The value passed on is exactly `selectedDate`. After a pick it is the first of the
            // month with the selection-time clock. If nothing was picked, it is
            // `state.initialDate` unchanged, which may fall on any day and time.
            MvlButton(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                variant = ButtonVariant.Primary,
                size = TextSize.Large,
                text = stringResource(R.string.tng_linked_successpage_primarycta2),
                onClick = {
                    onApply.invoke(selectedDate)
                }
            )
        }
    }
}
