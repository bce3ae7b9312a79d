/*
 * Shows web content in a WebView, loading either a URL from the intent with a locale query
 * appended, or inline HTML, and can act on pages as they load according to an optional
 * BridgeAction extra. BrowserWebViewClient and DialogChromeClient call back through the
 * WebViewDelegate methods: onPageStarted shows progress, and onPageFinished hides it, pads the
 * page and runs the bridge step. That step either injects top-up parameters into pages from the
 * requested origin, or returns an auth code once the SG pass callback URL loads. A JavaScript
 * interface named "android" is registered only when a bridge action is present, so the page can
 * report top-up outcomes or close the screen. Back navigation either steps through WebView history
 * or closes the activity, depending on the close-on-back extra.
 */
package io.cyvenor.tada.driver.ui.signup

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Base64
import android.view.KeyEvent
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.bank.display.FileChooserHandler
import app.bank.display.PreferenceStore
import app.bank.display.showSnackBar
import app.bank.display.showToast
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.WebViewBinding
import io.cyvenor.tada.driver.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import app.ui.setOnSafeClickListener
import webview.BrowserWebViewClient
import webview.DialogChromeClient
import webview.FileChooserDelegate
import webview.UrlUtils
import webview.WebViewDelegate

/**
 * Hilt fills the injected fields during super.onCreate, so preference can be read from onCreate
 * onward.
 */
@AndroidEntryPoint
class CustomWebViewActivity : Hilt_CustomWebViewActivity(), WebViewDelegate, FileChooserDelegate {

    /**
     * Supplies the phone, access token, email and names that injectTopUpParams writes into the
     * page.
     */
    @Inject
    lateinit var preference: PreferenceStore

    /**
     * Set by setupViews when the URL extra contains "#FAQ". Nothing in this class clears it, so
     * every later finished page whose URL contains "#FAQ" schedules the scroll again.
     */
    private var scrollToFaqPending = false

