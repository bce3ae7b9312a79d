/*
 * Hosts a two-tab history screen (daily and weekly) and routes actions between the tabs and other
 * screens. onCreate builds the pager first, then registers a listener for results sent under the
 * "WeeklyHistoryFragment" key, which moves to the daily tab and hands it the chosen date. The
 * options menu shows the support entry only when the stored region's configuration enables 24-hour
 * contact. The export entry asks the view model for the last finalized month, and each month the
 * view model emits opens the export screen.
 */
package io.cyvenor.tada.driver.ui.history

import actionbar.toggleActionBarTheme
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.history.supportpage.HistorySupportActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import app.bank.display.PreferenceStore
import app.ui.binding.TabsBinding

@AndroidEntryPoint
class HistoryListActivity : HiltHistoryListActivity() {

    @Inject lateinit var preference: PreferenceStore

    private val viewModel: HistoryListViewModel by viewModels()
    private val binding by lazy(LazyThreadSafetyMode.NONE) { TabsBinding.inflate(layoutInflater) }
    /**
     * Set in setupViewPager, which onCreate runs before registering the result listener that reads
     * it.
     */
    private lateinit var adapter: FragmentPagerItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()
        toggleActionBarTheme()
        setupViewPager()
        registerFragmentResultListener()
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_sample_export, menu)
        // An unknown region code gives null from fromCode, so the support entry stays hidden.
        val shouldProvide24ContactService =
            RegionConfiguration.fromCode(preference.region)?.shouldProvide24ContactService ?: false
        menu?.findItem(R.id.menu_support)?.isVisible = shouldProvide24ContactService
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_sample_export -> {
                viewModel.checkLastFinalizedMonth()
                return true
            }

            R.id.menu_support -> {
                startActivity(HistorySupportActivity.createIntent(this))
                return true
            }
        }
        // Items not matched above fall through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    private fun setupViewPager() {
        val pages = FragmentPagerItems(context).apply {
            add(FragmentPagerItem.of(getString(R.string.order_history_tab_daily), DailyHistoryFragment::class.java))
            add(FragmentPagerItem.of(getString(R.string.order_history_tab_weekly), WeeklyHistoryFragment::class.java))
        }
        adapter = FragmentPagerItemAdapter(supportFragmentManager, pages)
        binding.viewPager.adapter = adapter
        binding.tabLayout.setViewPager(binding.viewPager)
    }

    private fun registerFragmentResultListener() {
        supportFragmentManager.setFragmentResultListener(
            "WeeklyHistoryFragment",
            this
        ) { requestKey, result -> handleWeeklyHistoryResult(requestKey, result) }
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Collection runs from CREATED until destroy, so a month emitted while the activity is
            // stopped still starts the export screen.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.lastFinalizedMonth.collectLatest { month ->
                    startActivity(
                        ExportEarningActivity.createIntent(this@HistoryListActivity, lastFinalizedMonth = month)
                    )
                }
            }
        }
    }

    private fun handleWeeklyHistoryResult(requestKey: String, result: Bundle) {
        // The tab switch happens before the result is checked, so it occurs even when the date
        // extra is missing.
        binding.viewPager.setCurrentItem(0)
        // The cast gives null if page 0 is not a DailyHistoryFragment instance, and then setDate
        // is skipped.
        val page = adapter.getPage(0) as? DailyHistoryFragment
        // A missing extra, or one that is not a DateTime, ends handling here.
        val historyDateTime = (result.getSerializable("SelectedHistoryDateTime") as? DateTime) ?: return
        // Keep the selected date but use the current time of day
        DateTime.now().run {
            // For example, a chosen day at 00:00:00.000 read at 14:05:30.250 becomes that same day
            // at 14:05:30.250.
            page?.setDate(historyDateTime.withTime(hourOfDay, minuteOfHour, secondOfMinute, millisOfSecond))
        }
    }

    companion object {
        /**
         * The intent carries no extras; the screen needs no input to open.
         */
        fun createIntent(context: Context) = Intent(context, HistoryListActivity::class.java)
    }
}
