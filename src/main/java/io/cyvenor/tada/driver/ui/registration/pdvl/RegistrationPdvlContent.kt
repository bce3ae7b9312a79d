/*
 * Draws a registration screen for uploading a document image, built entirely from one
 * RegistrationPdvlState, and turns each user tap into a RegistrationPdvlEvent passed to onEvent.
 * The state decides which optional blocks appear in a scrolling column under the title: a
 * description, a rejection banner, an OblaVo card and the image upload card. A save button is
 * pinned to the bottom of the screen over that column. The whole screen sits inside a loading box
 * driven by the state's loading flag, and the only state kept here is the scroll position.
 */
package io.cyvenor.tada.driver.ui.registration.pdvl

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.designsystem.component.ButtonVariant
import app.designsystem.component.MvlButton
import app.designsystem.component.MvlLoadingBox
import app.designsystem.component.TextSize
import app.document.ContactDescriptionCard
import app.document.ImageUploadCard
import app.models.CarBrand
import app.mvi.ActionHandler
import app.theme.ColorPalette
import app.ui.BrandExtensions
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.inbox.NavIcon
import io.cyvenor.tada.driver.ui.inbox.TopBar
import io.cyvenor.tada.driver.ui.registration.DescriptionList
import io.cyvenor.tada.driver.ui.registration.MvlBannerAlertCard
import io.cyvenor.tada.driver.ui.registration.RegistrationOblaVoCard
import io.cyvenor.tada.driver.ui.registration.pdvl.RegistrationPdvlState.Description2
import theme.bold
import theme.tadaColor
import theme.tadaTextStyle

/**
 * The onEvent default is the ActionHandler object itself, so callers may leave it out. The
 * imageLoader is only handed on to the upload card.
 */
