/*
 * Rejects oversized decoded images by running the rest of the Coil chain first, then turning an
 * oversized success into a failure. Errors and non-bitmap drawables pass through unchanged.
 */
package app.designsystem.component

import android.graphics.drawable.BitmapDrawable
import coil.intercept.Interceptor
import coil.intercept.Interceptor.Chain
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

class TooLargeImageInterceptor : Interceptor {
    override suspend fun intercept(chain: Chain): ImageResult {
        val result = chain.proceed(chain.request)

        return when (result) {
            is ErrorResult -> {
                result
            }
            is SuccessResult -> {
                val bitmap = (result.drawable as? BitmapDrawable)?.bitmap
                // For example, a 5000 by 6000 ARGB_8888 bitmap uses 120,000,000 bytes, which is
                // above the 104,857,600-byte threshold, so it becomes an error.
                if (bitmap != null && bitmap.byteCount >= BIG_THRESHOLD) {
                    ErrorResult(
                        drawable = chain.request.error,
                        request = chain.request,
                        throwable = RuntimeException("Bitmap is too large (${bitmap.byteCount} bytes)")
                    )
                } else {
                    result
                }
            }
        }
    }

    companion object {
        // Bitmaps of 100 MB or more are treated as too large
        private const val BIG_THRESHOLD = 1024 * 1024 * 100
    }
}
