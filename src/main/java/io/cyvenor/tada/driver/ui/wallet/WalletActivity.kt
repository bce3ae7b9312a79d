/*
 * Hosts the wallet screen: a Compose shell embeds the view-binding layout, which shows balance,
 * liability, loan, cash-out and IRAS sections and pages a transaction history inside a sliding
 * panel. onCreate wires views and click handlers, then observeViewModel subscribes to
 * WalletViewModel's LiveData and flows. Each emission goes to a render method, and one-shot
 * WalletEvent values go through handleUiEvent, which opens dialogs, sheets and other activities.
 * History paging state (currentPage, lastRequestedPage, totalPages) is shared by the scroll
 * listener, the response observer, onResume and the filter callbacks, and every reset clears
 * currentPage and lastRequestedPage together before fetching. Top-up runs as a chain: a
 * channel-picker activity returns through onActivityResult, a full-screen popup takes the amount,
 * and a delayed confirm either asks the view model for a payment-app deeplink or opens a web view.
 */
package io.cyvenor.tada.driver.ui.wallet

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.material.snackbar.Snackbar
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.BalanceItemModel
import io.cyvenor.tada.driver.model.TransactionType
import io.cyvenor.tada.driver.model.WalletTopUpChannel
import io.cyvenor.tada.driver.model.toBalanceItemModel
import io.cyvenor.tada.driver.ui.balancedetail.BalanceDetailActivity
import io.cyvenor.tada.driver.ui.component.ButtonStyle
import io.cyvenor.tada.driver.ui.dialog.AmountInfoDialog
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import io.cyvenor.tada.driver.ui.dialog.RegisterWalletConfirmDialog
import io.cyvenor.tada.driver.ui.dialog.RegisterWalletConfirmDialogArgs
import io.cyvenor.tada.driver.ui.loandetail.LoanDetailActivity
import io.cyvenor.tada.driver.ui.login.OtpCheckActivity
import io.cyvenor.tada.driver.ui.registration.banking.RegistrationBankingActivity
import io.cyvenor.tada.driver.ui.registration.banking.RegistrationDgBankingActivity
import io.cyvenor.tada.driver.ui.registration.isDocumentGuideApplied
import io.cyvenor.tada.driver.ui.setting.UnavailableAccountInfoActivity
import io.cyvenor.tada.driver.ui.signup.CustomWebViewActivity
import io.cyvenor.tada.driver.ui.wallet.topup.WalletTopUpChannelActivity
import io.cyvenor.tada.driver.ui.walletconfirmpin.WalletConfirmPinActivity
import io.cyvenor.tada.driver.ui.walletliabiltychannel.WalletLiabilityChannelActivity
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import wallet.adapter.BalanceAdapter
import wallet.adapter.HeaderAdapter
import app.driver.api.Resource.ResourceSuccess
import app.bank.display.showToast
import app.models.AppLocale
import app.models.CarBrand
import app.ui.binding.TopupAmountBinding
import app.ui.binding.WalletLoanScreenBinding
import date.filter.DateFilterBottomSheet
import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter
import logging.Logger
import app.theme.ColorPalette.primaryGradient as PrimaryGradient
import app.theme.white as White
import app.recaptcha.RecaptchaVerifier
import app.liability.CashOutTransferSheet
import app.liability.InfoBottomSheetDialog
import sheet.IrasOptInDialog
import app.liability.LiabilityBreakdownFragment
import app.liability.LiabilityBreakdownFragment2
import app.ui.dialog.CashOutConfirmDialog
import theme.TadaDriverTheme
import theme.tadaColor
import app.ui.bold
import app.ui.bullet
import app.ui.close
import app.util2.dp2px
import app.ui.getBrandType
import app.ui.getMobileServiceId
import app.ui.hide
import app.ui.logException
import app.ui.setOnSafeClickListener
import app.ui.show
import app.ui.textChanges

/**
 * Activity for the wallet page. It is also the RegisterWalletConfirmDialog listener, so a
 * confirmed account name comes back through onRegisterConfirmed.
 */
@Deprecated(message = "ShbActivity - true일때만 유효한 Activity. BalanceActivity로 통합됨.")
class WalletActivity : WalletActivityBase(), RegisterWalletConfirmDialog.RegisterConfirmListener {

    /**
     * Formats dates for history rows and for the date filter sheet.
     */
    @Inject
    lateinit var dateTimeLocalizeFormatter: LocalizedStringFormatter

    /**
     * Formats amounts for history rows and for the liability and cash-out sheets.
     */
    @Inject
    lateinit var priceFormatter: PriceFormatter

    internal val viewModel: WalletViewModel by viewModels()
    /**
     * Inflated lazily and shared: the setup calls in onCreate and the AndroidView factory in
     * WalletScreen get the same instance, whichever reads it first. NONE skips locking, since
     * every read here happens in main-thread callbacks.
     */
    internal val binding: WalletLoanScreenBinding by lazy(LazyThreadSafetyMode.NONE) {
        WalletLoanScreenBinding.inflate(layoutInflater)
    }

    /**
     * Index of the next history page to request. It advances by one only when a non-empty page
     * arrives, and it is reset to 0 on resume and on filter changes.
     */
    private var currentPage = 0
    /**
     * Page count from the last successful history response; the scroll listener stops requesting
     * once currentPage reaches it.
     */
    private var totalPages = 0
    /**
     * Receives every history page; its lastIndex is compared with the last visible row to decide
     * when to load more.
     */
    private val historyAdapter = BalanceAdapter()

    /**
     * Page already requested by the scroll listener, so repeated scroll-state callbacks don't
     * fetch it twice; -1 means no request is pending.
     */
    private var lastRequestedPage = -1

    /**
     * Channel picked in WalletTopUpChannelActivity. It is read when the popup is set up and again
     * when the delayed confirm runs.
     */
    private var topUpChannel: WalletTopUpChannel = WalletTopUpChannel.PiPay
    /**
     * Inflated against slidingLayout for its layout params but never attached to it; the popup
     * window owns this root.
     */
    internal val topUpBinding: TopupAmountBinding by lazy { inflateTopUpLayout() }
    /**
     * Full-screen popup around the top-up layout, created on first access.
     */
    private val topUpPopup: PopupWindow by lazy { createTopUpPopup() }

    /**
     * Initialised in onCreate, passed to requestOtp for RequestOtp events, and its handle is
     * closed in onDestroy.
     */
    private val recaptchaHelper: RecaptchaVerifier by lazy {
        RecaptchaVerifier()
    }
    /**
     * Main-looper handler that runs the 400 ms delayed top-up confirm.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Collector of amount text changes. It is cancelled before each re-init, so only one watcher
     * feeds checkTopUpAmount.
     */
    private var topUpAmountJob: Job? = null

