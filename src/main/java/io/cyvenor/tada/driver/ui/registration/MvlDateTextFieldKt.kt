/*
 * Renders a date field that can't be typed into: it shows one date in a chosen calendar, separator
 * and order, and asks the caller to open a picker when tapped. MvlDateTextField takes the date
 * from a DateTime or, failing that, from a hyphenated year-month-day string via parseDateOrToday,
 * converts it through DateTimeFactory and joins the parts with DateSeparator.toText.
 * resolveTextFieldColors turns the enabled flag and two tone settings into the colors handed to
 * the decoration box. The caller owns the value: after showDatePicker finishes, it must recompose
 * the field with a new date or title to change what is shown.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.bank.display.CalendarType
import app.bank.display.DateTimeFactory
import app.bank.display.getDateTimeLocalizeFormatter
import app.extension.toLocalizedString
import io.cyvenor.tada.driver.R
import app.models.Region
import org.joda.time.DateTime
import app.theme.ColorPalette
import theme.regular
import theme.tadaTextStyle
import app.compose.util.toSp

/**
 * A non-null date takes precedence and title is then ignored entirely. While enabled,
 * showDatePicker is invoked on every tap and never receives the chosen date, so the caller has to
 * route the result back in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MvlDateTextField(
    modifier: Modifier = Modifier,
    title: String = "",
    date: DateTime? = null,
    labelText: String,
    description: String = "",
    enabled: Boolean = true,
    singleLine: Boolean = true,
    showTrailingIcon: Boolean = false,
    separator: DateSeparator = DateSeparator.Slash,
    order: DateOrder = DateOrder.DayMonthYear,
    disabledColorType: ThemeTone = ThemeTone.Gray,
    disabledIndicatorColorType: ThemeTone = ThemeTone.Gray,
    calendarType: CalendarType,
    region: Region? = null,
    isRequired: Boolean = false,
    showLabel: Boolean = true,
    showDatePicker: () -> Unit
) {

    val context = LocalContext.current
    val formatter = remember { context.getDateTimeLocalizeFormatter() }
    val interactionSource = remember { MutableInteractionSource() }
    val backgroundColor = colorResource(id = R.color.MVL_tone_nuetral_white)
    val textFieldColors =
        resolveTextFieldColors(
            disabledColorType = disabledColorType,
            disabledIndicatorColorType = disabledIndicatorColorType,
            isEnabled = enabled
        )

    // With no date, the title is parsed instead; a null, blank or not exactly three-part title
    // falls back to today's year, month and day.
    val data = if (date != null) YearMonthDayTriple(date.year, date.monthOfYear, date.dayOfMonth) else parseDateOrToday(title)
    // The time is pinned to midnight, so only the year, month and day are shown.
    val dateTime = DateTime(data.year, data.month, data.day, 0, 0)
    val value =
        when {
            // Text appears only when a date or a non-empty title was supplied, and otherwise stays
            // empty so the placeholder can show. A title made only of spaces passes this check but
            // parses as blank, so it displays today's date.
            date != null || title.isNotEmpty() -> {
                // The day, month and year are read in the field's calendar (a Buddhist year for
                // BUDDHIST) and joined with the separator in the given order.
                val shown = DateTimeFactory(calendarType).fromMillis(dateTime.millis)
                separator.toText(shown.toString("dd"), shown.toString("MM"), shown.toString("yyyy"), order)
            }
            else -> ""
        }

    // A disabled field never shows the description, so a disabled field with no date renders
    // empty.
    val placeHolder = if (enabled) description else ""

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With showLabel false nothing is drawn above the field, so isRequired has no visible
        // effect.
        if (showLabel) {
            // Required fields get " *" appended to the label text.
            Text(text = if (isRequired) "$labelText *" else labelText, color = ColorPalette.gray600, style = tadaTextStyle.label3.regular)
        }
        // Editing is switched off on the text field itself, so onValueChange is never relied on
        // and the text changes only through the caller's date or title. Opening the picker is left
        // to the clickable modifier, which follows the caller's enabled flag and shows no ripple.
        // The decoration box still receives the real enabled value, so colors and the icon track
        // it.
        BasicTextField(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(backgroundColor)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = enabled,
                        onClick = { showDatePicker() },
                    ),
            value = value,
            enabled = false,
            readOnly = false,
            textStyle =
                tadaTextStyle.label2.regular.copy(
                    color = textFieldColors.textColor,
                    fontSize = 16.dp.toSp(),
                ),
            onValueChange = { },
            singleLine = singleLine,
            cursorBrush = SolidColor(ColorPalette.gray300),
            interactionSource = interactionSource,
            decorationBox = { innerTextField ->
                TextFieldDefaults.DecorationBox(
                    value = value,
                    innerTextField = innerTextField,
                    enabled = enabled,
                    singleLine = singleLine,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    placeholder = { Text(text = placeHolder, color = textFieldColors.placeHolderColor, style = tadaTextStyle.label2.regular) },
                    trailingIcon = {
                        if (enabled && showTrailingIcon) {
                            // The chevron needs both enabled and showTrailingIcon, so a disabled
                            // field never shows it even when showTrailingIcon is true.
                            Icon(
                                painter = painterResource(id = R.drawable.chevron_down),
                                contentDescription = "Select Button",
                                modifier = Modifier.padding(8.dp),
                            )
                        }
                    },
                    contentPadding = TextFieldDefaults.textFieldWithoutLabelPadding(start = 0.dp),
                    colors =
                        TextFieldDefaults.colors(
                            focusedContainerColor = textFieldColors.backgroundColor,
                            unfocusedContainerColor = textFieldColors.backgroundColor,
                            disabledContainerColor = textFieldColors.backgroundColor,
                            unfocusedIndicatorColor = textFieldColors.indicatorColor,
                            disabledIndicatorColor = textFieldColors.indicatorColor,
                        ),
                )
            },
        )
    }
}

/**
 * When enabled, every color is the normal one and both tones are ignored. When disabled, a White
 * disabledColorType keeps the enabled text, background and placeholder colors, while any other
 * tone dims text and placeholder to blackOpacity30 and the background to gray100. The indicator
 * follows disabledIndicatorColorType on its own: white only when disabled with White, gray300 in
 * every other case.
 */
