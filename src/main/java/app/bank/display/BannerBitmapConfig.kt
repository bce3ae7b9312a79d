package app.bank.display

import android.graphics.Bitmap

/**
 * RGB_565 has no alpha; the longer side is downsampled towards 640 px and written at quality 80.
 */
object BannerBitmapConfig : ImageExportSpec(
    channels = Bitmap.Config.RGB_565,
    recommendedSize = 640,
    quality = 80
)
