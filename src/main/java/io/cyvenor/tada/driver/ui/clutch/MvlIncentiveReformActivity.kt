/*
 * Shows a note, a claimable amount and a price, with buttons to close, open history or open an
 * exchange event detail. onCreate sets the layout, fills the note, wires clicks and starts
 * collecting the view model's UI model. onResume asks for a fresh amount, and the collector
 * redraws the amount and price text.
 */
package io.cyvenor.tada.driver.ui.clutch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.android.DispatchingAndroidInjector
import databinding.ActivityMvlIncentiveReformBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.clutch.exchange.ClutchExchangeEventDetailActivity
import io.cyvenor.tada.driver.ui.incentive.IncentiveHistoryActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import util.YoutubeIdParser
import app.ui.bold
import app.ui.bullet
import app.ui.fontSize
import app.ui.setOnSafeClickListener

class MvlIncentiveReformActivity: BaseClutchActivity(), dagger.android.HasAndroidInjector {

    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Resolved lazily, so viewModelFactory only has to be injected before the first read in
     * observeViewModel.
     */
    private val viewModel: MvlIncentiveReformViewModel by viewModels { viewModelFactory }
    /**
     * Lazy without synchronization, so it must first be read on one thread. setContentView in
     * onCreate is that first read.
     */
    private val binding: ActivityMvlIncentiveReformBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityMvlIncentiveReformBinding.inflate(layoutInflater) }

    companion object {
        fun createIntent(context: Context) =
            Intent(context, MvlIncentiveReformActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the setup calls, which reach views through binding.
        setContentView(binding.root)

        setupNoteText()
        setupClickListeners()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the amount is fetched again after returning from another
        // screen.
        viewModel.getClaimableAmount()
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    private fun setupClickListeners() {
        binding.closeButton.setOnSafeClickListener {
            finish()
        }

        binding.historyButton.setOnSafeClickListener {
            startActivity(IncentiveHistoryActivity.createIntent(context))
        }

        binding.claimButton.setOnSafeClickListener() {
            startActivity(ClutchExchangeEventDetailActivity.createIntent(context))
        }
    }

    // Renders each line of the note as a bulleted item
    private fun setupNoteText() {
        val text = getString(R.string.desc_mvl_incentives_reform_note)
        // An empty string yields one empty item, and blank lines become empty bulleted items.
        val itemTexts = text.split("\n")

        // Items are joined with "\n", so "a\nb" gives two bulleted lines.
        binding.noteDesc.setText(itemTexts.joinTo(SpannableStringBuilder(), "\n") { str ->
            SpannableString(str).bullet(
                str,
                YoutubeIdParser.dp2px(5, context)
            )
        })
    }

    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) { showProgress(it) }

        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on the next start. collectLatest drops
            // an unfinished render when a newer model arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.claimableAmountUiModel.collectLatest {
                    val strAmount = getString(R.string.format_amount_mvl, it.amount)
                    val amountText = SpannableString(strAmount)
                    // Both calls target the amount's string form inside the formatted text, so
                    // only the number is sized to 20 and bolded.
                    amountText.fontSize(context, 20, it.amount.toString())
                    amountText.bold(it.amount.toString())
                    binding.claimableAmount.text = amountText

                    binding.mvlPrice.text = getString(R.string.format_mvl_price, "${it.price} ${it.currency.code}")
                }
            }
        }
    }
}
