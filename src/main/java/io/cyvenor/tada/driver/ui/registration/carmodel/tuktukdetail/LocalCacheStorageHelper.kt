package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import android.os.Build
import androidx.annotation.RequiresApi
import java.io.File
import java.nio.file.Files
import java.time.Instant

/**
 * The photos the registration screens take are kept as `IMG_...` files in the temp dir (the app's
 * cache dir on a device, see FilePartFactory); this clears the ones that are no longer needed.
 */
object LocalCacheStorageHelper {

    /** Deletes the photo files last written more than [delayMillis] ago. */
    @RequiresApi(Build.VERSION_CODES.O)
    fun deleteTukTukPhotosWithDelay(delayMillis: Long) {
        val oldest = Instant.now().minusMillis(delayMillis)
        File(System.getProperty("java.io.tmpdir") ?: return).listFiles { file -> file.isFile && file.name.startsWith("IMG_") }
            ?.filter { Files.getLastModifiedTime(it.toPath()).toInstant().isBefore(oldest) }
            ?.forEach { it.delete() }
    }
}
