package camera.photo

import app.camera.device.CameraSelector
import app.camera.device.SelectedCamera
import io.fotoapparat.exception.camera.CameraException
import kotlinx.coroutines.runBlocking

/**
 * Takes a photo with the selected camera and restarts the preview afterwards.
 */
fun CameraSelector.takePhoto() = runBlocking {
  // Blocks the calling thread until a camera is selected and the photo has been taken.
  val selectedCamera = awaitSelectedCamera()
  val disclaimer = selectedCamera.takePhoto()
  // A failed preview restart must not discard the photo result returned below.
  selectedCamera.startPreviewSafely()
  disclaimer
}

private fun SelectedCamera.startPreviewSafely() {
  try {
    startPreview()
  } catch (e: CameraException) {
    // A failed preview restart is ignored.
  }
}
