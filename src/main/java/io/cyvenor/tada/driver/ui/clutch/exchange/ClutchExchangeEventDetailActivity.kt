/*
 * Shows an exchange event page in a WebView above a native panel with the claimable amount, the
 * price and claim and history buttons, all fed by ClutchExchangeViewModel. onCreate configures the
 * WebView, asks the view model for the page URL, wires the buttons and starts the collectors. The
 * URL comes back through the webViewUrl flow and is loaded, and the page start and finish
 * callbacks show and hide the progress indicator. Each resume refreshes the claimable amount. A
 * claim tap makes openClutch emit a link, which opens the connect dialog activity.
 */
package io.cyvenor.tada.driver.ui.clutch.exchange

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.android.DispatchingAndroidInjector
import databinding.ClutchExchangeEventDetailBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.dialog.globalDialog.DialogType
import io.cyvenor.tada.driver.ui.dialog.globalDialog.GlobalDialogActivity
import io.cyvenor.tada.driver.ui.incentive.IncentiveHistoryActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import util.TextStyleUtils
import app.ui.setOnSafeClickListener
import webview.WebChromeClientImpl
import webview.WebPageListener
import webview.WebViewCallbacks
import webview.WebViewClientImpl

class ClutchExchangeEventDetailActivity : BaseClutchActivity(), dagger.android.HasAndroidInjector, WebViewCallbacks, WebPageListener {
    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, ClutchExchangeEventDetailActivity::class.java)
    }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first access with the injected factory, so the factory must be injected before
     * the view model is first touched.
     */
    val viewModel by viewModels<ClutchExchangeViewModel> { viewModelFactory }

    /**
     * The getter always returns this activity, and the setter drops any value it is given.
     */
    override var ctx: Context
        get() = this
        set(value) {}

    /**
     * Not synchronized, so it is only safe to touch on the main thread; the first access in
     * onCreate inflates the layout.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ClutchExchangeEventDetailBinding.inflate(layoutInflater)
    }

    override fun androidInjector() = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Lets this WebView send and keep third-party cookies, which the default setting would
        // block.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)
        // The same client instance also serves as the download listener below, and both clients
        // report back to this activity through its callback interfaces.
        val webViewClient = WebViewClientImpl(this)
        val webChromeClient = WebChromeClientImpl(this, this)
        binding.webView.apply {
            settings.apply {
                javaScriptEnabled = true // 자바스크립트 지원
                setSupportZoom(true)     // Zoom 지원
                domStorageEnabled = true // Web Local storage 사용 여부
                allowContentAccess = true
                allowFileAccess = true
            }
            setWebViewClient(webViewClient)
            setWebChromeClient(webChromeClient)
            setDownloadListener(webViewClient)
        }
        requestWebViewUrl()
        setupButtons()
        observeViewModel()
    }

    override fun setUserAgreed() {
    }

    /**
     * Paired with onPageStarted, so the progress indicator covers each page load.
     */
    override fun onPageFinished(view: WebView, url: String) {
        hideProgress()
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams,
    ): Boolean = true

    override fun onPageStarted(view: WebView, url: String) {
        showProgress()
    }

    override fun webViewLoadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    override fun priorityShouldOverrideUrlLoading(): Boolean {
        return super.priorityShouldOverrideUrlLoading()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, such as coming back from the history screen or
        // the claim dialog, so the amount stays current.
        viewModel.getClaimableAmount()
    }

    private fun setupButtons() {
        showActionBar()

        binding.historyButton.setOnSafeClickListener {
            startActivity(IncentiveHistoryActivity.createIntent(this))
        }

        binding.goToClaimButton.setOnSafeClickListener {
            viewModel.goToClaim()
        }
    }

    private fun requestWebViewUrl() {
        viewModel.requestWebViewUrl()
    }

    private fun observeViewModel() {
        // The progress indicator also follows the view model's own loading counter, apart from the
        // page-load callbacks.
        viewModel.loadingCounter.observe(this) { showProgress(it) }
        lifecycleScope.launch {
            // Each collector runs only while the activity is at least STARTED, and it is restarted
            // when the activity becomes STARTED again.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.webViewUrl.collect {
                    binding.webView.loadUrl(it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops an unfinished update if a newer model arrives.
                viewModel.claimableAmountUiModel.collectLatest { uiModel ->

                    binding.claimableAmount.apply {

                        val text = getString(R.string.format_amount_mvl, uiModel.amount)

                        SpannableString(text).let {
                            // Size 20 and bold are applied to the part of the formatted text that
                            // matches amount.toString(); if the format writes the number
                            // differently, that part is not matched.
                            TextStyleUtils.fontSize(
                                it, this@ClutchExchangeEventDetailActivity.context, 20, uiModel.amount.toString()
                            )
                            TextStyleUtils.bold(it, uiModel.amount.toString())
                            setText(it)
                        }

                        // Price and currency code are joined by one space, so a price of 1.2 with
                        // the code "USD" gives "1.2 USD".
                        binding.mvlPrice.text = getString(
                            R.string.format_mvl_price, "${uiModel.price}${" " + uiModel.currency.code}"
                        )
                    }
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.openClutch.collect {
                    // Each emitted value is the link handed to the connect dialog for the MVL
                    // exchange.
                    startActivity(GlobalDialogActivity.createClutchConnectIntent(context,
                        DialogType.EXCHANGE_MVL,
                        linkUrl = it))
                }
            }
        }
    }

    /**
     * The transition is set right after finish so the screen slides down as it closes.
     */
    override fun finishToDown() {
        finish()
        overridePendingTransition(R.anim.activity_there, R.anim.activity_push_out_down)
    }
}
