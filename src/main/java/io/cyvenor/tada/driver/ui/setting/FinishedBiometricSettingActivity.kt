/*
 * Shows a confirmation screen whose only action closes it. onCreate sets the lazily inflated
 * binding as the content view and wires the confirm button to finish.
 */
package io.cyvenor.tada.driver.ui.setting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.binding.ConfirmDialogBinding2
import app.ui.setOnSafeClickListener

class FinishedBiometricSettingActivity : FinishedBiometricSettingActivityBase() {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, FinishedBiometricSettingActivity::class.java)
        }
    }

    /**
     * NONE means the lazy value is not synchronized, so it should only be read from the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ConfirmDialogBinding2.inflate(layoutInflater) }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.confirmButton.setOnSafeClickListener {
            finish()
        }
    }
}
