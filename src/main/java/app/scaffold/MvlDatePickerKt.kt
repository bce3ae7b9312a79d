/*
 * Renders a wheel-style date picker: up to three snapping lazy columns for day, month and year,
 * shown under a title, with a highlight band behind them and fading overlays on top. The month and
 * day columns are very long lists whose labels repeat modulo 12 or modulo the month's day count,
 * so they scroll like endless wheels, while the year column has one entry per year. Once every
 * list stops scrolling, one effect reads the first visible items, clamps year, month and day into
 * ranges built from minDate, maxDate, the `enabled` flag and the current date, and posts signed
 * offsets that three other effects turn into animated scrolls. The values read from the lists are
 * validated and reported through onValidDate, and the callback handed to buttonContent passes them
 * to onItemSelected only when nothing is scrolling and the date is valid. Each column's width
 * comes from a subcompose pass that measures all of its labels stacked, and ResizeText shrinks any
 * label that still overflows.
 */
package app.scaffold

import android.text.format.DateFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import app.compose.util.CalendarConfiguration
import app.compose.util.toSp
import app.theme.ColorPalette
import app.util2.isNotNullNorEmpty
import java.text.SimpleDateFormat
import java.util.Locale
import app.scaffold.ResizeMode
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * When no minDate or maxDate is given, `enabled` picks the default bounds: true allows years,
 * months and days from 1900 up to the current date, and false allows the current date up to 2200.
 * onListScrolling receives the year, month and day scrolling flags in that order.
 */
