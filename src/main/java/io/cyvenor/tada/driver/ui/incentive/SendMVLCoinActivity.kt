/*
 * Screen for sending MVL coin to a recipient address. On creation it asks the view model for the
 * balance and shows the transaction fee. It asks the view model to check the fee when typing
 * pauses or Send is clicked. LiveData observers refresh the balance and fee labels. When a fee
 * check succeeds and both inputs validate, a confirm dialog opens, and its confirm action requests
 * the transfer. A successful transfer shows a thank-you dialog whose confirm button finishes the
 * activity. currentDialog tracks the last dialog shown, and onDestroy closes it.
 */
package io.cyvenor.tada.driver.ui.incentive

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxbinding2.view.clicks
import cp.AddressValidator
import cp.BulletSpanConfig
import cp.BulletSpanHelper
import dagger.android.DispatchingAndroidInjector
import dn.SendMvlCoinBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.SendMVLCoinConfirmDialogMeta
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog
import io.cyvenor.tada.driver.ui.dialog.SendMvlCoinConfirmDialog
import app.ui.close
import app.ui.setOnSafeClickListener
import dagger.android.HasAndroidInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SendMVLCoinActivity : BaseIncentiveActivity(), HasAndroidInjector {
    /**
     * Returned by androidInjector() so Dagger can inject the components this activity hosts.
     */
    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return androidInjector
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The injected factory is read only on first access to viewModel, so that access must come
     * after injection.
     */
    private val viewModel by viewModels<SendMVLCoinViewModel> { viewModelFactory }

    /**
     * NONE skips locking, so binding must be read from one thread only, here the main thread
     * through lifecycle callbacks and main-thread debounce.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { SendMvlCoinBinding.inflate(layoutInflater) }

    /**
     * The dialog most recently passed to showDialog, closed when a new one replaces it or the
     * activity is destroyed.
     */
    private var currentDialog: Dialog? = null

    /**
     * Observers are registered before getMvlPointInfo is requested, so its response reaches the
     * balance handler in observeViewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()
        setupViews()
        bindClickListeners()
        observeViewModel()
        viewModel.getMvlPointInfo()
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, SendMVLCoinActivity::class.java)
    }

    override fun onDestroy() {
        // Passing null closes any open dialog and clears the reference before the activity goes
        // away.
        showDialog(null)
        super.onDestroy()
    }

    private fun bindClickListeners() {
        binding.apply {
            btnSend.setOnSafeClickListener {
                // manualCall = true marks the button press. The debounced typing path below calls
                // without it.
                viewModel.checkTransactionFee(
                    mvlCoinToSend = getInputCoinAmount(),
                    manualCall = true
                )
            }

            tvClear
                .clicks()
                .subscribe {
                    etCoinToSend.setInput(null)
                }

            tvAll
                .clicks()
                .subscribe {
                    // Fills the amount with the whole balance, but only once the balance response
                    // holds data. Before that the click does nothing.
                    viewModel.mvlPointInfoResponse.value?.apply {
                        data?.let { mvlPointInfo -> etCoinToSend.setInput(mvlPointInfo.currentMvl.toString()) }
                    }

                }

            // Only the last value after a 600 ms pause triggers a check: typing 1, 12, 125 quickly
            // gives one fee check for 125.
            etCoinToSend.textChanges
                .debounce(600, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.checkTransactionFee(getInputCoinAmount())
                }
        }
    }

    private fun setupViews() {
        binding.apply {
            etCoinToSend.setInputType(InputType.TYPE_CLASS_NUMBER)
            etRecipientAddress.setInputType(InputType.TYPE_CLASS_TEXT)
            BulletSpanHelper.addBulletSpanItemsWithResIds(
                this@SendMVLCoinActivity,
                llDescription,
                listOf(R.string.label_send_mvl_coin_info),
                BulletSpanConfig(
                    textSize = 16f,
                    gapWidth = 10,
                    bulletRadius = 10,
                    showBullet = true,
                    useHtml = true,
                    lineSpacing = 6f
                )
            )

            //set the initial Fee
            tvTransactionFee.appendBoldText(
                str1 = getTransactionFeeValue().toString(),
                str2 = " ${getString(R.string.text_MVL)}"
            )
        }
    }

    private fun observeViewModel() {
        // Every observer here passes showProgress = false, so observeWithProgress only forwards
        // non-null values to these handlers.
        viewModel.mvlPointInfoResponse.observeWithProgress(this, false) {
            if (it.status == ResourceStatus.SUCCESS) {
                it.data?.let { mvlPointInfo ->
                    binding.tvMvlCoin.appendBoldText(
                        str1 = "${mvlPointInfo.currentMvl}",
                        str2 = " ${getString(R.string.text_MVL)}"
                    )
                }
            }
        }
        viewModel.mvlPointTransferResponse.observeWithProgress(this, false) {
            if(it.status == ResourceStatus.SUCCESS) {
                val title = getString(R.string.label_thank_you)
                val message =  getString(R.string.desc_request_success)
                val confirmText =  getString(R.string.confirm)
                showDialog(
                    ConfirmDialog(
                        this@SendMVLCoinActivity,
                        title,
                        message,
                        onConfirmClick = { finish() },
                        confirmText = confirmText,
                        isCancelable = true
                    )
                )
            }
        }
        // The emitted value is not used directly; getTransactionFeeValue rereads the same
        // LiveData, falling back to 0.0.
        viewModel.transactionFee.observeWithProgress(this, false) {
            binding.tvTransactionFee.appendBoldText(
                str1 = "${getTransactionFeeValue()}",
                str2 = " ${getString(R.string.text_MVL)}"
            )
        }

        viewModel.checkTransactionFee.observeWithProgress(this, false) {
            // validateInputs also sets or clears the field errors, so a successful fee check
            // refreshes those messages.
            if(it.status == ResourceStatus.SUCCESS && validateInputs()) {
                // Amounts are formatted as Doubles: amount 100 with fee 2.5 gives payAmount
                // "100.0", payFee "2.5", totalAmount "102.5".
                val meta = SendMVLCoinConfirmDialogMeta(
                    address = binding.etRecipientAddress.inputtedValue,
                    payAmount = getInputCoinAmount().toString(),
                    payFee = getTransactionFeeValue().toString(),
                    totalAmount = (getInputCoinAmount()+getTransactionFeeValue()).toString()
                )
                // The first callback is empty. The second callback reads the amount and address
                // again at click time, not the values captured in meta.
                SendMvlCoinConfirmDialog(this@SendMVLCoinActivity,
                    meta,{

                    },{
                        // perform the transfer
                        viewModel.requestMVLCoinTransfer(
                            getInputCoinAmount(),
                            binding.etRecipientAddress.inputtedValue
                        )
                    }).run { showDialog(this) }

            }
        }
    }

    /**
     * Observes this LiveData and, when [showProgress] is set and the value is a [Resource],
     * toggles the owner's progress indicator and the enabled state of [views] by its status.
     */
    private inline fun <T> LiveData<T>.observeWithProgress(
        owner: LifecycleOwner,
        showProgress: Boolean,
        vararg views: View,
        crossinline onChanged: (T) -> Unit
    ) {
        // Null values are dropped entirely, so onChanged never sees null.
        observe(owner, Observer { value ->
            if (value != null) {
                if (showProgress && value is Resource<*>) {
                    // Progress can be toggled only through a BaseActivity: either the owner itself
                    // or a fragment's host activity.
                    val baseActivity: BaseActivity? = when (owner) {
                        is BaseActivity -> owner
                        is Fragment -> if (owner.activity is BaseActivity) owner.activity as BaseActivity else null
                        else -> null
                    }
                    if (baseActivity != null) {
                        when (value.status) {
                            // A finished load (SUCCESS or ERROR) hides progress and re-enables the
                            // views. LOADING shows progress and disables them.
                            ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                                baseActivity.hideProgress()
                                for (view in views) {
                                    view.isEnabled = true
                                }
                            }
                            ResourceStatus.LOADING -> {
                                baseActivity.showProgress()
                                for (view in views) {
                                    view.isEnabled = false
                                }
                            }
                            else -> Unit
                        }
                    }
                }
                onChanged(value)
            }
        })
    }

    /**
     * Sets this view's text to [str1] in bold followed by [str2].
     *
     * @param str1 to be placed in bold
     * @param str2 appended after [str1] without styling
     */
    private fun TextView.appendBoldText(str1: String, str2: String) {
        val spannable = SpannableStringBuilder().append(str1).apply {
            val ss = StyleSpan(Typeface.BOLD)
            // EXCLUSIVE_EXCLUSIVE keeps the bold span from growing over text appended at its end,
            // so "2.5" is bold and " MVL" stays plain.
            setSpan(ss, 0, str1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }.append(str2)
        this.text = spannable
    }

    private fun getInputCoinAmount(): Double {
        var result = 0.0
        binding.apply {
            try {
                // Empty or non-numeric input throws here and is treated as 0.0.
                result = etCoinToSend.inputtedValue.toDouble()
            } catch (e: Exception) {
                // not a number: keep 0.0
            }
        }
        return result
    }

    /**
     * Returns 0.0 until the view model has published a fee.
     */
    private fun getTransactionFeeValue() = viewModel.transactionFee.value ?: 0.0

    private fun validateInputs() : Boolean {
        binding.apply {
            var willTransfer = true
            // Without loaded balance data, the else-run branch marks the amount field and the
            // check fails.
            viewModel.mvlPointInfoResponse.value?.data?.apply {
                val currentMvlPoints = currentMvl

                // Balance 100, fee 2 and amount 99 give 101 > 100, so this fails. An empty field
                // fails even though it would count as 0.0.
                if((etCoinToSend.inputtedValue.isEmpty()) || (getInputCoinAmount() + getTransactionFeeValue()) > currentMvlPoints) {
                    willTransfer = false
                    etCoinToSend.error = getString(R.string.label_error_exchange_points)
                } else {
                    etCoinToSend.setError(null)
                    willTransfer = true
                }
            }?:run {
                etCoinToSend.setError(getString(R.string.label_error_exchange_points))
                willTransfer = false

            }
            // The address is checked whatever the amount result was, so both fields can show
            // errors at once.
            if(!AddressValidator.isValidAddress(etRecipientAddress.inputtedValue)) {
                willTransfer = false
                etRecipientAddress.error = getString(R.string.label_error_exchange_points)
            } else {
                etRecipientAddress.setError(null)
            }
            return willTransfer
        }
    }

    private fun showDialog(dialog: Dialog?) {
        // The previous dialog is closed before the reference is replaced, so at most one tracked
        // dialog stays open.
        if (currentDialog != null) {
            currentDialog?.close()
        }
        currentDialog = dialog
        currentDialog?.show()
    }
}
