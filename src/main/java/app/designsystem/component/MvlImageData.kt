package app.designsystem.component

import android.graphics.Bitmap
import app.util2.isNotNullNorBlank
import java.io.File

data class MvlImageData(
    var index: Int = 0,
    var file: File? = null,
    var imageUrl: String? = null,
    var needLoading: Boolean = false,
    var bitmap: Bitmap? = null
) {
    /**
     * True when there is a local file, a non-blank URL, a loaded bitmap, or a pending load.
     */
    val hasFile: Boolean
        get() = file != null || imageUrl.isNotNullNorBlank() || bitmap != null || needLoading
}
