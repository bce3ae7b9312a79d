package io.cyvenor.tada.driver.ui.dialog

import android.content.Context

/**
 * The image preview of a local file or of a URL, under the name the delivery screens use.
 */
fun ImageViewerDialog(
    context: Context,
    filePath: String? = null,
    imageUrl: String? = null,
): ImagePreviewDialog = ImagePreviewDialog(context, localFilePath = filePath, imageUrl = imageUrl)
