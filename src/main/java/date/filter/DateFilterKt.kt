/*
 * Shows a date filter as a bottom sheet in which the user picks a date type, optionally a custom
 * start and end date, and a sub type, then applies the choice. All filter data lives in the
 * caller's DateFilterState: the content never mutates it and sends every change out through
 * onUpdateState as a copy with one or a few fields replaced. The only local state is which end of
 * the custom range, if any, the second date picker sheet is editing. Picked custom dates go out
 * through their own callbacks, normalized to the start or end of the chosen day. Apply first
 * reports a hidden copy of the state and then calls onApplyClicked.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package date.filter

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.compose.util.LocalizedStringFormatter
import app.compose.util.throttleClickable
import app.badge.BadgeStyle2
import app.badge.TadaSolidButton
import date.filter.ChipState
import app.badge.IconButtons
import app.designsystem.component.MvlDatePickerBottomSheet
import app.designsystem.component.TadaBottomSheet
import app.extension.getAppLocale
import app.theme.gray600
import date.filter.DatePickerStatus.RangeSelection
import theme.getRegular
import theme.getMedium
import theme.getTadaColor
import theme.getTadaTextStyle
import org.joda.time.DateTime

/**
 * Hosts two sheets side by side: the filter sheet driven by filterState.isVisible and a date
 * picker sheet driven by the local DatePickerStatus, so the picker opens over the filter without
 * closing it.
 */
@Composable
fun DateFilterBottomSheet(
    filterState: DateFilterState,
    dateTitleText: String,
    subTitleText: String,
    itemTextList: Map<String, String>,
    onDismissClicked: () -> Unit,
    onCustomStartDateSelected: (DateTime) -> Unit,
    onCustomEndDateSelected: (DateTime) -> Unit,
    onApplyClicked: () -> Unit,
    onUpdateState: (DateFilterState) -> Unit,
    dateTimeLocalizeFormatter: LocalizedStringFormatter,
) {
    // Remembered across recompositions; RangeNone with false means no picker is open, and
    // RangeStart or RangeEnd records which custom date the open picker will report.
    var state by remember { mutableStateOf(DatePickerStatus(false, RangeSelection.RangeNone)) }
    // The filter sheet follows filterState.isVisible and only reports dismissal. Hiding it is up to
    // whoever owns filterState.
    TadaBottomSheet(
        isVisible = filterState.isVisible,
        sheetDraggable = true,
        onDismiss = onDismissClicked,
    ) {
        // Start and end field clicks only swap the local status, which opens the picker below
        // already aimed at the right end of the range.
        DateFilterContent(
            filterState = filterState,
            dateTitleText = dateTitleText,
            subTitleText = subTitleText,
            itemTextList = itemTextList,
            onDismissClicked = onDismissClicked,
            onStartDateClicked = {
                state = DatePickerStatus(true, RangeSelection.RangeStart)
            },
            onEndDateClicked = {
                state = DatePickerStatus(true, RangeSelection.RangeEnd)
            },
            onApplyClicked = onApplyClicked,
            onUpdateState = onUpdateState,
            dateTimeLocalizeFormatter = dateTimeLocalizeFormatter,
        )
    }

    // The picker's initial date, bounds and result routing all depend on state.type, so the same
    // sheet serves both ends of the range.
    MvlDatePickerBottomSheet(
        isVisible = state.isVisible,
        calendarType = filterState.calendarType,
        selectedDate = when (state.type) {
            // Editing an end opens the picker on that end's current value; with RangeNone the
            // picker is hidden and the else branch only supplies a placeholder.
            RangeSelection.RangeStart -> filterState.customStartDate
            RangeSelection.RangeEnd -> filterState.customEndDate
            else -> DateTime.now()
        },
        minDate = if (state.type == RangeSelection.RangeEnd) filterState.customStartDate else null,
        maxDate = DateTime.now(),
        confirmText = stringResource(2131888650),
        cancelText = stringResource(2131886362),
        titleText = stringResource(2131886347),
        isConfirmEnabled = true,
        onDismiss = { state = DatePickerStatus(false, RangeSelection.RangeNone) },
        onItemSelected = { year, month, day ->
            val selectedDate = DateTime().withDate(year, month, day)
            when (state.type) {
                // DateTime() starts from the current instant, withDate replaces only the calendar
                // date, and withTime then overwrites the clock part, so no trace of the current
                // time of day survives.
                RangeSelection.RangeStart -> {
                    // Start dates are pinned to 00:00:00.000, so a start picked on some day
                    // includes that whole day.
                    onCustomStartDateSelected(selectedDate.withTime(0, 0, 0, 0))
                }

                RangeSelection.RangeEnd -> {
                    // End dates are pinned to 23:59:59.999; with the same day picked for both ends
                    // the range covers exactly that one full day, both ends inclusive.
                    onCustomEndDateSelected(selectedDate.withTime(23, 59, 59, 999))
                }

                else -> {}
            }
        },
    )
}

