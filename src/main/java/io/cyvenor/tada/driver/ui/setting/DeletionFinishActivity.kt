/*
 * Shows a closing screen for an unavailable account, filling a confirm-dialog layout with a title
 * and message taken from the passed account model's type and a support contact chosen by its
 * region. Callers must build the intent with createIntent, because accountModel throws when its
 * parcelable extra is absent. onCreate sets the content, fills the text, then wires the buttons.
 * The copy button places the displayed contact text on the clipboard, and confirm opens the login
 * screen and closes this one.
 */
package io.cyvenor.tada.driver.ui.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import app.ui.binding.ConfirmDialogBinding3
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.Region
import io.cyvenor.tada.driver.model.ui.UnavailableAccountModel
import io.cyvenor.tada.driver.ui.login.LoginActivity
import app.bank.display.ResultState
import app.ui.base.BaseActivity
import app.bank.display.showSnackBar

class DeletionFinishActivity : BaseActivity() {
    companion object {
        private const val EXTRA_UNAVAILABLE_ACCOUNT_MODEL = "EXTRA_UNAVAILABLE_ACCOUNT_MODEL"
        private const val CS_CENTER_VISIBILITY = "CS_CENTER_VISIBILITY"

        fun createIntent(
            context: Context,
            unAvailableAccountModel: UnavailableAccountModel,
            shouldShowCSCenter: Boolean = false
        ): Intent {
            return Intent(context, DeletionFinishActivity::class.java).apply {
                // NEW_TASK together with CLEAR_TASK clears the existing task, so this screen
                // becomes the root and Back cannot return to earlier screens.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                putExtra(EXTRA_UNAVAILABLE_ACCOUNT_MODEL, unAvailableAccountModel)
                putExtra(CS_CENTER_VISIBILITY, shouldShowCSCenter)
            }
        }
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ConfirmDialogBinding3.inflate(layoutInflater) }

    /**
     * Evaluated on first use in showAccountInfo, so a missing extra makes onCreate fail with
     * IllegalArgumentException.
     */
    private val accountModel by lazy {
        intent.getParcelableExtra<UnavailableAccountModel>(EXTRA_UNAVAILABLE_ACCOUNT_MODEL)
            ?: throw IllegalArgumentException("$EXTRA_UNAVAILABLE_ACCOUNT_MODEL is null")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showAccountInfo()
        setupClickListeners()
    }

    private fun showAccountInfo() {
        binding.title.text = getString(accountModel.unavailableAccountType.titleRes)
        binding.message.text = getString(accountModel.unavailableAccountType.descRes)
        // The contact group is hidden unless the caller passed shouldShowCSCenter as true, because
        // both the createIntent default and this read default are false.
        binding.csInfoGroup.isVisible = intent.getBooleanExtra(CS_CENTER_VISIBILITY, false)
        // Cambodia and Vietnam each get their own support address, and any other result of
        // fromCode falls back to the general hailing support address.
        val csCenterTextRes = when (Region.fromCode(accountModel.region)) {
            Region.CAMBODIA -> {
                R.string.support_email_cambodia
            }
            Region.VIETNAM -> {
                R.string.support_email_vietnam
            }
            else -> {
                R.string.email_cs_hailing
            }
        }
        binding.csCenterText.text = getString(csCenterTextRes)
    }

    private fun setupClickListeners() {
        binding.copyButton.setOnSafeClickListener {
            val clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData =
                ClipData.newPlainText("csCenter", binding.csCenterText.text)
            clipboardManager.setPrimaryClip(clipData)
            showSnackBar(getString(R.string.label_copied), type = ResultState.Success)
        }
        binding.confirmButton.setOnSafeClickListener {
            startActivity(LoginActivity.createIntent(context))
            // Finishing here keeps this screen from staying beneath the login screen.
            finish()
        }
    }
}
