/*
 * Shows one day's ride history. A BehaviorSubject holds the selected date, and each new date,
 * whether today on view creation, a previous/next arrow tap or setDate, is debounced for 500 ms
 * and then passed to HistoryViewModel. Results arrive through the view model's dailyHistoryRides
 * flow while the view is at least STARTED. They are rendered into the date control header and the
 * RideAdapter list. onResume reloads the current date, and the loading counter drives the host
 * BaseActivity's progress indicator.
 */
package io.cyvenor.tada.driver.ui.history

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseActivity
import app.bank.display.PreferenceStore
import app.bank.display.getDateTimeLocalizeFormatter
import dagger.hilt.android.AndroidEntryPoint
import io.cyvenor.tada.driver.R
import app.ui.binding.HistoryDailyBinding
import io.cyvenor.tada.driver.model.response.RideModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.launch
import app.extension.getAppLocale
import org.joda.time.DateTime
import app.compose.util.PriceFormatter
import ride.list.RideAdapter
import ride.usecase.GetHistoryRidesUseCase
import app.ui.fromRegion
import app.ui.toPrettyDate
import app.ui.viewBinding
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Debounce window in milliseconds: several arrow taps within 500 ms produce a single load, for the
 * last date only.
 */
private const val DEBOUNCE = 500L

@AndroidEntryPoint
class DailyHistoryFragment : HiltDailyHistoryFragment(R.layout.fragment_daily_history), RideAdapter.RideClickListener {

    /**
     * Assigned in onAttach, and used for intents, the layout manager and locale lookups.
     */
    private lateinit var parentContext: Context
    private val disposables = CompositeDisposable()
    /**
     * Lazy, so the adapter is built on first use, after injection has set priceFormatter.
     */
    private val adapter by lazy {
        RideAdapter(priceFormatter, this)
    }
    /**
     * Keeps the latest selected date so that the arrows, the reloads and the header all read the
     * current selection; it stays empty until onViewCreated emits today.
     */
    private val dateSubject = BehaviorSubject.create<DateTime>()
    private val viewModel by viewModels<HistoryViewModel>()
    private val binding by viewBinding(HistoryDailyBinding::bind)
    private val now: DateTime get() = DateTime.now()

    @Inject
    lateinit var preference: PreferenceStore

    @Inject
    lateinit var priceFormatter: PriceFormatter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentContext = context
    }

    override fun onClick(ride: RideModel) {
        startActivity(HistoryDetailActivity.createIntent(parentContext, ride))
    }

    /**
     * The debounced date subscription lives until this point, not only until the view is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        loadRidesForSelectedDate()
    }

    /**
     * Goes through the same debounce as the arrows, so the load follows 500 ms later.
     */
    fun setDate(dateTime: DateTime) {
        dateSubject.onNext(dateTime)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeDateChanges()
        observeViewModel()
        // Today's date triggers the first load after the debounce; the header text is set right
        // away so it is filled before results arrive.
        dateSubject.onNext(now)
        binding.dateControlView.calenderText = formatDateText(now, parentContext.getAppLocale())
    }

    private fun loadRidesForSelectedDate() {
        // Does nothing while no date has been emitted.
        dateSubject.value?.let(viewModel::historyRides)
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.dailyHistoryRides.collect { result ->
                    if (result != null) {
                        renderResult(result)
                    }
                }
            }
        }
        viewModel.loadingCounter.observe(viewLifecycleOwner) { progress ->
            (activity as? BaseActivity)?.showProgress(progress)
        }
    }

    @Suppress("LongMethod")
    private fun renderResult(result: GetHistoryRidesUseCase.Result) {
        val currency = fromRegion(preference.region)
        // The header shows the subject's current date, which may already differ from the date
        // these results were loaded for.
        dateSubject.value?.let { targetDate ->
            binding.dateControlView.calenderText = formatDateText(targetDate, parentContext.getAppLocale())
            // For example, when the target date is today, tomorrow is after now, so the next arrow
            // is hidden; for yesterday, today is not after now, so it stays.
            binding.dateControlView.hideNextArrow(targetDate.plusDays(1).isAfterNow)
        }
        binding.dateControlView.finishedCountText = result.finishedCount.toString()
        binding.dateControlView.canceledCountText = result.cancelledCount.toString()
        binding.dateControlView.loadAmount(priceFormatter, result.totalEarned, currency)
        val historyRides = result.historyRides
        binding.emptyText.isVisible = historyRides.isEmpty()
        adapter.submitList(historyRides)
    }

    private fun formatDateText(targetDate: DateTime, locale: Locale): String {
        return targetDate.toPrettyDate(locale, parentContext.getDateTimeLocalizeFormatter())
    }

    private fun observeDateChanges() {
        dateSubject
            .debounce(DEBOUNCE, TimeUnit.MILLISECONDS)
            .subscribe(::onDateDebounced)
            .addTo(disposables)

        binding.dateControlView.addPreviousClickListener { onPreviousClicked() }
        binding.dateControlView.addNextClickListener { onNextClicked() }
    }

    /**
     * The emitted date is ignored; the subject's value is read instead, and after the debounce it
     * equals that date.
     */
    private fun onDateDebounced(date: DateTime) {
        loadRidesForSelectedDate()
    }

    /**
     * Steps back one day (the 10th becomes the 9th), with no lower bound.
     */
    private fun onPreviousClicked() {
        dateSubject.value?.let { date ->
            dateSubject.onNext(date.minusDays(1))
        }
    }

    /**
     * Steps forward one day; the hidden next arrow is the only limit on going past today.
     */
    private fun onNextClicked() {
        dateSubject.value?.let { date ->
            dateSubject.onNext(date.plusDays(1))
        }
    }

    private fun setupRecyclerView() = with(binding.dailyRecyclerView) {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(parentContext)
        adapter = this@DailyHistoryFragment.adapter
    }
}
