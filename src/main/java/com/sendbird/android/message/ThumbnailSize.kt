package com.sendbird.android.message

/**
 * A thumbnail that the server makes of an uploaded image, at most this wide and high.
 */
data class ThumbnailSize(val maxWidth: Int, val maxHeight: Int)