/**
 * Stateless body of the filter sheet: everything shown is read from filterState and every
 * interaction becomes a callback, so the caller decides when and whether the state actually
 * changes.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun DateFilterContent(
    filterState: DateFilterState,
    dateTitleText: String,
    subTitleText: String,
    itemTextList: Map<String, String>,
    onDismissClicked: () -> Unit,
    onStartDateClicked: () -> Unit,
    onEndDateClicked: () -> Unit,
    onApplyClicked: () -> Unit,
    onUpdateState: (DateFilterState) -> Unit,
    dateTimeLocalizeFormatter: LocalizedStringFormatter,
) {
    getAppLocale()

    // Restores the default date type and sub type ids, and resets the custom dates to those
    // carried by the custom date type, falling back to the current time when no custom type exists
    // or it carries no date; isVisible is left as it is.
    val resetToDefaults = {
        val customType = filterState.dateTypeList.firstOrNull { it.isCustom }
        val defaultDateTypeId = filterState.defaultDateTypeId
        val defaultSubTypeId = filterState.defaultSubTypeId
        val startDate = customType?.startDate ?: DateTime.now()
        val endDate = customType?.endDate ?: DateTime.now()

        onUpdateState(
            filterState.copy(
                selectedDateTypeId = defaultDateTypeId,
                customStartDate = startDate,
                customEndDate = endDate,
                selectedSubTypeId = defaultSubTypeId,
            ),
        )
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header's reset link runs resetToDefaults and its close icon reports dismissal the
        // same way a swipe-down does.
        Header(
            onDismissClicked = onDismissClicked,
            onResetClicked = resetToDefaults,
        )

        Column(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = dateTitleText,
                color = getTadaColor().labelAssistive,
                style = getTadaTextStyle().label3.getRegular(),
            )

            // Only horizontal spacing is set here; the vertical gap between wrapped rows comes
            // from the spacer inside each Chip.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // One chip per date type, in list order; a type with no entry in itemTextList
                // still gets a chip, with an empty label.
                filterState.dateTypeList.forEach { dateType ->
                    val chipText = itemTextList[dateType.id] ?: ""
                    val chipState = toChipState(filterState.selectedDateTypeId == dateType.id)
                    Chip(
                        text = chipText,
                        chipState = chipState,
                    ) {
                        // Selecting a chip replaces only selectedDateTypeId, so custom dates and
                        // the sub type are kept when switching between date types.
                        onUpdateState(
                            filterState.copy(
                                selectedDateTypeId = dateType.id,
                            ),
                        )
                    }
                }
            }
        }

        // Looked up on every recomposition; if several types are marked custom, the first one
        // wins, matching resetToDefaults.
        val customType = filterState.dateTypeList.firstOrNull { it.isCustom }
        val selectedType = filterState.dateTypeList.firstOrNull { it.id == filterState.selectedDateTypeId }
        // Visibility follows the selected type, while the guard below also requires a custom type
        // to exist at all; a selected id not found in the list hides the fields.
        AnimatedVisibility(selectedType?.isCustom == true) {
            // The custom date fields are only shown when a custom date type exists.
            if (customType == null) return@AnimatedVisibility
            Row(
                modifier = Modifier.padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Start field: the shape is clipped before clickable so the ripple stays inside
                // the rounded border, and a tap asks the parent to open the picker for the range
                // start.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(38.dp)
                        .border(
                            width = 1.dp,
                            color = getTadaColor().lineNeutral,
                            shape = RoundedCornerShape(size = 6.dp),
                        )
                        .clip(RoundedCornerShape(size = 6.dp))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(),
                            onClick = onStartDateClicked,
                        )
                        .padding(horizontal = 12.dp),
                ) {
                    // The visible text comes from filterState's own formatting helper through the
                    // formatter passed in, not from the picker, so it reflects whatever the caller
                    // stored after onCustomStartDateSelected.
                    Text(
                        text = filterState.getCustomStartDateText(dateTimeLocalizeFormatter),
                        modifier = Modifier.align(Alignment.CenterStart),
                        color = getTadaColor().labelNormal,
                        style = getTadaTextStyle().label3.getRegular(),
                    )
                }
                Spacer(Modifier.width(8.dp))
                // End field, laid out like the start field and sharing the row width equally
                // through weight(1f).
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(38.dp)
                        .border(
                            width = 1.dp,
                            color = getTadaColor().lineNeutral,
                            shape = RoundedCornerShape(size = 6.dp),
                        )
                        .clip(RoundedCornerShape(size = 6.dp))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(),
                            onClick = onEndDateClicked,
                        )
                        .padding(horizontal = 12.dp),
                ) {
                    Text(
                        text = filterState.getCustomEndDateText(dateTimeLocalizeFormatter),
                        modifier = Modifier.align(Alignment.CenterStart),
                        color = getTadaColor().labelNormal,
                        style = getTadaTextStyle().label3.getRegular(),
                    )
                }
            }
            // Inside the animated block, so the gap below the date fields appears and disappears
            // with them.
            Spacer(Modifier.height(16.dp))
        }

        Column(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = subTitleText,
                color = getTadaColor().labelAssistive,
                style = getTadaTextStyle().label3.getRegular(),
            )

            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Sub type chips work like the date type chips but replace only selectedSubTypeId,
                // independent of the date type choice.
                filterState.subTypeList.forEach { subType ->
                    val chipText = itemTextList[subType.id] ?: ""
                    val chipState = toChipState(filterState.selectedSubTypeId == subType.id)
                    Chip(
                        text = chipText,
                        chipState = chipState,
                    ) {
                        onUpdateState(
                            filterState.copy(
                                selectedSubTypeId = subType.id,
                            ),
                        )
                    }
                }
            }
        }

        TadaSolidButton.Primary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            text = stringResource(2131888936),
            style = BadgeStyle2.DotStyle,
        ) {
            // The hidden copy is reported before onApplyClicked, so the owner already holds the
            // closed state, with the current selections, when the apply callback runs.
            onUpdateState(
                filterState.copy(
                    isVisible = false,
                ),
            )
            onApplyClicked()
        }
    }
}

/**
 * Wraps each chip with a 16dp spacer on top, which gives every FlowRow line, including the first,
 * its gap above.
 */
