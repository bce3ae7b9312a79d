/*
 * Hosts a two-tab pager of ride lists and sends item clicks to a detail screen. On creation the
 * pager adapter is attached before the tab mediator. The starting page comes from an integer extra
 * that createIntent writes. A later intent delivered to the running instance replaces the stored
 * intent and moves the pager again. A confirm dialog can be drawn into a compose view, and its
 * button closes the screen.
 */
package io.cyvenor.tada.driver.ui.pelletor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.designsystem.component.MvlConfirmDialog
import app.designsystem.component.TextSize
import app.ui.binding.TabScreenBinding
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.pelletor.detail.PelleTorDetailActivity
import theme.TadaDriverTheme

@AndroidEntryPoint
class PelleTorActivity : HiltPelleTorActivity(), RideItemListener {
    /**
     * The binding is inflated on first access, which happens in onCreate through setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TabScreenBinding.inflate(layoutInflater)
    }
    private val tabs = RideTab.values()
    private val pagerAdapter = TabPagerAdapter(this, tabs)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViewPager()
        setupTabs()
    }

    override fun onItemClick(ride: RideModel) {
        startActivity(PelleTorDetailActivity.createIntent(this, ride))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getPageFromIntent read the new extras instead of the launching intent.
        setIntent(intent)

        getPageFromIntent()?.let { page ->
            binding.viewPager.setCurrentItem(page.position)
        }
    }

    fun showConfirmPopup(title: String, desc: String) {
        binding.composeView.setContent {
            TadaDriverTheme {
                MvlConfirmDialog(
                    title = title,
                    positiveButtonText = getString(R.string.action_main_page),
                    message = desc,
                    onPositiveButtonClicked = { finish() },
                    buttonSize = TextSize.Large
                )
            }
        }
    }

    private fun setupViewPager() {
        binding.viewPager.adapter = pagerAdapter

        getPageFromIntent()?.let { page ->
            binding.viewPager.setCurrentItem(page.position)
        }
    }

    /**
     * Without an extra, this falls back to WAITING's position. A number that matches no tab yields
     * null and the pager stays put; for example 1 gives SCHEDULED and 5 gives null.
     */
    private fun getPageFromIntent(): RideTab? = RideTab.fromPosition(
        intent.getIntExtra(
            EXTRA_PAGE,
            RideTab.WAITING.position
        )
    )

    private fun setupTabs() {
        showActionBar()
        // This runs after setupViewPager because the mediator needs the pager's adapter set when
        // attach is called. Titles are looked up by position in the tabs array.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabs[position].tabTitle(this)
        }.attach()
    }

    companion object {
        private const val EXTRA_PAGE = "EXTRA_PAGE"
        fun createIntent(context: Context, page: Int? = null): Intent {
            return Intent(context, PelleTorActivity::class.java).apply {
                putExtra(EXTRA_PAGE, page)
            }
        }
    }
}
