/*
 * Renders the proof-of-insurance registration screen from an InsuranceState and turns each user
 * interaction into an InsuranceEvent passed to the action handler. The state supplies what is
 * shown: title, descriptions, rejection reason, upload card, expiry date, and the save button's
 * label, visibility and enablement. The only local state is whether the expiry date picker sheet
 * is open. A scrollable column of content sits in a Box under a bottom-aligned save area, all
 * wrapped in a loading overlay. A date picker bottom sheet sends picked dates back as events
 * together with the app locale.
 */
package io.cyvenor.tada.driver.ui.registration.insurance

import coil.ImageLoader
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import app.bank.display.CalendarType
import app.designsystem.component.ButtonVariant
import app.designsystem.component.MvlButton
import app.designsystem.component.MvlDatePickerBottomSheet
import app.designsystem.component.MvlLoadingBox
import app.designsystem.component.TextSize
import app.document.ImageUploadCard
import app.extension.getAppLocale
import app.models.CarBrand
import app.mvi.ActionHandler
import app.theme.ColorPalette
import app.ui.BrandExtensions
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
import theme.getBold
import theme.getTadaColor
import theme.getTadaTextStyle

/**
 * Stateless apart from the picker flag; actionHandler defaults to the ActionHandler object, so
 * callers can omit it.
 */
