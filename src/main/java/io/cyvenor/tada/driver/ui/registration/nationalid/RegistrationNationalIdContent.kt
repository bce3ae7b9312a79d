/*
 * Renders the national ID registration screen from a NationalIdState and reports each user action
 * as a NationalIdEvent through actionHandler, so data flows one way: state comes in and events go
 * out. A scrolling column shows the title, then the guide or contact card, any rejection banner,
 * the ID image card, the ID number field and the expiry date field. A save button is pinned over
 * the bottom of that column. The only state kept here is whether the date picker sheet is open,
 * which the date field opens and the sheet closes.
 */
package io.cyvenor.tada.driver.ui.registration.nationalid

import coil.ImageLoader
import app.models.CarBrand
import app.ui.getBrandType
import app.mvi.ActionHandler
import app.extension.getAppLocale
import app.theme.white as White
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
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.inbox.TopBar
import io.cyvenor.tada.driver.ui.inbox.NavIcon
import io.cyvenor.tada.driver.ui.registration.DateSeparator
import io.cyvenor.tada.driver.ui.registration.DescriptionList
import io.cyvenor.tada.driver.ui.registration.MvlBannerAlertCard
import io.cyvenor.tada.driver.ui.registration.MvlDateTextField
import io.cyvenor.tada.driver.ui.registration.ThemeTone
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.util.Locale
import app.designsystem.component.MvlButton
import app.designsystem.component.MvlLoadingBox
import app.designsystem.component.MvlMediumTextField
import app.designsystem.component.MvlDatePickerBottomSheet
import app.designsystem.component.ButtonVariant
import app.designsystem.component.EditState
import app.designsystem.component.TextSize
import theme.bold
import theme.tadaColor
import theme.tadaTextStyle
import app.document.ImageUploadCard
import app.document.ImageSource
import app.document.ContactDescriptionCard

/**
 * Stateless apart from the picker flag, so every field value shown comes from uiState and changes
 * only when the handler produces a new state; locale defaults to the app locale and is forwarded
 * with the chosen expiry date.
 */