@Suppress("ParamsComparedByRef")
@Composable
internal fun MvlDatePicker(
    locale: Locale,
    pickerType: DateVisibility,
    title: String,
    textStyle: TextStyle = TextStyle(
        fontSize = 20.dp.toSp(),
        fontWeight = FontWeight.W800,
        lineHeight = 24.dp.toSp(),
    ),
    yearTextStyle: TextStyle = TextStyle(
        fontSize = 23.dp.toSp(),
        fontWeight = FontWeight.W500,
        lineHeight = 16.dp.toSp(),
    ),
    enabled: Boolean = false,
    dateFormatter: CalendarConfiguration,
    selectedDate: DateTime = DateTime.now(),
    minDate: DateTime? = null,
    maxDate: DateTime? = null,
    onListScrolling: (Boolean, Boolean, Boolean) -> Unit,
    onValidDate: (Boolean) -> Unit,
    onItemSelected: (year: Int, month: Int, day: Int) -> Unit,
    buttonContent: @Composable (onNext: () -> Unit) -> Unit,
) {
    // Captured once, so every comparison with the current date in this picker uses the same
    // instant, and that instant does not advance while the picker stays on screen.
    val now = remember { DateTime.now() }
    // consumes the scroll and fling left over by the lists so that a parent does not move
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
                available

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity = available
        }
    }
    // Used only for the OnlyYear type with a custom list. It is sorted ascending so that the year
    // column runs in order and so that min and max give the selectable range. Duplicates are kept.
    val specificRangeYearData = remember {
        if (pickerType is DateVisibility.OnlyYear && pickerType.customYearList != null) {
            pickerType.customYearList.sorted()
        } else {
            null
        }
    }
    val yearData = remember {
        // The default list is 1900..2200 inclusive, 301 entries, so index i maps to year 1900 + i.
        specificRangeYearData ?: (1900..2200).toList()
    }
    // Computed once with no keys, so later changes to minDate, maxDate or enabled do not update
    // it. When the bounds cross, it falls back to the default range for the mode. For example,
    // with enabled true, no maxDate and a minDate in a future year, startYear exceeds endYear (the
    // current year), so the range becomes 1900 to the current year.
    val yearSelectableRange = remember {
        if (specificRangeYearData != null) {
            IntRange(specificRangeYearData.min(), specificRangeYearData.max())
        } else {
            val endYear = maxDate?.year ?: if (enabled) now.year else 2200
            val startYear = minDate?.year ?: if (enabled.not()) now.year else 1900
            if (startYear > endYear) {
                if (enabled) {
                    IntRange(1900, now.year)
                } else {
                    IntRange(now.year, 2200)
                }
            } else {
                IntRange(startYear, endYear)
            }
        }
    }
    // 120000 month items, which is 10000 cycles of 12 labels, so the column can start in the
    // middle and be scrolled far in either direction.
    val compositeValue = remember { 10000 * 12 }
    // selectable month range of the current year
    var monthData by remember { mutableStateOf(IntRange(1, 12)) }
    // Starts with 31 * 10000 entries and is replaced by the month's day count times 10000 once the
    // month is known, for example 280000 for a 28-day month. Only its size is read here, as the
    // item count of the day column.
    val dayData = remember {
        mutableStateOf((1..10000 * 31).toList())
    }
    val totalDayCount by remember { derivedStateOf { dayData.value.size } }
    // default day select limit
    val dayListRange = remember { mutableStateOf(IntRange(1, 31)) }
    // number of days in the current month
    val maxDayOfMonth = remember { mutableIntStateOf(31) }

    // Each column keeps its own scroll state. The effects below read these states, scroll them and
    // clamp them.
    val yearListState = rememberLazyListState()
    val monthListState = rememberLazyListState()
    val dayListState = rememberLazyListState()
    // derivedStateOf makes readers recompose only when the index changes, not on every pixel of
    // scroll offset.
    val firstVisibleYearIndex by remember {
        derivedStateOf { yearListState.firstVisibleItemIndex }
    }
    val firstVisibleMonthIndex by remember {
        derivedStateOf { monthListState.firstVisibleItemIndex }
    }
    val firstVisibleDayIndex by remember {
        derivedStateOf { dayListState.firstVisibleItemIndex }
    }
    // Pending corrections, each a signed number of items relative to the current first visible
    // item. null means nothing is pending. The clamping effect sets them, and the effects keyed on
    // them consume them.
    var requestScrollYearIndex by remember { mutableStateOf<Int?>(null) }
    var requestScrollMonthIndex by remember { mutableStateOf<Int?>(null) }
    var requestScrollDayIndex by remember { mutableStateOf<Int?>(null) }
    // Keyed on Unit, so it runs once when the picker enters composition. For the default case,
    // maxDate is checked before minDate, then dates outside the mode's side of the current date
    // are replaced by now. An OnlyYear picker with a custom list uses selectedDate unchanged.
    LaunchedEffect(key1 = Unit) {
        val initializeDate = if (pickerType is DateVisibility.OnlyYear &&
            specificRangeYearData.isNotNullNorEmpty()
        ) {
            selectedDate
        } else {
            when {
                maxDate != null && selectedDate.isAfter(maxDate) -> maxDate
                minDate != null && selectedDate.isBefore(minDate) -> minDate
                enabled && selectedDate.isAfterNow -> now

                enabled.not() && selectedDate.isBeforeNow -> now

                else -> selectedDate
            }
        }
        if (pickerType.visibleYear) {
            // indexOf returns -1 when the year is not in yearData, and toScrollableIndex turns
            // that into 0, the first year of the list.
            yearListState.scrollToItem(yearData.indexOf(initializeDate.year).toScrollableIndex())
        }
        if (pickerType.visibleMonth) {
            // 120000 / 2 = 60000 is a multiple of 12, so item 60000 + (month - 1) maps back to the
            // same month through index % 12 + 1. For example, March gives 60002, and 60002 % 12 +
            // 1 = 3.
            monthListState.scrollToItem((compositeValue / 2).toScrollableIndex() + (initializeDate.monthOfYear - 1))
        }
        if (pickerType.visibleDay) {
            // Joda's withMaximumValue yields the length of that month, for example 29 for February
            // of a leap year.
            val dayOfMonth = LocalDate(initializeDate.year, initializeDate.monthOfYear, 1)
                .dayOfMonth().withMaximumValue().dayOfMonth
            maxDayOfMonth.intValue = dayOfMonth
            // Half of dayOfMonth * 10000 is dayOfMonth * 5000, a multiple of the month length, so
            // the scroll target maps back to the day. For example, in a 30-day month, day 15
            // scrolls to 150000 + 14, and 150014 % 30 + 1 = 15.
            dayData.value = (1..dayOfMonth * 10000).toList()
            dayListState.scrollToItem(
                initializeDate.dayOfMonth - 1 + (dayData.value.size / 2).toScrollableIndex()
            )
        }
    }
    // Restarts whenever any list starts or stops scrolling. The flags are reported first, and
    // clamping happens only after every list is idle, so corrections never fight a fling in
    // progress.
    LaunchedEffect(
        yearListState.isScrollInProgress,
        monthListState.isScrollInProgress,
        dayListState.isScrollInProgress
    ) {
        onListScrolling(
            yearListState.isScrollInProgress,
            monthListState.isScrollInProgress,
            dayListState.isScrollInProgress
        )
        if (yearListState.isScrollInProgress.or(monthListState.isScrollInProgress)
                .or(dayListState.isScrollInProgress)
        ) return@LaunchedEffect
        // The first visible item of each column is treated as its selected value throughout this
        // effect.
        var firstYear = yearData[yearListState.firstVisibleItemIndex]
        // firstYear is updated locally by the same diff, so the month and day limits below already
        // use the clamped year without waiting for the animated scroll. For example, with a range
        // of 1950..1990 and 1948 showing, diff is 2. With 1995 showing, diff is -5.
        if (firstYear !in yearSelectableRange) {
            if (firstYear < yearSelectableRange.first) {
                val diff = yearSelectableRange.first - firstYear
                requestScrollYearIndex = diff
                firstYear += diff
            } else if (firstYear > yearSelectableRange.last) {
                val diff = yearSelectableRange.last - firstYear
                requestScrollYearIndex = diff
                firstYear += diff
            }
        }
        // maxDate caps the months of its own year first. Otherwise, in past-only mode, the current
        // year ends at the current month.
        val yearEndMonth = if (maxDate != null && firstYear == maxDate.year) {
            maxDate.monthOfYear
        } else if (enabled && firstYear == now.year) {
            now.monthOfYear
        } else {
            12
        }
        // Mirrors the end month: minDate's year starts at its month, and in future-only mode the
        // current year starts at the current month.
        val yearStartMonth = if (minDate != null && firstYear == minDate.year) {
            minDate.monthOfYear
        } else if (!enabled && firstYear == now.year) {
            now.monthOfYear
        } else {
            1
        }
        val selectableMonthRange = IntRange(yearStartMonth, yearEndMonth)
        // Written to state so that the month column dims months outside the range and isValidDate
        // checks against it.
        monthData = selectableMonthRange
        // The month column repeats its 12 labels, so index % 12 + 1 gives the month. For example,
        // index 60013 gives month 2.
        var firstMonth = monthListState.firstVisibleItemIndex % 12 + 1
        if (firstMonth !in selectableMonthRange) {
            if (firstMonth < selectableMonthRange.first) {
                val diff = selectableMonthRange.first - firstMonth
                requestScrollMonthIndex = diff
                firstMonth += diff
            } else if (firstMonth > selectableMonthRange.last) {
                val diff = selectableMonthRange.last - firstMonth
                requestScrollMonthIndex = diff
                firstMonth += diff
            }
        }
        // Read before maxDayOfMonth is updated below, because the day list still has the previous
        // month's length. beforeDay is that 1-based day, and beforeDayCount is kept to detect a
        // length change.
        val dayIndex = dayListState.firstVisibleItemIndex % maxDayOfMonth.intValue
        val beforeDay = dayIndex + 1
        val beforeDayCount = totalDayCount
        val dayOfMonth = LocalDate(firstYear, firstMonth, 1).dayOfMonth()
            .withMaximumValue().dayOfMonth
        maxDayOfMonth.intValue = dayOfMonth
        dayData.value = (1..dayOfMonth * 10000).toList()
        // Same precedence as the month limits, applied only when both year and month match the
        // bound.
        val monthEndDay = if (maxDate != null && firstYear == maxDate.year && firstMonth == maxDate.monthOfYear) {
            maxDate.dayOfMonth
        } else if (enabled && firstYear == now.year && firstMonth == now.monthOfYear) {
            now.dayOfMonth
        } else {
            dayOfMonth
        }
        val monthStartDay = if (minDate != null && firstYear == minDate.year && firstMonth == minDate.monthOfYear) {
            minDate.dayOfMonth
        } else if (!enabled && firstYear == now.year && firstMonth == now.monthOfYear) {
            now.dayOfMonth
        } else {
            1
        }
        val selectableDayIntArray = IntRange(monthStartDay, monthEndDay)
        dayListRange.value = selectableDayIntArray
        // the day list changed its length, keep the same day in the middle of the new list
        if (beforeDayCount != dayData.value.size) {
            // For example, moving from a 31-day month showing day 10 (dayIndex 9) to a 30-day
            // month scrolls to 150000 + 9, which maps to day 10 again.
            dayListState.scrollToItem(dayOfMonth * 5000 + dayIndex.toScrollableIndex())
        }
        // The offset is relative to the first visible item after any jump above. For example, with
        // selectable days 15..30 and beforeDay 3, the list is asked to move 12 items down.
        if (beforeDay !in selectableDayIntArray) {
            if (beforeDay < selectableDayIntArray.first) {
                requestScrollDayIndex = selectableDayIntArray.first - beforeDay
            } else if (beforeDay > selectableDayIntArray.last) {
                requestScrollDayIndex = selectableDayIntArray.last - beforeDay
            }
        }
    }
    // Clearing the request to null afterwards lets a later request with the same offset change the
    // key again and rerun this effect. The animated scroll also toggles isScrollInProgress, which
    // reruns the clamping effect after the scroll settles.
    LaunchedEffect(requestScrollYearIndex) {
        val offset = requestScrollYearIndex
        if (offset != null) {
            yearListState.animateScrollToItem((yearListState.firstVisibleItemIndex + offset).toScrollableIndex())
            requestScrollYearIndex = null
        }
    }
    // Same consumption pattern as the year request, applied to the month column.
    LaunchedEffect(requestScrollMonthIndex) {
        val offset = requestScrollMonthIndex
        if (offset != null) {
            monthListState.animateScrollToItem((monthListState.firstVisibleItemIndex + offset).toScrollableIndex())
            requestScrollMonthIndex = null
        }
    }
    // Same consumption pattern as the year request, applied to the day column.
    LaunchedEffect(requestScrollDayIndex) {
        val offset = requestScrollDayIndex
        if (offset != null) {
            dayListState.animateScrollToItem((dayListState.firstVisibleItemIndex + offset).toScrollableIndex())
            requestScrollDayIndex = null
        }
    }
    val currentYear = remember(firstVisibleYearIndex) { yearData[firstVisibleYearIndex] }
    val currentMonth = remember(firstVisibleMonthIndex) { firstVisibleMonthIndex % 12 + 1 }
    // maxDayOfMonth is read when the index changes, so the day comes from whichever month length
    // was current at that moment.
    val currentDay = remember(firstVisibleDayIndex) { firstVisibleDayIndex % maxDayOfMonth.intValue + 1 }
    // Any exception thrown while checking turns into false through getOrDefault. An OnlyYear
    // picker with a custom list checks membership in the list, so years between its min and max
    // that are absent count as invalid. YearMonth ignores the day.
    val isValidDate = remember(currentYear, currentMonth, currentDay) {
        runCatching {
            when (pickerType) {
                DateVisibility.Full ->
                    currentYear in yearSelectableRange &&
                        currentMonth in monthData &&
                        currentDay in dayListRange.value

                DateVisibility.YearMonth -> {
                    currentYear in yearSelectableRange && currentMonth in monthData
                }

                is DateVisibility.OnlyYear ->
                    if (pickerType.customYearList.isNullOrEmpty()) {
                        currentYear in yearSelectableRange
                    } else {
                        currentYear in pickerType.customYearList
                    }
            }
        }.getOrDefault(false)
    }
    // Keyed on the boolean, so it reports the first value and then only changes between valid and
    // invalid.
    LaunchedEffect(isValidDate) {
        onValidDate(isValidDate)
    }
    Column(
        modifier = Modifier
            .background(ColorPalette.white)
            .padding(16.dp),
    ) {
        Text(
            text = title,
            modifier = Modifier,
            style = textStyle
        )
        Spacer(
            modifier = Modifier.height(16.dp)
        )
        // Children are stacked in order: the highlight band at the bottom, the columns over it,
        // and the fading overlay on top.
        Box(
            // swallows vertical drags so that they are not passed on to a parent
            modifier = Modifier.draggable(
                state = rememberDraggableState { },
                orientation = Orientation.Vertical,
                enabled = true,
            ),
            contentAlignment = Alignment.Center,
        ) {
            // The 30dp band lines up with the 30dp clear gap in the overlay below.
            Box(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .fillMaxWidth()
                    .height(30.dp)
                    .background(ColorPalette.gray300.copy(alpha = 0.4f), RoundedCornerShape(6.dp))
            )
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .nestedScroll(nestedScrollConnection)
            ) {
                val spacing = remember { 20.dp }
                // The packed horizontal chain centers the group of day, spacer, month, spacer and
                // year as one block in the full width.
                val (dayRef, daySpacerRef, monthRef, monthSpacerRef, yearRef) = createRefs()
                createHorizontalChain(
                    dayRef, daySpacerRef, monthRef, monthSpacerRef, yearRef,
                    chainStyle = ChainStyle.Packed
                )
                if (pickerType.visibleDay) {
                    // Day labels are rebuilt only when the month length changes.
                    val dayItems = remember(maxDayOfMonth.intValue) {
                        createDatePickerDayList(maxDayOfMonth.intValue, locale)
                    }
                    // The column holds totalDayCount items, while count is the month length, used
                    // in item keys and to wrap labels.
                    MeasuredWidthLazyColumn(
                        modifier = Modifier
                            .fillMaxHeight()
                            .constrainAs(dayRef) { centerVerticallyTo(parent) },
                        title = "day",
                        items = dayItems,
                        range = dayListRange.value,
                        visibleCount = totalDayCount,
                        count = maxDayOfMonth.intValue,
                        listState = dayListState,
                        flingBehavior = rememberSnapFlingBehavior(dayListState),
                        alignment = Alignment.CenterStart,
                        style = yearTextStyle,
                    )
                    Spacer(
                        modifier = Modifier
                            .width(spacing)
                            .constrainAs(daySpacerRef) { centerVerticallyTo(parent) }
                    )
                }
                if (pickerType.visibleMonth) {
                    // Built once with no keys, so a later change of locale does not rebuild these
                    // labels.
                    val monthItems = remember {
                        createDatePickerMonthList(locale)
                    }
                    MeasuredWidthLazyColumn(
                        modifier = Modifier
                            .fillMaxHeight()
                            .constrainAs(monthRef) { centerVerticallyTo(parent) },
                        title = "month",
                        items = monthItems,
                        range = monthData,
                        visibleCount = compositeValue,
                        count = 12,
                        listState = monthListState,
                        flingBehavior = rememberSnapFlingBehavior(monthListState),
                        alignment = Alignment.CenterStart,
                        style = yearTextStyle,
                    )
                    Spacer(
                        modifier = Modifier
                            .width(spacing)
                            .constrainAs(monthSpacerRef) { centerVerticallyTo(parent) }
                    )
                }
                if (pickerType.visibleYear) {
                    // Labels are built once from yearData. count = 2200 is larger than every
                    // default list index, so index / 2200 is 0 and keys differ only by year value.
                    val yearItems = remember {
                        createDatePickerYearList(yearData, dateFormatter, locale)
                    }
                    MeasuredWidthLazyColumn(
                        modifier = Modifier
                            .fillMaxHeight()
                            .constrainAs(yearRef) { centerVerticallyTo(parent) },
                        title = "year",
                        items = yearItems,
                        range = yearSelectableRange,
                        visibleCount = yearData.size,
                        count = 2200,
                        listState = yearListState,
                        flingBehavior = rememberSnapFlingBehavior(yearListState),
                        alignment = Alignment.CenterEnd,
                        style = yearTextStyle,
                    )
                }
            }
            // fades the items above and below the selection
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
            ) {
                // The top 54dp fades from opaque white to 70% white.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(54.dp)
                        .background(
                            Brush.verticalGradient(
                                listOf(ColorPalette.white, ColorPalette.white.copy(alpha = 0.7f))
                            )
                        )
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(ColorPalette.white.copy(alpha = 0.7f))
                )
                // The two weighted boxes share what is left of the 200dp: 200 - 54 - 54 - 30 =
                // 62dp, or 31dp each. This centers this clear 30dp gap over the highlight band.
                Spacer(modifier = Modifier.height(30.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(ColorPalette.white.copy(alpha = 0.7f))
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(54.dp)
                        .background(
                            Brush.verticalGradient(
                                listOf(ColorPalette.white.copy(alpha = 0.7f), ColorPalette.white)
                            )
                        )
                )
            }
        }
        // A press during a scroll, or while the date is invalid, does nothing. YearMonth reports
        // day 1, and OnlyYear reports month 1 and day 1.
        buttonContent {
            if (!yearListState.isScrollInProgress && !monthListState.isScrollInProgress &&
                !dayListState.isScrollInProgress && isValidDate
            ) {
                when (pickerType) {
                    DateVisibility.Full -> {
                        onItemSelected(currentYear, currentMonth, currentDay)
                    }

                    DateVisibility.YearMonth -> {
                        onItemSelected(currentYear, currentMonth, 1)
                    }

                    is DateVisibility.OnlyYear -> {
                        onItemSelected(currentYear, 1, 1)
                    }
                }
            }
        }
    }
}

