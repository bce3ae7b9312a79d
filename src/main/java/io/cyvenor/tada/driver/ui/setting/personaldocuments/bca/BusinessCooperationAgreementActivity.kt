package io.cyvenor.tada.driver.ui.setting.personaldocuments.bca

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import theme.TadaDriverTheme

/**
 * Hosts the business-cooperation agreement screen and removes the cached agreement PDF when the
 * Activity is destroyed.
 */
class BusinessCooperationAgreementActivity : BusinessCooperationAgreementActivityBase() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContent {
      TadaDriverTheme {
        BusinessCooperationAgreementScreen()
      }
    }
  }

  /**
   * A null listing from an unreadable cache skips deletion; contains() also matches names with
   * text added before or after the PDF name.
   */
  override fun onDestroy() {
    super.onDestroy()

    // Delete every cached copy of the agreement PDF.
    cacheDir.listFiles()
      ?.filter { it.name.contains("tada_business_cooperation_agreement.pdf") }
      ?.forEach { it.delete() }
  }

  companion object {
    /**
     * Takes no extras, so the screen starts with no arguments.
     */
    fun createIntent(context: Context): Intent = Intent(
      context,
      BusinessCooperationAgreementActivity::class.java
    )
  }
}
