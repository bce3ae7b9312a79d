/*
 * Checks each decoded result after the rest of the chain runs and turns a bitmap at or over 100MB
 * into an error result, leaving errors and non-bitmap drawables untouched.
 */
package io.cyvenor.tada.driver.ui.inbox

import android.graphics.drawable.BitmapDrawable
import coil.intercept.Interceptor
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

class TooLargeImageInterceptor : Interceptor {

    companion object {

        /**
         * 100 * 1024 * 1024 = 104,857,600 bytes; e.g. a 5000x5300 ARGB_8888 bitmap uses
         * 106,000,000 bytes and is rejected.
         */
        private const val INBOX_MAX_BITMAP_BYTES = 100 * 1024 * 1024 // 100MB
    }

    /** Turns a successful result into an error when its bitmap is too large to draw. */
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val request = chain.request
        // The check runs only after loading and decoding, so the oversized bitmap has already been
        // allocated when it is rejected.
        val result = chain.proceed(request)
        val validResult = when (result) {
            is ErrorResult -> {
                result // nothing to validate
            }
            is SuccessResult -> {
                val drawable = result.drawable
                // Drawables that are not BitmapDrawable, such as animated ones, give a null bitmap
                // and pass through unchecked.
                val bitmap = (drawable as? BitmapDrawable)?.bitmap
                if (bitmap != null && bitmap.byteCount >= INBOX_MAX_BITMAP_BYTES) {
                    // The replacement error uses the request's own error drawable, which is null
                    // when the request sets none.
                    ErrorResult(
                        drawable = chain.request.error,
                        request = chain.request,
                        throwable = RuntimeException("Bitmap is too large (${bitmap.byteCount} bytes)"),
                    )
                } else {
                    result
                }
            }
        }
        return validResult
    }
}