/**
 * Makes a column exactly as wide as its widest label. The first pass composes every label as one
 * multi-line Text. onMeasured then stores the size in state, which recomposes the measuring slot
 * as an empty box of that size.
 */
@Composable
private fun MeasuredWidthLazyColumn(
    modifier: Modifier,
    title: String,
    items: List<Pair<Int, String>>,
    range: IntRange,
    visibleCount: Int,
    count: Int,
    listState: LazyListState,
    flingBehavior: FlingBehavior,
    alignment: Alignment,
    style: TextStyle,
) {
    var measuredSize by remember { mutableStateOf<Pair<Int, Int>?>(null) }
    MeasuredWidthContainer(
        modifier = modifier,
        onMeasured = { width, height -> measuredSize = Pair(width, height) },
        measuredContent = {
            val density = LocalDensity.current
            val (width, height) = with(density) {
                // Pixels are converted to dp. Both values stay null until the first measure pass
                // has reported.
                measuredSize?.let { it.first.toDp() } to measuredSize?.let { it.second.toDp() }
            }
            // once measured, only an empty box of the measured size is needed
            if (width != null && height != null) {
                Box(modifier = Modifier.size(width, height))
                return@MeasuredWidthContainer
            }
            // all labels stacked, so that the widest one decides the width
            var measureText = ""
            for (index in items.indices) {
                // Each label goes on its own line. For example, the day list gives one line per
                // day, so the measured width is that of the widest line.
                measureText = "$measureText${items[index].second}\n"
            }
            Text(text = measureText, style = style)
        },
        content = {
            DateLazyColumn(
                title = title,
                items = items,
                range = range,
                visibleCount = visibleCount,
                count = count,
                listState = listState,
                flingBehavior = flingBehavior,
                alignment = alignment,
                style = style,
            )
        },
    )
}

