package io.cyvenor.tada.driver.ui.ralvavo

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.ColorPalette.primaryGradient
import app.theme.ColorPalette.transparent
import app.theme.white
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.TabbedHeaderBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RedirectQueryParam
import io.cyvenor.tada.driver.ui.dialog.MissionGuideDialog
import io.cyvenor.tada.driver.ui.ralvavo.missiondetail.MissionDetailActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import theme.TadaDriverTheme
import app.ui.isTada
import app.ui.setOnSafeClickListener
import app.messageview.TabItemView
import ralvavo.missionlist.MissionSummaryAdapter.ItemClickListener

class RalvaVoActivity : RalvaVoActivityBase(), ItemClickListener {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, RalvaVoActivity::class.java)
        }

        fun createDeepLinkIntent(context: Context, id: String?): Intent {
            return Intent(context, RalvaVoActivity::class.java).apply {
                putExtra("EXTRA_DEEP_LINK_DETAIL_ID", id)
            }
        }

        fun createDeepLinkIntent(context: Context, query: RedirectQueryParam): Intent {
            return Intent(context, RalvaVoActivity::class.java).apply {
                putExtra("EXTRA_DEEP_LINK_QUERY_PARAM", query)
            }
        }
    }

    private val viewModel: RalvaVoViewModel by viewModels()

    /**
     * Inflated on first access and only touched from the main thread, so no lock is needed.
     * setupViewPager is the first access, before composition.
     */
    private val binding: TabbedHeaderBinding by lazy(LazyThreadSafetyMode.NONE) {
        TabbedHeaderBinding.inflate(layoutInflater)
    }

    private var tabs = MissionTab.values()
    /**
     * The adapter takes the tabs array at construction, and configureTab indexes the same array.
     * Page positions must match tab positions.
     */
    private val pagerAdapter = MissionTabsAdapter(this, tabs)

    private val deepLinkDetailId get() = intent.getStringExtra("EXTRA_DEEP_LINK_DETAIL_ID")
    private val deepLinkQueryParam get() = intent.getParcelableExtra<RedirectQueryParam>("EXTRA_DEEP_LINK_QUERY_PARAM")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            TadaDriverTheme {
                DriverMissionScreen()
            }
        }

        // Runs after setContent, but the pager is configured before composition, so AndroidView
        // receives a root that is already set up.
        setupViewPager()

        bindClickListeners()
        observeViewModel()

        // The query-param id wins; the plain detail id is used only when there is no query param
        // or its id is null. This runs on every onCreate, including recreation.
        deepLinkQueryParam?.id?.let(::openMissionDetail) ?: deepLinkDetailId?.let(::openMissionDetail)

        viewModel.checkUnreadMission()
    }

    @Composable
    private fun DriverMissionScreen() {
        val missionGuideVisible by viewModel.isMissionGuideVisible().collectAsStateWithLifecycle()
        // Falls back to the primary gradient when the background drawable can't be loaded
        val brush = remember {
            // Without remember keys, the drawable is decoded into a bitmap once, when the screen
            // is first composed.
            ContextCompat.getDrawable(context, R.drawable.bg_driver_missions_gradient)?.toBitmap()?.asImageBitmap()?.let {
                ShaderBrush(ImageShader(it))
            } ?: Brush.horizontalGradient(primaryGradient)
        }

        Box {
            Scaffold(
                modifier = Modifier.background(white).windowInsetsPadding(WindowInsets.statusBars)
            ) { paddingValues ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(brush)
                ) {
                    AndroidView(
                        factory = { binding.root },
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues)
                            .align(Alignment.TopCenter)
                    )

                    // A strip as tall as the navigation bar, pinned to the bottom. Its transparent
                    // fill lets the gradient show behind the bar.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
                            .background(transparent)
                            .align(Alignment.BottomCenter)
                    )
                }
            }

            // Declared after the Scaffold in the same Box, so it draws on top of the whole screen.
            MissionGuideDialog(
                isVisible = missionGuideVisible,
                onDismissed = ::dismissMissionGuide
            )
        }
    }

    private fun dismissMissionGuide() {
        viewModel.onDriverMissionGuideDismissed()
    }

    @SuppressLint("CheckResult")
    private fun bindClickListeners() {
        binding.backButton.setOnSafeClickListener {
            finish()
        }

        binding.guideButton.setOnSafeClickListener {
            viewModel.onDriverMissionGuideClicked()
        }

        // Only selection is forwarded. Reselecting the current tab sends nothing to the view
        // model.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewModel.onTabSelected(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}

        })
    }

    private fun setupViewPager() {
        binding.tvTitle.text = getString(if (isTada()) R.string.tab_mission else R.string.tab_mission_for_slnc)
        binding.viewPager.adapter = this.pagerAdapter
        // Pages within three of the current one are kept alive, so switching tabs does not rebuild
        // them.
        binding.viewPager.offscreenPageLimit = 3
        (MissionTab.fromValue(deepLinkQueryParam?.tab)
            ?: MissionTab.fromPosition(MissionTab.ONGOING.position))?.let {
            // Falls back to ONGOING when the deep link has no tab or an unknown tab. The page is
            // chosen before the mediator attaches, so the matching tab starts selected.
            binding.viewPager.currentItem = it.position
        }
        // Every tab gets a TabItemView custom view. The indicator observers cast to it and skip
        // tabs that have no such view.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.customView = TabItemView(context).apply {
            setText(tabs[position].tabTitle(this@RalvaVoActivity))
        }
    }

    private fun openMissionDetail(id: String) {
        startActivity(MissionDetailActivity.createIntent(this, id))
    }

    override fun onItemClicked(id: String) {
        openMissionDetail(id)
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return. It only touches tab views
            // while they are visible.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.tabIndicatorUiState
                    .map { it.ongoing }
                    .distinctUntilChanged()
                    .collectLatest {
                        // A false value is ignored, so once the ongoing indicator is shown it is
                        // never cleared here. Upcoming, below, passes both values.
                        if (!it) return@collectLatest
                        (binding.tabLayout.getTabAt(MissionTab.ONGOING.position)?.customView as? TabItemView)
                            ?.setIndicator(MissionTab.ONGOING, it)
                    }
            }
        }
        // Upcoming applies every distinct value, including false.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.tabIndicatorUiState
                    .map { it.upcoming }
                    .distinctUntilChanged()
                    .collectLatest {
                        (binding.tabLayout.getTabAt(MissionTab.UPCOMING.position)?.customView as? TabItemView)
                            ?.setIndicator(MissionTab.UPCOMING, it)
                    }
            }
        }
    }
}
