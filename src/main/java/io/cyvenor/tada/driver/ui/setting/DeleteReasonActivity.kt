/*
 * Collects a written reason for deleting the driver account and carries out the withdrawal after
 * the user confirms it. onCreate sets the content view, then wires the input, the dialog and the
 * view-model listeners, in that order. A text watcher keeps a character counter current and turns
 * on the submit button once the reason is long enough. Confirming the dialog sends the reason to
 * the view model. When its withdrawalFinish flow emits, the activity goes offline and opens the
 * unavailable-account screen, while the unregisterAccount LiveData signs the user out of Google
 * and logs the logout.
 */
package io.cyvenor.tada.driver.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import app.ui.binding.ReasonDeleteBinding
import app.compose.util.SingleEvent
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.component.ButtonStyle
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.models.AppLocale
import app.telemetry.DriverEventLogger
import theme.getFontResourceRes
import app.ui.getMobileServiceId
import app.ui.setOnSafeClickListener

class DeleteReasonActivity : DeleteReasonActivityBase() {
    private val viewModel: AccountWithdrawalViewModel by viewModels()

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ReasonDeleteBinding.inflate(layoutInflater)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, DeleteReasonActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This first read of binding inflates the layout.
        setContentView(binding.root)

        initViews()
        setupReasonInput()
        observeViewModel()
    }

    private fun initViews() {
        // 액션바 초기화
        showActionBar()

        // The watcher only fires when the text changes, so the counter needs this starting value
        // of "0".
        binding.characterCountText.text = getString(R.string.deleting_reason_character_count, "0")
    }

    private fun setupReasonInput() {
        val reasonEdit = binding.reasonEdit

        reasonEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                val currentLength = text?.length ?: 0
                binding.characterCountText.text =
                    getString(R.string.deleting_reason_character_count, currentLength.toString())

                // The button turns on at five characters: four typed characters keep it disabled,
                // and the fifth enables it. Deleting back below five disables it again.
                val enabled = currentLength >= 5
                binding.submitButton.isEnabled = enabled

                // Scrolls to the bottom after every text change.
                binding.deleteScrollView.fullScroll(View.FOCUS_DOWN)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.submitButton.setOnSafeClickListener {
            // Cancel closes the whole activity, not only the dialog. Delete passes the mobile
            // service id and the current reason text to requestWithdrawal.
            MessageDialog(
                context = this,
                titleDialog = getString(R.string.delete_account_dialog_title),
                message = getString(R.string.delete_account_dialog_content),
                negativeButtonText = getString(R.string.cancel),
                negativeListener = {
                    finish()
                },
                positiveButtonText = getString(R.string.delete_account),
                positiveListener = {
                    viewModel.requestWithdrawal(
                        getMobileServiceId(),
                        binding.reasonEdit.text.toString(),
                    )
                },
                negativeButtonType = ButtonStyle.Secondary,
                positiveButtonType = ButtonStyle.Secondary,
            ).show()
        }

        // Picks a typeface from the application locale tags. If no font resource is found, the
        // edit text keeps its default typeface.
        val locale = AppCompatDelegate.getApplicationLocales().toLanguageTags()
        val language = AppLocale.fromLocale(locale)
        val fontRes = getFontResourceRes(language)

        fontRes?.toInt()?.let {
            binding.reasonEdit.typeface =
                ResourcesCompat.getFont(context, it)
        }
    }

    private fun observeViewModel() {
        this.lifecycleScope.launch {
            this@DeleteReasonActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle stops collecting when the activity falls below STARTED and
                // restarts it on return. collectLatest cancels an unfinished block when a newer
                // value arrives.
                viewModel.withdrawalFinish.collectLatest {
                    // The offline update is requested before the next screen starts.
                    setOfflineState()

                    val intent = UnavailableAccountInfoActivity.createIntent(
                        context = context,
                        unavailableAccountModel = it,
                    )
                    startActivity(intent)
                }
            }
        }

        // handleProgress is false and no views are passed, so only the sign-out branch of
        // StatusObserver does anything here.
        viewModel.unregisterAccount.observe(this, StatusObserver(false, this))
    }

    /**
     * Used only inside StatusObserver, to log the logout.
     */
    @Inject lateinit var logger: DriverEventLogger

    @Inject lateinit var googleSignInClient: GoogleSignInClient

    /**
     * An inner class, so that it can reach the activity's injected googleSignInClient and logger.
     */
    inner class StatusObserver<T>(
        private val handleProgress: Boolean,
        private val owner: LifecycleOwner,
        private vararg val views: View,
    ) : Observer<T> {
        override fun onChanged(value: T) {
            // Null values are ignored, so neither progress nor sign-out is triggered.
            if (value == null) return

            if (handleProgress && value is Resource<*>) {
                // Finds the hosting BaseActivity from either an activity owner or a fragment
                // owner. Any other owner leaves progress untouched.
                val baseActivity: BaseActivity? =
                    when (owner) {
                        is BaseActivity ->
                            owner
                        is Fragment ->
                            owner.activity as? BaseActivity
                        else -> null
                    }

                baseActivity?.let { base ->
                    when (value.status) {
                        ResourceStatus.LOADING -> {
                            base.showProgress()
                            views.forEach { it.isEnabled = false }
                        }
                        // Progress is hidden and the views are turned back on for both success and
                        // error.
                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            base.hideProgress()
                            views.forEach { it.isEnabled = true }
                        }
                    }
                }
            }

            (value as SingleEvent<*>).getContentIfNotHandled()?.let {
                // Runs only when getContentIfNotHandled returns content.
                googleSignInClient.signOut()
                logger.logLogoutEvent()
            }
        }
    }

    // 사용자 상태를 오프라인으로 변경
    private fun setOfflineState() {
        viewModel.updateOnlineStateOff()
    }
}
