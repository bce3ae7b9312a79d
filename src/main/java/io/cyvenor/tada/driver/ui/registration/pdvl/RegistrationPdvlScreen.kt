/*
 * Connects the PDVL Compose screen to its view model. State is collected with lifecycle awareness
 * and passed, with the actions callback, to RegistrationPdvlContent. One-off effects are handled
 * here: an upload opens the image options wired to an image-picker launcher, and a preview shows
 * the image or sample. Both routes return a file to the view model as OnImageUploaded.
 */
package io.cyvenor.tada.driver.ui.registration.pdvl

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bank.display.PermissionManager
import app.designsystem.component.getImageLoader
import app.mvi.collectAsEffectWithLifecycle
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registration.ImagePickerContract
import io.cyvenor.tada.driver.ui.registration.UploadImageHelper

/**
 * Hosts RegistrationPdvlContent: feeds it the view model's state and carries out its effects
 * (image picking, preview, leaving the screen).
 */
@Composable
fun RegistrationPdvlScreen(
    permissionDelegate: PermissionManager,
    viewModel: GetDriverStatusUseCase,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val actions = viewModel.actions
    // The cast throws unless the composable is hosted in a BaseRegistrationActivity, which the
    // effects need for finish, next and the upload helpers.
    val activity = LocalContext.current as BaseRegistrationActivity
    val context = LocalContext.current
    // remember keeps a single image loader across recompositions instead of building one per
    // frame.
    val imageLoader = remember { getImageLoader(context) }
    val sample = stringResource(R.string.mvl_sample)

    // A null picker result sends nothing. Otherwise the helper turns the URI into a file and
    // reports it as an upload.
    val imagePicker = rememberLauncherForActivityResult(contract = ImagePickerContract()) { result ->
        if (result != null) {
            UploadImageHelper.handleUploadedPictureUri(result.uri, activity) { file ->
                actions(RegistrationPdvlEvent.OnImageUploaded(file))
            }
        }
    }

    viewModel.effect.collectAsEffectWithLifecycle { effect ->
        when (effect) {
            RegistrationPdvlEffect.Finish -> activity.finish()
            ToNext -> activity.next()
            // The preview gets the sample string only when isSampleImage is set. A null rotated
            // result from its callback leaves the current image in place.
            RegistrationPdvlEffect.UploadImage ->
                UploadImageHelper.showImageUploadOptions(activity, permissionDelegate, imagePicker)
            is RegistrationPdvlEffect.ShowPreviewImage ->
                UploadImageHelper.showPreviewImage(activity, context, effect.imageType, sample.takeIf { effect.isSampleImage }, effect.isRotatable) { rotated ->
                    rotated?.let { actions(RegistrationPdvlEvent.OnImageUploaded(it)) }
                }
        }
    }

    // The content only renders state and raises events; every side effect stays in this function.
    RegistrationPdvlContent(state, imageLoader, actions)
}