    /**
     * Created as a field initializer because activity result launchers must be registered before
     * the activity starts. Results go to onFileChooserResult.
     */
    private val fileChooserLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onFileChooserResult,
    )

    /**
     * Assigned in onCreate before any page loads, so onShowFileChooser and onFileChooserResult
     * always find it initialised.
     */
    private lateinit var fileUploadDelegate: FileChooserHandler

    /**
     * Parcelable so it can travel as an intent extra. It picks what onPageFinished does, and any
     * non-null value also makes onCreate register the JavaScript interface.
     */
    sealed interface BridgeAction : Parcelable {
        /**
         * The default of 0.0 means nothing is injected, because onPageFinished requires an amount
         * greater than zero.
         */
        @Parcelize
        data class RequestTopUp(val topUpAmount: Double = 0.0) : BridgeAction
        @Parcelize object IdleAction : BridgeAction
        @Parcelize object SgPassCallback : BridgeAction
    }

    /**
     * These lazy reads of intent extras first run inside onCreate, when the intent is available.
     */
    private val bridge by lazy { readBridgeExtra() }
    private val fill by lazy(::readFillExtra)
    private val fromPopup by lazy(::readFromPopupExtra)

    /**
     * The getter always returns this activity, and assigned values are discarded.
     */
    override var ctx: Context?
        get() = this@CustomWebViewActivity
        set(value) {}

    /**
     * Inflated on first access in onCreate. NONE skips the locking that synchronized lazy
     * initialisation would add.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WebViewBinding.inflate(layoutInflater)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * overridePendingTransition is called right after finish so the animation applies to this
     * activity's exit.
     */
    override fun finishToDown() {
        finish()
        overridePendingTransition(2130771988, 2130771984)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        goBackOrFinish()
    }

    /**
     * The order matters. The file chooser handler, the JavaScript interface and both clients are
     * all set before setupViews issues the first load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        fileUploadDelegate = FileChooserHandler(this, fileChooserLauncher)
        with(binding.webView) {
            // The cache is cleared and caching is disabled so each visit fetches fresh content.
            // DOM storage is enabled for pages that use localStorage.
            clearCache(true)
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.domStorageEnabled = true
        }
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)
        if (bridge != null) {
            // Exposed to the page as window.android, which the postMessage shim in
            // injectTopUpParams relies on.
            binding.webView.addJavascriptInterface(JavaScriptInterface(), "android")
        }
        showActionBar()
        // A single client instance handles both navigation callbacks and downloads.
        val client = BrowserWebViewClient(this)
        with(binding.webView) {
            webViewClient = client
            webChromeClient = DialogChromeClient(this@CustomWebViewActivity, this@CustomWebViewActivity)
            setDownloadListener(client)
        }
        setupViews()
        setupBackButton()
    }

    override fun onDestroy() {
        binding.webView.clearCache(true)
        binding.webView.destroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // A hardware back key with history always navigates back, whatever EXTRA_CLOSE_ON_BACK
        // says.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onPageFinished(view: WebView?, url: String?) {
        // Runs on every finished page, including intermediate redirects.
        applyPadding(view)
        hideProgress()
        when (bridge) {
            is BridgeAction.RequestTopUp -> {
                // invoke topup api
                val amount = (bridge as? BridgeAction.RequestTopUp)?.topUpAmount ?: 0.0
                // Example: a requested host with no port (-1) and a loaded page on the same host
                // with ":443" have different ports, so nothing is injected.
                if (amount > 0.0 && isRequestedOrigin(url)) {
                    injectTopUpParams(amount)
                }
            }

            BridgeAction.SgPassCallback -> {
                // Matches the callback URL anywhere in the loaded URL. The activity finishes
                // either way: RESULT_OK with the "code" parameter, or RESULT_CANCELED when that
                // parameter is absent.
                if (url?.contains("tada-driver://sgpass/callback") == true) {
                    val authCode = android.net.Uri.parse(url).getQueryParameter("code")
                    if (authCode != null) {
                        val resultIntent = Intent().apply { putExtra("EXTRA_AUTH_CODE", authCode) }
                        setResult(Activity.RESULT_OK, resultIntent)
                    } else {
                        setResult(Activity.RESULT_CANCELED)
                    }
                    finish()
                }
            }
            BridgeAction.IdleAction -> Unit
            null -> Unit
        }
        if (scrollToFaqPending && url?.contains("#FAQ") == true) {
            // The 300 ms delay gives the page time to lay out before the FAQ element is scrolled
            // to.
            mainHandler.postDelayed({ scrollToFaq(view) }, 300L)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?) {
        showProgress()
    }

    /**
     * fileChooserParams are ignored, and the handler owns filePathCallback until a result arrives.
     */
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?,
    ): Boolean = fileUploadDelegate.onShowFileChooser(filePathCallback)

    override fun priorityShouldOverrideUrlLoading(): Boolean = super.priorityShouldOverrideUrlLoading()

    override fun setUserAgreed() {
    }

    override fun webViewLoadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    /**
     * When fill is set, margins are removed here and applyPadding skips its side padding.
     */
    private fun setupViews() {
        val showBackToTada = fromPopup
        binding.backToTadaText.isVisible = showBackToTada
        val hideAppBar = intent.getBooleanExtra(EXTRA_HIDE_APPBAR, false)
        binding.toolbar.isVisible = !hideAppBar
        if (fill) {
            (binding.webView.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, 0, 0, 0)
        }

        intent?.getStringExtra(EXTRA_URL)?.let {
            // The "#FAQ" check uses the raw extra, before appendQueries adds the locale.
            if (it.contains("#FAQ")) scrollToFaqPending = true
            binding.webView.loadUrl(
                UrlUtils.appendQueries(
                    it,
                    "locale=${getLocale()}",
                ),
            )
        }
        intent?.getStringExtra(EXTRA_HTML)?.let {
            // The HTML is Base64-encoded so characters such as '#' and '%' in the markup reach
            // loadData intact.
            binding.webView.loadData(Base64.encodeToString(it.toByteArray(), Base64.NO_PADDING), "text/html", "base64")
        }
    }

    private fun setupBackButton() {
        binding.backButton.setOnSafeClickListener {
            goBackOrFinish()
        }
    }

    /**
     * Returns false in HTML mode (no URL extra), for a null loaded URL, or when the requested host
     * is empty. Otherwise scheme and host are compared ignoring case, and ports are compared
     * exactly.
     */
    private fun isRequestedOrigin(url: String?): Boolean {
        val requested = intent?.getStringExtra(EXTRA_URL)?.let(Uri::parse) ?: return false
        val loaded = url?.let(Uri::parse) ?: return false
        if (requested.host.isNullOrEmpty()) return false
        return requested.scheme.equals(loaded.scheme, ignoreCase = true) &&
            requested.host.equals(loaded.host, ignoreCase = true) &&
            requested.port == loaded.port
    }

    /**
     * First defines window.android.postMessage to forward messages to textFromWeb, then passes the
     * user data, then starts the top-up. The amount is truncated, so 12.75 becomes 12.
     */
    private fun injectTopUpParams(amount: Double) {
        binding.webView.loadUrl("javascript: window.android.postMessage = function(message) { android.textFromWeb(message) }")
        // Every "+855" in the phone number becomes "0", so "+85512345678" becomes "012345678". A
        // null phone becomes an empty string.
        val phoneNumber = preference.phone?.replace("+855", "0").orEmpty()

        binding.webView.evaluateJavascript(
            "javascript: setExternalParam({accessToken: \"${preference.accessToken}\"," +
                    " amount: ${amount.toInt()}," +
                    "phone: \"${phoneNumber}\"" +
                    ", email: \"${preference.email}\"," +
                    "firstName: \"${preference.firstName}\", lastName: \"${preference.lastName}\"})",
            null,
        )
        binding.webView.evaluateJavascript("javascript: requestTopup()", null)
    }

    inner class JavaScriptInterface {
        @JavascriptInterface
        fun exitHelpCenter(errorMessage: String?) {
            if (errorMessage != null) {
                showToast(this@CustomWebViewActivity, errorMessage)
            }
            // Launching on lifecycleScope moves the WebView and finish calls onto the main thread.
            lifecycleScope.launch { goBackOrFinish() }
        }

        @JavascriptInterface
        fun textFromWeb(fromWeb: String) {
            when (fromWeb) {
                "fail" -> {
                    // Finishes without setResult, so the caller receives the default cancelled
                    // result.
                    showToast(this@CustomWebViewActivity, R.string.bank_topup_error)
                    finish()
                }

                "success" -> {
                    showToast(this@CustomWebViewActivity, fromWeb)
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                }

                else -> {
                    // Any other text is shown to the user as-is.
                    this@CustomWebViewActivity.showSnackBar(fromWeb)
                }
            }
        }
    }

    /**
     * Forwards the result to the handler, which completes the pending filePathCallback.
     */
    private fun onFileChooserResult(result: ActivityResult) {
        fileUploadDelegate.handleFileChooserResult(result)
    }

    private fun goBackOrFinish() {
        // Defaults to true, so history is used only when a caller passed closeOnBack = false.
        // createIntentWithHtml never sets this extra.
        val closeOnBack = intent.getBooleanExtra(EXTRA_CLOSE_ON_BACK, true)
        if (binding.webView.canGoBack() && !closeOnBack) {
            binding.webView.goBack()
        } else {
            finishToDown()
        }
    }

    private fun scrollToFaq(view: WebView?) {
        // Scrolls the element with id "FAQ" so its top aligns with the top of the view.
        view?.evaluateJavascript(String.format("document.getElementById('%s').scrollIntoView(true);", "FAQ")) { }
    }

    private fun applyPadding(view: WebView?) {
        // Does nothing when the view is null or fill is set. Otherwise it adds 24px left and right
        // padding to the body on every finished page.
        view ?: return
        if (fill) return
        val res = "javascript:(function(){ document.body.style.paddingLeft = '24px'; document.body.style.paddingRight = '24px'; })();"
        view.loadUrl(res)
    }

    companion object {
        /**
         * Used as a prefix so the extra keys are unique to this activity.
         */
        const val TAG = "_CustomWebViewActivity"

        private const val EXTRA_URL = "$TAG/EXTRA_URL"
        private const val EXTRA_FILL = "$TAG/EXTRA_FILL"
        private const val EXTRA_HIDE_APPBAR = "$TAG/EXTRA_HIDE_APPBAR"
        private const val EXTRA_HTML = "$TAG/EXTRA_HTML"
        private const val EXTRA_ANDROID_BRIDGE = "$TAG/EXTRA_ANDROID_BRIDGE"
        private const val EXTRA_FROM_POPUP = "$TAG/EXTRA_FROM_POPUP"
        private const val EXTRA_CLOSE_ON_BACK = "$TAG/EXTRA_CLOSE_ON_BACK"

        /**
         * A null androidBridge is stored as a null extra, which readBridgeExtra reads back as
         * null, so no JavaScript interface is added.
         */
        fun createIntent(
            context: Context,
            url: String,
            fill: Boolean = false,
            androidBridge: BridgeAction? = null,
            fromPopup: Boolean = false,
            hideAppBar: Boolean = false,
            closeOnBack: Boolean = true,
        ): Intent {
            return Intent(context, CustomWebViewActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_FILL, fill)
                putExtra(EXTRA_HIDE_APPBAR, hideAppBar)
                putExtra(EXTRA_ANDROID_BRIDGE, androidBridge)
                putExtra(EXTRA_FROM_POPUP, fromPopup)
                putExtra(EXTRA_CLOSE_ON_BACK, closeOnBack)
            }
        }

        /**
         * No URL extra is set, so isRequestedOrigin always returns false and no bridge action
         * runs.
         */
        fun createIntentWithHtml(
            context: Context,
            html: String,
            fill: Boolean = false,
            fromPopup: Boolean = false,
        ): Intent {
            return Intent(
                context,
                CustomWebViewActivity::class.java,
            ).apply {
                putExtra(EXTRA_HTML, html)
                putExtra(EXTRA_FILL, fill)
                putExtra(EXTRA_FROM_POPUP, fromPopup)
            }
        }
    }

    /**
     * Returns null when the extra is absent or was stored as null.
     */
    private fun readBridgeExtra(): BridgeAction? =
        intent.getParcelableExtra(EXTRA_ANDROID_BRIDGE)

    private fun readFillExtra(): Boolean = intent.getBooleanExtra(EXTRA_FILL, false)

    private fun readFromPopupExtra(): Boolean = intent.getBooleanExtra(EXTRA_FROM_POPUP, false)
}
