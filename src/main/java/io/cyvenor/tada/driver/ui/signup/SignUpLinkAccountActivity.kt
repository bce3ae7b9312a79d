/*
 * Lets a freshly signed-up driver link a Google account. The button launches Google sign-in, and a
 * successful account's id and ID token go to the view model. Any emission of the view model's
 * linked flow finishes the screen, and so does the later button. Progress follows loadingCounter,
 * and toast messages are shown while the activity is at least started.
 */
package io.cyvenor.tada.driver.ui.signup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bank.display.showToast
import app.ui.binding.LinkAccountBinding
import app.ui.setOnSafeClickListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Offered after a manual sign-up: links a Google account to the new driver account, or is left
 * with "later"; either way it closes onto the screen started beneath it.
 */
@AndroidEntryPoint
class SignUpLinkAccountActivity : Hilt_SignUpLinkAccountActivity() {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, SignUpLinkAccountActivity::class.java)
    }

    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    private val binding by lazy(LazyThreadSafetyMode.NONE) { LinkAccountBinding.inflate(layoutInflater) }

    private val viewModel: SignUpLinkAccountViewModel by viewModels()

    /**
     * A cancelled or failed sign-in ends in ApiException, which is caught as null and leaves the
     * screen open for another try.
     */
    private val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val account = try {
            GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)
        } catch (e: ApiException) {
            null
        }
        val id = account?.id ?: return@registerForActivityResult
        viewModel.linkGoogle(id, account.idToken)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.includeToolbar.includeToolbar)
        showActionBar()
        binding.btnGoogle.setOnSafeClickListener { signInLauncher.launch(googleSignInClient.signInIntent) }
        binding.btnLater.setOnSafeClickListener { finish() }
        viewModel.loadingCounter.observe(this) { showProgress(it) }
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so values emitted in between
            // are missed unless the flows replay them.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The emitted value is ignored; any emission closes the screen.
                launch { viewModel.linked.collect { finish() } }
                launch { viewModel.toastMessage.collect { showToast(this@SignUpLinkAccountActivity, it) } }
            }
        }
    }
}
