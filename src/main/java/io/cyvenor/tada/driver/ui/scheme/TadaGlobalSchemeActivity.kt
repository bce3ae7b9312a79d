/*
 * Entry activity for incoming links: it starts a Branch session, resolves the link to a
 * SchemeIntent, hands it to the splash view model and closes itself. onStart and onNewIntent both
 * start Branch with branchCallback, which calls routeDeepLink once the session answers.
 */
package io.cyvenor.tada.driver.ui.scheme

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.bank.display.PreferenceStore
import app.bank.display.deepLinkParser
import dagger.hilt.android.AndroidEntryPoint
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.SplashActivity
import io.cyvenor.tada.driver.ui.SplashViewModel
import javax.inject.Inject
import org.json.JSONObject
import timber.log.Timber

@AndroidEntryPoint
class TadaGlobalSchemeActivity : SchemeActivityBase() {

    @Inject
    lateinit var preference: PreferenceStore

    private val viewModel: SplashViewModel by viewModels()
    private val deepLinkResolver by deepLinkParser(this)

    private val branchCallback = Branch.BranchReferralInitListener { linkProperties, error ->
        routeDeepLink(linkProperties, error)
    }

    private fun routeDeepLink(linkProperties: JSONObject?, error: BranchError?) {
        // A URI taken from the Branch link data wins; otherwise the URI the activity was opened
        // with is used.
        val deepLinkUri = deepLinkResolver.getDeepLinkUri(linkProperties) ?: intent.data

        Timber.i("deepLinkUri: $deepLinkUri")

        val sealedIntent = deepLinkResolver.getDeepLinkSealedIntent(deepLinkUri) ?: run {
            DeepLinkHost.DEFAULT.getSealedIntent(this, null)
        }
        // The URI goes onto the target intent whichever way it was produced, the splash fallback
        // included.
        sealedIntent.nextIntent.data = deepLinkUri

        viewModel.splashDeepLinkSealedIntent = sealedIntent

        // As task root, with nothing beneath it in the task, the splash is started; otherwise a
        // non-splash target opens directly only with a stored token, and in every other case the
        // activity just finishes.
        when {
            isTaskRoot() -> startActivity(SplashActivity.createIntent(this))
            isNotSplashIntent(sealedIntent.nextIntent) && hasAccessToken() -> {
                startActivity(sealedIntent.nextIntent)
            }
        }

        finish()
        overridePendingTransition(
            R.anim.hold_push_anim,
            R.anim.hold_push_exit_anim
        )
    }

    private fun hasAccessToken(): Boolean {
        // A null or blank token counts as signed out.
        return preference.accessToken.isNullOrBlank().not()
    }

    private fun isNotSplashIntent(intent: Intent): Boolean {
        // An intent without a component has a null class name and so counts as not splash.
        return intent.component?.className != SplashActivity::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Force Branch to initialize a new session.
        intent.putExtra("branch_force_new_session", true)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent comes first so the extra and the later reads of intent.data apply to the new
        // link.
        setIntent(intent)
        intent.putExtra("branch_force_new_session", true)
        Branch.sessionBuilder(this).withCallback(branchCallback).reInit()
    }

    override fun onStart() {
        super.onStart()
        Branch.sessionBuilder(this).withCallback(branchCallback).withData(intent.data).init()
    }

    companion object
}
