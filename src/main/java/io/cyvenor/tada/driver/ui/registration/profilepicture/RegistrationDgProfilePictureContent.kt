/*
 * Renders the profile-picture step of registration as a stateless Compose screen. It draws only
 * what ProfilePictureState and the global brandType hold, and it turns each tap into a
 * ProfilePictureEvent passed to actionHandler. A loading overlay wraps a Scaffold whose top bar
 * offers back navigation. The body is a scrolling column with the title, an optional description,
 * an optional rejection banner and the upload card. A continue button is pinned over the bottom of
 * that column.
 */
package io.cyvenor.tada.driver.ui.registration.profilepicture

import coil.ImageLoader
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import app.designsystem.component.ButtonVariant
import app.designsystem.component.MvlButton
import app.designsystem.component.MvlLoadingBox
import app.designsystem.component.TextSize
import app.document.ContactDescriptionCard
import app.document.ImageUploadCard
import app.document.TabHereText
import app.models.CarBrand
import app.mvi.ActionHandler
import app.theme.ColorPalette
import app.ui.brandType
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.inbox.NavIcon
import io.cyvenor.tada.driver.ui.inbox.TopBar
import io.cyvenor.tada.driver.ui.registration.DescriptionList
import io.cyvenor.tada.driver.ui.registration.MvlBannerAlertCard
import theme.bold
import theme.tadaColor
import theme.tadaTextStyle

/**
 * Nothing here changes state. Each callback only forwards an event, so the screen changes only
 * when the caller recomposes it with a new uiState.
 */
@Composable
fun RegistrationDgProfilePictureContent(
    uiState: ProfilePictureState,
    imageLoader: ImageLoader,
    actionHandler: ActionHandler = ActionHandler,
) {
    val title = uiState.title
    val rejectedReason = uiState.rejectedReason
    val description = uiState.description
    // Controls the extra 20dp gap above the upload card. With NoneDescription and an empty reason
    // there is no gap. With NoneDescription and any non-empty reason the gap is added, because the
    // banner then sits above the card.
    val hasDescription = description != DescriptionState.NoneDescription || rejectedReason.isNotEmpty()
    // Both flags are read once here so that the column padding, the button's visibility and the
    // click guard below all use the same values.
    val (saveVisible, saveEnabled) = uiState.isSaveVisible to uiState.isSaveEnabled
    // The loading box wraps the whole Scaffold, so the loading indicator is drawn over the top bar
    // as well as the content.
    MvlLoadingBox(showLoading = uiState.loading) {
        Scaffold(
            modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
            topBar = {
                TopBar(
                    modifier = Modifier,
                    navIcon = NavIcon.BackNavIcon(),
                    onButtonClicked = { actionHandler(ProfilePictureEvent.OnBackClicked) },
                )
            },
        ) {
            // padding(it) applies the Scaffold's inner padding so that the content starts below
            // the top bar rather than under it.
            Box(
                modifier = Modifier
                    .background(tadaColor.backgroundNormal)
                    .fillMaxSize()
                    .padding(it),
                contentAlignment = Alignment.TopStart,
            ) {
                // The bottom Box below is a sibling of this column inside the same Box, so it
                // overlaps the column's end. The extra bottom padding when the button is shown
                // lets the last card scroll clear of it.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = if (saveVisible) 80.dp else 0.dp), // for button height
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = title,
                        modifier = Modifier.padding(horizontal = 24.dp),
                        style = tadaTextStyle.title1.bold(),
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The when runs only for a real description, and each kind picks its own
                    // composable. Only TabHereDescription produces an event.
                    if (description != DescriptionState.NoneDescription) {
                        when (description) {
                            is DescriptionState.ContactDescription -> {
                                ContactDescriptionCard(
                                    modifier = Modifier.padding(horizontal = 24.dp),
                                    description = description.description,
                                )
                            }

                            is DescriptionState.GuideDescription -> {
                                // This list uses a wider start padding (28dp) than the other
                                // description kinds (24dp).
                                DescriptionList(
                                    modifier = Modifier.padding(start = 28.dp, end = 24.dp),
                                    list = description.descriptionList,
                                )
                            }

                            DescriptionState.TabHereDescription -> {
                                TabHereText(
                                    modifier = Modifier.padding(horizontal = 24.dp),
                                    onClicked = {
                                        actionHandler(ProfilePictureEvent.OnTabHereClicked)
                                    },
                                )
                            }

                            DescriptionState.NoneDescription -> {}
                        }
                    }

                    // The banner appears whenever a rejection reason exists, independent of the
                    // description kind. Its body is the reason text exactly as given.
                    if (rejectedReason.isNotEmpty()) {
                        // The greeting title is chosen from the app's brand, not from uiState.
                        // Each CarBrand value shown maps to its own string resource.
                        val brand = when (brandType) {
                            CarBrand.Tada -> R.string.registration_upload_reject_driver_greeting_tada
                            CarBrand.Coop -> R.string.registration_upload_reject_driver_greeting_coop
                        }
                        MvlBannerAlertCard(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            title = stringResource(brand),
                            body = rejectedReason,
                        )
                        // With a reason and a description, 16dp here plus the 20dp below gives a
                        // 36dp gap before the upload card.
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                    if (hasDescription) {
                        Spacer(modifier = Modifier.height(20.dp))
                    }

                    // The card is left out entirely while the upload state is null. Image and
                    // sample taps pass the card's callback argument into the event, while upload
                    // and delete taps carry no data.
                    if (uiState.profileImageUploadState != null) {
                        ImageUploadCard(
                            modifier = Modifier.padding(horizontal = 24.dp),
                            state = uiState.profileImageUploadState,
                            shape = CircleShape,
                            imageLoader = imageLoader,
                            onImageClicked = {
                                actionHandler(ProfilePictureEvent.OnProfileImageClicked(it))
                            },
                            onUploadClicked = {
                                actionHandler(ProfilePictureEvent.OnUploadProfileImageClicked)
                            },
                            onSampleClicked = {
                                actionHandler(ProfilePictureEvent.OnProfileSampleClicked(it))
                            },
                            onDeleteClicked = {
                                actionHandler(ProfilePictureEvent.OnProfileImageDeleteClicked)
                            },
                        )
                    }
                }
                // The container is aligned to the bottom of the outer Box, so it stays fixed while
                // the column scrolls beneath it. It holds no content when the button is hidden.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(ColorPalette.white),
                    contentAlignment = Alignment.TopStart,
                ) {
                    if (saveVisible) {
                        // When saveEnabled is false the button is still shown, but it is passed
                        // enabled = false.
                        MvlButton(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .padding(16.dp),
                            text = stringResource(id = R.string.lib_continue),
                            size = TextSize.Large,
                            variant = ButtonVariant.Primary,
                            enabled = saveEnabled,
                            onClick = {
                                if (saveEnabled) {
                                    // onClick checks saveEnabled again, so OnSaveClicked is sent
                                    // only while saving is enabled, even if a click reaches this
                                    // handler.
                                    actionHandler(ProfilePictureEvent.OnSaveClicked)
                                }
                            },
                        )
                    }
                }
            }
        }
    }
}
