/*
 * Shows one incoming B2B ride request at a time as a full-screen Compose overlay that hosts an
 * order card fragment, and passes the driver's accept or skip to the view model. onCreate sets the
 * content, registers the observers, then asks the view model to load nearby rides and listen for
 * push messages. Each RideOrderCard from nextJobCard is placed as an OrderCardFragment, but only
 * once the AndroidView container has been laid out; cardLayoutReady is the flag shared by the
 * composable update callback and the flow collector for this. A collapse state saved in the view
 * model decides whether the dialog finishes or expands. Accept responses open the ETA or driving
 * screen, depending on the DriverState the dialog was started from.
 */
package io.cyvenor.tada.driver.ui.b2bridedialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bank.display.PreferenceStore
import app.bank.display.SoundPlayer
import app.bank.display.applyScreenOn
import app.bank.display.showToast
import app.ui.binding.OrderCardContainerBinding
import app.theme.ColorPalette.blackOpacity50
import app.ui.getMobileServiceId
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.RideType
import io.cyvenor.tada.driver.model.type.DeliveryOrderCard
import io.cyvenor.tada.driver.model.type.OrderCardViewRenderModel
import io.cyvenor.tada.driver.model.type.RideOrderCard
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import io.cyvenor.tada.driver.ui.driving.DrivingActivity
import io.cyvenor.tada.driver.ui.driving.etapage.EtaActivity
import io.cyvenor.tada.driver.ui.receivingdialog.DriverState
import io.cyvenor.tada.driver.ui.receivingdialog.OrderCardFragment
import io.cyvenor.tada.driver.ui.receivingdialog.RideDecisionListener
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.telemetry.DriverEventLogger
import theme.TadaDriverTheme

