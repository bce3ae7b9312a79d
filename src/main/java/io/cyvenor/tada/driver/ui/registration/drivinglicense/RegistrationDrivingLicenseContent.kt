/*
 * Draws the licence form as a scrolling column inside a Scaffold, with a Save bar pinned to the
 * bottom and a date picker sheet layered on top. Its only local state is whether the picker is
 * open. Every value comes from the state, and every change goes back through actions, so the view
 * model decides what is shown next. The two image cards go through ImageCard so each event carries
 * its side. A picked date is sent together with the app locale.
 */
package io.cyvenor.tada.driver.ui.registration.drivinglicense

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
import app.designsystem.component.MvlMediumTextField
import app.designsystem.component.MvlRadioButton
import app.designsystem.component.TextSize
import app.document.ContactDescriptionCard
import app.document.ImageUploadCard
import app.document.ImageUploadState
import app.extension.getAppLocale
import app.mvi.ActionHandler
import app.theme.ColorPalette
import coil.ImageLoader
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.inbox.NavIcon
import io.cyvenor.tada.driver.ui.inbox.TopBar
import io.cyvenor.tada.driver.ui.registration.DescriptionList
import io.cyvenor.tada.driver.ui.registration.MvlBannerAlertCard
import io.cyvenor.tada.driver.ui.registration.MvlDateTextField
import io.cyvenor.tada.driver.ui.registration.getTitleRes
import theme.getBold
import theme.tadaTextStyle

/**
 * Renders the driving licence form from [state] and reports every user action as a
 * [DrivingLicenseEvent] through [actions]. The number, expiry date and type rows follow the
 * region's visibility rules of the state.
 */
