/*
 * Hosts the withholding tax certificate Compose screen and, once destroyed, deletes cached files
 * whose names contain the prefix the view model gives saved certificates.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.withholdingtax

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent

class WithholdingTaxCertificateActivity : WithholdingTaxCertificateActivityBase(){
    companion object {
        fun createIntent(context: Context) = Intent(context, WithholdingTaxCertificateActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            WithholdingTaxCertificateScreen()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Remove certificate files saved to the cache for sharing
        cacheDir.listFiles()?.filter {
            // listFiles returns null when the directory cannot be listed, and then nothing is
            // deleted; a name containing the prefix anywhere matches.
            it.name.contains("tada_withholding_tax_certificate")
        }?.forEach {
            it.delete()
        }
    }
}