@Composable
fun RegistrationNationalIdContent(
    uiState: NationalIdState,
    imageLoader: ImageLoader,
    actionHandler: ActionHandler = ActionHandler,
    locale: Locale = getAppLocale()
) {
    val rejectedReason = uiState.rejectedReason
    val description = uiState.description

    // description과 rejectedReason 중 하나라도 있으면 true
    val hasContent = description != DocumentGuideState.None || rejectedReason.isNotEmpty()
    // Visibility and enablement of save are both decided upstream in the state, and this function
    // only reads them.
    val showSaveBtn = uiState.isSaveVisible
    val saveEnabled = uiState.isSaveEnabled
    // Kept local rather than in uiState: the expiry field's showDatePicker callback sets it to
    // true and the sheet's onDismiss resets it to false.
    var showDatePicker by remember { mutableStateOf(false) }

    // The loading overlay wraps only the Scaffold; the date picker sheet below is composed outside
    // it.
    MvlLoadingBox(showLoading = uiState.loading) {
        Scaffold(
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.statusBars),
            topBar = {
                TopBar(
                    modifier = Modifier,
                    navIcon = NavIcon.BackNavIcon(),
                    onButtonClicked = {
                        actionHandler(NationalIdEvent.OnBackClicked)
                    }
                )
            }
        ) { padding ->
            Box(
                modifier = Modifier
                    .background(
                        color = tadaColor.backgroundNormal
                    )
                    .fillMaxSize()
                    .padding(padding)
            ) {
                // When the save button is shown, 80dp of bottom padding lets the last field scroll
                // clear of the button bar that overlaps this column; with no button the padding is
                // zero.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = if (showSaveBtn) 80.dp else 0.dp),
                ) {
                    Text(
                        uiState.title,
                        modifier = Modifier.padding(horizontal = 24.dp),
                        style = tadaTextStyle.title1.bold
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // Exactly one of the three guide shapes is drawn: a bullet list, a contact
                    // card, or nothing.
                    when (description) {
                        is DocumentGuideState.Guide -> {
                            DescriptionList(
                                list = description.descriptionList,
                                modifier = Modifier.padding(start = 28.dp, end = 24.dp)
                            )
                        }
                        is DocumentGuideState.Contact -> {
                            ContactDescriptionCard(
                                description = description.description,
                                modifier = Modifier.padding(horizontal = 24.dp),
                            )
                        }
                        DocumentGuideState.None -> {
                            // 아무것도 표시하지 않음
                        }
                    }
                    // A non-empty reason shows an alert banner whose title text depends on the app
                    // brand and whose body is the reason itself.
                    if (rejectedReason.isNotEmpty()) {
                        MvlBannerAlertCard(
                            title = stringResource(
                                when (getBrandType()) {
                                    CarBrand.Tada -> R.string.registration_document_rejected_description_personal
                                    CarBrand.Coop -> R.string.registration_document_rejected_description_commercial
                                }
                            ),
                            body = rejectedReason,
                            modifier = Modifier.padding(horizontal = 16.dp),
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                    // Adds 24dp only when something appeared above, so with a rejection banner the
                    // gap after it totals 16dp plus 24dp, while with neither guide nor rejection
                    // the title is followed only by its 16dp spacer.
                    if (hasContent) {
                        Spacer(modifier = Modifier.height(24.dp))
                    }

                    // The image card and its trailing 8dp spacer appear only when an upload state
                    // exists; in read-only mode a further 4dp is added above the card.
                    uiState.nationalIdImageUploadState?.let { imageUploadState ->
                        if (!uiState.isEditable) {
                            Spacer(modifier = Modifier.height(4.dp))
                        }
                        ImageUploadCard(
                            modifier = Modifier
                                .padding(horizontal = 24.dp),
                            state = imageUploadState,
                            imageLoader = imageLoader,
                            onSampleClicked = { actionHandler(NationalIdEvent.OnNationalIdSampleClicked(it)) },
                            onUploadClicked = { actionHandler(NationalIdEvent.OnUploadNationalIdImageClicked) },
                            onImageClicked = { source: ImageSource ->
                                actionHandler(
                                    NationalIdEvent.OnNationalIdImageClicked(
                                        source
                                    )
                                )
                            },
                            onDeleteClicked = { actionHandler(NationalIdEvent.OnNationalIdImageDeleteClicked) }
                        )

                        Spacer(
                            modifier = Modifier
                                .height(8.dp)
                        )
                    }

                    Spacer(modifier = Modifier.height(24.dp))

                    MvlMediumTextField(
                        modifier = Modifier
                            .padding(horizontal = 24.dp),
                        value = uiState.nationalIdNumber,
                        labelText = stringResource(R.string.registration_document_number),
                        state = when {
                            // Read-only mode wins over the number-enabled flag, so a non-editable
                            // screen always shows NonEditableDisabled, and an editable screen
                            // shows Enabled or EditableDisabled from isNationalIdNumberEnabled.
                            !uiState.isEditable -> EditState.NonEditableDisabled
                            uiState.isNationalIdNumberEnabled -> EditState.Enabled
                            else -> EditState.EditableDisabled
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        onInputChanged = { actionHandler(NationalIdEvent.OnNationalIdNumberChanged(it)) }
                    )
                    // Editable mode leaves 48dp before the date field and read-only mode 24dp.
                    if (uiState.isEditable) {
                        Spacer(modifier = Modifier.height(48.dp))
                    } else {
                        Spacer(modifier = Modifier.height(24.dp))
                    }

                    // The field does not edit the date itself; when enabled, a tap only raises the
                    // local flag that opens the bottom sheet, and the chosen date returns through
                    // OnExpiryDateSelected.
                    MvlDateTextField(
                        modifier = Modifier
                            .padding(horizontal = 24.dp),
                        date = uiState.getExpiryDateTime(),
                        labelText = stringResource(R.string.expired_date),
                        description = stringResource(R.string.driver_hint_expired_date),
                        enabled = uiState.isEditable,
                        separator = DateSeparator.Hyphen,
                        disabledColorType = ThemeTone.White,
                        disabledIndicatorColorType = ThemeTone.White,
                        calendarType = uiState.calendarType,
                        showDatePicker = {
                            showDatePicker = true
                        })
                }

                // Declared after the Column inside the same Box, so it draws on top, aligned to
                // the bottom edge.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(White)
                ) {
                    if (showSaveBtn) {
                        // onClick checks saveEnabled again before sending OnSaveClicked, so a
                        // click only reaches the handler while the state allows saving.
                        MvlButton(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .padding(16.dp),
                            text = stringResource(R.string.account_info_save),
                            size = TextSize.Large,
                            variant = ButtonVariant.Primary,
                            enabled = saveEnabled,
                            onClick = {
                                if (saveEnabled) actionHandler(NationalIdEvent.OnSaveClicked)
                            },
                        )
                    }
                }
            }
        }
    }

    // A blank expiry string becomes null, so the sheet opens with no preselected date; a non-blank
    // string must match year-month-day with hyphens, because Joda's DateTime.parse throws on text
    // that does not fit the pattern.
    val expiryDate = uiState.expiryDate.takeIf { it.isNotBlank() }
        ?.let { DateTime.parse(it, DateTimeFormat.forPattern("yyyy-MM-dd")) }

    // Visibility follows the local flag; the selected year, month and day go to the handler
    // together with locale, and the handler is left to update expiryDate in the next state.
    MvlDatePickerBottomSheet(
        isVisible = showDatePicker,
        calendarType = uiState.calendarType,
        selectedDate = expiryDate,
        titleText = stringResource(2131888650),
        confirmText = stringResource(R.string.confirm),
        cancelText = stringResource(2131886347),
        onDismiss = { showDatePicker = false },
        onItemSelected = { year, month, day ->
            actionHandler(NationalIdEvent.OnExpiryDateSelected(year, month, day, locale))
        }
    )
}
