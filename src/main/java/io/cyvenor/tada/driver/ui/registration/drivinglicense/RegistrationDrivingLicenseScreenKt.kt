/*
 * Renders the driving license registration UI and turns view model effects into activity actions.
 * State flows from the view model into RegistrationDrivingLicenseContent, which reports user input
 * through actions. The view model answers with effects that finish the screen, advance it, preview
 * an image or open the upload options. Upload options launch an image picker. Its result is
 * converted to a file and sent back as an ImageUploadedEvent tagged with the license side.
 */
package io.cyvenor.tada.driver.ui.registration.drivinglicense

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.designsystem.component.getImageLoader
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registration.ImagePickerContract
import io.cyvenor.tada.driver.ui.registration.UploadImageHelper
import app.mvi.collectAsEffectWithLifecycle
import app.bank.display.PermissionManager

@Composable
internal fun RegistrationDrivingLicenseScreen(
    permissionDelegate: PermissionManager,
    viewModel: RegistrationDrivingLicenseViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val effect = viewModel.effect
    val actions = viewModel.actions

    // The cast throws if any other kind of context hosts this screen; finish, next and the upload
    // helpers all take the registration activity.
    val activity = LocalContext.current as BaseRegistrationActivity
    val context = LocalContext.current

    // The loader is remembered, so it is built once rather than on every recomposition.
    val imageLoader = remember { getImageLoader(context) }

    val documentDeclarationVerificationTitle =
        stringResource(R.string.Register_Notice_DocumentDeclarationsVerification)

    // A null picker result is ignored. The callback is rebuilt only when activity or actions
    // change, which keeps the launcher's callback current.
    val onResult: (ImagePickerContract.Result?) -> Unit = remember(activity, actions) {
        { pickerResult ->
            if (pickerResult != null) {
                UploadImageHelper.handleUploadedPictureUri(pickerResult.uri, activity) { imageFile ->
                    actions(
                        DrivingLicenseEvent.ImageUploadedEvent(
                            imageFile,
                            DrivingLicenseSide.fromValue(pickerResult.imageType),
                        ),
                    )
                }
            }
        }
    }
    val photoLauncher = rememberLauncherForActivityResult(
        ImagePickerContract(),
        onResult,
    )

    effect.collectAsEffectWithLifecycle {
        // In the preview branch, a rotated image is sent again as an upload only when both the
        // image and the effect's side are non-null.
        when (it) {
            DrivingLicenseEffect.FinishEffect -> {
                activity.finish()
            }

            NavigateNextEffect -> {
                activity.next()
            }

            is DrivingLicenseEffect.ShowPreviewImageEffect -> {
                // Sample images are shown with the document declaration title
                UploadImageHelper.showPreviewImage(
                    activity,
                    context,
                    it.imageType,
                    if (it.isSampleImage) documentDeclarationVerificationTitle else null,
                    it.isRotatable,
                ) { rotatedImage ->
                    if (rotatedImage != null) it.type?.let { imageType ->
                        actions(DrivingLicenseEvent.ImageUploadedEvent(rotatedImage, imageType))
                    }
                }
            }

            is DrivingLicenseEffect.UploadImageEffect -> {
                // The side is passed as its string value. The picker result's imageType is mapped
                // back with fromValue, which falls back to Front for unknown strings.
                UploadImageHelper.showImageUploadOptions(
                    activity,
                    permissionDelegate,
                    photoLauncher,
                    it.type.value,
                )
            }
        }
    }

    RegistrationDrivingLicenseContent(
        state = state,
        imageLoader = imageLoader,
        actions = actions,
    )
}