private fun resolveTextFieldColors(
    disabledColorType: ThemeTone,
    disabledIndicatorColorType: ThemeTone,
    isEnabled: Boolean,
) = DatePickerColorModel(
    textColor =
        when {
            isEnabled -> ColorPalette.black
            disabledColorType == ThemeTone.White -> ColorPalette.black
            else -> ColorPalette.blackOpacity30
        },
    backgroundColor =
        when {
            isEnabled -> ColorPalette.white
            disabledColorType == ThemeTone.White -> ColorPalette.white
            else -> ColorPalette.gray100
        },
    placeHolderColor =
        when {
            isEnabled -> ColorPalette.black
            disabledColorType == ThemeTone.White -> ColorPalette.black
            else -> ColorPalette.blackOpacity30
        },
    indicatorColor =
        when {
            isEnabled -> ColorPalette.gray300
            disabledIndicatorColorType == ThemeTone.White -> ColorPalette.white
            else -> ColorPalette.gray300
        },
)

/** YYYY-MM-DD string parse; falls back to today's date */
private fun parseDateOrToday(expireDate: String?): YearMonthDayTriple {
    // Each field starts at today's value and is replaced only when parsing reaches it.
    val today = DateTime.now()
    var year = today.year
    var month = today.monthOfYear
    var day = today.dayOfMonth

    // Null or blank input skips parsing and returns today.
    if (!expireDate.isNullOrBlank()) {
        val parts = expireDate.split("-")
        try {
            // Input that splits into any count of parts other than three, such as a year and month
            // alone, keeps today's date unchanged.
            if (parts.size == 3) {
                year = parts[0].toInt()
                month = parts[1].toInt()
                day = parts[2].toInt()
            }
        } catch (e: Exception) {
            // A part that isn't an integer throws NumberFormatException, which is caught and
            // logged here, so the function still returns a value instead of failing the
            // composition.
            e.printStackTrace()
        }
    }
    return YearMonthDayTriple(year, month, day)
}

/**
 * The three parts arrive already formatted and are only concatenated, with no checking. With Slash
 * and DayMonthYear the result has the shape "dd / MM / yyyy"; with Dot and YearMonthDay,
 * "yyyy.MM.dd"; with Hyphen and MonthDayYear, "MM-dd-yyyy".
 */
fun DateSeparator.toText(
    day: String,
    month: String,
    year: String,
    order: DateOrder,
): String {
    // Only Slash pads its separator with spaces, so slash-separated dates are wider than dot- or
    // hyphen-separated ones.
    val sep =
        when (this) {
            DateSeparator.Slash -> " / "
            DateSeparator.Dot -> "."
            DateSeparator.Hyphen -> "-"
        }
    // Both when expressions have no else branch, so adding a separator or an order will not
    // compile until a branch for it is added here.
    return when (order) {
        DateOrder.DayMonthYear -> "$day$sep$month$sep$year"
        DateOrder.YearMonthDay -> "$year$sep$month$sep$day"
        DateOrder.MonthDayYear -> "$month$sep$day$sep$year"
    }
}

