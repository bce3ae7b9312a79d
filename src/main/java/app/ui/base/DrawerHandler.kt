/*
 * Drives the app's left navigation drawer: it builds and edits the menu list, renders the header,
 * balance, banner and referral content, and turns taps into new screens or dialogs. Data flows one
 * way, from DrawerViewModel into the views: LiveData observers and lifecycle-bound flow collectors
 * set up in observeViewModel call the render methods, while buildDrawer, openDrawer and each
 * resume ask the view model to reload. A menu tap either starts a view-model status check, whose
 * DriverUiEffect answer handleUiEvent turns into a screen or dialog, or parks a lambda in
 * pendingAction that the drawer listener runs once the drawer has finished closing. The observer
 * registered in init must deliver onCreate so the collectors exist. buildDrawer must run to attach
 * the adapter and the listener that drains pendingAction.
 */
package app.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.bank.display.showToast
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.BannerModel
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import io.cyvenor.tada.driver.ui.referral.ReferralDialogFragment
import io.cyvenor.tada.driver.ui.referral.ShareReferralNoticeActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.getValue
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.bank.display.FilePartFactory
import app.bank.display.PolicyUrlConstants
import app.bank.display.PreferenceStore
import app.bank.display.getAcceptanceRatioColor
import app.bank.display.getCancelRatioColor
import app.compose.util.PriceFormatter
import app.drawer.DrawerItem
import app.drawer.DrawerItemAdapter
import app.drawer.ReferralBoxList
import app.models.Currency
import app.telemetry.DriverEventLogger
import app.ui.applyBold
import app.ui.color
import app.ui.hide
import app.ui.isCoop
import app.ui.isTada
import app.ui.isValid
import app.ui.navigateToSupport
import app.ui.setOnSafeClickListener
import app.ui.show
import app.ui.toCurrency
import app.ui.toRateString
import app.ui.binding.DriverProfileBinding
import app.ui.binding.WalletDrawerBinding
import app.compose.util.SingleEvent
import logging.Logger
import webview.Optional
import balance.usecase.GetBalanceInfoUseCase
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import io.cyvenor.tada.driver.MvlDriverApplication
import io.cyvenor.tada.driver.model.BalanceMeModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.ViewContentType
import io.cyvenor.tada.driver.model.toTotalBalance
import io.cyvenor.tada.driver.ui.pelletor.PelleTorActivity
import io.cyvenor.tada.driver.ui.delivery.keyin.DeliveryKeyInActivity
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog
import io.cyvenor.tada.driver.ui.dialog.ImagePreviewDialog
import io.cyvenor.tada.driver.ui.drawer.MvlDrawerLayoutFullScreen
import io.cyvenor.tada.driver.ui.ralvavo.RalvaVoActivity
import io.cyvenor.tada.driver.ui.history.HistoryListActivity
import io.cyvenor.tada.driver.ui.inbox.InboxActivity
import io.cyvenor.tada.driver.ui.issueticketlist.IssueTicketListActivity
import io.cyvenor.tada.driver.ui.registrationApplication.RegistrationStatusActivity
import io.cyvenor.tada.driver.ui.revamp.balance.BalanceActivity
import io.cyvenor.tada.driver.ui.setting.SettingActivity
import io.cyvenor.tada.driver.ui.setting.personalinfo.PersonalInfoActivity
import io.cyvenor.tada.driver.ui.setting.updatedriverdocuments.UpdateDriverDocumentsActivity
import io.cyvenor.tada.driver.ui.signup.CustomWebViewActivity
import io.cyvenor.tada.driver.ui.wallet.WalletActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Owns the side-navigation drawer of a [BaseActivity]: the header (profile, name, ratings),
 * the balance and wallet area, the banner, the menu items and the drawer-listener callbacks.
 * Lifecycle is wired through an internal [DefaultLifecycleObserver] registered at construction time.
 */
