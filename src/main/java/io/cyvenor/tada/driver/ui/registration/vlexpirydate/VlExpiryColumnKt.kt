/*
 * Lays out the VL expiry step as a weighted scrolling list above an optional submit button, with a
 * date picker bottom sheet composed beside them. The only local state is a remembered boolean.
 * Tapping the date field sets it to true, dismissing the sheet sets it to false, and the sheet
 * reads it to decide whether it is visible. A picked date is not stored here. It goes straight to
 * onExpiryDateSelected, so the field shows a new date only once the caller passes in a new
 * VlExpiryDateUiModel.
 */
package io.cyvenor.tada.driver.ui.registration.vlexpirydate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bank.display.CalendarType
import app.designsystem.component.MvlButton
import app.designsystem.component.MvlDatePickerBottomSheet
import app.designsystem.component.TextSize
import app.models.CarBrand
import app.ui.BrandExtensions
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.registration.DateSeparator
import io.cyvenor.tada.driver.ui.registration.MvlBannerAlertCard
import io.cyvenor.tada.driver.ui.registration.MvlDateTextField
import io.cyvenor.tada.driver.ui.registration.ThemeTone
import io.cyvenor.tada.driver.ui.signup.personalinfo.CardStatus
import io.cyvenor.tada.driver.ui.signup.personalinfo.InfoVariant
import io.cyvenor.tada.driver.ui.signup.personalinfo.OblaVoCard
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import theme.getBold
import theme.tadaTextStyle

@Composable
fun VlExpiryColumn(
    modifier: Modifier,
    vlExpiryDateUiModel: VlExpiryDateUiModel,
    checkVlExpiryDateUiModel: CheckVlExpiryDateUiModel,
    remarkUiModel: RemarkUiModel,
    calendarType: CalendarType,
    oblaVoStatus: CardStatus,
    isButtonEnabled: Boolean,
    showSubmitButton: Boolean,
    onExpiryDateSelected: (Int, Int, Int) -> Unit,
    onRetrieveClicked: () -> Unit,
    onSubmitClicked: () -> Unit,
    onVlExpiryCheckClicked: () -> Unit
) {
    // The flag survives recomposition and starts false, so the picker stays hidden until the field
    // is tapped.
    val bottomSheet = remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Weight 1f gives the list whatever height the Column has left after the submit button, so
        // the button stays at the bottom while the content above it scrolls.
        LazyColumn(
            modifier = Modifier
                .padding(
                    top = 5.dp,
                    bottom = 16.dp
                )
                .weight(1f)
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // All content sits in a single item, so the list scrolls it as one block.
            item {
                Text(
                    text = stringResource(id = R.string.title_add_vl_expiry_date),
                    style = tadaTextStyle.title1.getBold()
                )

                Spacer(modifier = Modifier.height(24.dp))

                if (remarkUiModel.visible) {
                    // This when is used as an expression with no else branch, so adding a CarBrand
                    // value stops it compiling until a remark title is chosen for that brand.
                    val titleId = when (BrandExtensions.getBrandType()) {
                        CarBrand.Tada -> R.string.txt_tada_vl_expiry_remark
                        CarBrand.Coop -> R.string.txt_coop_vl_expiry_remark
                    }
                    MvlBannerAlertCard(
                        title = stringResource(id = titleId),
                        body = remarkUiModel.reason
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                }

                OblaVoCard(
                    modifier = Modifier.fillMaxWidth(),
                    variant = InfoVariant.VlExpiry,
                    status = oblaVoStatus,
                    onRetrieveClicked = onRetrieveClicked
                )

                // The spacer sits inside the check, so hiding the card also removes its gap and
                // leaves one 24dp gap before the date field.
                if (checkVlExpiryDateUiModel.visible) {
                    Spacer(modifier = Modifier.height(24.dp))
                    CheckVlExpiryDateCard(onVlExpiryCheckClicked)
                }

                Spacer(modifier = Modifier.height(24.dp))

                // The displayed date comes from the model through DateUtils, not from the sheet,
                // and whether the field is enabled follows the model's editable flag.
                MvlDateTextField(
                    date = vlExpiryDateUiModel.getExpiryDateTime(),
                    labelText = stringResource(id = R.string.txt_expiry_date),
                    description = stringResource(id = R.string.hint_date_hyphen),
                    enabled = vlExpiryDateUiModel.editable,
                    separator = DateSeparator.Hyphen,
                    calendarType = calendarType,
                    disabledColorType = oblaVoStatus.toCardColor()
                ) {
                    // This only flips the flag. The sheet's initial selection is parsed separately
                    // from expiryDate with the yyyy-MM-dd pattern, and a blank string gives no
                    // preselection.
                    bottomSheet.setBooleanState(true)
                }
            }
        }


        // When the button is hidden, the weighted list takes the Column's full height.
        if (showSubmitButton) {
            MvlButton(
                text = stringResource(id = R.string.submit),
                size = TextSize.Large,
                enabled = isButtonEnabled,
                onClick = onSubmitClicked
            )
            // Keeps a 16dp bottom margin under the button, matching the list's bottom padding.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    // The picker is always composed; its visibility follows the bottom sheet state
    MvlDatePickerBottomSheet(
        isVisible = bottomSheet.value,
        selectedDate = vlExpiryDateUiModel.expiryDate
            .ifBlank { null }
            ?.let { DateTime.parse(it, DateTimeFormat.forPattern("yyyy-MM-dd")) },
        titleText = stringResource(id = app.ui.R.string.txt_vl_expiry_date),
        confirmText = stringResource(id = R.string.mvl_txt_confirm),
        cancelText = stringResource(id = R.string.mvl_txt_cancel),
        onDismiss = { bottomSheet.setBooleanState(false) },
        onItemSelected = { year, month, day -> onExpiryDateSelected(year, month, day) },
        calendarType = calendarType
    )
}

/**
 * The click and dismiss lambdas both set the sheet flag through this helper. Writing the state
 * value recomposes whatever reads bottomSheet.value.
 */
private fun MutableState<Boolean>.setBooleanState(value: Boolean) {
    this.value = value
}

/**
 * Only a retrieved OblaVo status greys the date field; every other status keeps it white.
 */
private fun CardStatus.toCardColor() =
    when(this) {
        CardStatus.Retrieved -> ThemeTone.Gray
        else -> ThemeTone.White
    }
