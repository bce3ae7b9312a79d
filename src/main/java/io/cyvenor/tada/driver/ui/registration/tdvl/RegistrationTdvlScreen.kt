/*
 * Hosts a registration document step: it renders the view-model state and turns one-off effects
 * into activity calls for finishing, advancing, previewing an image or opening upload options.
 * Images picked or rotated by the user return to the view model as OnImageUploaded actions tagged
 * with their document side.
 */
package io.cyvenor.tada.driver.ui.registration.tdvl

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
fun RegistrationTdvlScreen(
    permissionDelegate: PermissionManager,
    viewModel: ProfilePictureViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val effect = viewModel.effect
    val actions = viewModel.actions

    // The cast throws if any other activity hosts this screen; finish, next and every helper call
    // here need this activity.
    val activity = LocalContext.current as BaseRegistrationActivity

    val context = LocalContext.current
    val imageLoader = remember { getImageLoader(context) }

    val sample = stringResource(R.string.mvl_sample)

    // Registered during composition so the launcher can be handed to the upload options later; a
    // null result means no image came back and is ignored.
    val imagePicker = rememberLauncherForActivityResult(
        contract = ImagePickerContract(),
        onResult = {
            if (it != null) {
                // The picker result carries the side as a raw value, which DocumentSide.fromValue
                // maps back.
                UploadImageHelper.handleUploadedPictureUri(it.uri, activity) { file ->
                    actions(
                        RegistrationEvent.OnImageUploaded(
                            file,
                            DocumentSide.fromValue(it.imageType)
                        )
                    )
                }
            }
        }
    )

    val onEvent: (RegistrationTdvlEvent) -> Unit = {
        when (it) {
            RegistrationTdvlEvent.Finish -> {
                activity.finish()
            }

            GoToNext -> {
                activity.next()
            }

            is RegistrationTdvlEvent.ShowPreviewImage -> {
                // The sample label is passed only for sample images; a file goes back to the view
                // model only when the event has a side and the preview returns a rotated image.
                UploadImageHelper.showPreviewImage(activity, context, it.imageType, sample.takeIf { _ -> it.isSampleImage }, it.isRotatable) { rotatedImage ->
                    it.type?.let {
                        rotatedImage?.let { file -> actions(RegistrationEvent.OnImageUploaded(file, it)) }
                    }
                }
            }
            is RegistrationTdvlEvent.UploadImage -> {
                UploadImageHelper.showImageUploadOptions(
                    activity,
                    permissionDelegate,
                    imagePicker,
                    it.type.value
                )
            }
        }
    }
    effect.collectAsEffectWithLifecycle(block = onEvent)

    RegistrationTdvlContent(state, imageLoader, actions)
}
