/*
 * Renders the proof-of-insurance registration step and routes its one-off effects to the hosting
 * activity. State from the view model is collected with lifecycle awareness and handed to the
 * content together with an image loader and the event handler. Each effect previews an image,
 * opens the upload options, moves to the next step or closes the screen. Images picked through the
 * launcher or rotated in the preview are turned into files and sent back to the view model as
 * ImageUploaded events.
 */
package io.cyvenor.tada.driver.ui.registration.insurance

import app.bank.display.PermissionManager
import app.bank.display.showToast
import app.mvi.collectAsEffectWithLifecycle
import coil.imageLoader
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registration.ImagePickerContract
import io.cyvenor.tada.driver.ui.registration.UploadImageHelper

@Composable
internal fun RegistrationProofOfInsuranceScreen(
    permissionDelegate: PermissionManager,
    viewModel: RegistrationProofOfInsuranceViewModel = hiltViewModel()
) {
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val effect = viewModel.effect
    val handler = viewModel.actions
    // The cast throws unless this screen is hosted in a BaseRegistrationActivity, which the
    // helpers, next() and finish() below need.
    val activity = LocalContext.current as BaseRegistrationActivity
    val context = LocalContext.current
    val imageLoader = remember { context.imageLoader }
    val title = stringResource(R.string.upload_proof_of_insurance_sample)
    val imagePicker = ImagePickerContract()
    // A null result, such as a cancelled pick, is dropped; otherwise the URI is turned into a file
    // and sent back as an upload.
    val launcher = rememberLauncherForActivityResult(imagePicker) {
        it?.let { result ->
            UploadImageHelper.handleUploadedPictureUri(result.uri, activity) { file ->
                handler(InsuranceEvent.ImageUploaded(file))
            }
        }
    }

    effect.collectAsEffectWithLifecycle {
        when (it) {
            is InsuranceEffect.ShowPreviewImage -> {
                UploadImageHelper.showPreviewImage(
                    activity,
                    context,
                    it.imageType,
                    title.takeIf { _ ->
                        it.isSampleImage
                    },
                    it.isRotatable,
                ) {  rotatedImage ->
                    rotatedImage?.let { file -> handler(InsuranceEvent.ImageUploaded(file)) }
                }
            }
            ToNext -> {
                activity.showToast(R.string.confirm_success)
                activity.next()
            }
            InsuranceEffect.UploadImage -> {
                UploadImageHelper.showImageUploadOptions(
                    activity,
                    permissionDelegate,
                    launcher
                )
            }
            InsuranceEffect.Finish -> {
                activity.finish()
            }
        }
    }

    RegistrationProofOfInsuranceContent(uiState, imageLoader, handler)
}
