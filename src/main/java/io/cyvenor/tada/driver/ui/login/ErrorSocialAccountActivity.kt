/*
 * Shows an error screen for a social or phone login that ran into an existing account, and picks
 * its title from the identifier type passed in the launching intent. createIntent stores the type
 * as an extra, and getAccountType reads it back. onCreate sets the layout, then fills the title
 * and wires the confirm button, which only closes the screen.
 */
package io.cyvenor.tada.driver.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jakewharton.rxbinding2.view.clicks
import dagger.android.DispatchingAndroidInjector
import dn.ErrorSocialAccountBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.IdentifierType
import javax.inject.Inject

class ErrorSocialAccountActivity : BaseActivity(), dagger.android.HasAndroidInjector {
    companion object {
        const val TAG = "_ErrorSocialAccount"
        private const val EXTRA_ACCOUNT_TYPE = "$TAG/EXTRA_ACCOUNT_TYPE"
        /**
         * The type may be null; it is stored as given and becomes an empty string when read back.
         */
        fun createIntent(context: Context, type: String?): Intent {
            val intent = Intent(context, ErrorSocialAccountActivity::class.java)
            intent.putExtra(EXTRA_ACCOUNT_TYPE, type)
            return intent
        }
    }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    private val binding: ErrorSocialAccountBinding by lazy(LazyThreadSafetyMode.NONE) {
        ErrorSocialAccountBinding.inflate(layoutInflater)
    }

    private fun getAccountType(): IdentifierType {
        // A missing extra reaches fromValue as an empty string, so the result depends on how
        // fromValue treats an unknown value.
        val type = intent.getStringExtra(EXTRA_ACCOUNT_TYPE)
        return IdentifierType.fromValue(type ?: "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        bindTitle()
        bindConfirmClick()
    }

    override fun androidInjector() = androidInjector

    private fun getBinding() = binding

    private fun bindConfirmClick() {
        getBinding().confirmButton.clicks().subscribe {
            finish()
        }
    }

    private fun bindTitle() {
        // Because this when is an expression with no else branch, it must cover every
        // IdentifierType case, and each case needs its own string resource here.
        getBinding().titleText.text = when (getAccountType()) {
            IdentifierType.PHONE -> {
                getString(R.string.error_login_to_existing_account_phone)
            }
            IdentifierType.FACEBOOK -> {
                getString(R.string.error_login_to_existing_account_fb)
            }
            IdentifierType.GOOGLE -> {
                getString(R.string.error_login_to_existing_account_google)
            }
        }
    }
}
