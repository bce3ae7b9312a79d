/*
 * Sealed base holding bitmap config, size, quality and optional compression format.
 */
package app.bank.display

import android.graphics.Bitmap

sealed class ImageExportSpec(
    val channels: Bitmap.Config,
    val recommendedSize: Int,
    val quality: Int,
    val format: Bitmap.CompressFormat? = null,
)
