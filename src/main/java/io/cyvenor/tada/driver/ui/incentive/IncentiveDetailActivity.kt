/*
 * Shows an incentive detail screen with two tabs, level and point, held in a view pager. Both tab
 * fragments receive the launching intent's extras as they are. createIntent puts the level and the
 * region into those extras. onCreate sets the layout, shows the action bar and then wires the
 * pager to the tab strip.
 */
package io.cyvenor.tada.driver.ui.incentive

import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.android.DispatchingAndroidInjector
import databinding.ActivityIncentiveDetailBinding
import dagger.android.HasAndroidInjector
import io.cyvenor.tada.driver.R
import javax.inject.Inject
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter

class IncentiveDetailActivity : BaseIncentiveDetailActivity(), HasAndroidInjector {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityIncentiveDetailBinding.inflate(layoutInflater) }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()
        setupViewPager()
    }

    private fun setupViewPager() {
        // Tabs appear in the order they are added, so level comes first and point second.
        val pages = FragmentPagerItems(this).apply {
            add(FragmentPagerItem.of(getString(R.string.title_tab_level), IncentiveLevelFragment::class.java, intent.extras))
            add(FragmentPagerItem.of(getString(R.string.title_tab_point), IncentivePointFragment::class.java, intent.extras))
        }
        binding.viewPager.adapter = FragmentPagerItemAdapter(supportFragmentManager, pages)
        // This runs after the adapter is set, because the tab strip builds its tabs from the
        // pager's adapter.
        binding.customViewPagerTab.setViewPager(binding.viewPager)
    }

    companion object {
        const val TAG = "_IncentiveDetail"

        private const val EXTRA_MVL_LEVEL = "${TAG}/MVL_LEVEL"
        /**
         * The keys are private, so any reader must use these exact literal values, such as
         * "_IncentiveDetailPoint/REGION".
         */
        private const val EXTRA_MVL_POINT_REGION = "${TAG}Point/REGION"

        fun createIntent(context: Context, mvlLevel: Int, region: String?): Intent {
            return Intent(context, IncentiveDetailActivity::class.java).apply {
                putExtra(EXTRA_MVL_LEVEL, mvlLevel)
                putExtra(EXTRA_MVL_POINT_REGION, region)
            }
        }
    }

    override fun onBackPressed() {
        finish()
        toDown()
    }

    override fun androidInjector() = androidInjector
}