/**
 * Labels repeat through index % items.size. Keys combine the title, the cycle number index / count
 * and the item's value, so repeated labels still get distinct keys. For example, in a 30-day day
 * column, index 61 gives cycle 2 and items[1], whose value is 2, producing the key "day2:2".
 */
@Composable
private fun DateLazyColumn(
    title: String,
    items: List<Pair<Int, String>>,
    range: IntRange,
    visibleCount: Int,
    count: Int,
    listState: LazyListState,
    flingBehavior: FlingBehavior,
    alignment: Alignment,
    style: TextStyle,
) {
    LazyColumn(
        state = listState,
        contentPadding = PaddingValues(vertical = 80.dp),
        flingBehavior = flingBehavior,
    ) {
        items(
            count = visibleCount,
            key = { index -> "$title${index / count}:${items[index % items.size].first}" },
        ) { index ->
            val (value, label) = items[index % items.size]
            Box(
                modifier = Modifier.fillParentMaxWidth(),
                contentAlignment = alignment,
            ) {
                // Values outside range are drawn gray300. Color.Unspecified leaves the color to
                // the style.
                ResizeText(
                    style = style,
                    text = label,
                    color = if (value in range) Color.Unspecified else ColorPalette.gray300,
                )
            }
        }
    }
}

/**
 * Uses two subcompose slots. measuredContent is measured with minWidth 0 and its widest placeable
 * sets the width. content is then measured at exactly that width. A fixed incoming height is used
 * as is; otherwise the summed child heights are coerced into the constraints. Children are placed
 * top to bottom, and onMeasured is called on every measure pass.
 */
