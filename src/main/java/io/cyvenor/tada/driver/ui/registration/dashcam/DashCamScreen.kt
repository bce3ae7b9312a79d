/*
 * Renders the dash-cam registration step from the view model's state, passes user actions back to
 * it, and runs its one-shot effects against the hosting activity. Both a picked image and a
 * rotated preview return to the view model as OnImageUploaded, so it receives every new file
 * through that one action. Effects open the upload options, show a preview, close the activity,
 * or, on ToNext, show a submitted toast and advance to the next step.
 */
package io.cyvenor.tada.driver.ui.registration.dashcam

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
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

@Composable
fun RegistrationDashCamScreen(
    permissionDelegate: PermissionManager,
    viewModel: RegistrationDashCamViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val effect = viewModel.effect
    val actions = viewModel.actions
    // The cast throws if the host is not a BaseRegistrationActivity, and the helpers and next()
    // below rely on that type.
    val activity = LocalContext.current as BaseRegistrationActivity
    val context: Context = LocalContext.current
    // remember keeps one image loader across recompositions.
    val imageLoader = remember { getImageLoader(context) }
    val title = stringResource(R.string.title_upload_your_pinfo_dashcam_example)
    val pictureActionResultLauncher = rememberLauncherForActivityResult(
        contract = ImagePickerContract()
    ) {
        // A null picker result, such as a cancelled pick, is ignored; otherwise the helper turns
        // the URI into a file and sends it as an upload action.
        it?.let { pickerResult ->
            UploadImageHelper.handleUploadedPictureUri(
                uri = pickerResult.uri,
                activity = activity
            ) { file ->
                actions(DashCamAction.OnImageUploaded(file))
            }
        }
    }

    effect.collectAsEffectWithLifecycle { effect ->
        when (effect) {
            is DashCamEffect.ShowPreviewImage -> {
                // The title is shown only for sample images; a rotated preview is sent back as a
                // new upload, and a null rotation result sends nothing.
                UploadImageHelper.showPreviewImage(
                    activity = activity,
                    context = context,
                    imageType = effect.imageType,
                    titleText = if (effect.isSampleImage) title else null,
                    rotatable = effect.isRotatable,
                    onImageRotated = { rotatedImage ->
                        rotatedImage?.let { actions(DashCamAction.OnImageUploaded(it)) }
                    }
                )
            }

            DashCamEffect.Finish -> {
                activity.finish()
            }

            // The launcher is passed so the chosen picture comes back through the callback above.
            DashCamEffect.UploadImage -> UploadImageHelper.showImageUploadOptions(
                activity = activity,
                permissionDelegate = permissionDelegate,
                getPictureLauncher = pictureActionResultLauncher
            )

            // ToNext is a DashCamEffect declared in its own file.
            ToNext -> {
                showToast(activity, R.string.message_onboarding_registration_step_submitted)
                activity.next()
            }
        }
    }

    RegistrationDashCamContent(
        uiState = state,
        imageLoader = imageLoader,
        actionHandler = actions
    )
}
