/*
 * Draws the withholding-tax certificate form: a title and an instruction, an email label with an
 * optional red dot, a year row, and an email input. Every value shown comes in as a parameter, and
 * only the year text is cached locally. User input leaves only through the actions handler. A tap
 * on the year row sends OnPeriodClicked, but only while selected is true. Each edit of the email
 * field sends OnEmailChanged. The year row shows a localized year, or a select-year prompt when
 * year is null.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.withholdingtax

import app.mvi.ActionHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.bank.display.CalendarType
import app.theme.black
import app.theme.gray300
import app.theme.gray600
import app.theme.white
import app.designsystem.component.MvlMediumTextField
import io.cyvenor.tada.driver.R
import org.joda.time.DateTime
import theme.TadaTextStyle
import theme.bold
import theme.regular
import app.compose.util.LocalizedStringFormatter
import app.compose.util.throttleClickable

@Composable
internal fun WithholdingTaxCertificateContent(
    modifier: Modifier = Modifier,
    actions: ActionHandler,
    calendarType: CalendarType,
    selected: Boolean,
    year: Int?,
    email: String,
    showBadge: Boolean,
    dateTimeLocalizeFormatter: LocalizedStringFormatter,
) {
    val context = LocalContext.current
    // Keyed on year alone, so a change to dateTimeLocalizeFormatter or to the context's locale,
    // with year unchanged, keeps the text already cached.
    val yearText = remember(year) {
        if (year == null) {
            context.getString(R.string.txt_select_year)
        } else {
            // Builds midnight on the first day of that year and formats it with the yyyy pattern,
            // so only the year part of the date reaches the row.
            dateTimeLocalizeFormatter.getLocalizedString(DateTime(year, 1, 1, 0, 0, 0), "yyyy")
        }
    }
    Column(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.payment_detail_withholding_tax_certificate),
            style = TadaTextStyle.title1.bold,
            color = black
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.withholding_tax_certificate_screen_selec_year_for_which_you_want_your_payslip),
            style = TadaTextStyle.paragraph2.regular,
            color = black,
        )
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(R.string.txt_email),
                style = TadaTextStyle.label3.regular,
                color = gray600,
            )
            // Red dot next to the email label
            if (showBadge) {
                // The 5 dp gap and the 6 dp dot are added only when showBadge is true, so without
                // the badge the label sits alone in its row.
                Spacer(modifier = Modifier.width(5.dp))
                Box(modifier = Modifier
                    .size(6.dp)
                    .background(
                        shape = CircleShape,
                        color = Color.Red
                    )
                )
            }
        }
        // The whole row takes taps, but a tap sends OnPeriodClicked only when selected is true;
        // otherwise it produces no event.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = white)
                .throttleClickable(
                    onClick = {
                        if (selected) {
                            actions(WithholdingTaxEvent.OnPeriodClicked)
                        }
                    }
                )
                .padding(horizontal = 0.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = yearText,
                style = TadaTextStyle.label2.regular,
                color = black,
            )
            Spacer(modifier = Modifier.width(16.dp))
            // The drop-down arrow and its 8 dp trailing gap appear under the same selected
            // condition that lets the row send its click event.
            if (selected) {
                Icon(
                    painter = painterResource(R.drawable.ic_tada_driver_arrow_drop_down),
                    contentDescription = "Select Button",
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
        HorizontalDivider(modifier = Modifier, thickness = 1.dp, color = gray300)

        Spacer(modifier = Modifier.height(32.dp))

        // labelText is empty, so the placeholder is the field's only built-in hint.
        MvlMediumTextField(
            labelText = "",
            placeholderText = stringResource(R.string.placeholder_email),
            value = email,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
            onInputChanged = {
                actions(WithholdingTaxEvent.OnEmailChanged(it))
            }
        )
    }
}
