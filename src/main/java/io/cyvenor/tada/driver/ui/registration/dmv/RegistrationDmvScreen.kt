/*
 * Shows the DMV registration step and connects it to its view model. State is collected with
 * lifecycle awareness and rendered by RegistrationDmvContent, which sends user actions straight
 * back to the view model. One-shot effects are turned into activity work: closing the screen, a
 * toast and moving to the next step, an image preview, or the upload options. Files from the image
 * picker and from the preview both reach the view model as OnImageUploaded events. The picker
 * launcher is created before effects are collected, so the UploadImage branch can hand it on.
 */
package io.cyvenor.tada.driver.ui.registration.dmv

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bank.display.PermissionManager
import app.bank.display.showToast
import app.designsystem.component.getImageLoader
import app.mvi.collectAsEffectWithLifecycle
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registration.ImagePickerContract
import io.cyvenor.tada.driver.ui.registration.UploadImageHelper

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RegistrationDmvScreen(
    permissionDelegate: PermissionManager,
    viewModel: RegistrationDmvViewModel = hiltViewModel()
) {
    val state = viewModel.state.collectAsStateWithLifecycle()
    val currentState = state.value
    val effect = viewModel.effect
    val actions = viewModel.actions

    // The screen must be hosted in a BaseRegistrationActivity, or this cast throws a
    // ClassCastException.
    val activity = LocalContext.current as BaseRegistrationActivity
    val context = LocalContext.current

    // remember keeps one image loader across recompositions instead of building a new one each
    // time.
    val imageLoader = remember {
        getImageLoader(context)
    }

    // This is resolved here because stringResource is composable and cannot be called inside the
    // effect callback below.
    val sampleImageText = stringResource(id = R.string.sample_image)

    val imagePicker =
        rememberLauncherForActivityResult(contract = ImagePickerContract()) { result ->
            result?.let {
                UploadImageHelper.handleUploadedPictureUri(it.uri, activity) { file ->
                    actions.invoke(
                        RegistrationDmvEvent.OnImageUploaded(file)
                    )
                }
            }
        }

    // apply lets finish() and next() resolve against the activity.
    activity.apply {
        // For ShowPreviewImage, the sample label is passed only when isSampleImage is true, and
        // null otherwise.
        effect.collectAsEffectWithLifecycle { effect ->
            when (effect) {
                RegistrationDmvEffect.Finish -> finish()
                ToNext -> {
                    activity.showToast(R.string.update_completed)
                    activity.next()
                }

                is RegistrationDmvEffect.ShowPreviewImage -> UploadImageHelper.showPreviewImage(
                    activity,
                    context,
                    effect.imageType,
                    sampleImageText.takeIf { effect.isSampleImage },
                    rotatable = effect.isRotatable
                ) {
                    // A null file from the preview is dropped, and a file that comes back is sent
                    // like a picked image.
                    it?.let { file -> actions.invoke(RegistrationDmvEvent.OnImageUploaded(file)) }
                }

                // The options get both the permission delegate and the picker launcher, so a
                // chosen source can start the pick.
                RegistrationDmvEffect.UploadImage -> UploadImageHelper.showImageUploadOptions(
                    activity,
                    permissionDelegate,
                    imagePicker
                )
            }
        }
    }

    RegistrationDmvContent(
        uiState = currentState,
        imageLoader = imageLoader,
        onAction = actions
    )
}
