/*
 * Shows a screen for a login that matched an existing phone account, with a body that tells the
 * user to make contact by email and shows that address bold and tinted. createIntent adds the
 * single-top flag. onCreate sets the layout, shows the action bar, builds the styled body text and
 * wires the confirm button, which only closes the screen.
 */
package io.cyvenor.tada.driver.ui.login

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding2.view.clicks
import dagger.android.DispatchingAndroidInjector
import dn.LoginExistPhoneBinding
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.R
import javax.inject.Inject

class LoginExistPhoneActivity : BaseActivity(), dagger.android.HasAndroidInjector {
    companion object {
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, LoginExistPhoneActivity::class.java)
            // If this activity is already on top of the task, Android reuses that instance instead
            // of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            return intent
        }
    }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    private val binding: LoginExistPhoneBinding by lazy(LazyThreadSafetyMode.NONE) {
        LoginExistPhoneBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()
        bindContactText()
        bindConfirmClick()
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    @JvmName("bindingOf")
    private fun getBinding() = binding

    private fun bindConfirmClick() {
        getBinding().comfirmButton.clicks().subscribe {
            finish()
        }
    }

    private fun bindContactText() {
        // The same email string is both inserted into the message and searched for, so it must
        // appear verbatim in the formatted text; otherwise indexOf returns -1 and setSpan throws.
        val email = getString(R.string.menu_email)
        val text = SpannableString(getString(R.string.not_created_account_contact_us, email)).apply {
            // Spans cover only the first match, e.g. email "a@b" starting at index 10 gives the
            // range 10 to 13.
            setSpan(StyleSpan(Typeface.BOLD), indexOf(email), indexOf(email) + email.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.blackOpacity70)), indexOf(email), indexOf(email) + email.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        getBinding().body.text = text
    }
}
