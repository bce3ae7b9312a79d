/*
 * Shows the contact layout on its own screen with the action bar visible, and callers get the
 * launching intent from the companion helper.
 */
package io.cyvenor.tada.driver.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.binding.ContactLayoutBinding

class MobileNumberHelpActivity : MobileNumberHelpActivityBase() {

    // Lazy init
    private val binding: ContactLayoutBinding by lazy(LazyThreadSafetyMode.NONE) {
        // This lazy value is not synchronized, so touch the binding only from the main thread, as
        // onCreate does.
        ContactLayoutBinding.inflate(layoutInflater)
    }

    companion object {
        fun createIntent(context: Context) = Intent(context,
                MobileNumberHelpActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()
    }
}
