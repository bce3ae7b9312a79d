/*
 * Runs the app's side navigation drawer for a progress activity: header profile and ratings,
 * wallet balance, banner, menu list and dialogs driven by a shared view model. Construction
 * registers a lifecycle observer, so creation subscribes to view-model streams, resume refreshes
 * the header, and destroy disposes image loads. The host must call buildDrawer once to attach the
 * close listener, list adapter and click handlers, then openDrawer each time the drawer is shown.
 * Most menu taps store a lambda in pendingMenuAction and close the drawer. The close listener then
 * runs that lambda once and clears it, so navigation starts only after the drawer has finished
 * closing.
 */
package io.cyvenor.tada.driver.ui.base

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Logger
import base.BaseProgressActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import currency.CurrencyCode
import databinding.DrawerMenuLayoutBinding
import app.ui.color
import app.ui.hide
import app.ui.isValid
import app.ui.setOnSafeClickListener
import app.ui.show
import app.ui.toCurrency
import app.ui.toPrettyString
import io.cyvenor.tada.driver.model.toTotalBalance
import app.compose.util.PriceFormatter
import io.cyvenor.tada.driver.MvlDriverApplication
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.BalanceMeModel
import io.cyvenor.tada.driver.model.Region
import io.cyvenor.tada.driver.model.response.BannerModel
import io.cyvenor.tada.driver.model.response.ViewContentType
import io.cyvenor.tada.driver.ui.pelletor.PelleTorActivity
import io.cyvenor.tada.driver.ui.dialog.ImageDialog
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import io.cyvenor.tada.driver.ui.drawer.MvlDrawerLayoutFullScreen
import io.cyvenor.tada.driver.ui.ralvavo.RalvaVoActivity
import io.cyvenor.tada.driver.ui.history.HistoryListActivity
import io.cyvenor.tada.driver.ui.inbox.InboxActivity
import io.cyvenor.tada.driver.ui.issueticketlist.IssueTicketListActivity
import io.cyvenor.tada.driver.ui.registrationApplication.RegistrationStatusActivity
import io.cyvenor.tada.driver.ui.safety.SafetyActivity
import io.cyvenor.tada.driver.ui.setting.PersonalInfoActivity
import io.cyvenor.tada.driver.ui.setting.SettingActivity
import io.cyvenor.tada.driver.ui.setting.updatedriverdocuments.UpdateDriverDocumentsActivity
import io.cyvenor.tada.driver.ui.signup.CustomWebViewActivity
import io.cyvenor.tada.driver.ui.setting.support.SupportActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import menu.DrawerMenuAdapter
import menu.DrawerMenuItem
import repository.BalanceMeResult
import timber.log.Timber
import util.ImageUtils
import util.Preferences
import app.bank.display.getAcceptanceRatioColor
import app.bank.display.getCancelRatioColor
import kotlin.math.roundToInt

/**
 * DrawerLayout 관련 로직을 한 곳에서 관리하는 헬퍼 클래스
 */
