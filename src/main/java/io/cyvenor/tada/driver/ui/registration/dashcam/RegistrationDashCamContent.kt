/*
 * Renders the dash-cam registration screen from a DashCamState snapshot and turns each user
 * gesture into a DashCamAction sent to the action handler. The whole screen sits inside a loading
 * box driven by uiState.loading, and a scaffold whose top bar sends the back action. Inside it, a
 * scrolling column shows the title, an optional description list, an optional rejection banner and
 * an optional image upload card. A box pinned to the bottom holds the save button, and the
 * column's bottom padding changes with isSaveVisible so that content can scroll clear of that
 * button.
 */
package io.cyvenor.tada.driver.ui.registration.dashcam

import coil.ImageLoader
import app.designsystem.component.ButtonVariant
import app.designsystem.component.MvlButton
import app.designsystem.component.MvlLoadingBox
import app.designsystem.component.TextSize
import app.document.ImageUploadCard
import app.extension.getAppLocale
import app.models.CarBrand
import app.mvi.ActionHandler
import app.theme.ColorPalette
import app.ui.getBrandType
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
import io.cyvenor.tada.driver.ui.inbox.NavIcon
import io.cyvenor.tada.driver.ui.inbox.TopBar
import io.cyvenor.tada.driver.ui.registration.DescriptionList
import io.cyvenor.tada.driver.ui.registration.MvlBannerAlertCard
import io.cyvenor.tada.driver.R
import theme.getBold
import theme.getTadaColor
import theme.getTadaTextStyle

/**
 * Stateless screen: everything it shows comes from uiState, and every click goes out only through
 * actionHandler, so behaviour changes belong in whatever builds DashCamState and handles
 * DashCamAction.
 */
@Composable
fun RegistrationDashCamContent(
    uiState: DashCamState,
    imageLoader: ImageLoader,
    actionHandler: ActionHandler = ActionHandler
) {
    val title = uiState.title
    val rejectedReason = uiState.rejectedReason
    val descriptionList = uiState.descriptionList
    // Remembered state that is never read
    remember { mutableStateOf(false) }
    // True when either section above the upload card is shown; for example, an empty description
    // list with a rejection reason of "blurry photo" gives true, which adds the extra 48dp gap
    // before the card.
    val hasContent = descriptionList.isNotEmpty() || rejectedReason.isNotEmpty()
    getAppLocale()
    val (isSaveVisible, isSaveEnabled) = uiState.isSaveVisible to uiState.isSaveEnabled
    // A null saveTextRes falls back to an empty label, so the button is still drawn with no text.
    val saveText = uiState.saveTextRes?.let { stringResource(it) }.orEmpty()

    MvlLoadingBox(uiState.loading) {
        Scaffold(
            modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
            topBar = {
                TopBar(
                    modifier = Modifier,
                    navIcon = NavIcon.BackNavIcon(),
                    onButtonClicked = { actionHandler(DashCamAction.OnBackClicked) }
                )
            }
        ) { paddingValues ->
            Box(
                modifier = Modifier
                    .background(getTadaColor().backgroundNormal)
                    .fillMaxSize()
                    .padding(paddingValues)
            ) {
                // 80dp of bottom padding while the save bar is visible lets the last item scroll
                // above the bottom box, which is drawn over this column; with the bar hidden the
                // padding is 0dp.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = if (isSaveVisible) 80.dp else 0.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        text = title,
                        style = getTadaTextStyle().title1.getBold()
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Each optional section brings its own trailing 16dp spacer, so a hidden
                    // section leaves no gap.
                    if (descriptionList.isNotEmpty()) {
                        DescriptionList(
                            modifier = Modifier.padding(horizontal = 24.dp),
                            list = descriptionList
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                    if (rejectedReason.isNotEmpty()) {
                        // The banner title is chosen by brand, and its body is the raw rejection
                        // text from the state.
                        MvlBannerAlertCard(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            title = stringResource(
                                when (getBrandType()) {
                                    CarBrand.Tada -> R.string.driver_registration_warning_vehicle_message

                                    CarBrand.Coop -> R.string.driver_registration_coop_after_warning_vehicle_message
                                }
                            ),
                            body = rejectedReason
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                    // With both sections shown, the vertical gaps after the title add up to 16 +
                    // 16 + 16 + 48 = 96dp before the upload card; with neither shown, only 16dp.
                    if (hasContent) {
                        Spacer(modifier = Modifier.height(48.dp))
                    }

                    // The card appears only when imageUploadState is non-null. The sample and
                    // image callbacks pass their key on inside the action, while delete and upload
                    // send actions that carry no key.
                    uiState.imageUploadState?.let {
                        ImageUploadCard(
                            modifier = Modifier.padding(horizontal = 24.dp),
                            state = it,
                            imageLoader = imageLoader,
                            onSampleClicked = { key -> actionHandler(DashCamAction.OnSampleClicked(key)) },
                            onDeleteClicked = { actionHandler(DashCamAction.OnImageDeleteClicked) },
                            onImageClicked = { key -> actionHandler(DashCamAction.OnImageClicked(key)) },
                            onUploadClicked = { actionHandler(DashCamAction.OnUploadImageClicked) },
                        )
                    }
                }
                // This box is always composed with a white background, even when the save button
                // is hidden. As a later child of the outer Box, it is drawn on top of the column.
                Box(
                    modifier = Modifier.align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(ColorPalette.white),
                    contentAlignment = Alignment.TopStart
                ) {
                    if (isSaveVisible) {
                        MvlButton(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .padding(16.dp),
                            text = saveText,
                            size = TextSize.Large,
                            variant = ButtonVariant.Primary,
                            enabled = isSaveEnabled
                        ) {
                            // Save is dispatched only when isSaveEnabled holds; this is the same
                            // flag that is passed as the button's enabled value.
                            if (isSaveEnabled) {
                                actionHandler(DashCamAction.OnSaveClicked)
                            }
                        }
                    }
                }
            }
        }
    }
}
