/*
 * Routes a top-up deeplink to either the wallet screen or the balance screen, and draws no UI of
 * its own. The view model picks the destination once, when it is created, and emits one effect.
 * This activity collects that effect, starts the chosen screen and finishes as soon as it is
 * stopped.
 */
package io.cyvenor.tada.driver.ui.wallet.topup.deeplinkcheck

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.ui.platform.LocalContext
import app.mvi.collectAsEffectWithLifecycle
import io.cyvenor.tada.driver.ui.revamp.balance.BalanceActivity
import io.cyvenor.tada.driver.ui.wallet.WalletActivity

class CheckTopUpDeeplinkActivity: CheckTopUpDeeplinkBaseActivity() {

    companion object {
        /**
         * Stores the redirect flag as an extra, and the view model reads it back under the same
         * key through its saved-state handle.
         */
        fun createIntent(
            context: Context,
            checkTopUpRedirectAndGo: Boolean
        ): Intent {
            return Intent(context, CheckTopUpDeeplinkActivity::class.java).apply {
                putExtra(
                    CheckTopUpDeeplinkViewModel.EXTRA_CHECK_TOPUP_REDIRECT_AND_GO,
                    checkTopUpRedirectAndGo
                )
            }
        }
    }

    private val viewModel: CheckTopUpDeeplinkViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            val context = LocalContext.current

            // Each effect starts one screen. ToBalance passes the flag on as a top-up request, and
            // ToWallet uses the deeplink intent only when its flag is true.
            viewModel.effect.collectAsEffectWithLifecycle { effect ->
                when (effect) {
                    is ToBalance -> {
                        context.startActivity(BalanceActivity.createIntent(this, effect.shouldTopUpOnDeeplink))
                    }

                    is ToWallet -> {
                        context.startActivity(
                            if (effect.checkTopRedirectAndGo)
                                WalletActivity.createDeeplinkIntent(this)
                            else
                                WalletActivity.createIntent(this)
                        )
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Starting the next screen stops this one, so finishing here keeps it out of the back
        // stack. Leaving the app before the effect arrives also finishes it.
        finish()
    }

}
