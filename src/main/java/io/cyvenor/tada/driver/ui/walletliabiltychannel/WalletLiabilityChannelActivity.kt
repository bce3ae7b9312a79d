/*
 * Lets the driver settle an outstanding wallet liability from a channel-selection screen, then
 * moves on to the next screen based on results from the view model. Both channel buttons hand off
 * to the view model, which either fetches a wallet secret or submits the payment directly. A
 * wallet secret that arrives opens PIN confirmation, carrying the balance passed in through
 * createIntent. A payment result starts a stack of activities ending at the wallet, with a
 * completion screen added on success.
 */
package io.cyvenor.tada.driver.ui.walletliabiltychannel

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.ui.binding.ChannelSelectBinding
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.model.BalanceMeModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import io.cyvenor.tada.driver.ui.wallet.WalletActivity
import io.cyvenor.tada.driver.ui.wallet.WalletTransactionCompleteActivity
import io.cyvenor.tada.driver.ui.walletconfirmpin.WalletConfirmPinActivity
import ui.balance.PinStatus
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.bank.display.showSnackBar

class WalletLiabilityChannelActivity : WalletLiabilityChannelBaseActivity() {

    companion object {
        private const val EXTRA_BALANCE_ME = "WalletLiabilityChannelActivity/EXTRA_BALANCE_ME"
        const val EXTRA_SELECTED_CHANNEL = "WalletLiabilityChannelActivity/EXTRA_SELECTED_CHANNEL"

        /**
         * Supplies the private EXTRA_BALANCE_ME key that readBalanceMeExtra later reads; starting
         * the activity any other way leaves balanceMe null.
         */
        fun createIntent(context: Context, balanceMeModel: BalanceMeModel): Intent {
            return Intent(context, WalletLiabilityChannelActivity::class.java).apply {
                putExtra(EXTRA_BALANCE_ME, balanceMeModel)
            }
        }
    }

    private val viewModel: WalletLiabilityChannelViewModel by viewModels()

    private fun readBalanceMeExtra(activity: WalletLiabilityChannelActivity) =
        activity.intent.getParcelableExtra<BalanceMeModel>(
            EXTRA_BALANCE_ME
        )

    /**
     * Read once, on first access; null when the extra is absent, and that null is passed unchanged
     * to the PIN screen.
     */
    private val balanceMe: BalanceMeModel? by lazy {
        readBalanceMeExtra(this)
    }
    /**
     * NONE is sufficient because the binding is only touched on the main thread, first by
     * setContentView in onCreate.
     */
    private val binding: ChannelSelectBinding by lazy(LazyThreadSafetyMode.NONE) {
        ChannelSelectBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()
        // Listeners and observers are both registered with this activity in onCreate, after the
        // content view is set.
        setupClickListeners()
        observeViewModel()
    }

    @SuppressLint("CheckResult")
    private fun setupClickListeners() {

        // Both buttons make the same request, so the backend path is chosen by region in the view
        // model, not by which button was tapped.
        binding.tadaWalletButton.setOnSafeClickListener {
            viewModel.requestPayLiability()
        }
        binding.abaPayButton.setOnSafeClickListener {
            viewModel.requestPayLiability()
        }
    }

    private fun observeViewModel() {
        // LOADING shows progress and SUCCESS or ERROR hide it; an ERROR does nothing else, so the
        // driver stays on this screen and can tap again.
        viewModel.walletSecretResponse.observe(this) { resource ->
            if (resource != null) {
                when (resource.status) {
                    ResourceStatus.SUCCESS, ResourceStatus.ERROR -> hideProgress()
                    ResourceStatus.LOADING -> showProgress()
                }
                if (resource is Resource.Success) {
                    // Opens PIN confirmation in LIABILITY mode with the secret's public key and
                    // token; the last argument is always null here.
                    startActivity(
                        WalletConfirmPinActivity.createIntent(
                            this,
                            PinStatus.LIABILITY,
                            balanceMe,
                            resource.dataModel.publicKey,
                            resource.dataModel.token,
                            null
                        )
                    )
                }
            }
        }
        viewModel.payLiabilityResponse.observe(this) { resource ->
            if (resource != null) {
                // An error with a non-blank message shows it and navigates away, while a missing
                // or blank message only shows a generic snackbar and keeps this screen open.
                if (resource is Resource.Error) {
                    val message = resource.errorModel?.message
                    if (!message.isNullOrBlank()) {
                        showSnackBar(resource.errorModel?.message)
                        // Return to the receiving screen with the wallet on top
                        pushActivities(
                            arrayOf(
                                ReceivingActivity.createIntent(this),
                                WalletActivity.createIntent(this)
                            ),
                            true
                        )
                    } else {
                        // Generic fallback text, loaded by fixed resource id.
                        showSnackBar(getString(2131887565))
                    }
                } else if (resource is Resource.Success) {
                    val dataModel = resource.dataModel
                    // The completion screen is the last of three intents handed to pushActivities,
                    // after the receiving and wallet screens.
                    pushActivities(
                        arrayOf(
                            ReceivingActivity.createIntent(this),
                            WalletActivity.createIntent(this),
                            WalletTransactionCompleteActivity.createIntent(
                                this,
                                dataModel,
                                viewModel.regionCode ?: RegionConfiguration.CAMBODIA
                            )
                        ),
                        true
                    )
                }
            }
        }
    }

}
