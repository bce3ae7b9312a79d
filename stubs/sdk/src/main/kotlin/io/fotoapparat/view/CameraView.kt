// Stand-in for fotoapparat's CameraView (io.fotoapparat:fotoapparat is not served): an empty frame, there is no camera preview.
package io.fotoapparat.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Where the camera preview would show.
 */
class CameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
