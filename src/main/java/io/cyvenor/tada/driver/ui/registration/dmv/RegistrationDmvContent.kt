/*
 * Renders the DMV registration form from a RegistrationDmvState and sends each tap back through
 * onAction as a RegistrationDmvEvent. State flows one way: its fields decide which sections appear
 * (title, description list, rejection banner, image upload card, expiry date field, save button).
 * Apart from whether the date picker sheet is open, the composable keeps no state of its own.
 * Picking a date only sends OnDateSelected, so the field changes once new state arrives. The
 * loading box wraps the whole scaffold, and the save bar and picker sheet sit in the same Box,
 * layered over the scrolling column.
 */
package io.cyvenor.tada.driver.ui.registration.dmv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.designsystem.component.ButtonVariant
import app.designsystem.component.MvlButton
import app.designsystem.component.MvlDatePickerBottomSheet
import app.designsystem.component.MvlLoadingBox
import app.designsystem.component.TextSize
import app.document.ImageUploadCard
import app.bank.display.CalendarType
import app.extension.getAppLocale
import app.models.CarBrand
import app.mvi.ActionHandler
import app.theme.ColorPalette
import app.ui.brandType
import app.ui.isTada
import theme.getBold
import theme.tadaColor
import theme.tadaTextStyle

import coil.ImageLoader

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.inbox.NavIcon
import io.cyvenor.tada.driver.ui.inbox.TopBar
import io.cyvenor.tada.driver.ui.registration.DateOrder
import io.cyvenor.tada.driver.ui.registration.DateSeparator
import io.cyvenor.tada.driver.ui.registration.DescriptionList
import io.cyvenor.tada.driver.ui.registration.MvlBannerAlertCard
import io.cyvenor.tada.driver.ui.registration.MvlDateTextField
import io.cyvenor.tada.driver.ui.registration.ThemeTone

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Because of this opt-in annotation, every caller must also opt in to the experimental Material3
 * API.
 */