@Composable
private fun MeasuredWidthContainer(
    modifier: Modifier = Modifier,
    onMeasured: (width: Int, height: Int) -> Unit,
    measuredContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    SubcomposeLayout(modifier = modifier) { constraints ->
        val looseConstraints = constraints.copy(minWidth = 0)
        val measuredWidth = subcompose(ResizeMode.Measured, measuredContent)
            .map { it.measure(looseConstraints) }
            .maxOf { it.width }
        val contentConstraints = looseConstraints.copy(minWidth = measuredWidth, maxWidth = measuredWidth)
        val contentPlaceables = subcompose(ResizeMode.Content, content)
            .map { it.measure(contentConstraints) }
        val height = if (constraints.hasBoundedHeight && constraints.hasFixedHeight) {
            constraints.maxHeight
        } else {
            contentPlaceables.sumOf { it.height }.coerceIn(constraints.minHeight, constraints.maxHeight)
        }
        var y = 0
        onMeasured(measuredWidth, height)
        layout(measuredWidth, height) {
            for (placeable in contentPlaceables) {
                placeable.placeRelative(0, y)
                y += placeable.height
            }
        }
    }
}

/**
 * Hides the text until it fits. Each layout that overflows the width multiplies the font size by
 * 0.95 and lays out again, for example 23sp, then 21.85sp, then about 20.76sp. Drawing starts at
 * the first fit. The size never grows back, and because the style is captured in remember, later
 * changes to style are ignored.
 */
