/*
 * Renders the proof-of-inspection registration screen from a State snapshot and forwards every
 * user action as an InspectionEvent through the ActionHandler; no data is changed here. The screen
 * stacks a scrollable form (title, optional description and rejection banner, optional image
 * upload card, expiry date field) under a save button pinned to the bottom. The only local state
 * is the date picker's visibility flag, which the date field opens and the bottom sheet's dismiss
 * closes. The chosen date travels back only as an OnDateSelected event, so the shown date changes
 * only when a new State arrives.
 */
package io.cyvenor.tada.driver.ui.registration.inspection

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mvi.ActionHandler
import app.bank.display.CalendarType
import app.models.CarBrand
import app.ui.BrandExtensions
import app.extension.getAppLocale
import app.theme.ColorPalette
import app.designsystem.component.ButtonVariant
import app.designsystem.component.MvlButton
import app.designsystem.component.MvlDatePickerBottomSheet
import app.designsystem.component.MvlLoadingBox
import app.designsystem.component.TextSize
import app.document.ImageUploadCard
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
import theme.bold
import theme.tadaColor
import theme.tadaTextStyle

/**
 * Stateless apart from the picker flag: recomposing with a new uiState redraws the whole screen,
 * and tapping never mutates uiState directly.
 */
@Composable
public fun RegistrationProofOfInspectionContent(
    uiState: State,
    imageLoader: ImageLoader,
    actionHandler: ActionHandler = ActionHandler
) {
    // Height reserved under the scrolling column when the save button is shown, so the last field
    // can scroll clear of the bottom bar that is drawn over it.
    val saveButtonAreaHeight = 80.dp
    // Plain remember, so the picker's open state survives recomposition but is reset to closed
    // when the composition is recreated.
    val showDateModal = remember { mutableStateOf(false) }
    // Read once per composition and sent with OnDateSelected, so the handler receives the app
    // locale rather than looking it up itself.
    val locale = getAppLocale()
    val (isSaveVisible, isSaveEnabled) = uiState.isSaveVisible to uiState.isSaveEnabled
    // A null resource id skips stringResource and gives the button an empty label.
    val saveButtonText = uiState.saveTextRes?.let { stringResource(it) }.orEmpty()
    // True if either the description list or the rejection banner is shown; it then adds an extra
    // 48.dp gap before the upload card.
    val isDescription =
        uiState.descriptionList.isNotEmpty() || uiState.rejectedReason.isNotEmpty()
    // Everything below, top bar included, sits inside the loading box, which receives
    // uiState.loading.
    MvlLoadingBox(showLoading = uiState.loading) {
        Scaffold(
            modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
            topBar = {
                TopBar(
                    modifier = Modifier,
                    navIcon = NavIcon.BackNavIcon(),
                    onButtonClicked = {
                        actionHandler(InspectionEvent.OnBackClicked)
                    }
                )
            },
            content = { padding ->
                Box(
                    modifier = Modifier
                        .background(tadaColor.backgroundNormal)
                        .fillMaxSize()
                        .padding(padding),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The column and the bottom save area are siblings in the same Box, so they
                    // overlap; the conditional bottom padding (80.dp when visible, 0.dp otherwise)
                    // keeps content reachable.
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .padding(bottom = if (isSaveVisible) saveButtonAreaHeight else 0.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            modifier = Modifier.padding(horizontal = 24.dp),
                            text = uiState.title,
                            style = tadaTextStyle.title1.bold
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        // Each optional block adds its own 16.dp trailing spacer; with both shown
                        // the gap before the upload card is 16 + 16 + 48 = 80.dp, with neither it
                        // is 0.
                        if (uiState.descriptionList.isNotEmpty()) {
                            DescriptionList(
                                modifier = Modifier.padding(horizontal = 24.dp),
                                list = uiState.descriptionList
                            )

                            Spacer(modifier = Modifier.height(16.dp))
                        }

                        if (uiState.rejectedReason.isNotEmpty()) {
                            // The banner title resource is picked by the current brand; the body
                            // always comes from uiState.rejectedReason.
                            val titleRes = when (BrandExtensions.brandType) {
                                CarBrand.Tada -> 2131888775
                                CarBrand.Coop -> 2131888750
                            }
                            MvlBannerAlertCard(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                title = stringResource(titleRes),
                                body = uiState.rejectedReason
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                        }

                        if (isDescription) {
                            Spacer(modifier = Modifier.height(48.dp))
                        }

                        // The upload card only appears when the state carries an upload model;
                        // each of its four callbacks maps one-to-one onto an InspectionEvent.
                        uiState.imageUploadState?.let { imageUploadState ->
                            ImageUploadCard(
                                modifier = Modifier.padding(horizontal = 24.dp),
                                state = imageUploadState,
                                imageLoader = imageLoader,
                                onSampleClicked = {
                                    actionHandler(InspectionEvent.OnSampleClicked(it))
                                },
                                onDeleteClicked = {
                                    actionHandler(InspectionEvent.OnImageDeleteClicked)
                                },
                                onImageClicked = {
                                    actionHandler(InspectionEvent.OnImageClicked(it))
                                },
                                onUploadClicked = {
                                    actionHandler(InspectionEvent.OnUploadImageClicked)
                                }
                            )
                        }

                        Spacer(modifier = Modifier.height(48.dp))

                        // Displays uiState.expiryDateTime, while the picker below preselects from
                        // the separate string uiState.expiryDate, so both must describe the same
                        // date. Tapping opens the picker by setting showDateModal, and
                        // uiState.editable gates the field.
                        MvlDateTextField(
                            modifier = Modifier.padding(horizontal = 24.dp),
                            date = uiState.expiryDateTime,
                            labelText = stringResource(2131887571),
                            description = stringResource(2131887845),
                            enabled = uiState.editable,
                            separator = DateSeparator.Hyphen,
                            order = DateOrder.MonthDayYear,
                            disabledColorType = ThemeTone.White,
                            calendarType = CalendarType.ISO,
                            showDatePicker = { showDateModal.value = true },
                        )
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .background(ColorPalette.white)
                    ) {
                        // Hidden save button leaves the white bottom box empty, matching the zero
                        // bottom padding on the column.
                        if (isSaveVisible) {
                            MvlButton(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .fillMaxWidth()
                                    .padding(16.dp),
                                text = saveButtonText,
                                size = TextSize.Large,
                                variant = ButtonVariant.Primary,
                                enabled = isSaveEnabled,
                                onClick = {
                                    if (isSaveEnabled) {
                                        // The isSaveEnabled check on the line above means
                                        // OnSaveClicked is dispatched only while the button is
                                        // enabled.
                                        actionHandler(InspectionEvent.OnSaveClicked)
                                    }
                                }
                            )
                        }
                    }
                    // Visibility follows showDateModal; choosing a date only emits OnDateSelected
                    // with year, month, day and locale, and the sheet's visibility is cleared
                    // through onDismiss.
                    MvlDatePickerBottomSheet(
                        isVisible = showDateModal.value,
                        calendarType = CalendarType.ISO,
                        selectedDate = uiState.expiryDate.takeIf { it.isNotBlank() }?.let {
                            // A blank expiryDate yields a null selectedDate, so the picker opens
                            // with no preselection; a non-blank value must match yyyy-MM-dd, since
                            // DateTime.parse throws on text that does not fit the pattern.
                            val formatter = DateTimeFormat.forPattern("yyyy-MM-dd")
                            DateTime.parse(
                                it,
                                formatter
                            )
                        },
                        titleText = stringResource(2131888650),
                        confirmText = stringResource(2131886362),
                        cancelText = stringResource(2131886347),
                        onDismiss = { showDateModal.value = false },
                        onItemSelected = { year, month, day ->
                            actionHandler(InspectionEvent.OnDateSelected(year, month, day, locale))
                        },
                    )
                }
            },
        )
    }
}
