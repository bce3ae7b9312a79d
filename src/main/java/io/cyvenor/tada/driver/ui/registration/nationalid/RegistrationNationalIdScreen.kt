/*
 * Hosts the national ID registration step by connecting a Hilt view model to the enclosing
 * registration activity. State is collected with lifecycle awareness and drawn by
 * RegistrationNationalIdContent, and user actions go back through the view model's action handler.
 * One-shot effects drive the activity: moving to the next step, showing a preview, opening the
 * upload options, or finishing. A picked image goes through UploadImageHelper, and the resulting
 * file comes back to the view model as OnNationalIdImageUploaded.
 */
package io.cyvenor.tada.driver.ui.registration.nationalid

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.designsystem.component.getImageLoader
import app.bank.display.PermissionManager
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registration.ImagePickerContract
import io.cyvenor.tada.driver.ui.registration.UploadImageHelper
import app.mvi.ActionHandler
import app.mvi.collectAsEffectWithLifecycle

@Composable
fun RegistrationNationalIdScreen(
    permissionDelegate: PermissionManager,
    viewModel: RegistrationNationalIdViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val effect = viewModel.effect
    val actions: ActionHandler = viewModel.actions
    val context = LocalContext.current
    // The screen must be hosted in a BaseRegistrationActivity, otherwise this cast throws
    // ClassCastException during composition.
    val activity = context as BaseRegistrationActivity
    // remember keeps one image loader across recompositions instead of building one each time.
    val imageLoader = remember { getImageLoader(context) }
    // This is resolved here because stringResource is composable and cannot be called inside the
    // non-composable effect collector below.
    val sample = stringResource(R.string.registration_nric_title)

    // The launcher is registered during composition so the UploadNationalIdImage effect can later
    // pass it to the upload options, and a null result is ignored.
    val imagePickerLauncher = rememberLauncherForActivityResult(
        contract = ImagePickerContract(),
        onResult = { result ->
            result?.let {
                UploadImageHelper.handleUploadedPictureUri(
                    uri = it.uri,
                    activity = activity,
                    onPictureUploaded = { file -> actions(NationalIdEvent.OnNationalIdImageUploaded(file)) },
                )
            }
        },
    )

    effect.collectAsEffectWithLifecycle { event ->
        when (event) {
            ToNext -> {
                activity.next()
            }

            is NationalIdEffect.ShowPreviewImage -> {
                UploadImageHelper.showPreviewImage(
                    activity = activity,
                    context = context,
                    imageType = event.imageType,
                    titleText = sample.takeIf { event.isSampleImage },
                    rotatable = event.isRotatable,
                    onImageRotated = { rotatedImage -> rotatedImage?.let { actions(NationalIdEvent.OnNationalIdImageUploaded(it)) } },
                )
            }

            NationalIdEffect.UploadNationalIdImage -> {
                UploadImageHelper.showImageUploadOptions(
                    activity = activity,
                    permissionDelegate = permissionDelegate,
                    getPictureLauncher = imagePickerLauncher,
                )
            }

            NationalIdEffect.Finish -> {
                activity.finish()
            }
        }
    }

    RegistrationNationalIdContent(
        uiState = state,
        imageLoader = imageLoader,
        actionHandler = actions,
    )
}
