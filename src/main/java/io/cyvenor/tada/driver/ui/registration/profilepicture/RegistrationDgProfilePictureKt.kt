/*
 * Shows the profile-picture step of registration, drawing content from the view model's state and
 * acting on its one-shot effects. An UploadProfileImage effect opens the upload options. A picked
 * image is turned into a file and sent to the face crop screen. The cropped file goes back to the
 * view model as OnProfileImageUploaded. Other effects close the screen, move to the next step,
 * show a preview, or open the change-profile-picture screen.
 */
package io.cyvenor.tada.driver.ui.registration.profilepicture

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bank.display.PermissionManager
import app.designsystem.component.getImageLoader
import app.mvi.collectAsEffectWithLifecycle
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registration.CropImageActivity
import io.cyvenor.tada.driver.ui.registration.CropImageContract
import io.cyvenor.tada.driver.ui.registration.ImagePickerContract
import io.cyvenor.tada.driver.ui.registration.UploadImageHelper
import io.cyvenor.tada.driver.ui.setting.changeProfilePicture.ChangeProfilePictureActivity

@Composable
fun RegistrationDgProfilePictureScreen(
    permissionDelegate: PermissionManager,
    viewModel: RegistrationDgProfilePictureViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val effect = viewModel.effect
    val actions = viewModel.actions

    // The cast throws if the screen is hosted in any activity other than BaseRegistrationActivity;
    // finish, next and the upload helpers need this typed activity.
    val mContext = LocalContext.current as BaseRegistrationActivity
    val context = LocalContext.current

    // Wrapped in remember so the loader is built once and not on every recomposition.
    val imagerLoader = remember { getImageLoader(context) }

    // Resolved here because stringResource is composable and cannot be called inside the effect
    // callback below.
    val sampleImage = stringResource(id = R.string.sample_image)

    // Crop image launcher
    val cropLauncher = rememberLauncherForActivityResult(contract = CropImageContract()) { file ->
        if (file == null) return@rememberLauncherForActivityResult
        // A cancelled crop returns null and is ignored above, so only a real cropped file reaches
        // the view model.
        actions(ProfilePictureEvent.OnProfileImageUploaded(file.file))
    }

    // Picture launcher
    val pictureLauncher =
        rememberLauncherForActivityResult(contract = ImagePickerContract()) { uri ->
            if (uri == null) return@rememberLauncherForActivityResult
            // Get file from picture uri, then crop it
            UploadImageHelper.handleUploadedPictureUri(uri.uri, mContext) { file ->
                cropLauncher.launch(
                    CropImageContract.Param(
                        photoType = CropImageActivity.PhotoType.Face,
                        file = file
                    )
                )
            }
        }

    // Each effect is handled once as it arrives, and only while the lifecycle is active.
    effect.collectAsEffectWithLifecycle { event ->
        when (event) {
            ProfilePictureEffect.Finish -> {
                mContext.finish()
            }

            is ProfilePictureEffect.ShowPreviewImage -> {
                // The title is set only for sample images; a null result from the preview sends no
                // event.
                UploadImageHelper.showPreviewImage(
                    activity = mContext,
                    context = context,
                    imageType = event.imageType,
                    titleText = if (event.isSampleImage) sampleImage else null,
                    rotatable = event.isRotatable
                ) { rotatedImage ->
                    rotatedImage?.let { actions(ProfilePictureEvent.OnProfileImageUploaded(it)) }
                }
            }

            ToNext -> {
                mContext.next()
            }

            ProfilePictureEffect.UploadProfileImage -> {
                // The options given here can start pictureLauncher, which begins the pick, then
                // crop, then upload chain.
                UploadImageHelper.showImageUploadOptions(mContext, permissionDelegate, pictureLauncher)
            }

            GoToChangeProfilePicture -> {
                context.startActivity(ChangeProfilePictureActivity.createIntent(context))
            }
        }
    }

    // Actions are passed down so the content reports user events to the same view model.
    RegistrationDgProfilePictureContent(state, imagerLoader, actions)
}