@Composable
internal fun RegistrationDrivingLicenseContent(
    state: RegistrationDrivingLicenseState,
    imageLoader: ImageLoader,
    actions: ActionHandler,
) {
    // Kept with remember, so it survives recomposition but not recreation of the activity. In that
    // case the picker comes back closed.
    var isDatePickerOpen by remember { mutableStateOf(false) }
    // Read during composition because the picker callback cannot call a composable. The captured
    // locale rides along with each date event.
    val locale = getAppLocale()

    // The loading overlay follows state.loading, which the view model's load and upload jobs
    // control.
    MvlLoadingBox(showLoading = state.loading) {
        Scaffold(
            modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
            topBar = {
                TopBar(modifier = Modifier, navIcon = NavIcon.BackNavIcon()) {
                    // The view model answers this with FinishEffect.
                    actions(DrivingLicenseEvent.BackClickedEvent)
                }
            },
        ) { innerPadding ->
            Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
                // The bottom padding of 80.dp while Save is shown keeps the last row from sitting
                // under the pinned button bar. Without Save there is nothing to clear.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = if (state.isSaveVisible) 80.dp else 0.dp),
                ) {
                    Text(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        text = state.title,
                        style = tadaTextStyle.title1.getBold(),
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The view model sets Guide while the document is editable and None otherwise.
                    // A loaded contact card later replaces either one with Contact.
                    when (val description = state.description) {
                        is RegistrationDrivingLicenseState.DescriptionContent.Guide ->
                            DescriptionList(modifier = Modifier.padding(horizontal = 24.dp), list = description.descriptionList)
                        is RegistrationDrivingLicenseState.DescriptionContent.Contact ->
                            ContactDescriptionCard(modifier = Modifier.padding(horizontal = 24.dp), description = description.description)
                        RegistrationDrivingLicenseState.DescriptionContent.None -> Unit
                    }
                    // The resubmit banner shows only when the document has a non-empty rejection
                    // reason for this field.
                    if (state.rejectedReason.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(16.dp))
                        MvlBannerAlertCard(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            title = stringResource(R.string.driver_registration_license_resubmit_title),
                            body = state.rejectedReason,
                        )
                    }
                    // Fixed gap before the image cards, whatever the description or banner above
                    // showed.
                    Spacer(modifier = Modifier.height(24.dp))
                    // Both slots are null until the document loads, so no image card shows before
                    // then.
                    state.frontImageUploadState?.let { ImageCard(it, DrivingLicenseSide.Front, imageLoader, actions) }
                    state.backImageUploadState?.let { ImageCard(it, DrivingLicenseSide.Back, imageLoader, actions) }
                    // The same visibility rule decides whether upload sends the licence number, so
                    // a hidden row is never submitted.
                    if (state.isLicenseNumberVisible()) {
                        // Falls back to the generic licence number label when the state gives no
                        // title resource.
                        MvlMediumTextField(
                            modifier = Modifier.padding(horizontal = 24.dp),
                            value = state.licenseNumber,
                            labelText = stringResource(state.licenseNumberTitleRes ?: R.string.common_private_driving_licence_number),
                            isEnabled = state.isEditable,
                        ) { actions(DrivingLicenseEvent.LicenseNumberChangedEvent(it)) }
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                    // The same rule gates whether the expiry date is sent on upload.
                    if (state.isExpiryDateVisible()) {
                        // Tapping only opens the picker. The field itself shows expiryDateTime and
                        // cannot be typed into.
                        MvlDateTextField(
                            modifier = Modifier.padding(horizontal = 24.dp),
                            date = state.expiryDateTime,
                            labelText = stringResource(state.expiryDateTitle.getTitleRes()),
                            enabled = state.isEditable,
                            calendarType = state.expiryDateCalendarType,
                        ) { isDatePickerOpen = true }
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                    // Also gates whether the selected licence type is sent on upload.
                    if (state.isLicenseTypeVisible()) {
                        Text(
                            modifier = Modifier.padding(horizontal = 24.dp),
                            text = stringResource(R.string.registration_driving_licence_type),
                            style = tadaTextStyle.label1.getBold(),
                        )
                        // Reports the position rather than the item. The view model looks it up
                        // with getOrNull, so an out-of-range index clears the selection. An entry
                        // is checked when it equals state.licenseType.
                        state.licenseTypeList.forEachIndexed { index, type ->
                            MvlRadioButton(
                                modifier = Modifier.padding(horizontal = 24.dp),
                                checked = type == state.licenseType,
                                enabled = state.isEditable,
                                text = type.label,
                                onClick = { actions(DrivingLicenseEvent.LicenseTypeSelectedEvent(index)) },
                            )
                        }
                    }
                }
                // The white bar is always laid out at the bottom but holds a button only while
                // Save is visible.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(ColorPalette.white),
                ) {
                    if (state.isSaveVisible) {
                        // The text comes from saveTitle, which the view model sets from the action
                        // type. The enabled state follows state.isSaveEnabled.
                        MvlButton(
                            modifier = Modifier.fillMaxWidth().padding(16.dp),
                            text = state.saveTitle,
                            size = TextSize.Large,
                            variant = ButtonVariant.Primary,
                            enabled = state.isSaveEnabled,
                        ) { actions(DrivingLicenseEvent.SaveClickedEvent) }
                    }
                }
                // The sheet is always composed and shown or hidden through isDatePickerOpen.
                // Dismissing it sends no event, so the date stays as it was.
                MvlDatePickerBottomSheet(
                    isVisible = isDatePickerOpen,
                    calendarType = state.expiryDateCalendarType,
                    selectedDate = state.expiryDateTime,
                    titleText = stringResource(R.string.license_date_label),
                    cancelText = stringResource(R.string.negative_label_common),
                    confirmText = stringResource(R.string.positive_label_common),
                    onDismiss = { isDatePickerOpen = false },
                ) { year, monthOfYear, dayOfMonth ->
                    isDatePickerOpen = false
                    // The sheet is closed before the event is sent. The view model stores the
                    // three numbers as a zero-padded year-month-day string.
                    actions(DrivingLicenseEvent.ExpiryDateSelectedEvent(year, monthOfYear, dayOfMonth, locale))
                }
            }
        }
    }
}

/**
 * Binds one upload card to its licence side, so delete, click and upload events all carry Front or
 * Back. The view model uses the side to pick which slot to change.
 */
@Composable
private fun ImageCard(uploadState: ImageUploadState, side: DrivingLicenseSide, imageLoader: ImageLoader, actions: ActionHandler) {
    ImageUploadCard(
        modifier = Modifier.padding(horizontal = 24.dp),
        state = uploadState,
        imageLoader = imageLoader,
        onSampleClicked = { actions(DrivingLicenseEvent.SampleClickedEvent(it)) },
        onDeleteClicked = { actions(DrivingLicenseEvent.ImageDeleteClickedEvent(side)) },
        onImageClicked = { actions(DrivingLicenseEvent.ImageClickedEvent(side, it)) },
        onUploadClicked = { actions(DrivingLicenseEvent.UploadImageClickedEvent(side)) },
    )
    // Puts the same 24.dp gap under each card that the text and date rows below use.
    Spacer(modifier = Modifier.height(24.dp))
}