    companion object {
        const val TAG = "_WalletActivity"
        /**
         * Intent extra that createDeeplinkIntent sets to true; onCreate forwards it to the view
         * model.
         */
        const val CHECK_TOPUP_REDIRECT_AND_GO =
            "_WalletActivity/CHECK_TOPUP_REDIRECT_AND_GO"

        /**
         * Intent for the wallet page. CLEAR_TOP with SINGLE_TOP finishes activities above an
         * existing instance in the task and reuses that instance instead of stacking a new one.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, WalletActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }

        /**
         * Same flags as createIntent, plus the top-up redirect flag set to true.
         */
        fun createDeeplinkIntent(context: Context): Intent {
            val intent = Intent(context, WalletActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra(CHECK_TOPUP_REDIRECT_AND_GO, true)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Compose owns the window content; the XML layout lives inside it through AndroidView.
        setContent {
            TadaDriverTheme {
                WalletScreen()
            }
        }

        // Recaptcha is set up before any RequestOtp event can need recaptchaHelper.
        recaptchaHelper.initRecaptcha(this)
        setupHistoryAndPanel()
        setupClickListeners()
        setupFragmentListeners()

        // Observers are registered before the redirect flag is handed to the view model, so
        // whatever it emits in response already has observers.
        observeViewModel()

        viewModel.setCheckTopupRedirectAndGo(
            intent.getBooleanExtra(
                CHECK_TOPUP_REDIRECT_AND_GO,
                false
            )
        )
    }

    /**
     * Compose shell. The XML layout fills the screen inside AndroidView, and the date filter sheet
     * and a navigation-bar strip are layered over it in the same Box.
     */
    @Composable
    fun WalletScreen() {
        val filterState by viewModel.filterState.collectAsStateWithLifecycle()
        // Header image as a brush, falling back to the primary gradient
        val imageBrush = remember {
            // remember keeps the brush for the life of the composition, so the drawable is turned
            // into a bitmap once; a null drawable falls through to the gradient.
            ContextCompat.getDrawable(context, 2131231375)
                ?.toBitmap()
                ?.asImageBitmap()
                ?.let { ShaderBrush(ImageShader(it)) }
                ?: Brush.horizontalGradient(PrimaryGradient)
        }
        val isPanelExpanded by viewModel.isPanelExpanded.collectAsStateWithLifecycle()
        // An expanded panel switches the background to plain white; while collapsed, the header
        // image shows behind the layout.
        val backgroundBrush = if (isPanelExpanded) SolidColor(tadaColor.staticWhite) else imageBrush

        Box(modifier = Modifier.fillMaxSize()) {
            // Navigation-bar padding keeps the layout above the system bar. Status-bar padding is
            // applied only to the embedded view, so the background brush still draws under the
            // status bar.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(backgroundBrush)
                    .windowInsetsPadding(WindowInsets.navigationBars)
            ) {
                AndroidView(
                    factory = { binding.root },
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.TopCenter)
                        .windowInsetsPadding(WindowInsets.statusBars)
                )
            }

            // Positional callbacks, in order: dismiss, custom start date, custom end date, apply,
            // and state update, followed by the date formatter.
            DateFilterBottomSheet(
                filterState,
                stringResource(2131887382),
                stringResource(2131887894),
                getFilterLabels(),
                { viewModel.onFilterDismissClicked() },
                { date -> viewModel.onCustomStartDateSelected(date) },
                { date -> viewModel.onCustomEndDateSelected(date) },
                {
                    // Apply restarts paging from page 0 and clears any pending request before
                    // refetching.
                    currentPage = 0
                    lastRequestedPage = -1
                    viewModel.fetchBalanceHistories()
                },
                { state -> viewModel.onUpdateState(state) },
                dateTimeLocalizeFormatter
            )

            // Paints the navigation-bar area white; its height is the bottom inset.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
                    .background(White)
                    .align(Alignment.BottomCenter)
            )
        }
    }

    /**
     * Maps the view model's filter option ids to localized labels for the filter sheet.
     */
    private fun getFilterLabels(): Map<String, String> = mapOf(
        viewModel.WALLET_DATE_TYPE_ONE_WEEK_ID to getString(R.string.global_one_week),
        viewModel.WALLET_DATE_TYPE_ONE_MONTH_ID to getString(R.string.global_one_month),
        viewModel.WALLET_DATE_TYPE_THREE_MONTHS_ID to getString(R.string.global_three_months),
        viewModel.WALLET_DATE_TYPE_CUSTOM_ID to getString(R.string.global_custom),
        viewModel.WALLET_SUB_TYPE_ALL_ID to getString(R.string.global_all),
        viewModel.WALLET_SUB_TYPE_RECEIVED_ID to getString(R.string.global_received),
        viewModel.WALLET_SUB_TYPE_SENT_ID to getString(R.string.global_sent),
        viewModel.WALLET_SUB_TYPE_EARNED_ID to getString(R.string.global_earned)
    )

    /**
     * Connects the history list to paging, and the sliding panel to the header visuals and the
     * view model.
     */
    private fun setupHistoryAndPanel() {
        binding.walletHistoryList.adapter = historyAdapter
        binding.walletHistoryList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val lastVisiblePosition =
                    (binding.walletHistoryList.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                // Null when the layout manager isn't a LinearLayoutManager, which leaves paging
                // off.
                val overScrollToLastPage = lastVisiblePosition?.equals(historyAdapter.lastIndex)

                // Load the next page once the last item is visible, requesting each page only once
                if (overScrollToLastPage == true && currentPage < totalPages && currentPage != lastRequestedPage) {
                    // Example with totalPages 3: after page 0 arrives, currentPage is 1. Reaching
                    // the last row requests page 1 and records it, and later callbacks are ignored
                    // until the response bumps currentPage to 2. Once page 2 arrives, currentPage
                    // is 3 and requests stop.
                    lastRequestedPage = currentPage
                    viewModel.fetchBalanceHistories(currentPage)
                }
            }
        })

        binding.slidingLayout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelSlide(panel: View, slideOffset: Float) {
                // Past 40% of its travel the panel counts as expanded for these visuals, before
                // any state change is reported.
                val isExpanded = slideOffset > 0.4f
                binding.imgWalletFilter.isVisible = isExpanded
                binding.dragView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        if (isExpanded) Colors.Grey100 else Colors.Grey50
                    )
                )
                binding.imgWalletArrowUp.setImageResource(
                    if (isExpanded) R.drawable.ic_filter_chevron_down else R.drawable.ic_filter_chevron_up
                )
            }

            override fun onPanelStateChanged(
                panel: View,
                previousState: SlidingUpPanelLayout.PanelState,
                newState: SlidingUpPanelLayout.PanelState
            ) {
                // A collapse returns the list to its first row.
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    binding.walletHistoryList.scrollToPosition(0)
                }
                // Every new state, not only a collapse, is forwarded to the view model.
                viewModel.onPanelStateChanged(newState)
            }
        })

        // Tapping the faded area over the content collapses the panel.
        binding.slidingLayout.setFadeOnClickListener { collapseFilterPanel() }
    }

    private fun collapseFilterPanel() {
        binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
    }

    /**
     * Most buttons only notify the view model, which answers with a WalletEvent handled in
     * handleUiEvent. The loan title, IRAS help, history rows and back button act directly.
     */
    private fun setupClickListeners() {
        binding.loanLayoutLayoutTitleText.setOnSafeClickListener {
            startActivity(LoanDetailActivity.createIntent(this))
        }

        binding.loanHelpButton.setOnSafeClickListener {
            viewModel.showWhatIsWithdrawalLimits()
        }

        binding.liabilityPayButton.setOnSafeClickListener {
            viewModel.navigateToLiabilityChannelActivity()
        }

        binding.clWalletTopUp.setOnSafeClickListener {
            viewModel.onTopUpButtonClicked()
        }

        binding.liabilityHelpButton.setOnSafeClickListener {
            IrasOptInDialog.newInstance().show(this.supportFragmentManager, null)
        }

        binding.liabilityBreakdownButton.setOnSafeClickListener {
            viewModel.onLiabilityBreakDownClicked()
        }

        binding.sideMenuButton.setOnSafeClickListener {
            viewModel.onSideMenuClicked()
        }

        binding.btnWalletTransfer.setOnSafeClickListener {
            viewModel.onCashOutClicked()
        }

        binding.imgWalletFilter.setOnSafeClickListener {
            viewModel.onFilterClicked()
        }

        // A tapped history row opens its detail page with that row's model.
        historyAdapter.setItemClickListener(object : BalanceAdapter.OnBalanceItemClickListener {
            override fun onBalanceItemClick(balanceItem: BalanceItemModel) {
                startActivity(BalanceDetailActivity.createIntent(context, balanceItem))
            }
        })

        binding.statusHelpButton.setOnSafeClickListener {
            viewModel.onBlockedWalletClicked()
        }

        binding.irasTooltipButton.setOnSafeClickListener {
            viewModel.onIrasTooltipClicked()
        }
        binding.startPrefillingButton.setOnSafeClickListener {
            viewModel.onIrasStartFillingButtonClicked()
        }

        // The tooltip is reported closed and hidden right away, without waiting for the next
        // cash-out layout.
        binding.cashoutGuideCloseButton.setOnSafeClickListener {
            viewModel.closeCashOutLimitTooltip()
            hide(binding.cashoutGuideContainer, binding.cashoutGuideImage)
        }

        binding.backButton.setOnSafeClickListener {
            finish()
        }
    }

    /**
     * Whenever a LiabilityBreakdownFragment2 attaches to this activity's fragment manager, it gets
     * a listener that sends its pay action to the same view model call as the liability pay
     * button. Other fragments are left as they are.
     */
    private fun setupFragmentListeners() {
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is LiabilityBreakdownFragment2 -> {
                    fragment.liabilityCashOutListener = object : LiabilityBreakdownFragment2.LiabilityCashOutListener {
                        override fun onPayLiabilityClicked() {
                            viewModel.navigateToLiabilityChannelActivity()
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Each return to the screen reloads wallet info and restarts history from page 0, so data
     * changed in child activities shows up.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchWalletInfo()
        currentPage = 0
        lastRequestedPage = -1
        viewModel.fetchBalanceHistories()
    }

    /**
     * LiveData observers follow the activity lifecycle. Flows are collected only while STARTED
     * through repeatOnLifecycle, and collection restarts on each return to the foreground.
     */
    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) { showProgress(it) }
        viewModel.pinInfoLayout.observe(this) { renderWalletInfo(it) }
        viewModel.liabilityLayout.observe(this) { renderLiability(it) }
        viewModel.cashOutLayout.observe(this) { renderCashOut(it) }
        viewModel.loanLayoutLayout.observe(this) { renderLoanLayout(it) }

        lifecycleScope.launch { LifecycleBlockedLayoutObserver(this@WalletActivity, Lifecycle.State.STARTED, this@WalletActivity).observe() }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.irasState.collect { renderIras(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isCashOutShouldVisible.collect { renderIrasBreakdownBtn(it) }
            }
        }

        // Events whose content comes back null are skipped, so a value already handled isn't
        // handled again when LiveData redelivers it.
        viewModel.uiEvent.observe(this) { event ->
            val data = event.getContentIfNotHandled() ?: return@observe
            handleUiEvent(data)
        }

        viewModel.getBalanceHistoryResponse().observe(this) { data ->
            when (data) {
                is ResourceSuccess -> {
                    // totalPages is refreshed from every successful page, so the scroll listener
                    // always compares against the latest count.
                    totalPages = data.dataModel.totalPages
                    val balanceItemList =
                        data.dataModel.content.map {
                            it.toBalanceItemModel(
                                dateTimeLocalizeFormatter,
                                priceFormatter
                            )
                        }
                    // An empty page swaps in the empty view and leaves currentPage unchanged.
                    if (balanceItemList.isNotEmpty()) {
                        binding.llWalletHistoryEmpty.root.isVisible = false
                        binding.walletHistoryList.show()
                        // Rows whose type is not one of TransactionType's values are dropped. The
                        // page index goes to the adapter with the remaining rows, and currentPage
                        // then moves to the next page.
                        val cashInOutList = balanceItemList
                            .filter { it.type in TransactionType.values() }

                        historyAdapter.notifyData(cashInOutList, currentPage)
                        currentPage++
                    } else {
                        binding.llWalletHistoryEmpty.root.isVisible = true
                        binding.walletHistoryList.hide()
                    }
                }

                else -> {
                }
            }
        }

        lifecycleScope.launch { WingTopUpLifecycleCollector(this@WalletActivity, Lifecycle.State.STARTED, this@WalletActivity) }
        lifecycleScope.launch { TopUpBalanceLifecycleCollector(this@WalletActivity, Lifecycle.State.STARTED, this@WalletActivity) }
        lifecycleScope.launch { TopUpAmountLifecycleCollector(this@WalletActivity, Lifecycle.State.STARTED, this@WalletActivity) }
        lifecycleScope.launch { ErrorRecaptchaLifecycleCollector(this@WalletActivity, Lifecycle.State.STARTED, this@WalletActivity) }

        // Only a response described as success with a non-blank deeplink opens anything; other
        // results are ignored here.
        viewModel.getAbaPayTopUpDeeplinkResponse.observe(this) { data ->
            when (data) {
                is ResourceSuccess -> {
                    if (data.dataModel.description == "success") {
                        data.dataModel.abapayDeeplink?.takeIf { it.isNotBlank() }?.let {
                            openDeeplink(data.dataModel.abapayDeeplink, data.dataModel.playStore)
                        }
                    }
                }

                else -> {
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each message in a batch gets its own long snackbar. A label adds an action with
                // an empty handler, so tapping it only dismisses the snackbar.
                viewModel.errorMessages.collect { messages ->
                    messages.forEach { message ->
                        val snackbar = Snackbar.make(binding.root, message.message, Snackbar.LENGTH_LONG)
                        if (message.label != null) {
                            snackbar.setAction(message.label) {}
                        }
                        snackbar.show()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.filterState.drop(1).collect {
                    // Each filter change after the current value restarts paging and refetches
                    // from the first page; the current value is already fetched in onResume.
                    currentPage = 0
                    lastRequestedPage = -1
                    viewModel.fetchBalanceHistories()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The view model's expanded flag drives the panel: true expands it and false
                // collapses it.
                viewModel.isPanelExpanded.collect { isPanelExpanded ->
                    if (isPanelExpanded) {
                        binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
                    } else {
                        collapseFilterPanel()
                    }
                }
            }
        }
    }

    /**
     * A null model hides the liability block; the global amount row shows only when its text is
     * present.
     */
    private fun renderLiability(uiModel: LiabilityLayout?) {
        binding.liabilityView.isVisible = uiModel != null

        uiModel ?: return
        with(binding) {
            globalLiabilityAmount.isVisible = uiModel.globalAmountText != null
            localLiabilityAmount.text = uiModel.amountText
            globalLiabilityAmount.text = uiModel.globalAmountText
        }
    }

    /**
     * Looks up the IRAS views by id on the root and styles them from IrasState through the helpers
     * below. Blackout dims the block and the prefill button to 40% alpha and disables that button.
     */
    private fun renderIras(iras: IrasState) {
        val irasRootView = binding.root.findViewById<ConstraintLayout>(R.id.irasInfoRootLayout)
        val irasTitleText = binding.root.findViewById<TextView>(R.id.irasTitleText)
        val irasPeriodText = binding.root.findViewById<TextView>(R.id.irasPeriodText)
        val prefillingLink = binding.root.findViewById<TextView>(R.id.prefillingLinkTextView)
        val icIrasInfo = binding.root.findViewById<ImageView>(R.id.icIrasInfo)

        // A resource id of 0 from getIrasIconResId leaves the icon without an image.
        icIrasInfo.setImageResource(getIrasIconResId(iras))
        val padding = getIrasPadding(iras, icIrasInfo.context)
        icIrasInfo.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        irasRootView.alpha = if (iras.isBlackOutPeriod) 0.4f else 1.0f
        val blackoutLabel = getBlackOutLabel(iras, irasRootView.context)
        // The blackout label is formatted into the period text: the "from" string during blackout
        // and the "to" string otherwise.
        irasPeriodText.text = getString(R.string.text_blackout_period, blackoutLabel)
        irasTitleText.text = getIrasStatusText(iras)
        irasTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, getIrasTextSize(iras))
        irasTitleText.setTextColor(getIrasColor(iras, irasTitleText.context))
        binding.startPrefillingButton.alpha = if (iras.isBlackOutPeriod) 0.4f else 1.0f
        binding.startPrefillingButton.isEnabled = !iras.isBlackOutPeriod
        // isIrasButtonVisible decides the prefill button and isIrasOptedIn decides the prefilling
        // link.
        binding.startPrefillingButton.isVisible = isIrasButtonVisible(iras)
        prefillingLink.isVisible = isIrasOptedIn(iras)
    }

    /**
     * One flag shows or hides all three liability action buttons together.
     */
    private fun renderIrasBreakdownBtn(isVisible: Boolean) {
        binding.liabilityHelpButton.isVisible = isVisible
        binding.liabilityBreakdownButton.isVisible = isVisible
        binding.liabilityPayButton.isVisible = isVisible
    }

    /**
     * True outside blackout for Idle or OptIn. YearSelected, None and any state during blackout
     * hide the button.
     */
    internal fun isIrasButtonVisible(irasState: IrasState): Boolean {
        return !irasState.isBlackOutPeriod && (
            irasState.irasOptInState is IrasOptInState.Idle ||
                irasState.irasOptInState is IrasOptInState.OptIn
            )
    }

    /**
     * True only for Idle outside blackout; it controls the prefilling link.
     */
    internal fun isIrasOptedIn(irasState: IrasState): Boolean {
        return irasState.irasOptInState is IrasOptInState.Idle && !irasState.isBlackOutPeriod
    }

    /**
     * Blackout always uses the grey icon, whatever the opt-in state. Otherwise OptIn is red,
     * YearSelected is grey, and Idle or None return 0, meaning no image.
     */
    internal fun getIrasIconResId(irasState: IrasState): Int {
        return when {
            irasState.isBlackOutPeriod -> R.drawable.ic_iras_grey_64
            else -> {
                when (irasState.irasOptInState) {
                    is IrasOptInState.Idle, is IrasOptInState.None -> 0
                    is IrasOptInState.OptIn -> R.drawable.ic_iras_red_64
                    is IrasOptInState.YearSelected -> R.drawable.ic_iras_grey_64
                }
            }
        }
    }

    /**
     * Pixel padding for the icon, as 12/12/8/12 dp (left, top, right, bottom) whenever an icon is
     * shown, and zero for Idle and None, which have no icon. Blackout always takes the icon
     * padding.
     */
    internal fun getIrasPadding(irasState: IrasState, context: Context): Padding {
        return when {
            irasState.isBlackOutPeriod -> {
                Padding(
                    left = 12.dp2px(context),
                    top = 12.dp2px(context),
                    right = 8.dp2px(context),
                    bottom = 12.dp2px(context)
                )
            }

            else -> {
                when (irasState.irasOptInState) {
                    is IrasOptInState.Idle -> {
                        Padding(
                            left = 0,
                            top = 0,
                            right = 0,
                            bottom = 0
                        )
                    }

                    is IrasOptInState.OptIn -> {
                        Padding(
                            left = 12.dp2px(context),
                            top = 12.dp2px(context),
                            right = 8.dp2px(context),
                            bottom = 12.dp2px(context)
                        )
                    }

                    is IrasOptInState.YearSelected -> {
                        Padding(
                            left = 12.dp2px(context),
                            top = 12.dp2px(context),
                            right = 8.dp2px(context),
                            bottom = 12.dp2px(context)
                        )
                    }

                    is IrasOptInState.None -> {
                        Padding(
                            left = 0,
                            top = 0,
                            right = 0,
                            bottom = 0
                        )
                    }
                }
            }
        }
    }

    /**
     * Title size in sp: 16 for blackout, OptIn or YearSelected, and 14 for Idle and None.
     */
    internal fun getIrasTextSize(irasState: IrasState): Float {
        return when {
            irasState.isBlackOutPeriod -> 16f
            else -> {
                when (irasState.irasOptInState) {
                    is IrasOptInState.Idle -> 14f
                    is IrasOptInState.OptIn -> 16f
                    is IrasOptInState.YearSelected -> 16f
                    is IrasOptInState.None -> 14f
                }
            }
        }
    }

    /**
     * Grey500 for blackout or YearSelected, and Grey800 for every other state.
     */
    internal fun getIrasColor(irasState: IrasState, context: Context): Int {
        return when {
            irasState.isBlackOutPeriod -> ContextCompat.getColor(context, Colors.Grey500)
            else -> {
                when (irasState.irasOptInState) {
                    is IrasOptInState.YearSelected -> ContextCompat.getColor(context, Colors.Grey500)
                    else -> ContextCompat.getColor(context, Colors.Grey800)
                }
            }
        }
    }

    internal fun getBlackOutLabel(irasState: IrasState, context: Context): String {
        return if (irasState.isBlackOutPeriod) {
            context.getString(R.string.text_blackout_period_from)
        } else {
            context.getString(R.string.blackout_period_to)
        }
    }

    /**
     * Title text by state. During blackout, OptIn reads complete, Idle and YearSelected read
     * prefilled, and None gives null. Outside blackout, Idle gives the information text, OptIn
     * reads complete, YearSelected builds a year title, and None gives null.
     */
    internal fun getIrasStatusText(irasState: IrasState): CharSequence? {
        return when {
            irasState.isBlackOutPeriod -> {
                when (irasState.irasOptInState) {
                    is IrasOptInState.OptIn -> getString(R.string.iras_opt_in_status_complete)
                    is IrasOptInState.Idle, is IrasOptInState.YearSelected -> getString(R.string.iras_opt_in_status_prefilled)
                    is IrasOptInState.None -> null
                }
            }

            else -> {
                when (val irasOptInState = irasState.irasOptInState) {
                    is IrasOptInState.Idle -> getString(R.string.iras_opt_in_information)
                    is IrasOptInState.OptIn -> getString(R.string.iras_opt_in_status_complete)
                    is IrasOptInState.YearSelected -> {
                        // The year fills the format argument and is then bolded again inside the
                        // result.
                        val year = irasOptInState.year
                        val fullTitle = getString(R.string.iras_opt_in_title_with_year, year)
                        val spannableTitle = SpannableString(fullTitle)

                        // The English or Chinese year word is bolded according to the app locale.
                        // An IndexOutOfBoundsException from that step is logged and the title is
                        // still returned. Other locales bold only the year.
                        try {
                            when (AppLocale.fromLocale(getLocale())) {
                                AppLocale.EN -> spannableTitle.bold("Year")
                                AppLocale.ZH_CN -> spannableTitle.bold("年")
                                else -> {
                                }
                            }
                        } catch (e: IndexOutOfBoundsException) {
                            logException(e)
                        }
                        spannableTitle.bold(year)
                        spannableTitle
                    }
                    is IrasOptInState.None -> null
                }
            }
        }
    }

    /**
     * A null model hides the loan block; the repaid amount turns red when overdue.
     */
    private fun renderLoanLayout(uiModel: LoanLayout?) {
        binding.eTukTukLoanView.isVisible = uiModel != null
        uiModel ?: return

        with(binding) {
            withDrawerLimitText.text = uiModel.withdrawalLimitText
            rePaidText.text = uiModel.repaidAmountText
            rePaidText.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (uiModel.isOverDue) Colors.Red500 else Colors.Grey800
                )
            )
        }
    }

    /**
     * Dispatches one WalletEvent to its dialog, sheet or activity. Confirm dialogs and header
     * items call back into this method with a nested event, so it can run re-entrantly.
     */
    private fun handleUiEvent(b: WalletEvent) {
        when (b) {
            // NavigateReset needs no action here.
            WalletEvent.NavigateReset -> {
            }

            is WalletEvent.ShowConfirmDialog -> {
                showConfirmDialog(b)
            }

            is WalletEvent.NavigateToWalletTransactionCompleteActivity -> {
                startActivity(WalletTransactionCompleteActivity.createIntent(this, b.balanceItem, b.region))
            }

            is WalletEvent.NavigateToOtpCheckActivity -> {
                showToast(b.errorMessage)
                // Request code 501 is shared with the phone verification flow; an OK result from
                // either one fetches the wallet secret in onActivityResult.
                startActivityForResult(
                    OtpCheckActivity.createIntent(
                        context,
                        b.phoneNumberData,
                        b.otpThrottleSeconds,
                        b.errorMessage
                    ),
                    501
                )
            }

            is WalletEvent.NavigateToWalletPinActivity -> {
                startActivity(
                    WalletConfirmPinActivity.createIntent(
                        this,
                        b.pinStatus,
                        b.balanceMeModel,
                        b.publicKey,
                        b.token,
                        b.amount
                    )
                )
            }

            is WalletEvent.NavigateToWalletVerifyPhoneActivity -> {
                startActivityForResult(
                    WalletVerifyPhoneActivity.createIntent(this, b.status),
                    501
                )
            }

            is WalletEvent.ShowCashOutMaintenancePopUp -> {
                val message = b.message
                // Quotes are stripped from the displayed text, and the spans matched in the
                // original string are mapped back onto the stripped one.
                val spannable = SpannableString(message.replace("'", ""))
                // Bold the parts of the message wrapped in single quotes
                Regex("'([^']*)'").findAll(message).forEachIndexed { index, match ->
                    val quoted = match.value.substring(1, match.value.lastIndex)
                    // Each earlier match lost two quotes in the stripped message, so the span
                    // starts two characters earlier per earlier match.
                    val start = match.range.first - 2 * index
                    // Example: "Pay 'A' and 'BC'" strips to "Pay A and BC". Match 0 at 4 bolds
                    // 4..5 (A); match 1 at 12 shifts to 10 and bolds 10..12 (BC).
                    spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + quoted.length, 0)
                }
                // The title and texts are resource lookups, and onlyOK shows a single button.
                MessageDialog(
                    context = context,
                    titleDialog = getString(2131888637),
                    message = spannable,
                    supportText = getString(2131888524),
                    positiveButtonText = getString(2131886512),
                    onlyOK = true
                ).show()
            }

            is WalletEvent.ShowCashOutUnavailablePopUp -> {
                val message = b.message
                // Same quote-to-bold conversion as the maintenance popup, with the cash-out limit
                // title and no support text.
                val spannable = SpannableString(message.replace("'", ""))
                // Bold the parts of the message wrapped in single quotes
                Regex("'([^']*)'").findAll(message).forEachIndexed { index, match ->
                    val quoted = match.value.substring(1, match.value.lastIndex)
                    val start = match.range.first - 2 * index
                    spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + quoted.length, 0)
                }
                MessageDialog(
                    context = context,
                    titleDialog = getString(R.string.dialog_title_cash_out_limit_popup),
                    message = spannable,
                    positiveButtonText = getString(2131886512),
                    onlyOK = true
                ).show()
            }

            is RequestOtp -> {
                // Destructures a pair so the recaptcha helper and the mobile service id go to
                // requestOtp along with the event's phone.
                val (recaptcha, appID) = recaptchaHelper to getMobileServiceId()
                viewModel.requestOtp(
                    b.phone,
                    recaptcha,
                    appID
                )
            }

            is WalletEvent.NavigateToRegisterWalletConfirmDialog -> {
                // Null account values become empty strings for the dialog. This activity is the
                // listener, so a confirmation reaches onRegisterConfirmed.
                RegisterWalletConfirmDialog(
                    this,
                    RegisterWalletConfirmDialogArgs(b.accountInfoList.map { (attribute, value) -> attribute to value.orEmpty() }, b.region),
                    this
                ).show()
            }

            is WalletEvent.NavigateToWalletLiabilityChannelActivity -> {
                startActivity(
                    WalletLiabilityChannelActivity.createIntent(
                        this,
                        b.balanceMeModel
                    )
                )
            }

            is WalletEvent.NavigateToLiabilityBreakDownPopup -> {
                // Null entries in the liability list are dropped; a null list stays null.
                LiabilityBreakdownFragment.newInstance(
                    priceFormatter,
                    b.liabilityList?.filterNotNull(),
                    b.currency
                ).show(supportFragmentManager, null)
            }

            is WalletEvent.NavigateToLiabilityCashOutPopup -> {
                // This variant gets its pay listener from setupFragmentListeners when it attaches.
                LiabilityBreakdownFragment2.newInstance(
                    priceFormatter,
                    b.liabilityList?.filterNotNull(),
                    b.currency
                ).show(supportFragmentManager, null)
            }

            is WalletEvent.ShowAvailableWithdrawalDialog -> {
                AmountInfoDialog(this, AmountInfoDialog.Args(b.totalAmountText, b.contents)).show()
            }

            is WalletEvent.NavigateToDeletionActivity -> {
                startActivity(
                    UnavailableAccountInfoActivity.createIntent(
                        context,
                        b.unavailableAccountModel,
                        true
                    )
                )
            }

            is WalletEvent.ShowBottomConfirmDialog -> {
                InfoBottomSheetDialog.newInstance(b.title, b.content, b.subContent)
                    .show(supportFragmentManager, null)
            }

            is WalletEvent.ShowIrasDisclaimerDialog -> {
                // The IRAS dialogs and the cash-out confirm dialog share composeView. Each
                // setContent replaces what was hosted there before, so only the latest one is
                // shown.
                binding.composeView.setContent { OptOutDialogHost(b, this@WalletActivity)() }
            }

            is WalletEvent.ShowIrasStartPrefillingDialog -> {
                binding.composeView.setContent { OptInDialogHost(b, this@WalletActivity)() }
            }

            is WalletEvent.ShowIrasTooltipDialog -> {
                binding.composeView.setContent { ShowIrasTooltip(b) }
            }

            is WalletEvent.ShowTopupUnavailableDialog -> {
                // A null description becomes an empty message.
                showButton2(b.desc ?: "")
            }

            is WalletEvent.ShowMaintenanceDialog -> {
                showEmphasisDialog(b.desc ?: "")
            }

            // NavigateBack opens the top-up channel picker with request code 100; an OK result
            // shows the amount popup in onActivityResult.
            WalletEvent.NavigateBack -> {
                startActivityForResult(
                    WalletTopUpChannelActivity.createIntent(this@WalletActivity),
                    100
                )
            }

            is WalletEvent.ShowErrorMessageToast -> {
                showToast(b.errorMessage)
            }

            is WalletEvent.NavigateToBankingDocument -> {
                startActivity(
                    if (isDocumentGuideApplied(b.region, b.driverType)) {
                        RegistrationDgBankingActivity.createIntentFromWallet(this, b.documentActionType)
                    } else {
                        RegistrationBankingActivity.createIntentFromWallet(this)
                    }
                )
            }

            is WalletEvent.ShowCashOutConfirmDialog -> {
                // Visibility comes from the view model's flow, so dismissing hides the dialog
                // without replacing the content. Confirm passes the amount and pay method captured
                // from this event.
                binding.composeView.setContent {
                    val isDialogVisible by viewModel.cashOutConfirmDialogVisibleState.collectAsStateWithLifecycle()
                    val cashOutConfirmDialogState = b.cashOutConfirmDialogState
                    val originalAmount = cashOutConfirmDialogState.originalAmount
                    val payMethod = cashOutConfirmDialogState.payMethod
                    TadaDriverTheme {
                        CashOutConfirmDialog(
                            isVisible = isDialogVisible,
                            state = cashOutConfirmDialogState,
                            onDismiss = viewModel::onDismissCashOutConfirmDialog,
                            onConfirm = { viewModel.onCashOutConfirm(originalAmount, payMethod) }
                        )
                    }
                }
            }

            is WalletEvent.ShowCashOutAmountDialog -> {
                // The sheet confirms through viewModel.cashOutConfirm.
                CashOutTransferSheet(
                    priceFormatter,
                    b.balanceMeModel,
                    b.region,
                    viewModel::cashOutConfirm
                )
                    .show(supportFragmentManager, null)
            }
        }
    }

    /**
     * Builds optional bullet support text from subMessageList: each entry becomes a bulleted line
     * with a 5 dp margin, and the lines are joined by newlines. A null or empty list leaves the
     * support text null.
     */
    private fun showConfirmDialog(b: WalletEvent.ShowConfirmDialog) {
        var msg: CharSequence? = null

        b.subMessageList?.let {
            if (it.isNotEmpty()) {
                val bulletMargin = 5.dp2px(context)
                msg = it.joinTo(
                    SpannableStringBuilder(),
                    "\n"
                ) { message ->
                    SpannableString(message).apply {
                        bullet(message, bulletMargin)
                    }
                }
            }
        }

        // Single-button mode is used when there is no negative text; the positive button runs the
        // nested event through handleUiEvent.
        MessageDialog(
            context = context,
            titleDialog = b.titleDialog,
            message = b.message,
            supportText = msg,
            positiveButtonText = b.positiveButtonText,
            negativeButtonText = b.negativeButtonText,
            positiveListener = { handleUiEvent(b.onPositiveButtonClicked) },
            onlyOK = b.negativeButtonText == null,
            positiveButtonType = ButtonStyle.Secondary
        ).show()
    }

    /**
     * Maintenance dialog: the same quote-to-bold conversion, with its own title and a support
     * line.
     */
    private fun showEmphasisDialog(message: String) {
        val spannable = SpannableString(message.replace("'", ""))
        // Bold the parts of the message wrapped in single quotes
        Regex("'([^']*)'").findAll(message).forEachIndexed { index, match ->
            val quoted = match.value.substring(1, match.value.lastIndex)
            val start = match.range.first - 2 * index
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + quoted.length, 0)
        }
        MessageDialog(
            context = context,
            titleDialog = getString(2131888810),
            message = spannable,
            supportText = getString(2131888524),
            positiveButtonText = getString(2131886512),
            onlyOK = true
        ).show()
    }

    /**
     * Top-up-unavailable dialog: the same conversion, a confirm button only, and no support text.
     */
    private fun showButton2(message: String) {
        val spannable = SpannableString(message.replace("'", ""))
        // Bold the parts of the message wrapped in single quotes
        Regex("'([^']*)'").findAll(message).forEachIndexed { index, match ->
            val quoted = match.value.substring(1, match.value.lastIndex)
            val start = match.range.first - 2 * index
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + quoted.length, 0)
        }
        MessageDialog(
            context = context,
            titleDialog = getString(2131888812),
            message = spannable,
            positiveButtonText = getString(R.string.global_confirm),
            onlyOK = true,
            positiveButtonType = ButtonStyle.Secondary
        ).show()
    }

    /**
     * Prepares the popup for the current channel. It runs on each channel selection returned with
     * code 100, so it re-points the text watcher and replaces the confirm listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initTopUpAmount(view: TopupAmountBinding) {
        // Focus goes to the amount field so the forced keyboard targets it.
        view.topupAmountEdit.requestFocus()
        // The title and hint follow topUpChannel and its currency as they are at the time of this
        // call.
        view.accountIdTitleText.text = getString(topUpChannel.resId)

        val currency = topUpChannel.topUpCurrency
        view.topupAmountInputLayout.hint = getString(R.string.wallet_page_trans_pop_up_amount, currency.code)
        // Cancelling the earlier job keeps a single text watcher alive across repeated openings;
        // each change is checked against this call's currency.
        topUpAmountJob?.cancel()
        topUpAmountJob = view.topupAmountEdit
            .textChanges()
            .onEach { viewModel.checkTopUpAmount(it, currency) }
            .launchIn(lifecycleScope)
        // Every touch on the popup's outer layout is consumed, and lifting the finger closes the
        // popup.
        view.topupAmountPopupLayout.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                topUpPopup.close()
            }
            return@setOnTouchListener true
        }

        view.topupConfirmButton.setOnSafeClickListener {
            // Non-numeric, zero or negative input is ignored without feedback.
            val topUpAmount = view.topupAmountEdit.text.toString().toDoubleOrNull()
            if (topUpAmount == null || topUpAmount <= 0.0) return@setOnSafeClickListener
            // The per-currency cap comes from TOP_UP_MAX_AMOUNT, with 30.0 used when the currency
            // has no entry; above the cap only a toast is shown.
            val maxAmount = WalletViewModel.TOP_UP_MAX_AMOUNT[currency] ?: 30.0
            if (topUpAmount > maxAmount) {
                showToast(getString(R.string.text_max_topup_amount))
                return@setOnSafeClickListener
            }

            // The action runs 400 ms later on the main looper and reads topUpChannel at that
            // moment, not at click time.
            handler.postDelayed(
                {
                    val channelName = topUpChannel.name.lowercase(Locale.ENGLISH)
                    val currencyName = currency.name
                    // BigDecimal.valueOf goes through the double's shortest decimal form, then
                    // gets padded to currency.scale digits. Example: 12.5 with scale 2 gives
                    // "12.50". Extra decimals beyond currency.scale are rounded half up.
                    val amountString = BigDecimal.valueOf(topUpAmount)
                        .setScale(currency.scale, RoundingMode.HALF_UP)
                        .toPlainString()

                    // ABAPAY and Wing ask the view model for a deeplink, answered through the
                    // observers. Every other channel opens a full-screen web view with channel,
                    // currency and amount in the query, plus a top-up bridge action carrying the
                    // raw amount.
                    when (topUpChannel) {
                        WalletTopUpChannel.ABAPAY -> {
                            viewModel.getAbaPayTopUpDeeplink(amountString, currencyName)
                        }
                        WalletTopUpChannel.Wing -> {
                            viewModel.getWingTopUpDeeplink(amountString, currencyName)
                        }
                        else -> {
                            startActivity(
                                CustomWebViewActivity.createIntent(
                                    this,
                                    "https://backend.example/paysvc/topup/$channelName?currency=$currencyName&amount=$amountString",
                                    fill = true,
                                    androidBridge = CustomWebViewActivity.BridgeAction.RequestTopUp(topUpAmount),
                                    hideAppBar = true
                                )
                            )
                        }
                    }
                    // The popup closes after the channel action starts, in every branch.
                    topUpPopup.close()
                },
                400L
            )
        }
    }

    /**
     * Inflates with slidingLayout as parent for layout params, with attachToParent set to false.
     */
    private fun inflateTopUpLayout() = TopupAmountBinding.inflate(
        getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        binding.slidingLayout,
        false
    )

    /**
     * Match-parent in both directions, so the outer layout covers the screen and receives the
     * closing touches.
     */
    private fun createTopUpPopup() = PopupWindow(
        topUpBinding.root,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT,
    )

    /**
     * Only RESULT_OK results are handled; a cancel leaves all state untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            // 501 comes back from the OTP check or the phone verification; the wallet secret is
            // then requested with a null argument.
            501 -> {
                viewModel.getWalletSecret(null)
            }

            100 -> {
                // runOnUiThread runs at once here because this callback is on the main thread, so
                // the popup is shown before the selected channel is read. Anything thrown in this
                // branch is logged.
                try {
                    runOnUiThread { showTopUpPopup() }
                    // The extra holds an enum name, matched exactly against WalletTopUpChannel
                    // entries; an absent or unknown name returns after the popup has been shown.
                    val channel = data?.getStringExtra("WalletTopUpChannelActivity/EXTRA_SELECTED_CHANNEL")
                        ?.let { name -> WalletTopUpChannel.entries.firstOrNull { it.name == name } } ?: return
                    topUpChannel = channel
                    initTopUpAmount(topUpBinding)
                } catch (e: Exception) {
                    logException(e)
                }
            }

            // 101 only changes the channel and its title; the amount watcher and confirm handler
            // keep the currency captured by the last initTopUpAmount call.
            101 -> {
                val channel = data?.getStringExtra("WalletTopUpChannelActivity/EXTRA_SELECTED_CHANNEL")
                    ?.let { name -> WalletTopUpChannel.entries.firstOrNull { it.name == name } } ?: return
                topUpChannel = channel
                topUpBinding.accountIdTitleText.text = getString(channel.resId)
            }
        }
    }

    /**
     * Sets resize mode with the keyboard forced visible, and makes the popup focusable so the edit
     * field can take input; update applies these settings to an already created popup. Any
     * leftover amount is cleared on each show.
     */
    private fun showTopUpPopup() {
        topUpPopup.softInputMode =
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        topUpPopup.isFocusable = true
        topUpPopup.update()
        topUpPopup.showAtLocation(binding.slidingLayout, Gravity.BOTTOM, 0, 0)
        if (!topUpBinding.topupAmountEdit.text.isNullOrBlank()) {
            topUpBinding.topupAmountEdit.setText(null)
        }
    }

    /**
     * Rebuilds the cash-out section on each emission, including a new HeaderAdapter whose item
     * clicks feed handleUiEvent.
     */
    private fun renderCashOut(uiModel: CashOutLayout) {
        with(binding) {
            totalAmountView.isVisible = true
            tvWTotalAmount.text = uiModel.totalAmountText
            tvWTotalGlobalAmount.isVisible = uiModel.globalTotalAmountText != null
            tvWTotalGlobalAmount.text = uiModel.globalTotalAmountText

            val adapter = HeaderAdapter { handleUiEvent(it) }
            adapter.submitList(uiModel.cashOutItemList)
            binding.rvBalanceInfo.adapter = adapter

            binding.clWalletTopUp.isVisible = uiModel.topUpIconVisible

            val countText = uiModel.cashOutTooltipCount
            // A tooltip count above 1 picks the hyphen price format, otherwise the minimum-amount
            // format; a null count counts as 0. The count is the format argument in both cases.
            val minAmountString = getString(
                if ((countText ?: 0) > 1) { R.string.common_price_with_dollar_hyphen } else { R.string.wallet_transfer_tooltip_minimum_amount },
                uiModel.cashOutTooltipCount
            )

            // The text is dark only when the amount clears the minimum and the count is still
            // under the limit, and grey otherwise. Example: over the minimum but at the limit
            // gives Grey400.
            val buttonTextColorResId = if (uiModel.isOverMinAmount && uiModel.isUnderLimitCount) {
                Colors.Grey800
            } else {
                Colors.Grey400
            }

            // Under the count limit the transfer button shows, enabled only above the minimum. At
            // the limit a separate disabled-looking button shows instead, and tapping it explains
            // the minimum in a dialog.
            if (uiModel.isUnderLimitCount) {
                btnWalletTransfer.show()
                btnWalletTransfer.isEnabled = uiModel.isOverMinAmount
                btnWalletTransfer.setTextColor(ContextCompat.getColor(this@WalletActivity, buttonTextColorResId))
                btnWalletTransferOnlyDisabled.hide()
            } else {
                btnWalletTransfer.hide(false)
                btnWalletTransferOnlyDisabled.show()
                btnWalletTransferOnlyDisabled.setOnSafeClickListener {
                    val dialogMessage = getString(R.string.offline_topup_dialog_min_amount_description, minAmountString)
                    MessageDialog(
                        context = context,
                        titleDialog = getString(R.string.dialog_title_cash_out_limit_popup),
                        message = dialogMessage,
                        positiveButtonText = getString(R.string.global_confirm),
                        onlyOK = true,
                        positiveButtonType = ButtonStyle.Secondary
                    ).show()
                }
            }

            cashoutCountText.setTextColor(ContextCompat.getColor(this@WalletActivity, buttonTextColorResId))

            val cashOutDisabledText = uiModel.cashOutDisabledText
            // The disabled alert shows only below the minimum and with non-empty text, which is
            // parsed as compact HTML.
            if (!uiModel.isOverMinAmount && !cashOutDisabledText.isNullOrEmpty()) {
                alertDisabledCashoutLayout.show()
                alertDisabledCashoutText.text =
                    HtmlCompat.fromHtml(cashOutDisabledText, HtmlCompat.FROM_HTML_MODE_COMPACT)
            } else {
                alertDisabledCashoutLayout.hide()
            }

            // Blank or null count text hides the counter.
            if (!uiModel.cashOutCountText.isNullOrBlank()) {
                cashoutCountText.show()
                cashoutCountText.text = uiModel.cashOutCountText
            } else {
                cashoutCountText.hide()
            }

            // The guide tooltip reuses minAmountString in its description.
            if (uiModel.cashOutTooltipVisible) {
                show(cashoutGuideContainer, cashoutGuideImage)
                cashoutGuideText.text = getString(R.string.cash_out_tooltip_description, minAmountString)
            } else {
                hide(cashoutGuideContainer, cashoutGuideImage)
            }
        }
    }

    /**
     * Visible only when a layout is given and its flag is true; null hides the blocked view.
     */
    internal fun renderBlockedView(uiModel: BlockedWalletLayout?) {
        binding.blockedView.isVisible = uiModel?.isVisible ?: false
    }

    private fun updateBankAccount(text: String) {
        viewModel.updateDriverBankInfo(text)
    }

    /**
     * Renders the wallet id block and the bank status badge. The id container shows only with
     * content and the side button only with a button state; a null bankInfoStatus hides the badge.
     */
    private fun renderWalletInfo(uiModel: PinInfoLayout) {
        with(binding) {
            clWalletContainer.isVisible = uiModel.content != null
            sideMenuButton.isVisible = uiModel.buttonState != null
            tvWalletIDNumberTitle.text = uiModel.title
            tvWalletIDNumber.text = uiModel.content
            sideMenuButton.text = uiModel.buttonState?.text

            uiModel.bankInfoStatus?.let {
                llStatusBadge.isVisible = true
                when (it) {
                    PinInfoLayout.BankInfoStatus.APPROVED -> {
                        llStatusBadge.background =
                            ContextCompat.getDrawable(context, R.drawable.background_wallet_status_success)

                        tvStatusTitle.text = getString(R.string.wallet_page_cta_transaction_approved)
                        tvStatusTitle.setTextColor(
                            ContextCompat.getColor(context, R.color.mvl_success_dark)
                        )
                        ivStatusIc.setImageDrawable(
                            ContextCompat.getDrawable(context, R.drawable.ic_approved)
                        )
                    }

                    PinInfoLayout.BankInfoStatus.REJECTED -> {
                        // Rejected overrides the side button text set above with the resubmit
                        // label, so this assignment has to stay after that one.
                        sideMenuButton.text =
                            getString(R.string.global_resubmit_bank_account)
                        llStatusBadge.background =
                            ContextCompat.getDrawable(context, R.drawable.background_wallet_status_error)

                        tvStatusTitle.text =
                            getString(
                                when (getBrandType()) {
                                    CarBrand.Tada -> R.string.wallet_page_cta_bank_account_rejected
                                    CarBrand.Coop -> R.string.wallet_page_cta_bank_account_rejected_coop
                                }
                            )

                        tvStatusTitle.setTextColor(
                            ContextCompat.getColor(context, R.color.mvl_error)
                        )
                        ivStatusIc.setImageDrawable(
                            ContextCompat.getDrawable(context, R.drawable.ic_bank_account_rejected)
                        )
                    }

                    PinInfoLayout.BankInfoStatus.IN_REVIEW -> {
                        llStatusBadge.background =
                            ContextCompat.getDrawable(context, R.drawable.background_wallet_status_warning)

                        tvStatusTitle.text = getString(R.string.wallet_page_cta_bank_account_in_review)
                        tvStatusTitle.setTextColor(
                            ContextCompat.getColor(context, R.color.mvl_warning_dark)
                        )
                        ivStatusIc.setImageDrawable(
                            ContextCompat.getDrawable(context, R.drawable.ic_in_review)
                        )
                    }
                }
            } ?: kotlin.run {
                llStatusBadge.isVisible = false
            }
        }
    }

    /**
     * Called by RegisterWalletConfirmDialog; a null name is sent as an empty string.
     */
    override fun onRegisterConfirmed(accountName: String?) {
        updateBankAccount(accountName.orEmpty())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The handle is closed only if initialisation produced one; otherwise there is nothing to
        // close.
        val handle = recaptchaHelper.handle ?: return
        Recaptcha.getClient(this).close(handle)
    }

    internal fun copyToClipboard(copiedText: String) {
        // Puts the text on the clipboard as plain text with the label "Text".
        val clipboardManager = context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("Text", copiedText)
        clipboardManager.setPrimaryClip(clipData)
    }

    /**
     * Opens the deeplink with ACTION_VIEW. When no app handles it, this falls back to the store
     * link if one is given and logs any failure of that second attempt. Other exceptions from the
     * first attempt are not caught here.
     */
    internal fun openDeeplink(uri: String?, playStoreUri: String?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            try {
                if (!playStoreUri.isNullOrEmpty()) {
                    val playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUri))
                    startActivity(playStoreIntent)
                }
            } catch (e2: Exception) {
                Logger.e(e2)
            }
        }
    }

    /**
     * Pixel padding values, passed in this order to ImageView.setPadding.
     */
    data class Padding(
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int
    )
}
