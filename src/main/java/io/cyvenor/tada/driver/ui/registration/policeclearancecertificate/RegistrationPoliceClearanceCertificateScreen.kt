/*
 * Shows the police clearance certificate registration step, rendering the view model's state and
 * passing user actions back through its actions function. One-shot effects close the activity,
 * move to the next step, open an image preview, or show the upload options. Every image that comes
 * back, whether from the picker or from the preview, is turned into a file by UploadImageHelper
 * and sent back as OnCertificateImageUploaded.
 */
package io.cyvenor.tada.driver.ui.registration.policeclearancecertificate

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
import app.bank.display.showToast
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registration.ImagePickerContract
import io.cyvenor.tada.driver.ui.registration.UploadImageHelper
import app.mvi.collectAsEffectWithLifecycle

@Composable
fun RegistrationPoliceClearanceCertificateScreen(
    permissionDelegate: PermissionManager,
    viewModel: PoliceClearanceViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val effect = viewModel.effect
    val actions = viewModel.actions
    // The cast throws a ClassCastException if the screen is hosted outside a
    // BaseRegistrationActivity.
    val activity = LocalContext.current as BaseRegistrationActivity
    val context = LocalContext.current
    // Remembered, so the loader is built once and kept across recompositions.
    val imageLoader = remember { getImageLoader(context) }
    // Read here because stringResource only works during composition, and the effect handler below
    // is not composable.
    val policeClearanceSample = stringResource(R.string.police_clearance_certificate_item)

    val imagePicker = rememberLauncherForActivityResult(
        contract = ImagePickerContract()
    ) { result ->
        result?.let {
            UploadImageHelper.handleUploadedPictureUri(it.uri, activity) { file ->
                actions(PoliceClearanceEvent.OnCertificateImageUploaded(file))
            }
        }
    }

    effect.collectAsEffectWithLifecycle {
        when (it) {
            PoliceClearanceEffect.Finish -> activity.finish()
            ToNext -> {
                activity.showToast(R.string.success_update_document)
                activity.next()
            }

            is PoliceClearanceEffect.ShowPreviewImage -> {
                UploadImageHelper.showPreviewImage(
                    activity,
                    context,
                    it.imageType,
                    policeClearanceSample.takeIf { _ -> it.isSampleImage },
                    it.isRotatable
                ) {
                    // Only a non-null file from the preview is sent on as an upload event.
                    it?.let { file -> actions(
                        PoliceClearanceEvent.OnCertificateImageUploaded(file)
                    ) }
                }
            }
            PoliceClearanceEffect.UploadCertificateImage -> {
                // Passing the picker launcher means a chosen gallery image comes back through the
                // result callback above.
                UploadImageHelper.showImageUploadOptions(
                    activity,
                    permissionDelegate,
                    imagePicker
                )
            }
        }
    }

    RegistrationPoliceClearanceCertificateContent(state, imageLoader, actions)
}