class B2bRideDialogActivity : B2bRideDialogBaseActivity(), RideDecisionListener {
    companion object {
        const val TAG = "B2bRideDialogActivity"
        private const val PARAM_KEY_FROM_WHERE = "$TAG/KEY_FROM_WHERE"
        private const val PARAM_KEY_RIDE_ID = "$TAG/KEY_RIDE_ID"
        private const val TAG_ORDER_CARD = "TAG_ORDER_CARD"

        /**
         * Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK. A null
         * rideId is stored as a null extra and read back as null by the rideId property.
         */
        fun createIntent(context: Context, from: DriverState, rideId: String? = null) =
            Intent(context, B2bRideDialogActivity::class.java).apply {
                putExtra(PARAM_KEY_FROM_WHERE, from)
                putExtra(PARAM_KEY_RIDE_ID, rideId)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
    }

    @Inject
    lateinit var logger: DriverEventLogger

    @Inject
    lateinit var preference: PreferenceStore

    private val viewModel: B2bRideDialogViewModel by viewModels()
    /**
     * Inflated once and only touched on the main thread. Its root becomes the AndroidView content,
     * and its orderCardLayout id is the fragment container.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { OrderCardContainerBinding.inflate(layoutInflater) }
    private val fragmentManager by lazy { supportFragmentManager }
    /**
     * A missing extra or one of another type falls back to OTHER, so accept responses then take
     * the ETA/driving route.
     */
    private val fromWhere by lazy { intent.getSerializableExtra(PARAM_KEY_FROM_WHERE) as? DriverState ?: DriverState.OTHER }
    private val rideId by lazy { intent.getStringExtra(PARAM_KEY_RIDE_ID) }
    private val mediaPlayer: SoundPlayer by lazy { SoundPlayer(context) }

    private var rideType: RideType? = null

    // 주문 카드 컨테이너(AndroidView)가 화면에 붙었는지 여부.
    private var cardLayoutReady = false

    /**
     * Reading cardModel here makes a new card recompose the screen, which reruns the AndroidView
     * update lambda with that model. LaunchedEffect(Unit) calls expandCard once, on first
     * composition only.
     */
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    private fun B2bRideDialogScreen() {
        val state by viewModel.animatedVisibleJobCard.collectAsStateWithLifecycle()
        val cardModel by viewModel.nextJobCard.collectAsStateWithLifecycle()
        val collapsingAreaHeight = remember { 152.dp }

        LaunchedEffect(Unit) { expandCard() }

        AnimatedVisibility(
            visible = state,
            enter = fadeIn(spring()),
            exit = fadeOut(spring())
        ) {
            // 등장/퇴장 애니메이션이 끝난 뒤에만 카드 내용을 보여준다
            val contentVisible = state && !transition.isRunning
            // Keyed on contentVisible, so the tagged fragment hears each flip. The call is skipped
            // if no fragment is attached or it does not implement ContentVisibilityListener.
            LaunchedEffect(contentVisible) {
                (fragmentManager.findFragmentByTag(TAG_ORDER_CARD) as? ContentVisibilityListener)
                    ?.setContentViewVisible(contentVisible)
            }
            val cardModifier = Modifier
                .fillMaxWidth()
                .animateEnterExit(enter = scaleIn(spring()), exit = scaleOut(spring()))

            Column(modifier = Modifier
                .fillMaxSize()
                .background(blackOpacity50)
                .windowInsetsPadding(WindowInsets.statusBars) // 상태바 만큼 패딩 조정
                .windowInsetsPadding(WindowInsets.navigationBars) // 네비게이션바 만큼 패딩 조정
            ) {
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)) {
                    // The very high stiffness makes height changes nearly instant. The anchor is
                    // the bottom edge while content is visible and the top edge otherwise.
                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .animateContentSize(
                            animationSpec = spring(stiffness = 10000f, visibilityThreshold = IntSize.VisibilityThreshold),
                            alignment = if (contentVisible) Alignment.BottomCenter else Alignment.TopCenter
                        )) {
                        AndroidView(
                            factory = { binding.root },
                            modifier = cardModifier.weight(1f, contentVisible),
                            update = {
                                onCardLayoutUpdate(cardModel)
                            }
                        )
                    }
                }
                // The Spacer has the same 152dp height, so the card area does not jump when the
                // collapsing area appears or disappears. Tapping the area saves Collapsed, so
                // handleCardBehavior then finishes the activity.
                if (contentVisible) {
                    B2bRideDialogCollapsingAreaView(collapsingAreaHeight) {
                        viewModel.saveB2bJobCardBehavior(CollapseState.Collapsed)
                        handleCardBehavior()
                    }
                } else {
                    Spacer(modifier = Modifier.height(collapsingAreaHeight))
                }
            }
        }
    }

    /**
     * Returns without doing anything when the view model has no sound. The player is initialised
     * only for driver types that need a repeating sound. This runs on every nextJobCard emission.
     */
    private fun prepareRepeatSound() {
        val sound = viewModel.getSound(packageName) ?: return
        if (viewModel.getDriverType().requireRepeatSound) {
            mediaPlayer.initMediaPlayer(sound)
        }
    }

    override fun onAccepted(id: String) {
        viewModel.acceptRide(id, getMobileServiceId())
    }

    override fun onSkipped(id: String) {
        viewModel.rejectRide(id)
    }

    /**
     * Never finishes the activity. With a card showing it rejects that card; with no card,
     * pressing back does nothing.
     */
    override fun onBackPressed() {
        // 뒤로가기는 화면을 닫지 않고 현재 카드를 건너뛴다
        val model = viewModel.nextJobCard.value
        model?.let {
            onSkipped(it.ridePing.id)
        }
    }

    /**
     * setContent comes before observeViewModel, so the AndroidView container can be composed while
     * the collectors start. initNearbyRides uses the ride id from the intent, which may be null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            TadaDriverTheme {
                B2bRideDialogScreen()
            }
        }

        // Observe ViewModel
        observeViewModel()
        // configure screen
        applyScreenOn()
        // Get Rides and show UI
        viewModel.initNearbyRides(rideId)
        viewModel.observePushMessage()
    }

    override fun onResume() {
        super.onResume()
        // Paired with stopMediaPlayer in onPause and releaseMediaPlayer in onDestroy, so the sound
        // plays only while the activity is in the foreground.
        mediaPlayer.startMediaPlayer()
    }

    override fun onPause() {
        super.onPause()
        mediaPlayer.stopMediaPlayer()
    }

    /**
     * Called from the AndroidView update callback. It marks the container ready first, so a card
     * that arrived earlier and was dropped by showOrderCard is shown now. Delivery cards and null
     * are ignored.
     */
    private fun onCardLayoutUpdate(cardModel: OrderCardViewRenderModel?) {
        cardLayoutReady = true
        (cardModel as? RideOrderCard)?.let {
            showOrderCard(it)
        }
    }

    private fun showOrderCard(cardModel: RideOrderCard) {
        // Emissions from the collector that come before the container is laid out stop here. The
        // next update callback shows them instead.
        if (cardLayoutReady.not()) {
            return
        }
        // Expanded is saved before the fragment check, so handleCardBehavior after a replace
        // always expands.
        viewModel.saveB2bJobCardBehavior(CollapseState.Expanded)
        // 같은 종류의 카드 Fragment가 이미 있으면 교체하지 않는다
        val fragment = fragmentManager.findFragmentByTag(TAG_ORDER_CARD)
        // A new card does not replace an OrderCardFragment that is already attached under the tag.
        // Only a missing fragment or one of another class leads to a new instance.
        if (fragment == null || fragment.javaClass != OrderCardFragment::class.java) {
            showOrderCardFragment(OrderCardFragment.newInstance(cardModel.ridePing, cardModel.idList))
        }
    }

    private fun showOrderCardFragment(fragment: Fragment) {
        with(fragmentManager.beginTransaction()) {
            replace(binding.orderCardLayout.id, fragment, TAG_ORDER_CARD)
            // commitNow attaches the fragment at once, so handleCardBehavior and the composable's
            // findFragmentByTag can already see it.
            commitNow()
        }
        handleCardBehavior()
    }

    private fun handleCardBehavior() {
        when (viewModel.getB2bJobCardBehavior()) {
            CollapseState.Collapsed -> {
                finishCollapsed()
            }
            CollapseState.Expanded -> {
                expandCard()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.run {
            // Loading
            loadingCounter.observe(this@B2bRideDialogActivity) { counter ->
                showProgress(counter)
            }

            // The collection pauses below STARTED and restarts when the activity starts again.
            // collectLatest cancels any unfinished handling of an older card when a newer one
            // arrives.
            lifecycleScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.nextJobCard.collectLatest {
                        this@B2bRideDialogActivity.rideType = it?.ridePing?.rideType
                        prepareRepeatSound()

                        when (it) {
                            is DeliveryOrderCard -> {
                                // 배달 주문 카드
                                // 지금은 처리 안함
                            }
                            is RideOrderCard -> {
                                this@B2bRideDialogActivity.showOrderCard(it)
                            }
                            else -> {}
                        }
                    }
                }
            }

            // getContentIfNotHandled returns null for an event already consumed, for example after
            // the activity is re-created. The received list is cleared before the collapse-finish.
            onRidePingListIsEmpty.observe(this@B2bRideDialogActivity, Observer { event ->
                // prevent already handled
                event.getContentIfNotHandled() ?: return@Observer

                viewModel.clearNewRideReceivedList()
                this@B2bRideDialogActivity.finishCollapsed()
            })

            // When next is present, it is marked isNextOrder and wins over ongoing. That rules out
            // the ETA screen, so DrivingActivity opens. With no next, a non-null ongoing ride in a
            // region where ETA is available opens EtaActivity.
            acceptRideResponse.observe(this@B2bRideDialogActivity, Observer { response ->
                val ride = response.next?.apply { isNextOrder = true }
                    ?: response.ongoing

                when (fromWhere) {
                    DriverState.BACK_GROUND,
                    DriverState.OTHER -> {
                        val isEtaScreen =
                            RegionConfiguration.fromCode(preference.region)?.etaAvailable == true && ride != null && !ride.isNextOrder
                        if (isEtaScreen) {
                            val intent = EtaActivity.createIntent(this@B2bRideDialogActivity, ride)
                            startActivity(intent)
                        } else {
                            val intent = DrivingActivity.createIntent(this@B2bRideDialogActivity)
                            startActivity(intent)
                        }
                        finish()
                    }
                    // Coming from PAYING or DRIVING, the dialog only closes and starts no new
                    // screen.
                    DriverState.PAYING,
                    DriverState.DRIVING -> {
                        finish()
                    }
                }
            })

            // Each message is shown as a toast at most once.
            alertMessage.observe(this@B2bRideDialogActivity, Observer { event ->
                val message = event.getContentIfNotHandled() ?: return@Observer
                this@B2bRideDialogActivity.showToast(message)
            })

            lifecycleScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Every emission builds and shows a new MessageDialog. Pressing its positive
                    // button calls rejectRide.
                    showDeniedAcceptDialog.collect { model ->
                        with(model) {
                            MessageDialog(
                                context = context,
                                titleDialog = titleText,
                                message = descText,
                                onlyOK = onlyOk,
                                positiveButtonText = getString(positiveButtonTextRes),
                                positiveListener = {
                                    viewModel.rejectRide(rideId)
                                }
                            ).show()
                        }
                    }
                }
            }

            lifecycleScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Shows one toast per emission while the activity is started.
                    fakeLocationDetected.collectLatest {
                        this@B2bRideDialogActivity.showToast(getString(R.string.error_fake_location_detected))
                    }
                }
            }
        }
    }

    /**
     * The view model is told about the collapse before finish, and fade is called after finish.
     */
    private fun finishCollapsed() {
        viewModel.onCollapsingTransition()
        finish()
        fade()
    }

    private fun expandCard() {
        viewModel.onExpandingTransition()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player after super.onDestroy, when the activity will not play it again.
        mediaPlayer.releaseMediaPlayer()
    }
}
