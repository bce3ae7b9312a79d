/*
 * Shows a registration screen for a document with front and back photo uploads. All of its content
 * comes from one RegistrationTdvlState snapshot, and every user action goes out as a
 * RegistrationEvent through the ActionHandler. The state fields are read once at the top. They
 * then feed a scrollable column holding a title, an optional description, an optional rejection
 * banner, an optional OblaVo card and up to two upload cards, with a save bar laid over the bottom
 * edge. Apart from the scroll position it keeps no state of its own, so anything that changes on
 * screen must arrive as a new uiState from the caller, and the loading flag wraps the whole
 * scaffold in MvlLoadingBox.
 */
package io.cyvenor.tada.driver.ui.registration.tdvl

import app.designsystem.component.ButtonVariant
import app.designsystem.component.MvlButton
import app.designsystem.component.MvlLoadingBox
import app.designsystem.component.TextSize
import app.document.ContactDescriptionCard
import app.document.ImageUploadCard
import app.models.CarBrand
import app.theme.white
import app.ui.brandType
import theme.bold
import theme.tadaColor
import theme.tadaTextStyle
import app.mvi.ActionHandler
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.inbox.NavIcon
import io.cyvenor.tada.driver.ui.inbox.TopBar
import io.cyvenor.tada.driver.ui.registration.DescriptionList
import io.cyvenor.tada.driver.ui.registration.MvlBannerAlertCard
import io.cyvenor.tada.driver.ui.registration.RegistrationOblaVoCard

/**
 * actionHandler defaults to the ActionHandler object itself, so callers that pass nothing send
 * events to that shared handler.
 */