class DrawerHandler(
    private val activity: BaseProgressActivity,
    private val drawerLayout: MvlDrawerLayoutFullScreen,
    private val drawerMenuLayoutBinding: DrawerMenuLayoutBinding,
    private val newBadge: ImageView,
    private val preference: Preferences,
    internal val drawerViewModel: DrawerViewModel,
    private val logger: Logger,
    private val priceFormatter: PriceFormatter
) {

    /**
     * Declares an empty companion object.
     */
    companion object

    /**
     * Holds the last balance drawn by drawBalance; it stays null until the first successful
     * balance result arrives.
     */
    private var cachedBalanceMe: BalanceMeModel? = null

    /**
     * Holds work to run after the drawer closes. onDrawerClosed (set up in buildDrawer) invokes it
     * with the activity and then resets it to null, so each stored action runs at most once. A
     * later tap before the drawer closes replaces the earlier one.
     */
    internal var pendingMenuAction: ((BaseProgressActivity) -> Unit)? = null

    /**
     * Collects the profile image subscriptions made by drawProfile so that disposeAll can cancel
     * them in one step when the activity is destroyed.
     */
    private val disposables = CompositeDisposable()

    /**
     * Runs from the lifecycle onDestroy callback. After dispose, the CompositeDisposable disposes
     * at once anything added to it later, so a drawProfile call after destroy never delivers a
     * result.
     */
    private fun disposeAll() {
        disposables.dispose()
    }

    /**
     * Runs on every resume. It redraws the header, which may have changed on another screen, and
     * asks the view model for the report-list and inbox state again.
     */
    private fun onResumeRefresh() {
        bindHeader()
        drawerViewModel.checkReportList()
        drawerViewModel.getInboxInfo()
    }

    /**
     * Redraws the profile picture and name, then the rating and ratios. The profile area opens the
     * personal-info screen for a result under request code 501, and onActivityResult redraws the
     * picture when that screen returns RESULT_OK.
     */
    private fun bindHeader() {
        drawProfile()
        drawerMenuLayoutBinding.header.profileImageLayout.setOnSafeClickListener {
            activity.startActivityForResult(PersonalInfoActivity.createIntent(activity), 501)
        }
        drawerMenuLayoutBinding.header.nameTV.text = preference.userName.orEmpty()
        updateHeaderRatios()
    }

    /**
     * A blank or null stored picture shows the add-photo placeholder instead of the image view.
     * Otherwise the image is fetched on the io scheduler at 360 by 360, delivered on the main
     * thread, and handed to Glide with a circular crop. The spinner shown here is hidden on a null
     * bitmap or on either Glide callback. If the activity is no longer valid when the result
     * arrives, nothing is drawn and the spinner stays as it was.
     */
    private fun drawProfile() {
        val header = drawerMenuLayoutBinding.header
        if (preference.profilePicture.isNullOrBlank()) {
            header.profileIV.hide()
            header.profilePlusIV.show()
        } else {
            header.profileIV.show()
            header.profilePlusIV.hide()
            header.profileProgress.show()
            preference.profilePicture?.let { profilePicture ->
                ImageUtils.getImageFromUrlOrS3(profilePicture, 360, 360, true, activity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { result ->
                        if (!activity.isValid()) {
                            // The activity may have finished while the image was loading, so no
                            // views are touched.
                            return@subscribe
                        }
                        val bitmap = result.value
                        if (bitmap == null) {
                            header.profileProgress.hide()
                            return@subscribe
                        }
                        Glide.with(activity).load(bitmap).apply(RequestOptions.circleCropTransform())
                            .listener(object : RequestListener<Drawable> {
                                // Returning false lets Glide go on with its own failure handling;
                                // the listener only hides the spinner.
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    header.profileProgress.hide()
                                    return false
                                }

                                // Returning false lets Glide still place the drawable into
                                // profileIV itself.
                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    header.profileProgress.hide()
                                    return false
                                }
                            }).into(header.profileIV)
                    }.addTo(disposables)
            }
        }
    }

    /**
     * A negative stored rate hides the rate text and icon. Cancel and acceptance ratios are stored
     * as fractions, multiplied by 100 and rounded. For example, 0.125 gives 12.5, which rounds to
     * 13 and reads as 13 percent. A value that rounds below zero hides its text, while a slightly
     * negative value such as -0.004 rounds to 0 and is shown. Both ratios are hidden only when the
     * region explicitly sets showCancelRatio to false. An unknown region, where getRegion returns
     * null, still shows them. Text colours come from the ratio-to-colour helpers.
     */
    internal fun updateHeaderRatios() {
        val rate = preference.rate
        val rateViews = arrayOf<View>(drawerMenuLayoutBinding.header.rateTV, drawerMenuLayoutBinding.header.rateIcn)
        if (rate < 0f) {
            rateViews.hide()
        } else {
            rateViews.show()
            drawerMenuLayoutBinding.header.rateTV.text = rate.toPrettyString()
        }
        val header = drawerMenuLayoutBinding.header
        if (getRegion()?.showCancelRatio == false) {
            arrayOf(header.cancelRatioText, header.acceptanceRatioText).hide()
        } else {
            val percent = 100f
            val cancelRatio = (preference.cancelRatio * percent).roundToInt()
            if (cancelRatio >= 0) {
                header.cancelRatioText.show()
                header.cancelRatioText.setTextColor(ContextCompat.getColor(activity, getCancelRatioColor(cancelRatio)))
                header.cancelRatioText.text = activity.getString(R.string.cancellation_ratio, cancelRatio)
            } else {
                header.cancelRatioText.hide()
            }
            val acceptanceRatio = (preference.acceptanceRatio * percent).roundToInt()
            if (acceptanceRatio >= 0) {
                header.acceptanceRatioText.show()
                header.acceptanceRatioText.setTextColor(
                    ContextCompat.getColor(activity, getAcceptanceRatioColor(acceptanceRatio))
                )
                header.acceptanceRatioText.text = activity.getString(R.string.acceptance_ratio, acceptanceRatio)
            } else {
                header.acceptanceRatioText.hide()
            }
        }
    }

    /**
     * Lets the host activity's back handling close an open drawer first. It returns true when the
     * back press was used to close the drawer, and false when the host should handle back itself.
     */
    fun beforeBackPressed(): Boolean {
        return if (isDrawerOpen()) {
            closeDrawer()
            true
        } else false
    }

    /**
     * Only the start-edge drawer counts as open here.
     */
    private fun isDrawerOpen(): Boolean =
        drawerLayout.isDrawerOpen(GravityCompat.START)

    /**
     * The top-level NEW badge is shown when any of three flags is true: unread inbox news, an
     * unread mission, or an unread issue ticket. For example, inbox false, mission null (treated
     * as false) and ticket true makes the badge VISIBLE. Unread mission and unread ticket default
     * to false when their value is null.
     */
    internal fun updateNewBadge() {
        val hasUnread = drawerViewModel.hasUnread.value as Boolean
        val hasUnreadMission = drawerViewModel.hasUnreadMission.value ?: false
        val unreadTicketExist = drawerViewModel.unreadTicketExist.value ?: false

        newBadge.visibility = if (hasUnread || hasUnreadMission || unreadTicketExist) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Closing triggers onDrawerClosed, which is where any pendingMenuAction finally runs.
     */
    internal fun closeDrawer() {
        drawerLayout.closeDrawers()
    }
    //drawer menu adapter
    private val menuAdapter: DrawerMenuAdapter by lazy {
        // Built on first use, from menuItems.
        DrawerMenuAdapter(activity, menuItems)
    }

    /**
     * The list is built lazily, so the region flags for the mission and advance-booking entries
     * are read when the list is first used. Entries whose predicate is false are filtered out
     * here. The list stays mutable because observers later remove the issue-ticket entry or set
     * unread flags on entries, and addDeliveryDrawerMenu inserts at the front. Every such change
     * is followed by a notify call on menuAdapter. Entries that set pendingMenuAction open their
     * screen only after the drawer closes. The FAQ entry instead asks the view model for a link,
     * which the faqUri observer opens.
     */
    internal val menuItems: MutableList<DrawerMenuItem> by lazy {
        listOf(
            DrawerMenuItem(
                R.string.text_driver_missions, R.drawable.menu_trophy,
                predicate = getRegion()?.driverIncentiveMenuVisible == true,
                action = { handleMenuAction(activity, DrawerMenuAction.RalvaVo) }
            ),
            DrawerMenuItem(
                R.string.menu_history, R.drawable.icn_menu_job_history,
                action = { handleMenuAction(activity, DrawerMenuAction.History) }
            ),
            DrawerMenuItem(
                R.string.label_advanced_booking, R.drawable.schedule,
                predicate = getRegion()?.pelleTorMenuVisible == true,
                action = { handleMenuAction(activity, DrawerMenuAction.PelleTor) }
            ),
            DrawerMenuItem(
                R.string.title_news_and_notices, R.drawable.inbox,
                action = { handleMenuAction(activity, DrawerMenuAction.Inbox) }
            ),
            DrawerMenuItem(R.string.title_issue_ticket_list, R.drawable.ic_issue_ticket_list, action = {
                pendingMenuAction = { it.startActivity(IssueTicketListActivity.createIntent(it)) }
                closeDrawer()
            }),
            DrawerMenuItem(R.string.menu_settings, R.drawable.icn_menu_setting, action = {
                pendingMenuAction = { it.startActivity(SettingActivity.createIntent(it)) }
                closeDrawer()
            }),
            DrawerMenuItem(R.string.menu_tada_FAG, R.drawable.faq, action = {
                drawerViewModel.requestFaqUri()
            }),
            DrawerMenuItem(R.string.menu_tada_support, R.drawable.icn_menu_support, action = {
                pendingMenuAction = { it.startActivity(SupportActivity.createIntent(it)) }
                closeDrawer()
            }),
            DrawerMenuItem(R.string.label_safety, R.drawable.safety, action = {
                pendingMenuAction = { it.startActivity(SafetyActivity.createIntent(it)) }
                closeDrawer()
            })
        ).filter {
            // The list keeps only the items whose predicate is true.
            it.predicate
        }.toMutableList()
    }

    /**
     * Lifecycle observers added after the activity has already passed onCreate still receive the
     * events that bring them up to the current state. observeViewModel therefore runs exactly once
     * per activity, through this onCreate callback, whenever the handler is built during or after
     * creation.
     */
    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                this@DrawerHandler.onCreate(activity)
            }

            override fun onResume(owner: LifecycleOwner) {
                onResumeRefresh()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                disposeAll()
            }
        })
    }

    // (1) 미션 메뉴 인덱스
    internal fun findMissionMenuIndex(): Int {
        // Positions shift when the issue-ticket entry is removed or a delivery entry is inserted,
        // so the index is looked up by string resource each time. It falls back to 0 when the
        // missions entry is absent, for example when the region hides it.
        val i = menuItems.indexOfFirst { it.name == R.string.text_driver_missions }
        return if (i >= 0) i else 0
    }

    // (2) 뉴스/공지 메뉴 인덱스
    private fun findNewsMenuIndex(): Int {
        // Looks up the position of the news-and-notices entry by string resource, and falls back
        // to 0 when no entry matches.
        val idx = menuItems.indexOfFirst { it.name == R.string.title_news_and_notices }
        return when {
            idx >= 0 -> {
                idx
            }

            else -> 0
        }
    }


    /**
     * Maps the stored region code through Region.fromCode. A null result makes every region-flag
     * check in this class treat its feature as off, except showCancelRatio.
     */
    private fun getRegion(): Region? {
        return Region.fromCode(preference.region)
    }

    /**
     * Mission unread state is requested only when the region shows the missions menu, so regions
     * without it never call getUnreadMissionInfo.
     */
    private fun requestUnreadMissionInfo() {
        if (getRegion()?.driverIncentiveMenuVisible == true) {
            drawerViewModel.getUnreadMissionInfo()
        }
    }

    /**
     * Handles both menu taps and actions emitted by the view model's action flows.
     * Screen-navigation cases start the activity right away and then close the drawer. Inbox is
     * deferred through pendingMenuAction and uses request code 502, which onActivityResult also
     * claims. Each dialog case builds a MessageDialog from the action's string resources.
     * Retry-style dialogs route their positive button back here as RegistrationStatus, and
     * help-style dialogs route it as UpdateDocuments. ClutchEvent only toggles and wires a layout,
     * and WebPage opens a web view without closing the drawer.
     */
    private fun handleMenuAction(activity: BaseProgressActivity, action: DrawerMenuAction) {
        when (action) {
            // ===== 네비게이션/페이지 이동
            DrawerMenuAction.RalvaVo -> {
                activity.startActivity(RalvaVoActivity.createIntent(activity))
                closeDrawer()
            }
            DrawerMenuAction.PelleTor -> {
                activity.startActivity(PelleTorActivity.createIntent(activity))
                closeDrawer()
            }
            DrawerMenuAction.History -> {
                activity.startActivity(HistoryListActivity.createIntent(activity))
                closeDrawer()
            }
            DrawerMenuAction.Inbox -> {
                pendingMenuAction = {
                    it.startActivityForResult(InboxActivity.createIntent(it), 502)
                }
                closeDrawer()
            }
            DrawerMenuAction.RegistrationStatus -> {
                activity.startActivity(RegistrationStatusActivity.createIntent(activity))
                closeDrawer()
            }
            DrawerMenuAction.UpdateDocuments -> {
                activity.startActivity(UpdateDriverDocumentsActivity.createIntent(activity))
                closeDrawer()
            }

            // ===== 다이얼로그 기반 액션
            is DrawerMenuAction.MessageWithRetry -> {
                MessageDialog(
                    activity = activity,
                    titleStr = activity.getString(action.titleRes),
                    descStr  = activity.getString(action.supportRes),
                    positiveAction = {
                        handleMenuAction(activity, DrawerMenuAction.RegistrationStatus)
                    },
                    negativeWhite = action.negativeWhite
                ).show()
            }
            is DrawerMenuAction.MessageOk -> {
                MessageDialog(
                    activity = activity,
                    titleStr = activity.getString(action.titleRes),
                    descStr  = activity.getString(action.supportRes),
                    descPlusStr = action.emailText,
                    onlyOk = action.onlyOk
                ).show()
            }
            is DrawerMenuAction.MessageWithEmailRetry -> {
                MessageDialog(
                    activity = activity,
                    titleStr = activity.getString(action.titleRes),
                    descStr  = activity.getString(action.supportRes),
                    descPlusStr = action.emailText,
                    positiveAction = {
                        handleMenuAction(activity, DrawerMenuAction.RegistrationStatus)
                    },
                    negativeWhite = action.negativeWhite
                ).show()
            }
            is DrawerMenuAction.MessageOkWithEmail -> {
                MessageDialog(
                    activity = activity,
                    titleStr = activity.getString(action.titleRes),
                    descStr = activity.getString(action.supportRes),
                    descPlusStr = action.emailText,
                    onlyOk = action.onlyOk
                ).show()
            }
            is DrawerMenuAction.MessageWithEmailHelp -> {
                MessageDialog(
                    activity = activity,
                    titleStr = activity.getString(action.titleRes),
                    descStr  = activity.getString(action.supportRes),
                    descPlusStr = action.emailText,
                    positiveAction = {
                        handleMenuAction(activity, DrawerMenuAction.UpdateDocuments)
                    },
                    negativeWhite = action.negativeWhite
                ).show()
            }


            is DrawerMenuAction.MessageWithHelp -> {
                MessageDialog(
                    activity = activity,
                    titleStr = activity.getString(action.titleRes),
                    descStr  = activity.getString(action.supportRes),
                    descPlusStr = action.emailText,
                    positiveAction = {
                        handleMenuAction(activity, DrawerMenuAction.UpdateDocuments)
                    },
                    negativeWhite = action.negativeWhite
                ).show()
            }

            is DrawerMenuAction.MessageOkHelp -> {
                MessageDialog(
                    activity = activity,
                    titleStr = activity.getString(action.titleRes),
                    descStr  = activity.getString(action.supportRes),
                    descPlusStr = action.emailText,
                    onlyOk = action.onlyOk
                ).show()
            }

            // ===== 특수 액션
            is DrawerMenuAction.ClutchEvent -> {
                val visible = action.isVisible
                drawerMenuLayoutBinding.clutchMvpExchangeEventLayout.visibility =
                    if (visible) View.VISIBLE else View.GONE

                if (!visible) {
                    return
                }
                drawerMenuLayoutBinding.titleClutchMvpExchangeEvent.text = activity.getString(action.titleRes)
                drawerMenuLayoutBinding.descClutchMvpExchangeEvent.text = activity.getString(action.subTitleRes)

                drawerMenuLayoutBinding.clutchMvpExchangeEventLayout.setOnSafeClickListener {
                    closeDrawer()
                    drawerViewModel.requestClutchMvpExchange()
                }
            }

            is DrawerMenuAction.WebPage -> {
                activity.startActivity(
                    CustomWebViewActivity.createIntent(activity, action.url, true)
                )
            }
        }
    }

    /**
     * Caches the result and formats the total in the local currency from toCurrency with KHR. Any
     * negative total is coloured solid red across its whole text. A second amount in parentheses
     * appears only for Cambodia, and only when a global currency is set and the global total is
     * not exactly 0.0. Every other case hides that amount.
     */
    private fun drawBalance(result: BalanceMeResult.Success) {
        val balanceMe = result.balanceMe
        cachedBalanceMe = balanceMe
        val localCurrency = balanceMe.localCurrency.toCurrency(CurrencyCode.KHR)
        val totalBalance = balanceMe.toTotalBalance(getRegion())
        val tvBTotalAmount = drawerMenuLayoutBinding.tvBTotalAmount
        val totalText = SpannableString(priceFormatter.applyPriceFormat(totalBalance, localCurrency) { it })
        if (totalBalance < 0.0) {
            totalText.color(activity, R.color.solid_red, totalText.toString())
        }
        tvBTotalAmount.text = totalText
        if (getRegion() == Region.CAMBODIA) {
            val globalCurrency = balanceMe.globalCurrency
            if (!globalCurrency.isNullOrBlank() && balanceMe.globalTotalBalance != 0.0) {
                val currency = globalCurrency.toCurrency(CurrencyCode.USD)
                drawerMenuLayoutBinding.tvBGlobalAmount.show()
                val globalText = SpannableString(
                    "(" + priceFormatter.applyPriceFormat(balanceMe.globalTotalBalance, currency) + ")"
                )
                if (balanceMe.globalTotalBalance < 0.0) {
                    globalText.color(activity, R.color.solid_red, globalText.toString())
                }
                drawerMenuLayoutBinding.tvBGlobalAmount.text = globalText
            } else {
                drawerMenuLayoutBinding.tvBGlobalAmount.hide()
            }
        } else {
            drawerMenuLayoutBinding.tvBGlobalAmount.hide()
        }
    }

    /**
     * Called once from onCreate. LiveData observers stop and resume with the activity's lifecycle.
     * Coroutine flows use repeatOnLifecycle: collection is cancelled when the activity drops below
     * the given state and restarted when it comes back. Banner, referral-action and unread-news
     * collection runs only while STARTED. Menu, wallet and referral-notice collection runs while
     * CREATED, so those flows are also handled while the activity is stopped. Menu-list changes
     * are made by looking up entries by their string resource, because positions shift.
     */
    private fun observeViewModel(activity: BaseProgressActivity) {
        drawerViewModel.reportListVisibility.observe(activity) { visible ->
            val index = menuItems.indexOfFirst { it.name == R.string.title_issue_ticket_list }
            if (index >= 0 && !visible) {
                menuItems.removeAt(index)
                menuAdapter.notifyItemRemoved(index)
            }
        }
        // (3) 이슈티켓 메뉴에 NEW 배지
        drawerViewModel.unreadTicketExist.observe(activity) { isExist ->
            val index = menuItems.indexOfFirst { it.name == R.string.title_issue_ticket_list }
            if (index >= 0) {
                menuItems[index].hasUnread = isExist
            }
            menuAdapter.notifyItemChanged(index)
            updateNewBadge()
        }
        drawerViewModel.faqUri.observe(activity) { uri ->
            activity.startActivity(CustomWebViewActivity.createIntent(activity, uri, true))
        }
        drawerViewModel.hasUnreadMission.observe(activity) { hasUnreadMission ->
            val index = findMissionMenuIndex()
            menuItems.getOrNull(index)?.hasUnread = hasUnreadMission
            menuAdapter.notifyItemChanged(index)
            updateNewBadge()
        }
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                drawerViewModel.bannerFlow.collect { showBanner(it) }
            }
        }
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                drawerViewModel.menuActionFlow.collect { handleMenuAction(activity, it) }
            }
        }
        drawerViewModel.balanceMeResponse.observe(activity) { resource ->
            resource.data?.let { drawBalance(it) }
        }
        drawerViewModel.getMyRateInfo.observe(activity) {
            updateHeaderRatios()
        }
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                drawerViewModel.hasUnread.asFlow().collect { hasUnread ->
                    val index = findNewsMenuIndex()
                    menuItems.getOrNull(index)?.hasUnread = hasUnread
                    menuAdapter.notifyItemChanged(index)
                    updateNewBadge()
                }
            }
        }
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                drawerViewModel.walletActionFlow.collect { handleMenuAction(activity, it) }
            }
        }
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                drawerViewModel.referralActionFlow.collect { handleMenuAction(activity, it) }
            }
        }
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                drawerViewModel.referralNoticeVisible.collect { visible ->
                    drawerMenuLayoutBinding.referralBox.visibility = if (visible) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * A null banner, or one without thumbnail content, hides the banner view. The height is set
     * from the view's current measured width times a fixed factor, so a view not yet measured gets
     * a width of 0 and therefore a height of 0. A click logs the banner. Only when detail content
     * is present and not blank does it open an image dialog, a web view for URL or HTML, or an
     * ACTION_VIEW intent for SCHEME, and then close the drawer. Other types do nothing except
     * close the drawer.
     */
    private fun showBanner(banner: BannerModel?) {
        val content = banner?.thumbnailContent?.content
        if (content.isNullOrEmpty()) {
            drawerMenuLayoutBinding.banner.hide()
            return
        }
        drawerMenuLayoutBinding.banner.show()
        val measuredWidth = drawerMenuLayoutBinding.banner.measuredWidth
        val layoutParams = drawerMenuLayoutBinding.banner.layoutParams
        layoutParams.height = (measuredWidth * 0.2711864406779661).toInt()
        drawerMenuLayoutBinding.banner.layoutParams = layoutParams
        Glide.with(activity).load(content).into(drawerMenuLayoutBinding.banner)
        drawerMenuLayoutBinding.banner.setOnSafeClickListener {
            logger.logBannerClicked(banner)
            val detailContent = banner?.detailContent
            if (detailContent != null && !detailContent.content.isNullOrBlank()) {
                val type = ViewContentType.fromValue(detailContent.type)
                when (type) {
                    ViewContentType.IMAGE -> {
                        ImageDialog(activity, imageUrl = detailContent.content).show()
                    }
                    ViewContentType.HTML, ViewContentType.URL -> {
                        activity.startActivity(
                            if (type == ViewContentType.URL) {
                                CustomWebViewActivity.createIntent(
                                    activity, detailContent.content, true, fromBanner = true
                                )
                            } else {
                                CustomWebViewActivity.createIntentWithHtml(
                                    activity, detailContent.content, true, true
                                )
                            }
                        )
                    }
                    ViewContentType.SCHEME -> {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(detailContent.content))
                            activity.startActivity(intent)
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                    else -> {}
                }
                closeDrawer()
            }
        }
    }

    // 루팅된 기기에서는 지갑 영역을 숨김
    private fun updateWalletVisibility() {
        // The wallet area is hidden on a device the application reports as rooted, and in that
        // case wallet info is never fetched. Otherwise the area is shown and refreshed, which
        // openDrawer repeats on every open.
        val application = activity.application as? MvlDriverApplication
        if (application?.isRooted == true) {
            Timber.i("wallet check: device is Rooted")
            drawerMenuLayoutBinding.clWallet.hide()
            return
        }
        drawerMenuLayoutBinding.clWallet.show()
        drawerViewModel.fetchWalletInfo()
    }

    /**
     * Calling this again does nothing, because an existing delivery entry is detected by its
     * string resource. The entry is inserted at position 0, which shifts every other index. Its
     * deferred action calls the view model instead of starting a screen. notifyDataSetChanged
     * redraws the whole list.
     */
    fun addDeliveryDrawerMenu() {
        if (menuItems.any { it.name == R.string.create_delivery_order }) {
            return
        }
        menuItems.add(
            0,
            DrawerMenuItem(R.string.create_delivery_order, R.drawable.createdelivery, action = {
                pendingMenuAction = { drawerViewModel.requestCreateDeliveryOrder() }
                closeDrawer()
            })
        )
        menuAdapter.notifyDataSetChanged()
    }

    /**
     * Must run once before the drawer is used. The close listener registered here is the only
     * place pendingMenuAction is invoked, so deferred menu actions depend on this call. The
     * powered-by logo also opens its link only after the drawer closes. The referral box starts
     * hidden until the referral-notice flow reports it visible. The menu list is attached to its
     * adapter, and the first round of view-model requests is made, including the clutch event
     * check.
     */
    internal fun buildDrawer(activity: BaseProgressActivity) {
        drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerClosed(drawerView: View) {
                pendingMenuAction?.invoke(activity)
                pendingMenuAction = null
            }

            override fun onDrawerOpened(drawerView: View) {}

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

            override fun onDrawerStateChanged(newState: Int) {}
        })
        drawerLayout.drawerElevation = 0f
        bindHeader()
        drawerMenuLayoutBinding.clWallet.setOnSafeClickListener {
            drawerViewModel.checkDriverStatusForClWallet()
        }
        updateWalletVisibility()
        drawerMenuLayoutBinding.layoutExit.setOnSafeClickListener {
            closeDrawer()
        }
        drawerMenuLayoutBinding.ivPoweredByMvl.show()
        drawerMenuLayoutBinding.ivPoweredByMvl.setOnSafeClickListener {
            pendingMenuAction = {
                it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://poweredby.example")))
            }
            closeDrawer()
        }
        drawerMenuLayoutBinding.referralBox.setOnSafeClickListener {
            drawerViewModel.getReferralCodeInfo()
        }
        drawerViewModel.getReferralNoticeInfo()
        drawerMenuLayoutBinding.referralBox.hide()
        drawerMenuLayoutBinding.imgReferralBlockIcon.visibility =
            if (preference.referralCodeBlock) View.VISIBLE else View.GONE
        val rvDrawerItems = drawerMenuLayoutBinding.rvDrawerItems
        rvDrawerItems.setHasFixedSize(true)
        rvDrawerItems.isNestedScrollingEnabled = false
        rvDrawerItems.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        rvDrawerItems.adapter = menuAdapter
        drawerViewModel.checkReportList()
        drawerViewModel.getInboxInfo()
        drawerViewModel.getMyRateInfo()
        drawerViewModel.loadBanner()
        drawerViewModel.checkClutchMvpExchangeEvent()
        requestUnreadMissionInfo()
    }

    /**
     * Claims request codes 501 and 502 and returns true for both, redrawing the profile picture
     * when the result is RESULT_OK. Any other code returns false, so the host handles it.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return when (requestCode) {
            501, 502 -> {
                if (resultCode == Activity.RESULT_OK) {
                    drawProfile()
                }
                true
            }
            else -> false
        }
    }

    /**
     * Reached through the lifecycle observer registered in init.
     */
    fun onCreate(activity: BaseProgressActivity) {
        observeViewModel(activity)
    }

    /**
     * Scrolls the drawer back to the top and refreshes the wallet, report list, inbox, rating,
     * banner and mission state before opening the start drawer.
     */
    fun openDrawer() {
        drawerMenuLayoutBinding.svContent.scrollTo(0, 0)
        updateWalletVisibility()
        drawerViewModel.checkReportList()
        drawerViewModel.getInboxInfo()
        drawerViewModel.getMyRateInfo()
        drawerViewModel.loadBanner()
        requestUnreadMissionInfo()
        drawerLayout.openDrawer(GravityCompat.START)
    }

}