class DrawerHandler internal constructor(
    private val activity: BaseActivity,
    private val drawerLayout: MvlDrawerLayoutFullScreen,
    private val drawerMenuLayoutBinding: WalletDrawerBinding,
    private val newBadge: ImageView,
    private val preference: PreferenceStore,
    private val drawerViewModel: DrawerViewModel,
    private val logger: DriverEventLogger,
    private val priceFormatter: PriceFormatter,
) {

    /** Local RxJava scope for the handler's own `Disposable`s, disposed on destroy. */
    private val disposables = CompositeDisposable()

    /**
     * Pending "after drawer closes" callback. Menu callbacks set this to a lambda that must run
     * once the drawer has closed, then call [closeDrawer]; [DrawerListenerAdapter.onDrawerClosed] drains it.
     */
    private var pendingAction: ((BaseActivity) -> Unit)? = null

    /** Last `BalanceMeModel` rendered by [showBalance]. */
    private var balanceMe: BalanceMeModel? = null

    /** `RecyclerView` entries of the drawer menu. */
    internal val menuItems: MutableList<DrawerItem> by lazy { createMenuItems() }

    /** Adapter wrapping [menuItems]. */
    internal val adapter: DrawerItemAdapter by lazy { createAdapter() }

    /**
     * Registering here ties the handler to the host lifecycle. LifecycleRegistry replays the
     * events the host has already passed, so a handler built after the host's own onCreate still
     * receives onCreate and starts observing.
     */
    init {
        this.activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // observeViewModel subscribes every stream once per host. Calling it a second time
            // would add a second set of LiveData observers and coroutine collectors next to the
            // first.
            override fun onCreate(owner: LifecycleOwner) = this@DrawerHandler.onCreate(this@DrawerHandler.activity)
            // After dispose, the CompositeDisposable does not keep new entries: any later addTo
            // disposes that subscription at once.
            override fun onDestroy(owner: LifecycleOwner) = disposeAll()
            // Each resume re-reads the header and the unread states, so changes made on other
            // screens show up when the driver returns.
            override fun onResume(owner: LifecycleOwner) = onResumeRefresh()
        })
    }

    /**
     * Builds the driver side menu; entries whose predicate is false are left out.
     */
    private fun createMenuItems(): MutableList<DrawerItem> = listOf(
        DrawerItem(
            name = ralvaVoTitleRes(),
            icon = R.drawable.ic_goals,
            predicate = getRegionConfiguration()?.driverIncentiveMenuVisible == true,
            callback = { openRalvaVoFromMenu() },
        ),
        DrawerItem(
            name = if (isCoop()) R.string.title_menu_account_history else R.string.title_menu_job_history,
            icon = R.drawable.ic_sidemenu_history,
            callback = { openJobHistoryFromMenu() },
        ),
        DrawerItem(
            name = R.string.advanced_booking_menu_title,
            icon = R.drawable.ic_advanced_booking_menu,
            predicate = getRegionConfiguration()?.pelleTorMenuVisible == true,
            callback = { openPelleTorFromMenu() },
        ),
        DrawerItem(
            name = R.string.title_notice,
            icon = R.drawable.ic_notification_white,
            callback = { openInboxFromMenu() },
        ),
        DrawerItem(
            name = R.string.title_issue_ticket,
            icon = R.drawable.ic_menu_report,
            callback = { openIssueTicketsFromMenu() },
        ),
        DrawerItem(
            name = R.string.title_menu_setting,
            icon = R.drawable.ic_setting_gear,
            callback = { openSettingsFromMenu() },
        ),
        DrawerItem(
            name = R.string.title_faq,
            icon = R.drawable.ic_info_outline_black_24dp,
            callback = { openFaqFromMenu() },
        ),
        DrawerItem(
            name = R.string.title_support,
            icon = R.drawable.ic_support_24dp,
            callback = { openSupportFromMenu() },
        ),
    ).filter { it.predicate }.toMutableList()

    /**
     * The adapter receives the list returned by getMenuItems. Every later change edits that list
     * in place and then calls a notify method on this adapter.
     */
    private fun createAdapter(): DrawerItemAdapter =
        DrawerItemAdapter(activity, getMenuItems())

    /**
     * The first call to either accessor triggers createMenuItems, which reads the region
     * configuration at that moment; later calls return the same list.
     */
    @JvmName("menuItemList")
    internal fun getMenuItems(): MutableList<DrawerItem> = menuItems
    /**
     * The first call builds the adapter, which in turn forces menuItems to be created.
     */
    @JvmName("menuAdapter")
    internal fun getAdapter(): DrawerItemAdapter = adapter

    /**
     * Shows the small "new" badge ([newBadge]) when anything in the drawer is unread.
     */
    internal fun updateBadgeVisibility() {
        // hasUnread is read as it is. The LiveData-backed flags below fall back to false, because
        // their value is null until the first post.
        val hasUnread = drawerViewModel.hasUnread.value
        val hasUnreadMission = drawerViewModel.hasUnreadMission.value ?: false
        val unreadTicketExist = drawerViewModel.unreadTicketExist.value ?: false
        val hasUnreadSetting = drawerViewModel.hasUnreadSetting.value
        // Example: only an unread ticket gives true and shows the badge; all four false gives
        // GONE, which also frees the badge's layout space.
        newBadge.visibility =
            if (hasUnread || hasUnreadMission || unreadTicketExist || hasUnreadSetting) View.VISIBLE else View.GONE
    }

    /**
     * Keeps the latest model in balanceMe and renders the local total, plus the global total in
     * Cambodia only.
     */
    internal fun showBalance(balanceInfo: GetBalanceInfoUseCase.GetBalanceInfoResult) {
        val balanceMe = balanceInfo.balanceMe
        this.balanceMe = balanceMe

        // Currency.KHR is passed to toCurrency for the local amount, and Currency.USD below for
        // the global one.
        val localCurrency = balanceMe.localCurrency.toCurrency(Currency.KHR)
        // The total comes from toTotalBalance; its sign decides the red colouring below.
        val totalDriverBalance = balanceMe.toTotalBalance()

        // The formatter's transform bolds the formatted amount. Wrapping it in a SpannableString
        // lets color add a colour span on top of the bold.
        val totalAmountText = SpannableString(
            priceFormatter.applyPriceFormat(
                price = totalDriverBalance,
                currency = localCurrency,
                transform = { it.applyBold() },
            )
        )
        // A total of zero keeps the default colour; only values below 0, e.g. -1500, colour the
        // whole text red.
        if (totalDriverBalance < 0) {
            totalAmountText.color(activity, R.color.color_red, totalAmountText.toString())
        }
        drawerMenuLayoutBinding.tvBTotalAmount.text = totalAmountText

        // Global Amount only for Cambodia
        val isCambodia = getRegionConfiguration() == RegionConfiguration.CAMBODIA
        val globalAmount = balanceMe.globalCurrency
        // All three conditions must hold: the region is CAMBODIA, the global currency code is not
        // blank, and the global total is not zero. For example, a global total of 0.0 hides the
        // line even in Cambodia.
        if (isCambodia && !globalAmount.isNullOrBlank() && balanceMe.globalTotalBalance != 0.0) {
            val currency = balanceMe.globalCurrency.toCurrency(Currency.USD)
            drawerMenuLayoutBinding.tvBGlobalAmount.show()
            // The global amount is shown inside parentheses and is not bolded, unlike the local
            // total.
            val globalAmountText = SpannableString(
                "(${
                    priceFormatter.applyPriceFormat(
                        price = balanceMe.globalTotalBalance,
                        currency = currency,
                    )
                })"
            )
            // The same sign rule applies as for the local total: only a negative global total
            // turns red.
            if (balanceMe.globalTotalBalance < 0) {
                globalAmountText.color(activity, R.color.color_red, globalAmountText.toString())
            }
            drawerMenuLayoutBinding.tvBGlobalAmount.text = globalAmountText
        } else {
            // Hiding in every other case clears a global amount shown earlier, for example after
            // the region changes.
            drawerMenuLayoutBinding.tvBGlobalAmount.hide()
        }
    }

    /**
     * Only the start-side drawer counts; beforeBackPressed depends on this check.
     */
    private fun isDrawerOpen(): Boolean = drawerLayout.isDrawerOpen(GravityCompat.START)

    private fun observeViewModel(activity: BaseActivity) {
        // These LiveData observers are bound to the activity: they receive no values while it is
        // stopped and are removed on destroy.
        drawerViewModel.reportListVisibility.observe(activity) { visibility -> removeReportItem(visibility) }
        drawerViewModel.unreadTicketExist.observe(activity) { unreadTicketExist -> updateUnreadTicketItem(unreadTicketExist) }
        // faqUri carries a SingleEvent, and openFaq drops an event that was already handled.
        drawerViewModel.faqUri.observe(activity) { uriEvent -> openFaq(activity, uriEvent) }
        // Updates the dot on the missions entry only when that entry is in the list; the badge is
        // recomputed either way.
        drawerViewModel.hasUnreadMission.observe(activity) { hasUnreadMission ->
            val index = indexOfRalvaVoItem()
            if (index >= 0) {
                // The DrawerItem is changed in place, so notifyItemChanged must follow for the row
                // to redraw.
                getMenuItems()[index].hasUnread = hasUnreadMission
                getAdapter().notifyItemChanged(index)
            }
            updateBadgeVisibility()
        }

        // repeatOnLifecycle(STARTED) cancels this collection when the host stops and starts it
        // again on the next start.
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                drawerViewModel.hasUnread.collect { hasUnread ->
                    val index = indexOfInboxItem()
                    if (index >= 0) {
                        getMenuItems()[index].hasUnread = hasUnread
                        getAdapter().notifyItemChanged(index)
                    }
                    updateBadgeVisibility()
                }
            }
        }
        // Same pattern as the inbox collector, for the settings entry's dot.
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                drawerViewModel.hasUnreadSetting.collect { hasUnreadSetting ->
                    val index = indexOfSettingsItem()
                    if (index >= 0) {
                        getMenuItems()[index].hasUnread = hasUnreadSetting
                        getAdapter().notifyItemChanged(index)
                    }
                    updateBadgeVisibility()
                }
            }
        }
        // uiEvent is collected from CREATED, so effects are still handled while the host is
        // stopped but not yet destroyed.
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                drawerViewModel.uiEvent.collect { handleUiEvent(activity, it) }
            }
        }

        // Only successful results reach showBalance. Loading or error states leave the last
        // rendered balance in place.
        drawerViewModel.balanceMeResponse.observe(activity) { balanceInfo -> (balanceInfo as? app.driver.api.Resource.ResourceSuccess)?.let { showBalance(it.dataModel) } }
        // The emitted value is ignored; updateRatings reads the rate and the ratios from
        // preference.
        drawerViewModel.getMyRateInfo.observe(activity) { updateRatings() }

        // Like uiEvent, the banner is collected from CREATED onward.
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                drawerViewModel.banner.collect { showBanner(it) }
            }
        }
        // These two collectors are nested classes, not inner ones, so the activity is passed to
        // them explicitly. Both collect only while the host is STARTED.
        activity.lifecycleScope.launch { LifecycleCollector5(activity, Lifecycle.State.STARTED, activity)(drawerViewModel) }
        activity.lifecycleScope.launch { LifecycleCollector7(activity, Lifecycle.State.STARTED, activity)(drawerViewModel) }

        // The referral box is Compose content inside the drawer view. collectAsStateWithLifecycle
        // follows the host lifecycle, and taps on a box go to navigateToReferral.
        drawerMenuLayoutBinding.llReferralContainer.setContent {
            val items by drawerViewModel.referralBoxUiState.collectAsStateWithLifecycle()
            ReferralBoxList(items, drawerViewModel::navigateToReferral)
        }
    }

    /**
     * Finds the issue-ticket entry by its title resource. This method only ever removes: a later
     * true leaves the list unchanged, so the entry does not come back.
     */
    private fun removeReportItem(reportListVisibility: Boolean) {
        val index = getMenuItems().indexOfFirst { it.name == R.string.title_issue_ticket }
        // Example: visibility false with the entry at index 3 removes it and calls
        // notifyItemRemoved(3). Visibility true, or an entry already gone, changes nothing.
        if (index >= 0 && !reportListVisibility) {
            getMenuItems().removeAt(index)
            getAdapter().notifyItemRemoved(index)
        }
    }

    /**
     * Sets the dot on the ticket entry, then recomputes the drawer badge, since the ticket flag is
     * one of its four inputs.
     */
    private fun updateUnreadTicketItem(unreadTicketExist: Boolean) {
        val index = getMenuItems().indexOfFirst { it.name == R.string.title_issue_ticket }
        if (index >= 0) {
            getMenuItems()[index].hasUnread = unreadTicketExist
        }
        getAdapter().notifyItemChanged(index)
        updateBadgeVisibility()
    }

    private fun openFaq(activity: BaseActivity, uriEvent: SingleEvent<String>) {
        // A null result means the event was already handled, and the method returns without
        // starting the web view.
        val content = uriEvent.getContentIfNotHandled() ?: return
        val faqIntent = CustomWebViewActivity.createIntent(activity, content, true)
        activity.startActivity(faqIntent)
    }

    /** Disposes the local RxJava scope when the host is destroyed. */
    private fun disposeAll() {
        disposables.dispose()
    }

    /**
     * Reached only through pendingAction, so the key-in screen starts after the drawer has closed.
     */
    private fun startDeliveryKeyIn() {
        activity.startActivity(DeliveryKeyInActivity.createIntent(activity))
    }

    /** Per-resume refresh of the header and the unread states. */
    private fun onResumeRefresh() {
        // checkReportList, getInboxInfo and getUnreadSetting also run in buildDrawer and
        // openDrawer. On resume, the ratings come only from preference, through bindHeader.
        bindHeader()
        drawerViewModel.checkReportList()
        drawerViewModel.getInboxInfo()
        drawerViewModel.getUnreadSetting()
    }

    /**
     * Binds the drawer header: loads the profile picture, wires the profile click and
     * seeds name and ratings.
     */
    @SuppressLint("CheckResult")
    private fun bindHeader() {
        loadProfilePicture()

        drawerMenuLayoutBinding.header.profileImageLayout.setOnSafeClickListener { onProfileClicked(it) }
        // A null user name falls back to an empty string.
        drawerMenuLayoutBinding.header.nameTV.text = preference.userName ?: ""

        updateRatings()
    }

    private fun confirmWalletClick(view: View) {
        // Starts a status check. Any screen or dialog that follows comes through uiEvent and
        // handleUiEvent, not from here.
        drawerViewModel.checkDriverStatusForBalance()
    }

    /**
     * Request code 501 matches onActivityResult, which reloads the picture when the profile screen
     * returns RESULT_OK.
     */
    private fun onProfileClicked(view: View) {
        // request code 501: profile info opened
        activity.startActivityForResult(PersonalInfoActivity.createIntent(activity), 501)
    }

    private fun onExitClicked(view: View) {
        // If no pendingAction is set, closing only hides the drawer, and onDrawerClosed finds
        // nothing to run.
        closeDrawer()
    }

    /**
     * Hides the banner when there is no banner or its thumbnail content is null or empty.
     * Otherwise it sizes the banner, loads the image and wires the tap.
     */
    internal fun showBanner(banner: BannerModel?) {
        val content = banner?.thumbnailContent?.content
        if (banner == null || content.isNullOrEmpty()) {
            drawerMenuLayoutBinding.banner.hide()
            return
        }

        drawerMenuLayoutBinding.banner.show()
        // The height follows the width. For example, a measured width of 1000 px gives 1000 ×
        // 0.2711864406779661 = 271.19, which toInt truncates to 271 px.
        val bannerWidth = drawerMenuLayoutBinding.banner.measuredWidth
        val layoutParams = drawerMenuLayoutBinding.banner.layoutParams
        // banner height is a fixed fraction of its width
        layoutParams.height = (bannerWidth * 0.2711864406779661).toInt()
        // Setting layoutParams back is what makes the view lay itself out again with the new
        // height.
        drawerMenuLayoutBinding.banner.layoutParams = layoutParams
        // Glide ties the request to the activity's lifecycle and loads the thumbnail content
        // string as its model.
        Glide.with(activity)
            .load(content)
            .into(drawerMenuLayoutBinding.banner)
        // The listener captures this banner, so a tap acts on its detailContent, not on the
        // thumbnail.
        drawerMenuLayoutBinding.banner.setOnSafeClickListener { onBannerClicked(banner, it) }
    }

    /**
     * Opens the "Powered by MVL" link once the drawer has closed.
     */
    private fun onPoweredByClicked(view: View) {
        // The link opens from onDrawerClosed, not here. Another parked tap before the drawer
        // closes replaces this lambda, and only the last one runs.
        pendingAction = { openPoweredByUrl(it) }
        closeDrawer()
    }

    private fun onBannerClicked(bannerModel: BannerModel, view: View) {
        // Logging comes before the content check, so taps on banners without detail content are
        // still logged.
        logger.logBannerClicked(bannerModel)

        val detailContent = bannerModel.detailContent
        // Missing or blank detail content returns before closeDrawer, so the drawer stays open.
        if (detailContent == null || detailContent.content.isNullOrBlank()) return
        // Any type that matches none of the branches below falls to else. That branch opens
        // nothing but still closes the drawer.
        val type = ViewContentType.fromValue(detailContent.type)
        when (type) {
            ViewContentType.IMAGE -> {
                // The preview dialog is shown with a null fragment tag.
                ImagePreviewDialog(activity, imageUrl = detailContent.content).show(activity.supportFragmentManager, null)
            }

            ViewContentType.HTML,
            ViewContentType.URL -> {
                // URL content opens as a page in popup mode. HTML content is passed as
                // markup through createIntentWithHtml.
                val intent = if (type == ViewContentType.URL) {
                    // Unlike the parked menu actions, banner screens start right away, and the
                    // drawer closes afterwards at closeDrawer below.
                    CustomWebViewActivity.createIntent(activity, detailContent.content, true, fromPopup = true)
                } else {
                    CustomWebViewActivity.createIntentWithHtml(activity, detailContent.content, true, true)
                }
                activity.startActivity(intent)
            }

            ViewContentType.SCHEME -> {
                try {
                    // startActivity throws ActivityNotFoundException when no app handles the URI.
                    // The catch logs it, and the drawer still closes.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(detailContent.content))
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    Logger.e(e)
                }
            }

            else -> {}
        }

        closeDrawer()
    }

    private fun openPoweredByUrl(host: BaseActivity) {
        // Uses the host passed in by onDrawerClosed to start an ACTION_VIEW intent for the fixed
        // link from PolicyUrlConstants.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(PolicyUrlConstants.poweredByMvlUrl)
        }
        host.startActivity(intent)
    }

    private fun updateWalletVisibility() {
        // An application that is not a MvlDriverApplication falls through to the else branch, as
        // if the device were not rooted.
        val application = activity.application
        when {
            // Block wallet functionality for rooted devices
            application is MvlDriverApplication && application.isRooted() -> {
                Logger.i("wallet check: device is Rooted")
                // With the wallet hidden, fetchWalletInfo is not requested either.
                drawerMenuLayoutBinding.clWallet.hide()
            }
            else -> {
                // Show wallet UI
                drawerMenuLayoutBinding.tvWallet.text = activity.getString(
                    if (isCoop()) R.string.wallet_menu_account
                    else R.string.title_menu_wallet
                )
                drawerMenuLayoutBinding.clWallet.show()
                // This runs from buildDrawer and from every openDrawer, so wallet data reloads
                // each time the drawer opens.
                drawerViewModel.fetchWalletInfo()
            }
        }
    }

    private fun refreshMissionInfo() {
        val regionConfiguration = getRegionConfiguration()
        // A null configuration or a false flag skips the unread-missions request.
        if (regionConfiguration?.driverIncentiveMenuVisible == true) {
            drawerViewModel.getUnreadMissionInfo()
        }
    }

    /**
     * Adds or removes the driver-missions and advanced-booking entries to match the current
     * region configuration and refreshes the adapter if anything changed.
     */
    private fun refreshMenuItems() {
        // Membership is decided by title resource, so it depends on ralvaVoTitleRes returning the
        // same id as when the entry was added.
        val isContainMissionMenu = getMenuItems().any { it.name == ralvaVoTitleRes() }
        val isContainBookingMenu = getMenuItems().any { it.name == R.string.advanced_booking_menu_title }
        var isChanged = false

        val regionConfiguration = getRegionConfiguration()
        // A null configuration matches neither the true nor the false branch, so both entries stay
        // as they are.
        if (regionConfiguration?.driverIncentiveMenuVisible == true && !isContainMissionMenu) {
            // Missions go to the top. Whichever of this entry and the delivery entry from
            // addDeliveryDrawerMenu is added later sits above the other.
            getMenuItems().add(
                0,
                DrawerItem(
                    name = ralvaVoTitleRes(),
                    icon = R.drawable.ic_goals,
                    callback = { openRalvaVoAction() }
                )
            )

            isChanged = true
        } else if (regionConfiguration?.driverIncentiveMenuVisible == false && isContainMissionMenu) {
            // The else-if only runs when the entry is present, so indexOfRalvaVoItem returns a
            // valid index here.
            getMenuItems().removeAt(indexOfRalvaVoItem())

            isChanged = true
        }

        if (regionConfiguration?.pelleTorMenuVisible == true && !isContainBookingMenu) {
            // Booking goes right after job history. With history at index 1 it is inserted at 2;
            // with no history entry (-1), coerceAtLeast(0) + 1 gives index 1.
            val pelleTorMenuIndex =
                getMenuItems().indexOfFirst { it.name == R.string.title_menu_job_history }.coerceAtLeast(0) + 1
            getMenuItems().add(
                pelleTorMenuIndex,
                DrawerItem(
                    name = R.string.advanced_booking_menu_title,
                    icon = R.drawable.ic_advanced_booking_menu,
                    predicate = getRegionConfiguration()?.pelleTorMenuVisible == true,
                    callback = { openPelleTorAction() }
                )
            )
            isChanged = true
        } else if (regionConfiguration?.pelleTorMenuVisible == false && isContainBookingMenu) {
            // The contains check above ensures that index is 0 or more.
            val index = getMenuItems().indexOfFirst { it.name == R.string.advanced_booking_menu_title }
            getMenuItems().removeAt(index)
            isChanged = true
        }

        if (isChanged) {
            // notifyDataSetChanged redraws every row. It runs only when something was added or
            // removed, and covers both changes at once.
            getAdapter().notifyDataSetChanged()
        }
    }

    private fun openRalvaVoAction() {
        // Same status check as a tap on the original missions entry; navigation follows in
        // handleUiEvent.
        drawerViewModel.checkDriverStatusForRalvaVo()
    }

    private fun openPelleTorAction() {
        // Same status check as openPelleTorFromMenu.
        drawerViewModel.checkDriverStatusForPelleTor()
    }

    private fun closeDrawer() {
        // closeDrawers closes every open drawer; when the start drawer finishes closing,
        // onDrawerClosed runs any pendingAction.
        drawerLayout.closeDrawers()
    }

    /**
     * Shows the rating, cancel ratio and acceptance ratio in the drawer header.
     */
    internal fun updateRatings() {
        // A negative rate hides both the rating text and its icon; 0 or more is shown through
        // toRateString.
        val rateStart = preference.rate

        val rateViews = arrayOf<View>(drawerMenuLayoutBinding.header.rateTV, drawerMenuLayoutBinding.header.rateIcn)
        if (rateStart < 0) {
            rateViews.hide()
        } else {
            rateViews.show()
            drawerMenuLayoutBinding.header.rateTV.text = rateStart.toRateString()
        }

        val regionConfiguration = getRegionConfiguration()
        // Only an explicit false hides both ratios. A null configuration still shows them.
        if (regionConfiguration?.showCancelRatio == false) {
            arrayOf(drawerMenuLayoutBinding.header.cancelRatioText, drawerMenuLayoutBinding.header.acceptanceRatioText).hide()
            return
        }

        // Ratios are stored as fractions. 0.123 becomes 12.3 and rounds to 12; 0.125 becomes 12.5
        // and rounds to 13, since roundToInt rounds halves up. A stored -1.0 becomes -100 and
        // hides the text.
        val cancelRatio = (preference.cancelRatio * 100).roundToInt()
        if (cancelRatio < 0) {
            drawerMenuLayoutBinding.header.cancelRatioText.hide()
        } else {
            drawerMenuLayoutBinding.header.cancelRatioText.show()

            // getCancelRatioColor maps the whole-number percentage to a colour resource, which
            // ContextCompat resolves here.
            drawerMenuLayoutBinding.header.cancelRatioText.setTextColor(
                ContextCompat.getColor(
                    activity,
                    getCancelRatioColor(cancelRatio),
                ),
            )
            drawerMenuLayoutBinding.header.cancelRatioText.text = activity.getString(R.string.percentage, cancelRatio)
        }

        // Uses the same scaling and negative rule as the cancel ratio, with its own colour mapping
        // and string.
        val acceptanceRatio = (preference.acceptanceRatio * 100).roundToInt()
        if (acceptanceRatio < 0) {
            drawerMenuLayoutBinding.header.acceptanceRatioText.hide()
        } else {
            drawerMenuLayoutBinding.header.acceptanceRatioText.show()

            drawerMenuLayoutBinding.header.acceptanceRatioText.setTextColor(
                ContextCompat.getColor(
                    activity,
                    getAcceptanceRatioColor(acceptanceRatio),
                ),
            )
            drawerMenuLayoutBinding.header.acceptanceRatioText.text =
                activity.getString(R.string.acceptance_ratio_percentage, acceptanceRatio)
        }
    }

    /**
     * Loads the profile picture into the header, or shows the "add picture" icon when there is none.
     */
    private fun loadProfilePicture() {

        // A null or blank path shows the plus icon instead; the progress indicator is not touched
        // in that branch.
        if (!preference.profilePicture.isNullOrBlank()) {
            drawerMenuLayoutBinding.header.profileIV.show()
            drawerMenuLayoutBinding.header.profilePlusIV.hide()
            drawerMenuLayoutBinding.header.profileProgress.show()

            // The path is read again. The image is requested at 360×360 on the io scheduler and
            // handled on the main thread, and addTo ties the subscription to disposables so
            // onDestroy cancels it.
            preference.profilePicture?.let { filePath ->
                FilePartFactory.getImageFromUrlOrS3(filePath, 360, 360, true, activity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { optional ->
                        onProfileImageLoaded(drawerMenuLayoutBinding.header, optional)
                    }
                    .addTo(disposables)
            }
        } else {
            drawerMenuLayoutBinding.header.profileIV.hide()
            drawerMenuLayoutBinding.header.profilePlusIV.show()
        }
    }

    private fun onProfileImageLoaded(header: DriverProfileBinding, result: Optional<Bitmap?>) {
        // When isValid is false, the method returns early and leaves the views as they are.
        if (!activity.isValid()) return
        // With no bitmap, the progress indicator is hidden and profileIV stays visible with
        // whatever it already showed.
        val bitmap = result.value ?: run {
            header.profileProgress.hide()
            return@onProfileImageLoaded
        }
        // The bitmap is already decoded and goes through Glide to get the circle crop. The
        // listener hides the progress indicator on either outcome.
        Glide.with(activity)
            .asBitmap()
            .load(bitmap)
            .apply(RequestOptions.circleCropTransform())
            .listener(ProfileImageListener(header))
            .into(header.profileIV)
    }

    /**
     * Hides the header's progress bar once the profile image has loaded or failed.
     */
    private class ProfileImageListener(private val header: DriverProfileBinding) : RequestListener<Bitmap> {
        /**
         * Returning false lets Glide go on with its normal failure handling for the target.
         */
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean,
        ): Boolean {
            header.profileProgress.hide()
            return false
        }

        /**
         * Returning false lets Glide set the bitmap on profileIV itself.
         */
        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>,
            dataSource: com.bumptech.glide.load.DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            header.profileProgress.hide()
            return false
        }
    }

    private fun openRalvaVoFromMenu() {
        // This starts no screen itself. Navigation happens in handleUiEvent when a matching
        // DriverUiEffect arrives, and that path also closes the drawer.
        drawerViewModel.checkDriverStatusForRalvaVo()
    }

    private fun openJobHistoryFromMenu() {
        // Same pattern for job history: the drawer stays open until handleUiEvent closes it on a
        // navigation effect.
        drawerViewModel.checkDriverStatusForJobHistory()
    }

    private fun openFaqFromMenu() {
        // Parked in [pendingAction]; runs once the drawer has closed.
        pendingAction = { openFaqAction(it) }
        closeDrawer()
    }

    private fun openFaqAction(host: BaseActivity) {
        // Only requests the FAQ URI for the current app locale. The page opens later, in openFaq,
        // when faqUri emits.
        drawerViewModel.getFaqUri(activity.appLocaleConfiguration)
    }

    private fun openSupportFromMenu() {
        // Parked in [pendingAction]; runs once the drawer has closed.
        pendingAction = { openSupportAction(it) }
        closeDrawer()
    }

    private fun openSupportAction(host: BaseActivity) {
        // navigateToSupport builds the support intent on the host, and it starts right after the
        // drawer has closed.
        val helpIntent = host.navigateToSupport()
        host.startActivity(helpIntent)
    }

    private fun openPelleTorFromMenu() {
        // Status check only, like the missions and history entries.
        drawerViewModel.checkDriverStatusForPelleTor()
    }

    private fun openInboxFromMenu() {
        // Parked in [pendingAction]; runs once the drawer has closed.
        pendingAction = { openInboxAction(it) }
        closeDrawer()
    }

    private fun openInboxAction(host: BaseActivity) {
        // Runs from onDrawerClosed with the listener's activity as the host.
        val intent = InboxActivity.createIntent(host)
        host.startActivity(intent)
    }

    private fun openIssueTicketsFromMenu() {
        // Parked in [pendingAction]; runs once the drawer has closed.
        pendingAction = { openIssueTicketsAction(it) }
        closeDrawer()
    }

    private fun openIssueTicketsAction(host: BaseActivity) {
        // Runs from onDrawerClosed, like the inbox action.
        val intent = IssueTicketListActivity.createIntent(host)
        host.startActivity(intent)
    }

    private fun openSettingsFromMenu() {
        // Parked in [pendingAction]; runs once the drawer has closed.
        pendingAction = { openSettingsAction(it) }
        closeDrawer()
    }

    private fun openSettingsAction(host: BaseActivity) {
        // Request code 502 matches onActivityResult, where RESULT_OK reloads the profile picture.
        val intent = SettingActivity.createIntent(host)
        // request code 502: settings opened, to receive changes made there
        host.startActivityForResult(intent, 502)
    }

    /**
     * Reacts to the drawer view model's navigation and dialog events.
     */
    private fun handleUiEvent(activity: BaseActivity, uiEvent: DriverUiEffect) {
        // Navigation branches start a screen and then close the drawer. Dialog branches leave the
        // drawer open.
        when (uiEvent) {
            DriverUiEffect.NavigateToRalvaVoActivity -> {
                activity.startActivity(RalvaVoActivity.createIntent(activity))
                closeDrawer()
            }

            DriverUiEffect.NavigateToPelleTorActivity -> {
                activity.startActivity(PelleTorActivity.createIntent(activity))
                closeDrawer()
            }

            DriverUiEffect.NavigateToJobHistoryActivity -> {
                activity.startActivity(HistoryListActivity.createIntent(activity))
                closeDrawer()
            }

            DriverUiEffect.NavigateToClWalletActivity -> {
                activity.startActivity(WalletActivity.createIntent(activity))
                closeDrawer()
            }

            DriverUiEffect.NavigateToBalanceActivity -> {
                activity.startActivity(BalanceActivity.createIntent(activity))
                closeDrawer()
            }

            DriverUiEffect.NavigateToRegistrationStatusActivity -> {
                activity.startActivity(RegistrationStatusActivity.createIntent(activity))
                closeDrawer()
            }

            DriverUiEffect.NavigateToUpdateDriverDocumentsActivity -> {
                activity.startActivity(UpdateDriverDocumentsActivity.createIntent(activity))
                closeDrawer()
            }

            is DriverUiEffect.ShowDriverUnApprovedWarningDialogWhenIdle -> {
                // The positive button re-enters handleUiEvent with a navigation effect, so the
                // registration screen opens and the drawer closes just as for a direct event.
                ConfirmDialog(
                    activity,
                    titleDialog = activity.getString(uiEvent.titleRes),
                    supportText = activity.getString(uiEvent.supportRes),
                    positiveListener = { handleUiEvent(activity, DriverUiEffect.NavigateToRegistrationStatusActivity) },
                    negativeWhite = uiEvent.negativeWhite,
                ).show()
            }

            is DriverUiEffect.ShowDriverUnApprovedWarningDialogWhenInReview -> {
                // This dialog passes onlyOk and emailText from the event and sets no positive
                // listener; the car-change review and banned dialogs are built the same way.
                ConfirmDialog(
                    activity,
                    titleDialog = activity.getString(uiEvent.titleRes),
                    supportText = activity.getString(uiEvent.supportRes),
                    emailText = uiEvent.emailText,
                    onlyOK = uiEvent.onlyOk,
                ).show()
            }

            is DriverUiEffect.ShowDriverUnApprovedWarningDialogWhenRejected -> {
                ConfirmDialog(
                    activity,
                    titleDialog = activity.getString(uiEvent.titleRes),
                    supportText = activity.getString(uiEvent.supportRes),
                    emailText = uiEvent.emailText,
                    positiveListener = { handleUiEvent(activity, DriverUiEffect.NavigateToRegistrationStatusActivity) },
                    negativeWhite = uiEvent.negativeWhite,
                ).show()
            }

            is DriverUiEffect.ShowDriverUnApprovedWarningDialogWhenCarChangeInReview -> {
                ConfirmDialog(
                    activity,
                    titleDialog = activity.getString(uiEvent.titleRes),
                    supportText = activity.getString(uiEvent.supportRes),
                    emailText = uiEvent.emailText,
                    onlyOK = uiEvent.onlyOk,
                ).show()
            }

            is DriverUiEffect.ShowDriverUnApprovedWarningDialogWhenCarChangeRejected -> {
                // Car-change rejection and expiry both send the positive button to the document
                // update screen instead of the registration status screen.
                ConfirmDialog(
                    activity,
                    titleDialog = activity.getString(uiEvent.titleRes),
                    supportText = activity.getString(uiEvent.supportRes),
                    emailText = uiEvent.emailText,
                    positiveListener = { handleUiEvent(activity, DriverUiEffect.NavigateToUpdateDriverDocumentsActivity) },
                    negativeWhite = uiEvent.negativeWhite,
                ).show()
            }

            is DriverUiEffect.ShowDriverUnApprovedWarningDialogWhenExpired -> {
                ConfirmDialog(
                    activity,
                    titleDialog = activity.getString(uiEvent.titleRes),
                    supportText = activity.getString(uiEvent.supportRes),
                    emailText = uiEvent.emailText,
                    positiveListener = { handleUiEvent(activity, DriverUiEffect.NavigateToUpdateDriverDocumentsActivity) },
                    negativeWhite = uiEvent.negativeWhite,
                ).show()
            }

            is DriverUiEffect.ShowDriverUnApprovedWarningDialogWhenBanned -> {
                ConfirmDialog(
                    activity,
                    titleDialog = activity.getString(uiEvent.titleRes),
                    supportText = activity.getString(uiEvent.supportRes),
                    emailText = uiEvent.emailText,
                    onlyOK = uiEvent.onlyOk,
                ).show()
            }

            is DriverUiEffect.ShowDriverImposedAccountOnHoldPenalty -> {
                val title = activity.getString(uiEvent.titleRes)
                // A null reason content falls back to the supportRes string.
                val penaltyReasonContent = uiEvent.penaltyReasonContent ?: activity.getString(uiEvent.supportRes)
                val positiveText = activity.getString(uiEvent.positiveButtonText)
                val negativeText = activity.getString(uiEvent.negativeButtonText)
                // The positive button opens support through navigateToSupport. onlyOK false and
                // negativeWhite true are fixed here, not taken from the event.
                ConfirmDialog(
                    activity,
                    titleDialog = title,
                    message = penaltyReasonContent,
                    negativeButtonText = negativeText,
                    positiveButtonText = positiveText,
                    positiveListener = { activity.startActivity(activity.navigateToSupport()) },
                    onlyOK = false,
                    negativeWhite = true,
                ).show()
            }

            is DriverUiEffect.ShowDriverUpdateStatusPenalty -> {
                // Here the fallbacks trigger on empty strings, not on null: an empty title becomes
                // getString(titleRes), and an empty content becomes getString(supportRes).
                var penaltyReasonTitle = uiEvent.penaltyReasonTitle
                if (penaltyReasonTitle.isEmpty()) {
                    penaltyReasonTitle = activity.getString(uiEvent.titleRes)
                }
                var penaltyReasonContent: CharSequence = uiEvent.penaltyReasonContent
                if (penaltyReasonContent.isEmpty()) {
                    penaltyReasonContent = activity.getString(uiEvent.supportRes)
                }
                ConfirmDialog(
                    activity,
                    titleDialog = penaltyReasonTitle,
                    message = penaltyReasonContent,
                    onlyOK = uiEvent.onlyOk,
                    negativeWhite = true,
                ).show()
            }
        }
    }

    /**
     * Index lookups over the current menu entries; -1 when the entry is not shown.
     */
    internal fun indexOfRalvaVoItem(): Int =
        getMenuItems().indexOfFirst { it.name == ralvaVoTitleRes() }

    /**
     * The missions title depends on isTada(). createMenuItems, refreshMenuItems and
     * indexOfRalvaVoItem all depend on this same value.
     */
    private fun ralvaVoTitleRes(): Int =
        if (isTada()) R.string.tada_booster_program_title
        else R.string.advanced_booking_menu_header_title

    /**
     * Returns -1 when the notice entry is absent; every caller checks index >= 0 before use.
     */
    internal fun indexOfInboxItem(): Int =
        getMenuItems().indexOfFirst { it.name == R.string.title_notice }

    /**
     * Read from preference on every call, so the next menu refresh picks up a changed region
     * without rebuilding the handler.
     */
    private fun getRegionConfiguration(): RegionConfiguration? =
        RegionConfiguration.fromCode(preference.region)

    /**
     * Returns -1 when the settings entry is absent.
     */
    internal fun indexOfSettingsItem(): Int =
        getMenuItems().indexOfFirst { it.name == R.string.title_menu_setting }

    /**
     * Handles the results of the profile (501) and settings (502) screens started from the drawer.
     * Returns whether the request code belongs to the drawer.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = when (requestCode) {
        // Both codes return true whatever the resultCode, so the caller sees them as handled; only
        // RESULT_OK reloads the picture.
        501 -> {
            if (resultCode == Activity.RESULT_OK) {
                loadProfilePicture()
            }
            true
        }

        502 -> {
            if (resultCode == Activity.RESULT_OK) {
                loadProfilePicture()
            }
            true
        }

        else -> false
    }

    /**
     * Sets up the drawer: listener, header, wallet, exit and "powered by" buttons, the menu list,
     * and triggers the initial loads.
     */
    internal fun buildDrawer(activity: BaseActivity) {
        // This listener drains pendingAction. Until buildDrawer runs, parked menu actions never
        // run.
        drawerLayout.addDrawerListener(DrawerListenerAdapter(activity))
        // Zero elevation drops the drawer's shadow.
        drawerLayout.drawerElevation = 0f

        bindHeader()

        // A wallet tap goes through the status check, not straight to a screen.
        drawerMenuLayoutBinding.clWallet.setOnSafeClickListener(::confirmWalletClick)
        updateWalletVisibility()

        drawerMenuLayoutBinding.layoutExit.setOnSafeClickListener(::onExitClicked)
        drawerMenuLayoutBinding.ivPoweredByMvl.show()
        drawerMenuLayoutBinding.ivPoweredByMvl.setOnSafeClickListener(::onPoweredByClicked)

        // Initial referral info request; openDrawer repeats it on every open.
        drawerViewModel.getReferralNoticeInfo(activity.appLocaleConfiguration)

        // A fixed size lets the RecyclerView skip re-measuring itself when items change. With
        // nested scrolling off, svContent does the scrolling.
        drawerMenuLayoutBinding.rvDrawerItems.setHasFixedSize(true)
        drawerMenuLayoutBinding.rvDrawerItems.isNestedScrollingEnabled = false
        drawerMenuLayoutBinding.rvDrawerItems.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // Reading adapter here builds menuItems and the adapter if they do not exist yet.
        drawerMenuLayoutBinding.rvDrawerItems.adapter = adapter

        drawerViewModel.checkReportList()
        drawerViewModel.getInboxInfo()
        drawerViewModel.getUnreadSetting()
        drawerViewModel.getMyRateInfo()
        drawerViewModel.fetchBanner()

        // Unread mission info is requested only when the region shows the missions entry.
        refreshMissionInfo()
    }

    fun onCreate(activity: BaseActivity) {
        // Called by the lifecycle observer from init. It must run once per host, before any data
        // is expected in the views.
        observeViewModel(activity)
    }

    /**
     * Reloads everything before opening: wallet, menu entries for the current region, unread
     * flags, rating, banner and referral info. The results arrive asynchronously through
     * observeViewModel.
     */
    fun openDrawer() {
        // to always load from the top
        drawerMenuLayoutBinding.svContent.scrollTo(0, 0)

        updateWalletVisibility()
        refreshMenuItems()

        drawerViewModel.checkReportList()
        drawerViewModel.getInboxInfo()
        drawerViewModel.getUnreadSetting()
        drawerViewModel.getMyRateInfo()
        drawerViewModel.fetchBanner()
        drawerViewModel.getReferralNoticeInfo(activity.appLocaleConfiguration)

        refreshMissionInfo()

        // The drawer opens last, after the menu entries have been adjusted for the region.
        drawerLayout.openDrawer(GravityCompat.START)
    }

    /**
     * true tells the caller the press was used to close the drawer; false lets normal back
     * handling continue.
     */
    fun beforeBackPressed(): Boolean {
        if (isDrawerOpen()) {
            closeDrawer()
            return true
        }

        return false
    }


    /**
     * Runs [pendingAction] once the drawer has closed.
     */
    private inner class DrawerListenerAdapter(private val activity: BaseActivity) : DrawerLayout.DrawerListener {
        /**
         * Runs the parked action, then clears it, so each parked tap fires once. A drawer closed
         * by swipe or back also runs it; with nothing parked, nothing happens.
         */
        override fun onDrawerClosed(drawerView: View) {
            // Passes the activity given to buildDrawer as the host.
            pendingAction?.invoke(activity)
            pendingAction = null
        }

        override fun onDrawerOpened(drawerView: View) {}
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
        override fun onDrawerStateChanged(newState: Int) {}
    }

    companion object

    /**
     * Opens the wallet flow from a deep link.
     */
    fun launchWalletFromDeepLink() {
        // Same status check as a wallet tap. This method starts no screen itself; screens and
        // dialogs come from handleUiEvent.
        drawerViewModel.checkDriverStatusForBalance()
    }

    /**
     * Opens the job-history flow from a deep link.
     */
    fun launchJobHistoryFromDeepLink() {
        // Same status check as a tap on the job-history entry.
        drawerViewModel.checkDriverStatusForJobHistory()
    }

    /**
     * Adds the delivery menu item at index 0 (only if not already present) and rebinds the adapter.
     */
    fun addDeliveryDrawerMenu() {
        // A repeated call returns here, so the delivery entry appears at most once.
        if (menuItems.any { it.name == R.string.title_menu_delivery }) return
        menuItems.add(
            0,
            DrawerItem(
                name = R.string.title_menu_delivery,
                icon = R.drawable.ic_menu_delivery_box,
                callback = { queueDeliveryAction() }
            )
        )
        // A full refresh is used because every existing row shifts down by one.
        adapter.notifyDataSetChanged()
    }

    /** Opens the delivery key-in screen once the drawer has closed. */
    private fun queueDeliveryAction() {
        // The key-in screen starts from onDrawerClosed, after the drawer has fully closed.
        pendingAction = { startDeliveryKeyIn() }
        closeDrawer()
    }

    // Forwards every UI effect of the view model to the handler while the owner is in [state].
    private inner class LifecycleCollector4(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: BaseActivity,
    ) {
        /**
         * Unlike the CREATED collection in observeViewModel, this one runs only while the owner is
         * at least in the given state and uses collectLatest.
         */
        suspend operator fun invoke(drawerViewModel: DrawerViewModel) {
            owner.lifecycle.repeatOnLifecycle(state) {
                drawerViewModel.uiEvent.collectLatest {
                    handleUiEvent(activity, it)
                }
            }
        }
    }

    /**
     * Collects referral info while the owner is in the given state, and turns each event into the
     * share screen, a dialog or a toast.
     */
    private class LifecycleCollector5(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: BaseActivity,
    ) {
        suspend operator fun invoke(drawerViewModel: DrawerViewModel) {
            owner.lifecycle.repeatOnLifecycle(state) {
                // collectLatest cancels an emit that is still running when a newer value arrives.
                drawerViewModel.referralInfoResponse.collectLatest { emit(it) }
            }
        }

        private suspend fun emit(value: DrawerViewModel.ReferralInfoEvent) {
            when (value) {
                is DrawerViewModel.ReferralInfoEvent.NavigateToShareReferralNoticeActivity -> {
                    activity.startActivity(
                        ShareReferralNoticeActivity.createIntent(
                            activity,
                            value.referralCodeInfo
                        )
                    )
                }
                is DrawerViewModel.ReferralInfoEvent.Error -> {
                    // Inside this branch error is known to be non-null, so its message is read
                    // directly; a null message falls back to the generic service string.
                    if (value.error?.code == "referral_code_block") {
                        MessageDialog(
                            activity,
                            activity.getString(R.string.common_winderful_tada),
                            value.error.message
                                ?: activity.getString(R.string.error_you_couldnt_use_this_service),
                            negativeButtonText = activity.getString(R.string.common_ok),
                        ).show()
                    } else {
                        // Any other error code, or a null error, shows a toast with the message,
                        // which may itself be null.
                        showToast(activity, value.error?.message)
                    }
                }
            }
        }
    }

    /**
     * Sends banner values to showBanner while the owner is in the given state, by acting as its
     * own FlowCollector.
     */
    private inner class LifecycleCollector6(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State
    ) : FlowCollector<BannerModel?> {
        /**
         * Called for every banner value, including null, which hides the banner.
         */
        override suspend fun emit(value: BannerModel?) {
            showBanner(value)
        }

        suspend operator fun invoke(drawerViewModel: DrawerViewModel) {
            owner.lifecycle.repeatOnLifecycle(state) {
                // Passing this collector to collect sends each value to emit above.
                drawerViewModel.banner.collect(this@LifecycleCollector6)
            }
        }

    }

    /**
     * Shows the referral QR dialog for each navigateToQrDialog value while the owner is in the
     * given state.
     */
    private class LifecycleCollector7(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: BaseActivity,
    ) {
        suspend operator fun invoke(drawerViewModel: DrawerViewModel) {
            owner.lifecycle.repeatOnLifecycle(state) {
                // Each value opens a new ReferralDialogFragment with a null tag, so repeated
                // values can stack dialogs.
                drawerViewModel.navigateToQrDialog.collectLatest {
                    ReferralDialogFragment.newInstance(it)
                        .show(
                            activity.supportFragmentManager,
                            null
                        )
                }
            }
        }
    }
}
