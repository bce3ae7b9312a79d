/*
 * Hosts the balance screen as a Compose root that embeds a view-binding layout with a sliding
 * panel of paged wallet history. Taps, back presses, panel movement and date-filter events are
 * turned into BalanceHistoryAction values sent to BalanceTabViewModel. Its state flow drives the
 * Compose dialogs and the panel's look, its paging flow feeds the adapter, and its effect flow
 * triggers navigation, panel collapse, an image preview or finish. onCreate sets content,
 * initialises reCAPTCHA, configures the inner compose views, attaches listeners and then starts
 * the collectors; onDestroy closes the reCAPTCHA handle.
 */
package io.cyvenor.tada.driver.ui.revamp.balance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import com.google.android.gms.recaptcha.Recaptcha
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import date.filter.DateFilterBottomSheet
import date.filter.DateFilterState
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.BalanceItemModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.balancedetail.BalanceDetailActivity
import io.cyvenor.tada.driver.ui.dialog.ImagePreviewDialog
import app.designsystem.component.MvlLoadingDialog
import app.models.FontLocale
import app.recaptcha.RecaptchaVerifier
import app.theme.gray100
import app.theme.white
import app.ui.isCoop
import app.ui.setOnSafeClickListener
import app.ui.binding.WalletHistoryBinding
import app.compose.util.LocalizedStringFormatter
import app.util2.dp2px
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import theme.getFontStyleRes
import theme.TadaDriverTheme

class BalanceActivity : BalanceActivityBase() {
    /**
     * Scoped to this activity, so the same view model and its state survive configuration changes
     * and are shared by every compose view and collector below.
     */
    private val viewModel: BalanceTabViewModel by viewModels()
    /**
     * Inflated on first access and not synchronised, so it must only be touched from the main
     * thread; the AndroidView factory and setUpComposeViews both use this single instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { WalletHistoryBinding.inflate(layoutInflater) }
    /**
     * Initialised in onCreate; its handle is read back in onDestroy to close the reCAPTCHA client.
     */
    private val recaptchaHelper by lazy { RecaptchaVerifier() }
    /**
     * Created with the activity so bindListeners and the paging collectors all work on the same
     * adapter that setUpComposeViews attaches to the list.
     */
    private val walletAdapter = BalanceHistoryAdapter()

    @Composable
    private fun BalanceScreen() {

        val state by viewModel.state.collectAsStateWithLifecycle()

        // The outer box shows around the inset view, so its colour switches to white only while
        // the panel is fully expanded and is gray100 in every other panel state.
        val outerBackgroundColor =
            if (state.slidePanelUiState.panelState == PanelState.EXPANDED) white else gray100

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(outerBackgroundColor)
                .windowInsetsPadding(WindowInsets.navigationBars),
            contentAlignment = Alignment.TopStart,
        ) {
            // The factory runs once per composition of this node and returns the already inflated
            // binding root, so the views wired in onCreate are the ones shown.
            AndroidView({
                getRootView2(it)
            }, modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.statusBars)
                .background(white))
                
            // Each dialog or sheet gets its own slice of the same state object, so visibility is
            // decided entirely by the view model.
            BalanceTabDialogContainer(
                underReviewBottomSheetState = state.underReviewBottomSheetState,
                availableWithdrawalBottomSheetState = state.availableWithdrawalBottomSheetState,
                tadaBalanceBottomSheetState = state.tadaBalanceBottomSheetState,
                topUpBlockedDialogState = state.topUpBlockedDialogState,
                topUpDisabledBottomSheetState = state.topUpDisabledBottomSheetState,
                updateBankingDetailsDialogState = state.updateBankingDetailsDialogState,
                needAdminApprovalDialogState = state.needAdminApprovalDialogState,
                cashOutLimitCountOverDialogState = state.cashOutLimitCountOverDialogState,
                cashOutMaintenanceDialogState = state.cashOutMaintenanceDialogState,
                cashOutConfirmDialogState = state.cashOutConfirmDialogState,
                irasTooltipDialogState = state.irasTooltipDialogState,
                irasDisclaimerDialogState = state.irasDisclaimerDialogState,
                irasStartPrefillingDialogState = state.irasStartPrefillingDialogState,
                monthlyDateFilterBottomModalState = state.monthlyDateFilterBottomModalState,
            )