@Composable
fun ResizeText(
    modifier: Modifier = Modifier,
    style: TextStyle,
    text: String,
    color: Color,
) {
    var resizedTextStyle by remember { mutableStateOf(style) }
    var shouldDraw by remember { mutableStateOf(false) }
    Text(
        text = text,
        modifier = modifier.drawWithContent {
            if (shouldDraw) {
                drawContent()
            }
        },
        color = color,
        softWrap = false,
        onTextLayout = { result ->
            // shrink the font until the text fits, and draw only then
            if (result.didOverflowWidth) {
                resizedTextStyle = resizedTextStyle.copy(fontSize = resizedTextStyle.fontSize * 0.95)
            } else {
                shouldDraw = true
            }
        },
        style = resizedTextStyle,
    )
}

/**
 * Uses the locale's best pattern for a lone day number. Each value from 1 to maximumDayOfMonth is
 * paired with its label, and the labels are formatted from days of a 31-day month so that any day
 * up to 31 exists.
 */
fun createDatePickerDayList(maximumDayOfMonth: Int, locale: Locale): List<Pair<Int, String>> {
    val format = SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "d"), locale)
    return (1..maximumDayOfMonth).map { Pair(it, getFormatDay(it, format)) }
}

/**
 * Uses the locale's full month-name pattern, with values 1 to 12 paired with their names.
 */
