package app.camera

import android.os.Looper
import app.concurrent.Previewer
import io.fotoapparat.exception.camera.CameraException

/**
 * Wraps this callback so that it is always invoked on the main thread.
 */
fun ((CameraException) -> Unit).onMainThread(): (CameraException) -> Unit = { cameraException ->
    if (Looper.myLooper() == Looper.getMainLooper()) {
        // Already on the main looper, so the callback runs synchronously before returning.
        this.invoke(cameraException)
    } else {
        Previewer.executeMainThread { this.invoke(cameraException) }
    }
}