            // The custom start callback goes through dispatchEndDate and the end callback through
            // dispatchStartDate; traced through, a picked start date still reaches the view model
            // as OnDateFilterCustomStartDateSelected and an end date as the end-date action.
            DateFilterBottomSheet(
                filterState = state.dateFilterUiState,
                dateTitleText = stringResource(R.string.app_filter_by),
                subTitleText = stringResource(R.string.filter_custom_date),
                itemTextList = buildDateFilterOptions(),
                onDismissClicked = { dispatchFilterOpened() },
                onCustomStartDateSelected = { dispatchEndDate(it) },
                onCustomEndDateSelected = { dispatchStartDate(it) },
                onApplyClicked = { dispatchFilterReset() },
                onUpdateState = { dispatchDateFilterSelected(it) },
                dateTimeLocalizeFormatter = dateTimeLocalizeFormatter,
            )
        }
    }

    /**
     * The context argument is ignored; the root comes from the lazily inflated binding.
     */
    private fun getRootView2(context: Context): ConstraintLayout =

        // Root view of the view binding hosted inside Compose
        binding.root


    /**
     * Sends the custom end-date action; it is wired to the sheet's end-date callback.
     */
    private fun dispatchStartDate(it: DateTime) {
        viewModel.actions(BalanceHistoryAction.OnDateFilterCustomEndDateSelected(it))
    }

    private fun dispatchFilterReset() {
        viewModel.actions(BalanceHistoryAction.OnApplyHistoryFilter)
    }

    private fun dispatchDateFilterSelected(it: DateFilterState) {
        viewModel.actions(BalanceHistoryAction.OnUpdateDateFilterState(it))
    }

    private fun dispatchFilterOpened() {
        viewModel.actions(BalanceHistoryAction.OnDateFilterDismissClicked)
    }

    /**
     * Sends the custom start-date action; it is wired to the sheet's start-date callback.
     */
    private fun dispatchEndDate(it: DateTime) {
        viewModel.actions(BalanceHistoryAction.OnDateFilterCustomStartDateSelected(it))
    }


    @Suppress("LongMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContent only schedules composition, so the binding configured by the calls that
        // follow is already set up when the AndroidView factory first reads it.
        setContent {
            TadaDriverTheme {
                BalanceScreen()
            }
        }
        // Must run before onDestroy can find a handle to close.
        recaptchaHelper.initRecaptcha(this)
        setUpComposeViews()
        bindListeners()
        // Collectors start last so the first state emitted updates views that already have their
        // adapter and listeners.
        observeViewModel()
    }


    private fun setUpComposeViews() {


        with(binding) {
            balanceTabContentComposeView.setContent {
                // Read from the launch intent on each composition of this view; the flag defaults
                // to false when the extra is absent.
                val shouldTopUpOnDeepLink =
                    intent.getBooleanExtra(SHOULD_TOPUP_ON_DEEP_LINK, false)
                // Narrowed to the CPF slice, with CpfConfigState.initial shown until the state
                // flow first emits.
                val cpfConfigState by viewModel.state
                    .map { balancePanelState -> balancePanelState.cpfConfigState }
                    .collectAsStateWithLifecycle(CpfConfigState.initial)

                with(viewModel) {
                    TadaDriverTheme {
                        BalanceTabContent(
                            cpfConfigState,
                            shouldTopUpOnDeepLink,
                            supportFragmentManager,
                            actions
                        )
                    }
                }
            }
            loadingDialog.setContent {
                // The loading dialog is composed only while the state's loading flag is true and
                // starts hidden.
                val isLoading by viewModel.state.map { it.loading }
                    .collectAsStateWithLifecycle(initialValue = false)

                if (isLoading) {
                    MvlLoadingDialog()
                }
            }
            walletHistoryList.adapter = walletAdapter
            // Coop drivers get the transaction-history title; everyone else gets the
            // wallet-history title.
            dragTitleText.text = if (isCoop()) {
                getString(R.string.wallet_transaction_history)
            } else {
                getString(R.string.wallet_history_title)
            }

            // Applied once at setup, so a locale change while the screen is open is not reflected
            // here.
            applyLocalizedFont(
                llWalletHistoryEmpty.noRecordText,
                dragTitleText
            )
        }
    }

    private fun bindListeners() {
        // Always enabled, so the system back press never closes the screen directly; the view
        // model decides, and the activity only calls finish when the Finish effect arrives.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.actions(BalanceHistoryAction.OnBackPressed)
                }
            })
        // setOnSafeClickListener wraps the click; the filter icon is only visible while the panel
        // UI type is ToCollapse.
        binding.imgWalletFilter.setOnSafeClickListener { dispatchWalletFilterClick() }

        walletAdapter.setItemClickListener(object : BalanceHistoryAdapter.BalanceItemClickListener {
            override fun onBalanceItemClick(balanceItem: BalanceItemModel) {
                viewModel.actions(BalanceHistoryAction.OnBalanceHistoryItemClick(balanceItem))
            }
        })
        // Every offset change and every state change is forwarded, so the view model sees
        // continuous slide progress as well as settled states.
        binding.slidingLayout.addPanelSlideListener(object : PanelSlideListener {
            override fun onPanelSlide(panel: View, slideOffset: Float) {
                viewModel.actions(BalanceHistoryAction.OnPanelSlide(slideOffset))
            }

            override fun onPanelStateChanged(
                panel: View, previousState: SlidingUpPanelLayout.PanelState,
                newState: SlidingUpPanelLayout.PanelState
            ) {
                viewModel.actions(BalanceHistoryAction.OnPanelStateChanged(newState))
            }
        })
    }

    private fun dispatchWalletFilterClick() {
        viewModel.actions(BalanceHistoryAction.OnDateFilterClicked)
    }

    /**
     * Applies the panel's chrome from one UI type: ToExpand gives an up arrow, 3 dp drag padding,
     * top_nav_bg and no top padding on the rounded view; ToCollapse gives a down arrow, the
     * visible filter icon, no drag padding, conatiner_bg and 30 dp of top padding.
     */
    private fun updateSlidePanel(slidePanelUiState: SlidePanelUiState) {
        binding.imgWalletArrowUp.setImageResource(
            when (slidePanelUiState.applyUiType) {
                SlidePanelUiState.ApplyUiType.ToExpand -> R.drawable.ic_dark_up_arrow_selector
                SlidePanelUiState.ApplyUiType.ToCollapse -> R.drawable.ic_dark_down_arrow_selector
            }
        )
        binding.imgWalletFilter.visibility =
            if (slidePanelUiState.applyUiType is SlidePanelUiState.ApplyUiType.ToCollapse) View.VISIBLE else View.GONE
        binding.dragView.setPadding(
            0,
            when (slidePanelUiState.applyUiType) {
                SlidePanelUiState.ApplyUiType.ToExpand -> 3
                SlidePanelUiState.ApplyUiType.ToCollapse -> 0
            }.dp2px(this), 0, 0
        )
        binding.roundedTopView.setBackgroundResource(
            when (slidePanelUiState.applyUiType) {
                SlidePanelUiState.ApplyUiType.ToExpand -> R.drawable.top_nav_bg
                SlidePanelUiState.ApplyUiType.ToCollapse -> R.drawable.conatiner_bg
            }
        )
        binding.roundedTopView.setPadding(
            0,
            when (slidePanelUiState.applyUiType) {
                SlidePanelUiState.ApplyUiType.ToExpand -> 0
                SlidePanelUiState.ApplyUiType.ToCollapse -> 30
            }.dp2px(this), 0, 0
        )
        // Once the panel settles collapsed, the history list jumps back to the first item so the
        // next expansion starts at the top.
        if (slidePanelUiState.panelState == PanelState.COLLAPSED) {
            binding.walletHistoryList.scrollToPosition(0)
        }
    }

    private fun observeViewModel() {
        // Each collector runs only while the activity is at least STARTED and is restarted from
        // scratch after onStop/onStart.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    bindingState(it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels a pending submitData when a newer PagingData arrives, so
                // only the latest filter's pages reach the adapter.
                viewModel.pagingDataFlow.collectLatest {
                    walletAdapter.submitData(it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                walletAdapter.loadStateFlow.collectLatest { loadState ->
                    val isEmpty =
                        loadState.source.refresh is LoadState.NotLoading
                                && loadState.append.endOfPaginationReached
                                && walletAdapter.itemCount < 1
                    binding.walletHistoryList.visibility =
                        if (isEmpty) View.GONE else View.VISIBLE

                    binding.llWalletHistoryEmpty.root.visibility =
                        if (isEmpty) View.VISIBLE else View.GONE
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect { action ->
                    when (action) {
                        is ToBalanceDetail -> {
                            // Cambodia items open the detail activity from the ui.balancedetail
                            // package; every other region opens the one in the
                            // revamp.balance.detail package.
                            if (RegionConfiguration.fromCode(action.regionCode) == RegionConfiguration.CAMBODIA) {
                                startActivity(
                                    BalanceDetailActivity.createIntent(
                                        this@BalanceActivity,
                                        action.balanceItem
                                    )
                                )
                            } else {
                                startActivity(
                                    io.cyvenor.tada.driver.ui.revamp.balance.detail.BalanceDetailActivity.createIntent(
                                        this@BalanceActivity,
                                        action.balanceItem
                                    )
                                )
                            }

                        }

                        // Collapsing programmatically also triggers the panel listener above,
                        // which reports the new state back as OnPanelStateChanged.
                        BalancePanelAction.CollapsePanel -> {
                            binding.slidingLayout.panelState = PanelState.COLLAPSED
                        }

                        BalancePanelAction.ShowTopUpQrImagePreviewDialog -> {
                            ImagePreviewDialog(
                                mContext = this@BalanceActivity.context,
                                imageRes = R.drawable.img_intel_id_sample
                            ).show(supportFragmentManager, null)
                        }

                        BalancePanelAction.Finish -> {
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks one text appearance for the app-level locale list and applies it to each view,
     * replacing the style set in the layout.
     */
    private fun applyLocalizedFont(vararg views: TextView) {
        views.forEach {
            TextViewCompat.setTextAppearance(
                it,
                getFontStyleRes(
                    FontLocale.fromLocale(
                        AppCompatDelegate.getApplicationLocales().toLanguageTags()
                    )
                ),
            )
        }
    }

    /**
     * Only the slide panel part of the state is applied to views here; the rest is consumed by the
     * composables.
     */
    private fun bindingState(it: State) {
        updateSlidePanel(it.slidePanelUiState)
    }

    /**
     * Maps view-model IDs to display labels for both date ranges and transaction sub types; order
     * of insertion is kept, and if two IDs were equal the later label would replace the earlier
     * one.
     */
    private fun buildDateFilterOptions(): Map<String, String> {
        return mapOf(
            viewModel.WALLET_DATE_TYPE_ONE_WEEK_ID to getString(R.string.date_filter_1_week),
            viewModel.WALLET_DATE_TYPE_ONE_MONTH_ID to getString(R.string.date_filter_1_month),
            viewModel.WALLET_DATE_TYPE_THREE_MONTHS_ID to getString(R.string.date_filter_3_months),
            viewModel.WALLET_DATE_TYPE_CUSTOM_ID to getString(R.string.wallet_date_type_custom),
            viewModel.WALLET_SUB_TYPE_ALL_ID to getString(R.string.app_filter_all),
            viewModel.WALLET_SUB_TYPE_RECEIVED_ID to getString(R.string.wallet_sub_type_received),
            viewModel.WALLET_SUB_TYPE_SENT_ID to getString(R.string.wallet_sub_type_sent),
            viewModel.WALLET_SUB_TYPE_EARNED_ID to getString(R.string.wallet_sub_type_earned),
        )
    }

    lateinit var dateTimeLocalizeFormatter: LocalizedStringFormatter

    override fun onDestroy() {
        super.onDestroy()
        // The handle is only non-null once initialisation produced one, so the close is skipped
        // otherwise.
        recaptchaHelper.run { handle?.run { Recaptcha.getClient(this@BalanceActivity).close(this) } }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including returns from the detail screen, so the view model can
        // refresh.
        viewModel.actions(BalanceHistoryAction.OnResume)
    }

    companion object {
        fun createIntent(
            context: Context,
            shouldTopUpOnDeepLink: Boolean = false
        ) = Intent(context, BalanceActivity::class.java).apply {
            // These flags bring an existing instance of this screen forward instead of stacking
            // another copy on top of it.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra(SHOULD_TOPUP_ON_DEEP_LINK, shouldTopUpOnDeepLink)
        }

        private const val SHOULD_TOPUP_ON_DEEP_LINK = "SHOULD_TOPUP_ON_DEEP_LINK"
    }
}