@Composable
fun RegistrationTdvlContent(
    uiState: RegistrationTdvlState,
    imageLoader: ImageLoader,
    actionHandler: ActionHandler = ActionHandler,
    ) {
    val title = uiState.title
    val rejectedReason = uiState.rejectedReason
    val description = uiState.description
    val oblaVoUiModel = uiState.oblaVoUiModel
    val (frontImageUploadState, backImageUploadState) =
        uiState.frontImageUploadState to uiState.backImageUploadState
    // True when a Contact or Guide section exists or the rejection text is non-empty. For example,
    // a None section with rejectedReason "blurry photo" still gives true, so the 20.dp gap above
    // the upload cards stays.
    val hasDescription = description != RegistrationSection.None || rejectedReason.isNotEmpty()
    // Visibility and enablement are separate flags, so a visible but disabled combination renders
    // a greyed-out save button rather than hiding it.
    val (isSaveVisible, isSaveEnabled) = uiState.isSaveVisible to uiState.isSaveEnabled
    val loading = uiState.loading

    MvlLoadingBox(loading) {
        Scaffold(
            modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
            topBar = {
                TopBar(
                    modifier = Modifier,
                    navIcon = NavIcon.BackNavIcon()
                ) {
                    // The top bar's trailing lambda only emits OnBackClicked, and this composable
                    // does not navigate by itself.
                    actionHandler.invoke(RegistrationEvent.OnBackClicked)
                }
            }
        ) { paddingValues ->
            Box(
                modifier = Modifier
                    .background(tadaColor.backgroundNormal)
                    .fillMaxSize()
                    .padding(paddingValues)
            ) {
                // The column is declared before the save bar inside the same Box, so the bar is
                // drawn on top of it.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        // Leaves room for the save button bar at the bottom.
                        .padding(bottom = if (isSaveVisible) 80.dp else 0.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = title,
                        modifier = Modifier.padding(horizontal = 24.dp),
                        style = tadaTextStyle.title1.bold
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // This outer check also keeps the trailing 16.dp spacer away when no section
                    // exists, so the None branch below adds nothing.
                    if (description != RegistrationSection.None) {
                        when (description) {
                            is RegistrationSection.Contact -> {
                                ContactDescriptionCard(
                                    modifier = Modifier.padding(horizontal = 24.dp),
                                    description = description.description,
                                )
                            }

                            is RegistrationSection.Guide -> {
                                // Guide lists use a 28.dp start inset, unlike the 24.dp used by
                                // the other cards.
                                DescriptionList(
                                    modifier = Modifier.padding(start = 28.dp, end = 24.dp),
                                    list = description.descriptionList,
                                )
                            }

                            RegistrationSection.None -> {}
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                    }

                    // The banner and its spacer appear only when the state carries non-empty
                    // rejection text.
                    if (rejectedReason.isNotEmpty()) {
                        MvlBannerAlertCard(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            title = stringResource(
                                when (brandType) {
                                    // Because this when is used as an expression for
                                    // stringResource, every CarBrand value needs a branch here to
                                    // pick the banner title.
                                    CarBrand.Tada -> R.string.TADA_003
                                    CarBrand.Coop -> R.string.COOP_003
                                }
                            ),
                            body = rejectedReason
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                    }

                    // The OblaVo card is rendered only when the state provides a non-null model.
                    oblaVoUiModel?.let { RegistrationOblaVoCard(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        uiModel = oblaVoUiModel
                    ) }

                    // The OblaVo card adds no spacing of its own. The gap below it comes from
                    // this spacer, and only when a description or rejection is present.
                    if (hasDescription) {
                        Spacer(modifier = Modifier.height(20.dp))
                    }

                    // Both the delete and upload callbacks tag their event with
                    // DocumentSide.Front, so the handler can tell which side the user acted on.
                    frontImageUploadState?.let {
                        ImageUploadCard(
                            modifier = Modifier.padding(horizontal = 24.dp),
                            imageLoader = imageLoader,
                            state = it,
                            onSampleClicked = { actionHandler.invoke(RegistrationEvent.OnSampleClicked(it)) },
                            onDeleteClicked = { actionHandler.invoke(RegistrationEvent.OnImageDeleted(DocumentSide.Front)) },
                            onImageClicked = {
                                actionHandler.invoke(
                                    RegistrationEvent.OnImageClicked(
                                        DocumentSide.Front,
                                        it
                                    )
                                )
                            },
                            onUploadClicked = {
                                actionHandler.invoke(RegistrationEvent.OnUploadImageClicked(DocumentSide.Front))
                            },
                        )
                    }

                    // The 32.dp spacer is inside let, so no gap is added when there is no back
                    // state. If only the back state exists, the gap still appears above it.
                    backImageUploadState?.let {
                        Spacer(modifier = Modifier.height(32.dp))
                        // Mirrors the front card but tags delete, image and upload events with
                        // DocumentSide.Back.
                        ImageUploadCard(
                            modifier = Modifier.padding(horizontal = 24.dp),
                            imageLoader = imageLoader,
                            state = it,
                            onSampleClicked = { actionHandler.invoke(RegistrationEvent.OnSampleClicked(it)) },
                            onDeleteClicked = { actionHandler.invoke(RegistrationEvent.OnImageDeleted(DocumentSide.Back)) },
                            onImageClicked = {
                                actionHandler.invoke(
                                    RegistrationEvent.OnImageClicked(
                                        DocumentSide.Back,
                                        it
                                    )
                                )
                            },
                            onUploadClicked = {
                                actionHandler.invoke(RegistrationEvent.OnUploadImageClicked(DocumentSide.Back))
                            },
                        )
                    }
                }

                // Aligned to the bottom of the outer Box and drawn over the scrolling column. When
                // isSaveVisible is false it has no children.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(white)
                ) {
                    if (isSaveVisible) {
                        MvlButton(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .padding(16.dp),
                            text = stringResource(R.string.SAVE),
                            size = TextSize.Large,
                            variant = ButtonVariant.Primary,
                            enabled = isSaveEnabled,
                            onClick = {
                                if (isSaveEnabled) {
                                    // onClick checks isSaveEnabled again, so OnSaveClicked is sent
                                    // only while saving is enabled, even if the button still calls
                                    // onClick.
                                    actionHandler.invoke(RegistrationEvent.OnSaveClicked)
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
