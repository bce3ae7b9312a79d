/*
 * Runs a Google sign-in, then checks the returned Google id against the backend together with the
 * phone from the intent. It logs in with the Google id token only if that check reports the
 * identifier exists. The sign-in result arrives through signInLauncher, which stores the account
 * in signedInAccount. The later checkIdentifierResponse observer reads that field, so the two must
 * run in that order. A successful login opens the home screen or driver registration and then
 * finishes this screen.
 */
package io.cyvenor.tada.driver.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.badge.BadgeStyle2
import app.badge.TadaSolidButton
import app.bank.display.showToast
import app.driver.api.Resource
import app.ui.getMobileServiceId
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import dagger.hilt.android.AndroidEntryPoint
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.IdentifierType
import io.cyvenor.tada.driver.model.param.GrantType
import io.cyvenor.tada.driver.model.param.OAuthParam
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import io.cyvenor.tada.driver.ui.registration.setting.RegistrationSettingActivity
import io.cyvenor.tada.driver.ui.setting.UnavailableAccountInfoActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import theme.TadaDriverTheme

/**
 * Shown when the phone number already belongs to an account signed up with another Google account:
 * it names that account and signs in with Google to it.
 */
@AndroidEntryPoint
class LoginLinkedAccountActivity : LoginLinkedAccountActivityBase() {

    companion object {
        private const val EXTRA_ACCOUNT = "loginLinkedAccount/EXTRA_ACCOUNT"
        private const val EXTRA_PHONE = "loginLinkedAccount/EXTRA_PHONE"

        fun createIntent(context: Context, account: String, phone: String?): Intent =
            Intent(context, LoginLinkedAccountActivity::class.java)
                .putExtra(EXTRA_ACCOUNT, account)
                .putExtra(EXTRA_PHONE, phone)
    }

    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    private val viewModel: LoginLinkedAccountViewModel by viewModels()

    private var signedInAccount: GoogleSignInAccount? = null

    /**
     * Read from the intent on each access; null when the extra was not given.
     */
    private val phone: String? get() = intent.getStringExtra(EXTRA_PHONE)

    /**
     * The launcher is registered while the activity is being constructed, as the activity result
     * API requires registration before the activity is started.
     */
    private val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val account = try {
            GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)
        } catch (e: ApiException) {
            null
        }
        signedInAccount = account
        // An account without an id triggers no check either.
        account?.id?.let { viewModel.checkIdentifier(IdentifierType.GOOGLE, it, phone) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing account extra shows as an empty line rather than failing.
        val account = intent.getStringExtra(EXTRA_ACCOUNT).orEmpty()
        setContent {
            TadaDriverTheme {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Text(text = getString(R.string.error_login_to_existing_account_google))
                    Text(text = account)
                    // Tapping launches the client's sign-in intent, and its result returns to
                    // signInLauncher.
                    TadaSolidButton.Primary(
                        modifier = Modifier.fillMaxWidth(),
                        text = getString(R.string.google),
                        style = BadgeStyle2.DotStyle,
                        onClick = { signInLauncher.launch(googleSignInClient.signInIntent) },
                    )
                }
            }
        }
        observeViewModel()
    }

    private fun observeViewModel() {
        // Each loading count from the view model goes straight to the progress indicator.
        viewModel.loadingCounter.observe(this) { showProgress(it) }
        viewModel.checkIdentifierResponse.observe(this) {
            // When the identifier does not exist, nothing happens here. The id token comes from
            // the last sign-in result and is null if there was none.
            if (it.exists) {
                viewModel.login(
                    OAuthParam(
                        imei = getMobileServiceId(),
                        grant_type = GrantType.GOOGLE.value,
                        idtoken = signedInAccount?.idToken,
                        phone = phone,
                    )
                )
            }
        }
        viewModel.loginResponse.observe(this) {
            // Only a success is acted on; every other state is ignored.
            if (it is Resource.ResourceSuccess) {
                startActivity(
                    if (it.dataModel.hasDriverDocument) {
                        ReceivingActivity.createIntent(this)
                    } else {
                        RegistrationSettingActivity.createIntent(this, RegistrationSettingActivity.Mode.Default)
                    }
                )
                // Finishing removes this screen, so back does not return to it.
                finish()
            }
        }
        lifecycleScope.launch {
            // The three collectors run as parallel child coroutines. They are cancelled when the
            // activity drops below STARTED and restarted when it starts again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.toastMessage.collect { showToast(this@LoginLinkedAccountActivity, it) } }
                // A clear-session event signs out of the Google client.
                launch { viewModel.clearLoginSessionEvent.collect { googleSignInClient.signOut() } }
                launch {
                    viewModel.isUnAvailableAccount.collect {
                        startActivity(UnavailableAccountInfoActivity.createIntent(this@LoginLinkedAccountActivity, it, true))
                    }
                }
            }
        }
    }
}
