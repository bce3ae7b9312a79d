/*
 * Renders the police clearance certificate registration step from a PoliceClearanceState and
 * reports each user action as a PoliceClearanceEvent through the ActionHandler. The composable
 * reads the title, description list, rejection reason and save flags from the state. It lays them
 * out in a scrolling column with an optional image upload card and an optional date field, and
 * pins a save button over the bottom of the same box. The only local state is whether the date
 * picker sheet is open. Picking a date sends an event instead of changing the field, so the field
 * shows a new date only when a new state arrives.
 */
package io.cyvenor.tada.driver.ui.registration.policeclearancecertificate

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
import app.extension.getAppLocale
import coil.ImageLoader
import app.models.CarBrand
import app.mvi.ActionHandler
import app.theme.ColorPalette
import app.ui.getBrandType
import app.ui.isTada
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.inbox.NavIcon
import io.cyvenor.tada.driver.ui.inbox.TopBar
import io.cyvenor.tada.driver.ui.registration.DateOrder
import io.cyvenor.tada.driver.ui.registration.DateSeparator
import io.cyvenor.tada.driver.ui.registration.DescriptionList
import io.cyvenor.tada.driver.ui.registration.MvlBannerAlertCard
import io.cyvenor.tada.driver.ui.registration.MvlDateTextField
import io.cyvenor.tada.driver.ui.registration.ThemeTone
import io.cyvenor.tada.driver.ui.registration.getTitleRes
import theme.getBold
import theme.getTadaColor
import theme.getTadaTextStyle
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Stateless apart from the sheet flag: every value shown comes from uiState, and every click is
 * turned into an event. The caller can leave out actionHandler, in which case events go to the
 * ActionHandler companion.
 */
