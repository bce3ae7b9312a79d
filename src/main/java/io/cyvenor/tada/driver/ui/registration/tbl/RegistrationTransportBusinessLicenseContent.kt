/*
 * Renders the transport business license registration screen from a TransportBusinessLicenseState
 * and turns each user interaction into a RegistrationTransportBusinessLicenseEvent passed to
 * actionHandler. Every displayed value comes from the state. The only state held locally is
 * whether the date picker sheet is open. A scrollable column stacks the title, the optional
 * contact, description and rejection sections, the image upload card, the license number field and
 * the expiry date field, while a box pinned to the bottom overlays the save button. The date
 * picker sheet is composed after the loading box. It reports the picked day as an event, and the
 * new date reaches the screen again only through a later uiState.
 */
package io.cyvenor.tada.driver.ui.registration.tbl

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
import androidx.compose.ui.unit.dp
import app.designsystem.component.ButtonVariant
import app.designsystem.component.MvlButton
import app.designsystem.component.MvlDatePickerBottomSheet
import app.designsystem.component.MvlLoadingBox
import app.designsystem.component.MvlMediumTextField
import app.designsystem.component.EditState
import app.designsystem.component.TextSize
import app.document.ContactDescriptionCard
import app.document.ImageUploadCard
import app.bank.display.CalendarType
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.registration.DateSeparator
import io.cyvenor.tada.driver.ui.registration.ThemeTone.White
import io.cyvenor.tada.driver.ui.registration.MvlDateTextField
import app.extension.getAppLocale
import coil.ImageLoader
import app.models.CarBrand
import app.mvi.ActionHandler
import app.ui.getBrandType
import io.cyvenor.tada.driver.ui.inbox.TopBar
import io.cyvenor.tada.driver.ui.inbox.NavIcon
import app.theme.ColorPalette
import io.cyvenor.tada.driver.ui.registration.MvlBannerAlertCard
import io.cyvenor.tada.driver.ui.registration.DescriptionList
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import theme.getBold
import theme.getTadaColor
import theme.getTadaTextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/**
 * Stateless apart from the picker flag: callers drive it by supplying a new uiState after handling
 * the events it emits.
 */
