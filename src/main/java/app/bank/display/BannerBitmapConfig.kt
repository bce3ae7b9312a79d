package app.bank.display

import android.graphics.Bitmap

/**
 * RGB_565 has no alpha. 640 × 80 × 2 bytes = 102,400 bytes per bitmap.
 */
object BannerBitmapConfig : ImageExportSpec(
    config = Bitmap.Config.RGB_565,
    width = 640,
    height = 80
)