@Composable
private fun Chip(
    text: String,
    chipState: ChipState,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        ChipImpl(text = text, chipState = chipState, onClick = onClick)
    }
}

/**
 * Pill-shaped chip whose look depends only on chipState; the default interaction source is
 * remembered per chip instance.
 */
@Composable
private fun ChipImpl(
    modifier: Modifier = Modifier,
    text: String,
    chipState: ChipState,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .height(40.dp)
            .clip(RoundedCornerShape(size = 21.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = onClick,
            )
            .then(
                if (chipState == ChipState.Selected) {
                    Modifier.background(
                        color = getTadaColor().primaryNormal,
                        shape = RoundedCornerShape(size = 21.dp),
                    )
                } else {
                    Modifier.border(
                        width = 1.dp,
                        color = getTadaColor().lineAlternative,
                        shape = RoundedCornerShape(size = 21.dp),
                    )
                },
            )
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            color = if (chipState == ChipState.Enabled) {
                gray600
            } else {
                getTadaColor().labelNormal
            },
            style = getTadaTextStyle().label3.getMedium(),
        )
    }
}

@Composable
private fun Header(
    onDismissClicked: () -> Unit,
    onResetClicked: () -> Unit,
) {
    // Fixed-height header row: close icon on the left, title in the middle, reset link on the
    // right.
    Row(
        modifier = Modifier
            .height(60.dp)
            .padding(
                start = 20.dp,
                end = 16.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButtons.Normal(
            painter = painterResource(id = 2131231972),
            color = getTadaColor().staticBlack,
            onClick = onDismissClicked,
        )
        // weight(1f) lets the title take all width left between the icon and the reset link, so
        // centered text stays centered in that gap.
        Text(
            text = stringResource(2131887511),
            modifier = Modifier.weight(1f),
            color = getTadaColor().labelNormal,
            style = getTadaTextStyle().title2.getRegular(),
            textAlign = TextAlign.Center,
        )
        // Reset runs through throttleClickable rather than clickable, and shows as underlined
        // primary-colored text instead of a button.
        Text(
            text = stringResource(2131888971),
            modifier = Modifier.throttleClickable(onClick = { onResetClicked() }),
            color = getTadaColor().primaryStrong,
            style = getTadaTextStyle().label2.getRegular().copy(
                textDecoration = TextDecoration.Underline,
            ),
        )
    }
}

/**
 * Maps a selection flag to chip state; only Selected or Enabled is ever produced here.
 */
private fun toChipState(selected: Boolean): ChipState =
    if (selected) ChipState.Selected else ChipState.Enabled