@Composable
fun RegistrationProofOfInsuranceContent(
    uiState: InsuranceState,
    imageLoader: ImageLoader,
    actionHandler: ActionHandler = ActionHandler,
) {
    val title = uiState.title
    val rejectedReason = uiState.rejectedReason
    val descriptionList = uiState.descriptionList
    // Remembered across recompositions; the date field's showDatePicker sets it true and the
    // sheet's onDismiss sets it false.
    var isExpiryPickerVisible by remember { mutableStateOf(false) }
    // Read during composition so the date-selection callback, which runs later outside
    // composition, can include the locale in DateSelected.
    val appLocale = getAppLocale()
    // True when a description or a rejection banner is shown, which adds an extra 48dp gap before
    // the upload card. With both shown the gap is 16 + 16 + 48 = 80dp.
    val descriptionAndReason = descriptionList.isNotEmpty() || rejectedReason.isNotEmpty()
    // Both flags come straight from the state; isSaveEnabled is used for the button look and again
    // as a guard in its click handler.
    val (isSaveVisible, isSaveEnabled) = uiState.isSaveVisible to uiState.isSaveEnabled
    // The label is resolved here because stringResource works only in composition; a null
    // saveTextRes gives the button an empty label.
    val valueSave = uiState.saveTextRes?.let { stringResource(it) } ?: ""

    // The loading overlay wraps the whole scaffold, so the top bar, content and sheet all sit
    // under it.
    MvlLoadingBox(showLoading = uiState.loading) {
        // Status bar insets are applied as padding, and the back icon sends BackClicked without
        // any local handling.
        Scaffold(
            modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
            topBar = {
                TopBar(
                    modifier = Modifier,
                    navIcon = NavIcon.BackNavIcon(),
                    onButtonClicked = { actionHandler(InsuranceEvent.BackClicked) },
                )
            },
            content = { innerPadding ->

                Box(
                    modifier = Modifier
                        .background(getTadaColor().backgroundNormal)
                        .fillMaxSize()
                        .padding(innerPadding),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The column scrolls on its own, while the save area is overlaid in the same
                    // Box. The 80dp bottom padding, applied only when save is visible, lets the
                    // last field scroll clear of that button.
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .padding(bottom = if (isSaveVisible) 80.dp else 0.dp), //Add extra bottom padding for save button
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {

                        Text(
                            text = title,
                            modifier = Modifier.padding(horizontal = 24.dp, vertical = 0.dp),
                            style = getTadaTextStyle().title1.getBold(),
                        )

                        Spacer(Modifier.height(16.dp))

                        // Shown only for a non-empty list, with its own 16dp gap after it.
                        if (descriptionList.isNotEmpty()) {
                            DescriptionList(
                                modifier = Modifier.padding(horizontal = 24.dp, vertical = 0.dp),
                                list = descriptionList,
                            )
                            Spacer(Modifier.height(16.dp))
                        }

                        // The rejection banner appears only when a reason is present, and the
                        // reason text becomes the banner body.
                        if (rejectedReason.isNotEmpty()) {
                            MvlBannerAlertCard(
                                modifier = Modifier.padding(
                                    horizontal = 16.dp,
                                    vertical = 0.dp
                                ),
                                title = stringResource(
                                    when (BrandExtensions.getBrandType()) {
                                        // The title is chosen by brand. Because this when is used
                                        // as an expression, it must cover every CarBrand, so a new
                                        // brand needs its own string here.
                                        CarBrand.Tada -> R.string.registration_proof_of_insurance_rejected
                                        CarBrand.Coop -> R.string.registration_proof_of_insurance_rejected_coop
                                    }
                                ),
                                body = rejectedReason,
                            )
                            Spacer(Modifier.height(16.dp))
                        }

                        if (descriptionAndReason) {
                            Spacer(Modifier.height(48.dp))
                        }

                        // With no upload state the card is skipped entirely, and the layout goes
                        // straight to the 24dp gap and the date field.
                        uiState.imageUploadState?.let {

                            // Each card callback forwards to a matching InsuranceEvent; the sample
                            // callback passes its code through unchanged.
                            ImageUploadCard(
                                modifier = Modifier
                                    .padding(horizontal = 24.dp, vertical = 0.dp),
                                state = it,
                                imageLoader = imageLoader,
                                onSampleClicked = {wallCode ->
                                    actionHandler(InsuranceEvent.SampleClicked(wallCode))
                                },
                                onDeleteClicked = {
                                    actionHandler(InsuranceEvent.ImageDeleteClicked)
                                },
                                onImageClicked = {
                                    actionHandler(InsuranceEvent.ImageClicked(it))
                                },
                                onUploadClicked = {
                                    actionHandler(InsuranceEvent.UploadImageClicked)
                                },
                            )
                        }

                        Spacer(Modifier.height(24.dp))

                        // Tada shows day-month-year and other brands month-day-year, both
                        // hyphen-separated. The field's enabled state follows uiState.editable,
                        // and opening the picker only flips the local flag.
                        MvlDateTextField(
                            modifier = Modifier.padding(horizontal = 24.dp, vertical = 0.dp),
                            date = uiState.expiryDateTime,
                            separator = DateSeparator.Hyphen,
                            order = if (BrandExtensions.isTada()) DateOrder.DayMonthYear else DateOrder.MonthDayYear,
                            labelText = stringResource(R.string.com_license_add_expiry_date_on),
                            description = stringResource(R.string.com_license_add_expiry_date_text),
                            enabled = uiState.editable,
                            calendarType = CalendarType.ISO,
                            disabledColorType = ThemeTone.White,
                            showDatePicker = {
                                isExpiryPickerVisible = true
                            }
                        )
                    }

                    Spacer(Modifier.height(24.dp))

                    // The white strip is aligned to the bottom of the outer Box and drawn over the
                    // scrolling column. It is composed even when the save button is hidden.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .background(ColorPalette.white),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The button is composed only when save is visible.
                        if (isSaveVisible) {
                            // onClick checks isSaveEnabled again, so SaveClicked is sent only
                            // while the button is enabled.
                            MvlButton(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .fillMaxWidth()
                                    .padding(16.dp),
                                text = valueSave,
                                size = TextSize.Large,
                                variant = ButtonVariant.Primary,
                                enabled = isSaveEnabled,
                                onClick = { if (isSaveEnabled) actionHandler(InsuranceEvent.SaveClicked) },
                            )
                        }
                    }

                    // A blank string is treated like null, so the parse below receives only
                    // non-blank values.
                    val expiryDateString = uiState.expiryDate?.ifBlank { null }
                    // The sheet's visibility comes from the local flag. A picked year, month and
                    // day are sent with the locale, and the screen shows whatever date the next
                    // state carries.
                    MvlDatePickerBottomSheet(
                        isVisible = isExpiryPickerVisible,
                        calendarType = CalendarType.ISO,
                        selectedDate = expiryDateString?.let {
                            // The stored date must match the four-digit year, two-digit month and
                            // two-digit day pattern. Joda's parse throws on any other text, and
                            // that would happen during composition.
                            DateTime.parse(
                                it,
                                DateTimeFormat.forPattern("yyyy-MM-dd"),
                            )
                        },
                        titleText = stringResource(R.string.com_license_add_scan_assist_expiry_popup_header),
                        cancelText = stringResource(R.string.com_license_add_reset_date),
                        confirmText = stringResource(R.string.com_license_add_confirm),
                        onDismiss = { isExpiryPickerVisible = false },
                        onItemSelected = { year, month, day ->
                            actionHandler(InsuranceEvent.DateSelected(year, month, day, appLocale))
                        },
                    )
                }
            },
        )
    }
}