/**
 * Enabled field with a date, the trailing chevron, and the default slash separator in
 * day-month-year order.
 */
@Preview
@Composable
fun EnabledMvlMediumDropDownPreview() {
    Surface(modifier = Modifier.background(Color.White)) {
        MvlDateTextField(
            date = DateTime(2024, 1, 31, 0, 0),
            labelText = "Date",
            showTrailingIcon = true,
            calendarType = CalendarType.entries.first(),
            showDatePicker = {},
        )
    }
}

/**
 * Dot separator in year-month-day order, with no trailing icon.
 */
@Preview
@Composable
fun DotYearMonthDayPreview() {
    Surface(modifier = Modifier.background(Color.White)) {
        MvlDateTextField(
            date = DateTime(2024, 1, 31, 0, 0),
            labelText = "Date",
            separator = DateSeparator.Dot,
            order = DateOrder.YearMonthDay,
            calendarType = CalendarType.entries.first(),
            showDatePicker = {},
        )
    }
}

/**
 * Dot separator in day-month-year order.
 */
@Preview
@Composable
fun DotDayMonthYearPreview() {
    Surface(modifier = Modifier.background(Color.White)) {
        MvlDateTextField(
            date = DateTime(2024, 1, 31, 0, 0),
            labelText = "Date",
            separator = DateSeparator.Dot,
            order = DateOrder.DayMonthYear,
            calendarType = CalendarType.entries.first(),
            showDatePicker = {},
        )
    }
}

/**
 * Hyphen separator in year-month-day order.
 */
@Preview
@Composable
fun HyphenYearMonthDayPreview() {
    Surface(modifier = Modifier.background(Color.White)) {
        MvlDateTextField(
            date = DateTime(2024, 1, 31, 0, 0),
            labelText = "Date",
            separator = DateSeparator.Hyphen,
            order = DateOrder.YearMonthDay,
            calendarType = CalendarType.entries.first(),
            showDatePicker = {},
        )
    }
}

/**
 * Hyphen separator in day-month-year order.
 */
@Preview
@Composable
fun HyphenDayMonthYearPreview() {
    Surface(modifier = Modifier.background(Color.White)) {
        MvlDateTextField(
            date = DateTime(2024, 1, 31, 0, 0),
            labelText = "Date",
            separator = DateSeparator.Hyphen,
            order = DateOrder.DayMonthYear,
            calendarType = CalendarType.entries.first(),
            showDatePicker = {},
        )
    }
}

/**
 * Hyphen separator in month-day-year order, the only preview of that order.
 */
@Preview
@Composable
fun HyphenMonthDayYearPreview() {
    Surface(modifier = Modifier.background(Color.White)) {
        MvlDateTextField(
            date = DateTime(2024, 1, 31, 0, 0),
            labelText = "Date",
            separator = DateSeparator.Hyphen,
            order = DateOrder.MonthDayYear,
            calendarType = CalendarType.entries.first(),
            showDatePicker = {},
        )
    }
}

/**
 * Enabled field with no date or title, so the description appears as the placeholder.
 */
@Preview
@Composable
fun EnabledEmptyMvlMediumDropDownPreview() {
    Surface(modifier = Modifier.background(Color.White)) {
        MvlDateTextField(
            labelText = "Date",
            description = "Select a date",
            showTrailingIcon = true,
            calendarType = CalendarType.entries.first(),
            showDatePicker = {},
        )
    }
}

/**
 * Disabled field with a date and the default Gray tones; the chevron is hidden despite
 * showTrailingIcon.
 */
@Preview
@Composable
fun DisabledMvlMediumDropDownPreview() {
    Surface(modifier = Modifier.background(Color.White)) {
        MvlDateTextField(
            date = DateTime(2024, 1, 31, 0, 0),
            labelText = "Date",
            enabled = false,
            showTrailingIcon = true,
            calendarType = CalendarType.entries.first(),
            showDatePicker = {},
        )
    }
}

/**
 * Disabled and empty, so neither the description nor the chevron is shown.
 */
@Preview
@Composable
fun DisabledEmptyMvlMediumDropDownPreview() {
    Surface(modifier = Modifier.background(Color.White)) {
        MvlDateTextField(
            labelText = "Date",
            description = "Select a date",
            enabled = false,
            showTrailingIcon = true,
            calendarType = CalendarType.entries.first(),
            showDatePicker = {},
        )
    }
}
