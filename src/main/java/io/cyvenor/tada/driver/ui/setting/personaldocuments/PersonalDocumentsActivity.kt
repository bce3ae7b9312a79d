/*
 * Hosts the personal documents Compose screen inside the driver theme; createIntent supplies the
 * region code that the view model reads.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import theme.TadaDriverTheme

class PersonalDocumentsActivity : PersonalDocumentsActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TadaDriverTheme {
                PersonalDocumentsScreen()
            }
        }
    }

    companion object {
        fun createIntent(
            context: Context,
            regionCode: String
        ): Intent = Intent(context, PersonalDocumentsActivity::class.java).apply {
            // This is the same key the view model reads; without it the region is null and no
            // items are shown.
            putExtra(PersonalDocumentsViewModel.EXTRA_REGION_CODE, regionCode)
        }
    }
}
