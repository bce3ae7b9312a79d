/*
 * Shows the proof-of-inspection registration screen and connects its view model to image picking
 * and preview. The view model's state is collected with the lifecycle and passed, together with a
 * shared image loader and the action sink, to RegistrationProofOfInspectionContent. One-shot
 * effects from the view model finish the activity, advance with a success toast, open the upload
 * options or show an image preview. An image picked through the launcher, or returned from the
 * preview, goes through UploadImageHelper and then back to the view model as OnImageUploaded.
 */
package io.cyvenor.tada.driver.ui.registration.inspection

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.mvi.collectAsEffectWithLifecycle
import app.designsystem.component.getImageLoader
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registration.ImagePickerContract
import io.cyvenor.tada.driver.ui.registration.UploadImageHelper
import app.bank.display.PermissionManager
import app.bank.display.showToast

@Composable
fun RegistrationProofOfInspectionScreen(
    permissionDelegate: PermissionManager,
    viewModel: RegistrationProofOfInspectionViewModel = hiltViewModel(),
) {
    val state = viewModel.state.collectAsStateWithLifecycle()
    val effect = viewModel.effect
    val actions = viewModel.actions
    // The screen must be hosted in a BaseRegistrationActivity, or this cast throws
    // ClassCastException.
    val activity = LocalContext.current as BaseRegistrationActivity
    val context = LocalContext.current
    // remember keeps one image loader across recompositions instead of building a new one each
    // time.
    val imageLoader = remember { getImageLoader(context) }
    // stringResource is composable and can't be called inside the effect collector, so the sample
    // caption is resolved here in advance.
    val sampleExplain: String = stringResource(id = R.string.driver_drive_proof_of_inspection_enter_sample)

    // A null picker result, for example a cancelled pick, is ignored, so no upload event is sent.
    val launcher =
        rememberLauncherForActivityResult(
            contract = ImagePickerContract(),
            onResult = { pickedUri ->
                pickedUri?.let { pickerResult ->
                    UploadImageHelper.handleUploadedPictureUri(
                        uri = pickerResult.uri,
                        activity = activity,
                    ) { rotatedImage ->
                        actions(InspectionEvent.OnImageUploaded(rotatedImage))
                    }
                }
            },
        )
    effect.collectAsEffectWithLifecycle { event ->
        when (event) {
            InspectionEffect.Finish -> activity.finish()
            ToNext -> {
                activity.showToast(R.string.validation_succeeded_msg)
                activity.next()
            }
            InspectionEffect.UploadImage -> {
                // The launcher is passed in so that a chosen image comes back through the onResult
                // callback above.
                UploadImageHelper.showImageUploadOptions(activity, permissionDelegate, launcher)
            }
            is InspectionEffect.ShowPreviewImage -> {
                // The caption is set only for sample images and is null otherwise; a null image
                // from the preview sends no event.
                UploadImageHelper.showPreviewImage(
                    activity = activity,
                    context = context,
                    imageType = event.imageType, titleText = event.isSampleImage.takeIf { it }
                        ?.run { sampleExplain },
                    rotatable = event.isRotatable
                ) { rotatedImage ->
                    rotatedImage?.let { actions(InspectionEvent.OnImageUploaded(it)) }
                }
            }
        }
    }

    RegistrationProofOfInspectionContent(state.value, imageLoader, actions)
}
