/*
 * Asks the driver to verify their phone before continuing in the wallet, with wording chosen by an
 * optional PinStatus passed in the Intent. The verify button starts PhoneVerificationActivity for
 * the Wallet screen through an activity result launcher. An OK result from there is passed back as
 * this activity's own OK result, and the screen closes. When the status is LOCKED, a later button
 * lets the user leave with the default canceled result.
 */
package io.cyvenor.tada.driver.ui.wallet

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.VerifyPhoneBinding
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.login.phoneverification.PhoneVerificationActivity
import javax.inject.Inject
import app.telemetry.DriverEventLogger
import ui.balance.PinStatus

/**
 * 지갑 > 전화번호 검증 확인 화면.
 */
@AndroidEntryPoint
class WalletVerifyPhoneActivity : WalletVerifyPhoneActivityBase() {

    companion object {
        private const val EXTRA_PIN_STATUS = "walletVerifyPhoneActivity/EXTRA_PIN_STATUS"

        /**
         * The status is stored by its name, so the default null puts a null extra that
         * PinStatus.fromName then reads back.
         */
        fun createIntent(context: Context, status: PinStatus? = null): Intent {
            return Intent(context, WalletVerifyPhoneActivity::class.java).apply {
                putExtra(EXTRA_PIN_STATUS, status?.name)
            }
        }
    }

    @Inject
    lateinit var logger: DriverEventLogger

    val binding: VerifyPhoneBinding by lazy(LazyThreadSafetyMode.NONE) {
        VerifyPhoneBinding.inflate(layoutInflater)
    }

    /**
     * Lazy, so the Intent is read only on first access from updateViews.
     */
    private val pinStatus: PinStatus? by lazy {
        PinStatus.fromName(intent.getStringExtra(EXTRA_PIN_STATUS))
    }

    /**
     * Registered while the activity is constructed, as registerForActivityResult must be called
     * before the activity starts; any non-OK result leaves this screen open.
     */
    private val verifyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Forwarding RESULT_OK lets this screen's caller see the inner verification's success
            // as its own.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()
        updateViews()
        setupClickListeners()
    }

    private fun updateViews() {
        // Only LOCKED switches to the title that mentions tries and shows the later button; null
        // or any other status gets the default title.
        if (pinStatus == PinStatus.LOCKED) {
            binding.verifyPhoneTitleText.text = getString(R.string.wallet_layout_verify_phone_title_5_tries)
            binding.laterButton.show()
        } else {
            binding.verifyPhoneTitleText.text = getString(R.string.wallet_layout_verify_phone_title)
            binding.laterButton.hide()
        }
    }

    @SuppressLint("CheckResult")
    private fun setupClickListeners() {
        binding.verifyPhoneButton.setOnSafeClickListener {
            launchPhoneVerification()
        }

        binding.laterButton.setOnSafeClickListener {
            // Finishing without setResult returns RESULT_CANCELED to the caller.
            finish()
        }
    }

    private fun launchPhoneVerification() {
        val intent = PhoneVerificationActivity.createIntent(this, PhoneVerificationActivity.ScreenParam.Wallet)
        verifyLauncher.launch(intent)
    }
}