@ExperimentalMaterial3Api
@Composable
fun RegistrationDmvContent(
    uiState: RegistrationDmvState,
    imageLoader: ImageLoader,
    onAction: ActionHandler = ActionHandler
) {
    // Uses remember rather than rememberSaveable, so an open sheet is not restored after a
    // configuration change. The date field's showDatePicker is the only place that sets it to
    // true, and the sheet's onDismiss is the only place that sets it to false.
    var isDatePickerOpen by remember { mutableStateOf(false) }
    // Read during composition and sent with the picked date, so the handler receives the app
    // locale instead of looking it up itself.
    val locale = getAppLocale()

    val title = uiState.title
    val rejectedReason = uiState.rejectedReason
    val descriptionList = uiState.descriptionList
    // Turns on the 48dp gap above the upload card. For example, an empty list with a blank
    // rejected reason gives false, so no gap is added.
    val hasDescriptions = descriptionList.isNotEmpty() || rejectedReason.isNotEmpty()
    val saveVisible = uiState.isSaveVisible
    val isSaveButtonEnable = uiState.isSaveEnabled
    // stringResource can only be called during composition, so the label is resolved here. A null
    // resource id gives an empty button label.
    val saveButtonText = uiState.saveTextRes?.let { stringResource(id = it) } ?: ""
    val isLoading = uiState.loading

    // A blank string becomes null, so the sheet opens with no date selected. Any other value must
    // match a four-digit year, two-digit month and two-digit day joined by hyphens, because Joda's
    // parser throws on other input. This value only seeds the picker; the text field shows
    // uiState.expiryDateTime.
    val expiryDate = uiState.expiryDate.ifBlank { null }
        ?.let { DateTime.parse(it, DateTimeFormat.forPattern("yyyy-MM-dd")) }
    // The picker sheet takes plain strings, so all labels are resolved up front. Its confirm and
    // cancel buttons use the shared common labels.
    val title_license_date_picker = stringResource(id = R.string.title_license_date_picker)
    val positive_label_license_date_picker = stringResource(id = R.string.positive_label_common)
    val negative_label_license_date_picker = stringResource(id = R.string.negative_label_common)
    val license_date_label = stringResource(id = R.string.license_date_label)
    val license_date_hint = stringResource(id = R.string.license_date_hint)

    MvlLoadingBox(showLoading = isLoading) {
        // Status bar insets are applied to the whole scaffold. The back icon only sends
        // OnBackClicked and leaves navigation to the handler.
        Scaffold(
            topBar = {
                TopBar(
                    modifier = Modifier,
                    navIcon = NavIcon.BackNavIcon(),
                    onButtonClicked = {
                        onAction(RegistrationDmvEvent.OnBackClicked)
                    },
                )
            },
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.statusBars)
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .background(tadaColor.backgroundNormal)
                    .fillMaxSize()
                    .padding(innerPadding)
            ) {
                // The 80dp bottom padding is a fixed value, not measured from the button, so a
                // taller save bar would cover the end of the scrolled content.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        // Leave room for the save button pinned at the bottom
                        .padding(bottom = if (saveVisible) 80.dp else 0.dp)
                ) {
                    Text(
                        modifier = Modifier.padding(
                            horizontal = 24.dp
                        ),
                        text = title,
                        style = tadaTextStyle.title1.getBold()
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The list and its trailing 16dp spacer appear only when the list has items.
                    if (descriptionList.isNotEmpty()) {
                        DescriptionList(
                            modifier = Modifier.padding(horizontal = 24.dp),
                            list = descriptionList,
                        )
                        Spacer(
                            modifier = Modifier.height(16.dp),
                        )
                    }

                    if (rejectedReason.isNotEmpty()) {
                        MvlBannerAlertCard(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            title = when (brandType) {
                                CarBrand.Tada -> stringResource(R.string.registration_dmv_rejected_reason_tada)
                                CarBrand.Coop -> stringResource(R.string.registration_dmv_rejected_reason_coop)
                            },
                            body = rejectedReason
                        )

                        Spacer(
                            modifier = Modifier.height(16.dp),
                        )
                    }

                    // The gaps add up. With the list and banner both shown, there are 16dp after
                    // the title, 16dp after the list, 16dp after the banner and then 48dp, making
                    // 96dp of spacing before the upload card. With neither shown, only the 16dp
                    // after the title remains.
                    if (hasDescriptions) {
                        Spacer(
                            modifier = Modifier.height(48.dp),
                        )
                    }


                    // The card appears only when imageUploadState is not null. The delete and
                    // upload callbacks drop their index, so those events do not say which image
                    // was involved.
                    uiState.imageUploadState?.let {
                        ImageUploadCard(
                            modifier = Modifier.padding(horizontal = 24.dp),
                            state = it,
                            imageLoader = imageLoader,
                            onSampleClicked = { imageUrl ->
                                onAction(RegistrationDmvEvent.OnSampleClicked(imageUrl))
                            },
                            onDeleteClicked = { index ->
                                onAction(RegistrationDmvEvent.OnImageDeleteClicked)
                            },
                            onImageClicked = { source ->
                                onAction(RegistrationDmvEvent.OnImageClicked(source))
                            },
                            onUploadClicked = { index ->
                                onAction(RegistrationDmvEvent.OnUploadImageClicked)
                            },
                        )
                    }

                    Spacer(
                        modifier = Modifier.height(24.dp),
                    )

                    // Tapping the field does not edit the date directly; it only opens the sheet.
                    // Tada brands show DD-MM-YYYY and other brands show MM-DD-YYYY, both with
                    // hyphens. When uiState.editable is false, the field is disabled.
                    MvlDateTextField(
                        modifier = Modifier
                            .padding(horizontal = 24.dp),
                        date = uiState.expiryDateTime,
                        labelText = license_date_label,
                        description = license_date_hint,
                        enabled = uiState.editable,
                        showTrailingIcon = true,
                        separator = DateSeparator.Hyphen,
                        order = if (isTada()) {
                            DateOrder.DayMonthYear
                        } else {
                            DateOrder.MonthDayYear
                        },
                        disabledColorType = ThemeTone.White,
                        disabledIndicatorColorType = ThemeTone.White,
                        calendarType = CalendarType.ISO,
                        showDatePicker = {
                            isDatePickerOpen = true
                        }
                    )
                }
                Spacer(
                    modifier = Modifier.height(24.dp)
                )
                // This Box is drawn after the column and aligned to the bottom, so its white bar
                // overlays the scrolled content. That overlap is why the column adds bottom
                // padding.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(ColorPalette.white)
                ) {
                    if (saveVisible) {
                        MvlButton(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .padding(16.dp),
                            text = saveButtonText,
                            size = TextSize.Large,
                            variant = ButtonVariant.Primary,
                            enabled = isSaveButtonEnable,
                            onClick = {
                                if (isSaveButtonEnable) {
                                    // The event is sent only when saving is enabled. The check
                                    // inside onClick repeats the enabled flag, so a click that
                                    // still reaches this lambda while saving is disabled is
                                    // dropped.
                                    onAction(RegistrationDmvEvent.OnSaveClicked)
                                }
                            }
                        )
                    }
                }
                // The sheet is the last child of the Box, so it draws above the form and save bar.
                // The confirm lambda sends the year, month, day and locale but does not clear
                // isDatePickerOpen; only onDismiss does that.
                MvlDatePickerBottomSheet(
                    isVisible = isDatePickerOpen,
                    calendarType = CalendarType.ISO,
                    selectedDate = expiryDate,
                    titleText = title_license_date_picker,
                    confirmText = positive_label_license_date_picker,
                    cancelText = negative_label_license_date_picker,
                    onDismiss = {
                        isDatePickerOpen = false
                    },
                ) { year, month, dayOfMonth ->
                    onAction(
                        RegistrationDmvEvent.OnDateSelected(
                            year = year,
                            monthOfYear = month,
                            dayOfMonth = dayOfMonth,
                            locale = locale
                        )
                    )
                }
            }
        }
    }
}
