/*
 * Draws a month header: a filter icon on the left, a tooltip icon on the right and, between them,
 * a month switcher with previous and next arrows around the current month label, with a divider
 * below. MonthControllerContent handles the layout and passes everything on to MonthController,
 * which reads searchDate, minDate and maxDate from datePickerState to decide which arrows can be
 * clicked. Both functions only read the state and send clicks up through the callbacks. The label
 * and arrows change only when the caller updates searchDate and the header recomposes.
 */
package balance.mycpf.component

import app.compose.util.LocalizedStringFormatter
import app.compose.util.toSp
import app.cpf.netearning.DatePickerState
import app.theme.ColorPalette
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.getBold
import theme.tadaTextStyle
import org.joda.time.DateTime
import java.util.Locale

@Composable
fun MonthControllerContent(
    locale: Locale,
    datePickerState: DatePickerState,
    onFilterClick: () -> Unit,
    onPreviousMonthClick: () -> Unit,
    onNextMonthClick: () -> Unit,
    onToolTipClick: () -> Unit,
    dateTimeLocalizeFormatter: LocalizedStringFormatter
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween pins the two 24dp icons to the edges, and the weighted MonthController
        // fills the width left between them.
        Row(
            modifier = Modifier
                .background(ColorPalette.gray100)
                .fillMaxWidth()
                .padding(
                    horizontal = 20.dp,
                    vertical = 14.dp,
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each clickable remembers its own MutableInteractionSource, so press and ripple state
            // lasts across recompositions and is not shared with the other icons.
            Image(
                painter = painterResource(id = R.drawable.ic_filter_outline),
                contentDescription = "filter button",
                modifier = Modifier
                    .size(size = 24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        onClick = onFilterClick
                    )
            )

            // weight(1f) lets the switcher take all space not used by the icons, so its centered
            // arrows and label stay in the middle of the bar.
            MonthController(
                modifier = Modifier.weight(1f).padding(vertical = 10.dp),
                locale = locale,
                datePickerState = datePickerState,
                onPreviousMonthClick = onPreviousMonthClick,
                onNextMonthClick = onNextMonthClick,
                dateTimeLocalizeFormatter = dateTimeLocalizeFormatter,
            )

            // Unlike the filter icon, this one is tinted black, and its ripple is bounded with a
            // 10dp radius instead of the default.
            Image(
                painter = painterResource(id = R.drawable.tooltip),
                contentDescription = "tooltip button",
                modifier = Modifier
                    .size(size = 24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(
                            bounded = true,
                            radius = 10.dp
                        ),
                        onClick = onToolTipClick
                    ),
                colorFilter = ColorFilter.tint(
                    color = ColorPalette.black,
                )
            )
        }
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = ColorPalette.gray300
        )
    }
}

/**
 * Works out whether each arrow is enabled from the months next to searchDate, then draws the
 * arrows around the formatted month label.
 */
@Composable
private fun MonthController(
    modifier: Modifier,
    locale: Locale,
    datePickerState: DatePickerState,
    onPreviousMonthClick: () -> Unit,
    onNextMonthClick: () -> Unit,
    dateTimeLocalizeFormatter: LocalizedStringFormatter,
) {
    // Joda clamps to the last valid day, so for a searchDate of 31 March, minusMonths(1) gives 28
    // or 29 February and plusMonths(1) gives 30 April.
    val previousMonth = datePickerState.searchDate.minusMonths(1)
    val nextMonth = datePickerState.searchDate.plusMonths(1)
    // Only the lower bound matters when stepping back, so max is null here, and only the upper
    // bound is passed for the next arrow below.
    val isPreviousEnabled = isWithinRange(
        date = previousMonth,
        min = datePickerState.minDate,
        max = null,
    )
    val isNextEnabled: Boolean = isWithinRange(
        date = nextMonth,
        min = null,
        max = datePickerState.maxDate,
    )
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(
            space = 40.dp,
            alignment = Alignment.CenterHorizontally,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When isPreviousEnabled is false, clickable ignores taps, and the grey tint is the only
        // visual sign of that.
        Image(
            painter = painterResource(id = R.drawable.angle_left),
            contentDescription = "previous month button",
            modifier = Modifier
                .padding(start = 5.dp, top = 5.dp, bottom = 5.dp)
                .size(width = 10.dp, height = 16.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    enabled = isPreviousEnabled,
                    onClick = onPreviousMonthClick
                ),
            colorFilter = ColorFilter.tint(
                color = if (isPreviousEnabled) {
                    ColorPalette.black

                } else {
                    ColorPalette.gray400
                },
            )
        )

        // The label always shows searchDate itself, formatted as a short month and four-digit
        // year, for example "Mar 2024" for a March 2024 date.
        Text(
            text = dateTimeLocalizeFormatter.getLocalizedString(
                dateTime = datePickerState.searchDate,
                pattern = "MMM yyyy",
            ),
            color = ColorPalette.black,
            style = tadaTextStyle.label1.getBold().copy(
                fontSize = 18.dp.toSp(),
                fontWeight = FontWeight.Bold,
                lineHeight = 24.dp.toSp()
            )
        )

        // Mirrors the previous arrow: padding is on the end side instead of the start, and
        // enablement depends on maxDate.
        Image(
            painter = painterResource(id = R.drawable.angle_right),
            contentDescription = "next month button",
            modifier = Modifier
                .padding(top = 5.dp, end = 5.dp, bottom = 5.dp)
                .size(width = 10.dp, height = 16.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    enabled = isNextEnabled,
                    onClick = onNextMonthClick
                ),
            colorFilter = ColorFilter.tint(
                color = if (isNextEnabled) {
                    ColorPalette.black

                } else {
                    ColorPalette.gray400
                },
            )
        )
    }
}

// A missing bound does not restrict the date.
private fun isWithinRange(date: DateTime, min: DateTime?, max: DateTime?): Boolean {
    // isBefore and isAfter compare full instants, not calendar months. With searchDate on 15 March
    // and minDate on 20 February, previousMonth is 15 February, which is before minDate, so the
    // previous arrow is disabled.
    val isMonthEarlierThanMinDate = min != null && date.isBefore(min)
    val isMonthLaterThanMaxDate = max != null && date.isAfter(max)

    // A date exactly equal to a bound is neither before nor after it, so it counts as within
    // range.
    return !isMonthEarlierThanMinDate && !isMonthLaterThanMaxDate
}