@Composable
fun RegistrationTransportBusinessLicenseContent(
    uiState: TransportBusinessLicenseState,
    imageLoader: ImageLoader,
    actionHandler: ActionHandler = ActionHandler,
) {
    val title =
        uiState.title
    val rejectedMessage =
        uiState.rejectedReason
    val descriptionList =
        uiState.descriptionList
    val contactDescription =
        uiState.contactDescription
    // True when any of the three optional sections will render. For example, an empty list, an
    // empty rejection reason and a null contact give false, so no extra gap is added before the
    // upload card.
    val showContent = descriptionList.isNotEmpty() || rejectedMessage.isNotEmpty() || contactDescription != null
    // Pair of (save button shown, save button enabled). The first value also sets the column's
    // bottom padding, so both must agree.
    val isSave = uiState.isSaveVisible to uiState.isSaveEnabled
    // A null resource id gives an empty label instead of a failed lookup.
    val saveText =
        uiState.saveTextRes
            ?.let { stringResource(id = it) }
            .orEmpty()
    // Read during composition and sent with the picked date, so the event carries the locale in
    // effect when the screen last composed.
    val locale = getAppLocale()
    // Kept in remember, not in uiState, so it survives recomposition but not recreation of the
    // composition. The date field sets it to true, and only onDismiss sets it back to false.
    var isDatePickerVisible by remember { mutableStateOf(false) }

    // Only the scaffold is wrapped, so the loading overlay does not cover the date picker sheet
    // composed below.
    MvlLoadingBox(showLoading = uiState.loading) {
        Scaffold(
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.statusBars),
            topBar = {
                TopBar(
                    modifier = Modifier,
                    navIcon = NavIcon.BackNavIcon(),
                    onButtonClicked = {
                        actionHandler(RegistrationTransportBusinessLicenseEvent.OnBackClicked)
                    },
                )
            },
            content = { pd ->
                Box(
                    modifier = Modifier
                        .background(getTadaColor().backgroundNormal)
                        .fillMaxSize()
                        .padding(pd),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Scrolls independently of the bottom save box, which is drawn over it as a
                    // later child of the same Box.
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            // Leave room for the save button pinned at the bottom
                            .padding(
                                bottom = if (isSave.first) {
                                    // Applied only when the save button is shown, matching the
                                    // isSave.first check on the bottom box.
                                    80.dp
                                } else {
                                    0.dp
                                },
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            modifier = Modifier.padding(horizontal = 24.dp),
                            text = title,
                            style = getTadaTextStyle().title1.getBold(),
                        )
                        Spacer(Modifier.height(16.dp))
                        // Rendered only for a non-null description, each with its own trailing
                        // 16dp spacer.
                        contactDescription?.let {
                            ContactDescriptionCard(
                                modifier = Modifier.padding(horizontal = 24.dp),
                                description = it,
                            )
                            Spacer(Modifier.height(16.dp))
                        }
                        if (descriptionList.isNotEmpty()) {
                            DescriptionList(
                                modifier = Modifier.padding(horizontal = 24.dp),
                                list = descriptionList,
                            )
                            Spacer(Modifier.height(16.dp))
                        }

                        // Shown only when the rejection reason is non-empty. The body is the raw
                        // server text, and the title depends on the brand.
                        if (rejectedMessage.isNotEmpty()) {
                            MvlBannerAlertCard(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp),
                                title = stringResource(
                                    when (getBrandType()) {
                                        // Used as an expression without else, so this when must
                                        // cover every CarBrand case, and a new brand will not
                                        // compile until it gets a title here.
                                        CarBrand.Tada -> R.string.reg_email_reject_reason_title
                                        CarBrand.Coop -> R.string.reg_coop_reject_reason_title
                                    },
                                ),
                                body = rejectedMessage,
                            )
                            Spacer(Modifier.height(16.dp))
                        }
                        if (showContent) {
                            // Adds to the 16dp after the last shown section. For example, with
                            // only the rejection banner visible, the gap before the upload card is
                            // 16 + 24 = 40dp. With no sections visible, the gap is just the 16dp
                            // after the title.
                            Spacer(Modifier.height(24.dp))
                        }
                        // Omitted when the state has no upload state. The four callbacks only emit
                        // events, and any change to the image comes back through uiState.
                        uiState.tblImageUploadState?.let {
                            ImageUploadCard(
                                modifier = Modifier.padding(horizontal = 24.dp),
                                state = it,
                                imageLoader = imageLoader,
                                onSampleClicked = { actionHandler(RegistrationTransportBusinessLicenseEvent.OnTblSampleClicked(it)) },
                                onUploadClicked = { actionHandler(RegistrationTransportBusinessLicenseEvent.OnUploadTblImageClicked) },
                                onImageClicked = { actionHandler(RegistrationTransportBusinessLicenseEvent.OnTblImageClicked(it)) },
                                onDeleteClicked = {
                                    actionHandler(RegistrationTransportBusinessLicenseEvent.OnTblImageDeleteClicked)
                                },
                            )
                        }
                        Spacer(Modifier.height(24.dp))
                        // Controlled field: it shows uiState.certificateNumber and sends each edit
                        // as an event, so the typed text appears only once the state holding it is
                        // supplied.
                        MvlMediumTextField(
                            modifier = Modifier.padding(horizontal = 24.dp),
                            value = uiState.certificateNumber,
                            labelText = stringResource(R.string.company_details_business_license_number),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Next,
                            ),
                            state = uiState.toEditState(),
                            onInputChanged = {
                                actionHandler(RegistrationTransportBusinessLicenseEvent.OnCertificateNumberChanged(it))
                            },
                        )

                        Spacer(Modifier.height(48.dp))
                        // Shows a date only when the expiryDate string is non-blank. A value in
                        // expiryDateTime is hidden while the string is blank. Tapping the field
                        // only flips the local picker flag.
                        MvlDateTextField(
                            modifier = Modifier
                                .padding(horizontal = 24.dp),
                            date = uiState.expiryDateTime.takeIf { uiState.expiryDate.isNotBlank() },
                            labelText = stringResource(R.string.cm_general_rent_period),
                            description = stringResource(R.string.cm_edt_select_issue_date),
                            enabled = uiState.isEditable,
                            separator = DateSeparator.Hyphen,
                            disabledColorType = White,
                            calendarType = CalendarType.ISO,
                            showDatePicker = { isDatePickerVisible = true },
                        )
                    }

                    // Aligned to the bottom of the outer Box and drawn after the column, so it
                    // stays fixed over the scrolled content with a white background.
                    Box(
                        modifier = Modifier
                            .align(alignment = Alignment.BottomCenter)
                            .fillMaxWidth()
                            .background(ColorPalette.white),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        if (isSave.first) {
                            MvlButton(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .fillMaxWidth()
                                    .padding(16.dp),
                                text = saveText,
                                size = TextSize.Large,
                                variant = ButtonVariant.Primary,
                                enabled = isSave.second,
                                onClick = {
                                    if (isSave.second) {
                                        // Runs only when enabled, so a click that reaches this
                                        // handler while saving is disabled sends nothing.
                                        actionHandler(RegistrationTransportBusinessLicenseEvent.OnSaveClicked)
                                    }
                                },
                            )
                        }
                    }
                }
            },
        )
    }
    // Recomputed on every recomposition from the state string, so the sheet opens on the stored
    // expiry date.
    val initDate = if (uiState.expiryDate.isNotBlank()) {
        // Joda parse with the yyyy-MM-dd pattern. A non-blank string in any other shape makes
        // parse throw IllegalArgumentException during composition.
        DateTime.parse(uiState.expiryDate, DateTimeFormat.forPattern("yyyy-MM-dd"))
    } else {
        null
    }
    // Takes its calendar type from uiState, while the date field above always uses
    // CalendarType.ISO. onItemSelected passes year, month and day with the captured locale and
    // leaves the visibility flag unchanged.
    MvlDatePickerBottomSheet(
        isVisible = isDatePickerVisible,
        titleText = stringResource(R.string.my_travels_filter_travelled_date_title),
        selectedDate = initDate,
        calendarType = uiState.calendarType,
        cancelText = stringResource(R.string.cancel),
        confirmText = stringResource(R.string.confirm),
        onDismiss = {
            isDatePickerVisible = false
        },
        onItemSelected = { y, m, d ->
            actionHandler(
                RegistrationTransportBusinessLicenseEvent.OnExpiryDateSelected(y, m, d, locale),
            )
        },
    )
}

/**
 * Maps isEditable: true gives Enabled, and false gives NonEditableDisabled. The same flag also
 * sets enabled on the date field.
 */
private fun TransportBusinessLicenseState.toEditState(): EditState =
    if (isEditable) EditState.Enabled else EditState.NonEditableDisabled