@Composable
fun RegistrationPoliceClearanceCertificateContent(
    uiState: PoliceClearanceState,
    imageLoader: ImageLoader,
    actionHandler: ActionHandler = ActionHandler.Companion,
) {
    val title = uiState.title
    val rejectedReason = uiState.rejectedReason
    val descriptionList = uiState.descriptionList
    // Kept with remember so it survives recomposition. The date field's showDatePicker callback
    // sets it to true, and only the sheet's onDismiss sets it back to false.
    var showDatePicker by remember { mutableStateOf(false) }
    // Read once during composition and captured by the onItemSelected lambda, so the locale
    // travels with the picked date inside the event.
    val appLocale = getAppLocale()

    // When both the description list and the rejection reason are empty, the 48dp gap below is
    // skipped and the upload card starts 16dp under the title.
    val hasScreenBody = descriptionList.isNotEmpty() || rejectedReason.isNotEmpty()
    val (isSaveVisible, isSaveEnabled) = uiState.isSaveVisible to uiState.isSaveEnabled
    // A null saveTextRes becomes an empty string, so a visible save button can still render with
    // no label.
    val saveText = uiState.saveTextRes?.let { stringResource(it) }.orEmpty()

    // The whole scaffold sits inside the loading box, which is driven only by uiState.loading.
    MvlLoadingBox(uiState.loading) {
        Scaffold(
            modifier =
                Modifier
                    .windowInsetsPadding(WindowInsets.statusBars),
            topBar = {
                TopBar(
                    modifier = Modifier,
                    navIcon = NavIcon.BackNavIcon(),
                    onButtonClicked = {
                        actionHandler(PoliceClearanceEvent.OnBackClicked)
                    },
                )
            },
            content = { contentPadding ->
                Box(
                    modifier =
                        Modifier
                            .background(getTadaColor().backgroundNormal)
                            .fillMaxSize()
                            .padding(paddingValues = contentPadding),
                ) {
                    // The 80dp bottom padding lets the last item scroll clear of the save button
                    // box, which is drawn over this column at the bottom of the parent Box. When
                    // the button is hidden, no padding is added.
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .padding(bottom = if (isSaveVisible) 80.dp else 0.dp),
                    ) {
                        Text(
                            text = title,
                            modifier = Modifier.padding(horizontal = 24.dp),
                            style = getTadaTextStyle().title1.getBold(),
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        // Each optional block adds its own 16dp spacer, so no trailing space is
                        // left when the block is absent.
                        if (descriptionList.isNotEmpty()) {
                            DescriptionList(
                                modifier = Modifier.padding(horizontal = 24.dp),
                                list = descriptionList,
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                        if (rejectedReason.isNotEmpty()) {
                            // The banner shows the rejection reason text, and its title depends on
                            // the brand.
                            MvlBannerAlertCard(
                                body = rejectedReason,
                                title =
                                    stringResource(
                                        when (getBrandType()) {
                                            CarBrand.Tada -> R.string.title_missing_documents
                                            CarBrand.Coop -> R.string.title_missing_documents_coop
                                        },
                                    ),
                                modifier =
                                    Modifier.padding(
                                        horizontal = 16.dp,
                                    ),
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                        // Adds extra separation only when the description or banner is shown above
                        // the upload area.
                        if (hasScreenBody) {
                            Spacer(modifier = Modifier.height(48.dp))
                        }
                        // The card is shown only when the upload state is non-null. Sample and
                        // image clicks forward the card's argument inside their events, while
                        // upload and delete send events with no data.
                        uiState.certificateImageUploadState?.let { uploadState ->
                            ImageUploadCard(
                                state = uploadState,
                                imageLoader = imageLoader,
                                onSampleClicked = { actionHandler(PoliceClearanceEvent.OnCertificateSampleClicked(it)) },
                                onUploadClicked = { actionHandler(PoliceClearanceEvent.OnUploadCertificateImageClicked) },
                                onImageClicked = {
                                    actionHandler(PoliceClearanceEvent.OnCertificateImageClicked(it))
                                },
                                onDeleteClicked = { actionHandler(PoliceClearanceEvent.OnCertificateImageDeleteClicked) },
                                modifier = Modifier.padding(horizontal = 24.dp),
                            )
                        }
                        // The field displays uiState.expiryDateTime, but the sheet below
                        // preselects a date parsed from uiState.reportDate. These are two separate
                        // state fields.
                        if (uiState.visibleDatePicker) {
                            Spacer(modifier = Modifier.height(24.dp))
                            // The field's label comes from reportDateTitle, and the field is
                            // enabled or disabled by uiState.editable.
                            MvlDateTextField(
                                date = uiState.expiryDateTime,
                                modifier = Modifier.padding(horizontal = 24.dp),
                                labelText =
                                    stringResource(
                                        uiState.reportDateTitle.getTitleRes(),
                                    ),
                                description = stringResource(R.string.select_date),
                                separator = DateSeparator.Hyphen,
                                order = if (isTada()) DateOrder.DayMonthYear else DateOrder.MonthDayYear,
                                disabledColorType = ThemeTone.White,
                                disabledIndicatorColorType = ThemeTone.White,
                                showDatePicker = { showDatePicker = true },
                                enabled = uiState.editable,
                                calendarType = uiState.reportDateCalendarType,
                            )
                            Spacer(modifier = Modifier.height(24.dp))
                        }
                    }

                    // This box is always composed at the bottom of the parent, even when the save
                    // button is hidden.
                    Box(
                        modifier =
                            Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .background(ColorPalette.white),
                    ) {
                        // Save Button
                        if (isSaveVisible) {
                            MvlButton(
                                text = saveText,
                                size = TextSize.Large,
                                variant = ButtonVariant.Primary,
                                enabled = isSaveEnabled,
                                modifier =
                                    Modifier
                                        .align(Alignment.BottomCenter)
                                        .fillMaxWidth()
                                        .padding(16.dp),
                                onClick = {
                                    if (isSaveEnabled) {
                                        actionHandler(PoliceClearanceEvent.OnSaveClicked)
                                    }
                                },
                            )
                        }
                    }
                    // The sheet opens and closes only through the local flag. Its preselected date
                    // is reportDate parsed with the pattern yyyy-MM-dd. A null or blank reportDate
                    // gives no preselection. A non-blank value that does not match the pattern
                    // makes DateTime.parse throw during composition. A picked date is sent as
                    // year, month and day together with the captured app locale.
                    MvlDatePickerBottomSheet(
                        isVisible = showDatePicker,
                        selectedDate = uiState.reportDate?.takeIf { it.isNotBlank() }?.let { DateTime.parse(it, DateTimeFormat.forPattern("yyyy-MM-dd")) },
                        titleText = stringResource(R.string.header_date),
                        cancelText = stringResource(R.string.cancel),
                        confirmText = stringResource(R.string.ok),
                        calendarType = uiState.reportDateCalendarType,
                        onDismiss = {
                            showDatePicker = false
                        },
                        onItemSelected = { year, monthOfYear, dayOfMonth ->
                            actionHandler(
                                PoliceClearanceEvent.OnReportDateSelected(
                                    year,
                                    monthOfYear,
                                    dayOfMonth,
                                    locale = appLocale
                                ),
                            )
                        },
                    )
                }
            },
        )
    }
}
