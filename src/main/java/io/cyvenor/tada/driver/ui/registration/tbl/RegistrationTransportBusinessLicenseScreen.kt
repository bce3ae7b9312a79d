/*
 * Binds the transport business license view model to its hosting registration activity. It
 * collects the state for the content composable and hands user actions back to the view model.
 * One-shot effects are turned into activity navigation, the image upload options or an image
 * preview. Images that are picked or rotated come back into the view model as the same upload
 * event, so the state has a single path for new license photos.
 */
package io.cyvenor.tada.driver.ui.registration.tbl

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
import io.cyvenor.tada.driver.ui.registration.ImagePickerContract
import io.cyvenor.tada.driver.ui.registration.UploadImageHelper

@Composable
fun RegistrationTransportBusinessLicenseScreen(
    permissionDelegate: PermissionManager,
    viewModel: RegistrationTransportBusinessLicenseViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val effect = viewModel.effect
    val actions = viewModel.actions
    // The screen must be hosted in a BaseRegistrationActivity, because this cast throws for any
    // other context.
    val context = LocalContext.current as BaseRegistrationActivity
    val appContext = LocalContext.current
    // Kept in remember so recompositions reuse one image loader rather than building a new one
    // each time.
    val imageLoader = remember { getImageLoader(appContext) }
    // Read during composition because stringResource is composable and cannot be called inside the
    // effect lambda below.
    val sampleImageTitleString = stringResource(id = R.string.license_sample)

    // The launcher is registered during composition so effects can reuse it. A null result, such
    // as a cancelled pick, is ignored.
    val launcher = rememberLauncherForActivityResult(contract = ImagePickerContract()) { result ->
        result?.let {
            UploadImageHelper.handleUploadedPictureUri(
                uri = it.uri,
                activity = context,
                onPictureUploaded = { photo -> actions(RegistrationTransportBusinessLicenseEvent.OnTblImageUploaded(photo)) }
            )
        }
    }
    effect.collectAsEffectWithLifecycle {
        when (it) {
            ToNext -> context.next()
            RegistrationTransportBusinessLicenseEffect.Finish -> context.finish()
            // Passing the launcher here means a picked image returns through the callback above
            // and becomes OnTblImageUploaded.
            RegistrationTransportBusinessLicenseEffect.UploadTblImage -> UploadImageHelper.showImageUploadOptions(
                activity = context,
                permissionDelegate = permissionDelegate,
                getPictureLauncher = launcher
            )

            is RegistrationTransportBusinessLicenseEffect.ShowPreviewImage -> {
                // The title is shown only for sample images. A rotated photo replaces the current
                // one through the upload event, and a null rotation result is dropped.
                UploadImageHelper.showPreviewImage(
                    activity = context,
                    context = appContext,
                    imageType = it.imageType,
                    titleText = sampleImageTitleString.takeIf { _ -> it.isSampleImage },
                    rotatable = it.isRotatable,
                    onImageRotated = { photo -> photo?.let { file -> actions(RegistrationTransportBusinessLicenseEvent.OnTblImageUploaded(file)) } }
                )
            }
        }
    }
    RegistrationTransportBusinessLicenseContent(
        uiState = state,
        imageLoader = imageLoader,
        actionHandler = actions
    )
}