fun createDatePickerMonthList(locale: Locale): List<Pair<Int, String>> {
    val format = SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "MMMM"), locale)
    return (1..12).map { Pair(it, getFormatMonth(it, format)) }
}

/**
 * Only the label is shifted by dateFormatter.additionalYear. The paired value stays the plain
 * year, so range checks and selection use unshifted years.
 */
fun createDatePickerYearList(
    yearList: List<Int>,
    dateFormatter: CalendarConfiguration,
    locale: Locale,
): List<Pair<Int, String>> {
    val format = SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "yyyy"), locale)
    return yearList.map { Pair(it, getFormatYear(it + dateFormatter.additionalYear, format)) }
}

/**
 * The year and month are fixed, so only the day number reaches the formatter.
 */
fun getFormatDay(day: Int, simpleDateFormat: SimpleDateFormat): String =
    simpleDateFormat.format(LocalDate(1900, 1, day).toDate())

/**
 * The day is fixed at 1 so that every month from 1 to 12 forms a valid date.
 */
fun getFormatMonth(month: Int, simpleDateFormat: SimpleDateFormat): String =
    simpleDateFormat.format(LocalDate(2000, month, 1).toDate())

/**
 * Formats the first day of the given year, so only the year takes part in the pattern.
 */
fun getFormatYear(year: Int, simpleDateFormat: SimpleDateFormat): String =
    simpleDateFormat.format(LocalDate(year, 1, 1).toDate())

/**
 * Only negative values are raised to 0, for example -1 from indexOf or from a negative offset.
 * There is no upper clamp.
 */
fun Int.toScrollableIndex(): Int = coerceAtLeast(0)
