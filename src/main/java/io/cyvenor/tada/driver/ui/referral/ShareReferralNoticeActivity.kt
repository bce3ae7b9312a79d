/*
 * Shows a two-page referral pager with an FAQ button, with all data coming from
 * ShareReferralNoticeViewModel. onCreate inflates the layout, builds the tabs, wires the button
 * and only then observes LiveData. Building the tabs raises the loading count and asks for the
 * description and terms URLs. An FAQ click asks for a URI, which comes back as a one-shot event
 * and opens a web view. Referral info passed to createIntent is forwarded to the second page's
 * fragment arguments.
 */
package io.cyvenor.tada.driver.ui.referral

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FaqTabsBinding
import app.compose.util.SingleEvent
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.ReferralCodeInfoResponse
import io.cyvenor.tada.driver.ui.signup.CustomWebViewActivity
import app.models.AppLocale
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.Bundler
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import app.referral.RuleTextType
import app.ui.setOnSafeClickListener

@AndroidEntryPoint
class ShareReferralNoticeActivity : ShareReferralNoticeActivityBase() {
    /**
     * NONE is enough here because the binding is only touched from lifecycle callbacks and click
     * handlers on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FaqTabsBinding.inflate(layoutInflater)
    }
    private val viewModel: ShareReferralNoticeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()
        setupTabs()
        setupFaqButton()
        observeViewModel()
    }

    private fun setupFaqButton() {
        binding.faqButton.setOnSafeClickListener {
            viewModel.getFaqUri(appLocaleConfiguration)
        }
    }

    private fun setupTabs() {
        // Raises the loading count that drives showProgress before either URL request starts.
        viewModel.startWebViewLoading()
        val pagerItems = FragmentPagerItems(this)
        pagerItems.add(
            FragmentPagerItem.of(
                getString(R.string.invite),
                ShareReferralInviteFragment::class.java
            )
        )
        // Re-exposes the activity extra under a different key for the fragment. The value is null
        // when createIntent was called without referral info.
        pagerItems.add(
            FragmentPagerItem.of(
                getString(R.string.driver_my_referral_myreferral),
                ShareReferralMyReferralFragment::class.java,
                Bundler().putParcelable(
                    "EXTRA_REFERRAL_CODE_INFO",
                    intent.getParcelableExtra<ReferralCodeInfoResponse>(EXTRA_REFERRAL_INFO)
                ).get()
            )
        )
        val adapter = FragmentPagerItemAdapter(
            supportFragmentManager,
            pagerItems
        )
        binding.viewPager.adapter = adapter
        binding.pagerTabView.setViewPager(binding.viewPager)
        // Converts the activity locale into the string form the URL use case expects.
        val parameterLocale = AppLocale.fromLocale(appLocale).parameterLocale
        // The two requests run as separate coroutines and may finish in either order. Each one
        // fills its own flow.
        viewModel.getReferralWebViewUrl(parameterLocale, RuleTextType.Description)
        viewModel.getReferralWebViewUrl(parameterLocale, RuleTextType.TermsAndConditions)
    }

    private fun observeViewModel() {
        viewModel.faqUri.observe(this) { onFaqUriChanged(it) }
        // Assumes the counter never emits null. A null value would throw here.
        viewModel.loadingCounter.observe(this) { onLoadingChanged(it!!) }
    }

    private fun onFaqUriChanged(faqUri: SingleEvent<String>) {
        // Content that was already consumed comes back as null, so a value redelivered to a new
        // observer does not reopen the FAQ page.
        val uri = faqUri.getContentIfNotHandled() ?: return
        startActivity(CustomWebViewActivity.createIntent(this, uri, true))
    }

    private fun onLoadingChanged(loadingCounter: Int) {
        showProgress(loadingCounter)
    }

    companion object {
        /**
         * Read back in setupTabs and passed on to the my-referral fragment.
         */
        const val EXTRA_REFERRAL_INFO = "EXTRA_REFERRAL_INFO"

        fun createIntent(
            context: Context,
            referralInfo: ReferralCodeInfoResponse? = null
        ): Intent {
            return Intent(context, ShareReferralNoticeActivity::class.java).apply {
                putExtra(EXTRA_REFERRAL_INFO, referralInfo)
            }
        }
    }
}