@Composable
fun RegistrationPdvlContent(
    uiState: RegistrationPdvlState,
    imageLoader: coil.ImageLoader,
    onEvent: ActionHandler = ActionHandler,
) {
    val title = uiState.title
    val rejectedReason = uiState.rejectedReason
    val description = uiState.description
    // Both values are nullable, and each is later drawn through let, so null simply hides that
    // card.
    val (imageUploadState, oblaVoUiModel) = with(uiState) { imageUploadState to oblaVoUiModel }

    // isSaveEnabled only matters when isSaveVisible is true, because the button is not composed
    // otherwise.
    val (isSaveVisible, isSaveEnabled) = with(uiState) { isSaveVisible to isSaveEnabled }
    // True when a description or a rejection reason is shown. The OblaVo card is left out on
    // purpose, so it alone never adds the 20dp gap before the upload card.
    val hasNotice = description != Description2.NoDescription || rejectedReason.isNotEmpty()

    // uiState.loading is the only input to the loading indicator, and the whole Scaffold, top bar
    // included, is its content.
    MvlLoadingBox(
        showLoading = uiState.loading,
    ) {
        // The status bar insets are applied here, so the top bar starts below the status bar. The
        // Scaffold's own padding is then applied to the inner Box, keeping the content clear of
        // the top bar.
        Scaffold(
            modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
            topBar = {
                TopBar(
                    modifier = Modifier,
                    navIcon = NavIcon.BackNavIcon(),
                    onButtonClicked = {
                        onEvent(RegistrationPdvlEvent.OnBackClicked)
                    }
                )
            },
            content = { padding ->
                Box(
                    modifier = Modifier
                        .background(color = tadaColor.backgroundNormal)
                        .fillMaxSize()
                        .padding(padding)
                ) {
                    // The column scrolls on its own, while the save bar below is a sibling in the
                    // same Box and does not scroll with it.
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            // Leaves room for the save button pinned to the bottom
                            .padding(
                                bottom = when(isSaveVisible) {
                                    // 80dp clears the pinned button area, which includes 16dp of
                                    // padding on each side of the button, so the last card can
                                    // scroll into view above it.
                                    true -> 80.dp
                                    else -> 0.dp
                                }
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            modifier = Modifier.padding(horizontal = 24.dp),
                            text = title,
                            style = tadaTextStyle.title1.bold,
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        // The outer check keeps the trailing 16dp spacer away when there is no
                        // description. Inside the check, the NoDescription branch draws nothing.
                        if(description != Description2.NoDescription) {
                            when(description) {
                                is Description2.ContactDescription -> {
                                    ContactDescriptionCard(
                                        modifier = Modifier.padding(horizontal = 24.dp),
                                        description = description.description,
                                    )
                                }
                                is Description2.GuideDescription -> {
                                    // The list starts at 28dp while the other cards use 24dp, so
                                    // it sits 4dp further in than the rest of the content.
                                    DescriptionList(
                                        modifier = Modifier.padding(start = 28.dp, end = 24.dp),
                                        list = description.descriptionList
                                    )
                                }
                                Description2.NoDescription -> {}
                            }

                            Spacer(modifier = Modifier.height(16.dp))
                        }

                        // Any non-empty reason shows the banner, even one made only of spaces. An
                        // empty string hides both the banner and its spacer.
                        if (rejectedReason.isNotEmpty()) {
                            MvlBannerAlertCard(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                title = stringResource(
                                    when (BrandExtensions.brandType) {
                                        // The banner title follows the app-wide brand rather than
                                        // uiState, while the body shows the rejection text
                                        // unchanged.
                                        CarBrand.Tada -> R.string.driver_registration_license_resubmit_title
                                        CarBrand.Coop -> R.string.driver_registration_coop_pdvl_resubmit_title
                                    }
                                ),
                                body = rejectedReason
                            )

                            Spacer(modifier = Modifier.height(16.dp))
                        }

                        // No spacer follows this card. When a notice is shown, the 20dp hasNotice
                        // gap separates it from the upload card; otherwise it sits directly on top
                        // of the upload card.
                        oblaVoUiModel?.let {
                            RegistrationOblaVoCard(
                                modifier = Modifier.padding(horizontal = 24.dp),
                                uiModel = it
                            )
                        }

                        // The single extra gap before the upload card when any notice is shown.
                        // With a description only, the gap is 16dp plus 20dp, so 36dp, unless a
                        // OblaVo card sits in between.
                        if(hasNotice) { Spacer(modifier = Modifier.height(20.dp)) }

                        // Each callback only forwards a matching event, so the sample resource id
                        // and the tapped image source come straight from the card.
                        imageUploadState?.let {
                            ImageUploadCard(
                                modifier = Modifier.padding(horizontal = 24.dp),
                                state = it,
                                imageLoader = imageLoader,
                                onSampleClicked = { resId ->
                                    onEvent(RegistrationPdvlEvent.OnSampleClicked(resId))
                                },
                                onDeleteClicked = {
                                    onEvent(RegistrationPdvlEvent.OnImageDeleteClicked)
                                },
                                onImageClicked = { imageSource ->
                                    onEvent(RegistrationPdvlEvent.OnImageClicked(imageSource))
                                },
                                onUploadClicked = {
                                    onEvent(RegistrationPdvlEvent.OnUploadImageClicked)
                                }
                            )
                        }
                    }

                    // This Box is declared after the column, so it is drawn on top of it at the
                    // bottom edge. With the button hidden it has no children and takes no height.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .background(color = ColorPalette.white)
                    ) {
                        if (isSaveVisible) {
                            // The button gets isSaveEnabled both as its enabled flag and as a
                            // guard inside onClick.
                            MvlButton(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .fillMaxWidth()
                                    .padding(16.dp),
                                text = stringResource(R.string.common_save_action),
                                size = TextSize.Large,
                                variant = ButtonVariant.Primary,
                                enabled = isSaveEnabled,
                                onClick = {
                                    if (isSaveEnabled) {
                                        // OnSaveClicked is sent only while isSaveEnabled is true
                                        // at the moment of the click.
                                        onEvent(RegistrationPdvlEvent.OnSaveClicked)
                                    }
                                }
                            )
                        }
                    }
                }
            }
        )
    }
}
