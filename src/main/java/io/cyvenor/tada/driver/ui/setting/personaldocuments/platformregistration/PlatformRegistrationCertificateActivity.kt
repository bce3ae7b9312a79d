/*
 * Shows the platform registration certificate screen in Compose and, when the activity is
 * destroyed, deletes matching cached PDF files. createIntent builds the explicit intent that opens
 * it.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.platformregistration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent

class PlatformRegistrationCertificateActivity : PlatformRegistrationCertificateActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { PlatformRegistrationCertificateScreen() }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Remove pdf file from path
        cacheDir.listFiles()?.filter {
            // Matches by substring, so any cache file whose name contains this name is deleted. A
            // null listing from listFiles skips the cleanup.
            it.name.contains("tada_platform_registration_certificate.pdf")
        }?.forEach { file ->
            file.delete()
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, PlatformRegistrationCertificateActivity::class.java)
        }
    }
}
