/*
 * Shows a driver's referral summary: a paged list of invited friends, total and rewarded counts,
 * and a terms web page, with a dialog or toast for remote errors. A view model scoped to this
 * fragment supplies counts, visibility, registrants, loading count and errors. A view model scoped
 * to the activity supplies the page URL and is told when loading ends. Each flow is collected in
 * its own coroutine tied to the view lifecycle, so collection pauses and resumes with the view.
 * The adapter's load state is sent back to the fragment's view model, whose uiState then drives
 * the friend list box.
 */
package io.cyvenor.tada.driver.ui.referral

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import app.bank.display.showToast
import app.ui.base.BaseActivity
import app.ui.viewBinding
import io.cyvenor.tada.driver.R
import app.ui.binding.ReferralBinding
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class ShareReferralMyReferralFragment
    : ShareReferralMyReferralFragmentBase(R.layout.fragment_share_referral_my_referral)
    , ReferralInviteeAdapter.ReferralInviteeListener {
    private val myReferralViewModel: ShareReferralMyReferralViewModel by viewModels()
    private val webViewModel: ShareReferralNoticeViewModel by activityViewModels()

    private val binding: ReferralBinding by viewBinding(ReferralBinding::bind)
    // Created once per fragment instance, so it outlives each view and is attached to the list
    // only when registrant data first arrives.
    private val friendListAdapter = ReferralInviteeAdapter(this)

    private fun setupWebView() {
        binding.webView.apply {
            setWebViewClientWithLoadingEndListener()
            // Passes the activity-scoped view model's method as the callback, so that shared model
            // hears when the page has finished loading.
            setOnLoadingEndListener(webViewModel::endWebViewLoading)
        }
    }

    // The safe cast yields null when the host is not a BaseActivity, and the progress update is
    // then skipped.
    private fun showLoadingProgress(count: Int) {
        (activity as? BaseActivity)?.showProgress(count)
    }

    private fun observeViewModel() {
        myReferralViewModel.loadingCounter.observe(viewLifecycleOwner) { count ->
            showLoadingProgress(count)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                myReferralViewModel.getReferralRemoteErrorModel().collectLatest { model ->
                    val ctx = context ?: run {
                        activity?.onBackPressedDispatcher?.onBackPressed()
                        return@collectLatest
                    }
                    // Only the block code gets a dialog whose OK leaves the screen. Any other
                    // model, including null, shows a toast with its message.
                    if (model?.code == "referral_code_block") {
                        // Uses the local string when the server sends no message.
                        val message = model?.message ?: getString(R.string.referral_blocked_message)
                        MessageDialog(
                            context = ctx,
                            titleDialog = getString(R.string.referral_blocked_title),
                            supportText = message,
                            positiveButtonText = getString(R.string.alert_ok),
                            positiveListener = {
                                activity?.onBackPressedDispatcher?.onBackPressed()
                            },
                            onlyOK = true
                        ).show()
                    } else {
                        ctx.showToast(model?.message)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Mapping to one field and dropping repeats means the view is touched only when
                // that field changes.
                myReferralViewModel.uiState.mapLatest { it.friendListBoxVisibility }
                    .distinctUntilChanged()
                    .collect { visible ->
                        binding.friendListBox.isVisible = visible
                    }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                myReferralViewModel.uiState.mapLatest { it.totalCount }
                    .distinctUntilChanged()
                    .collect { count ->
                        binding.referralCountNumberText.text = count.toString()
                    }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                myReferralViewModel.uiState.mapLatest { it.rewardedCount }
                    .distinctUntilChanged()
                    .collect { count ->
                        binding.referralCountVoucherText.text = count.toString()
                    }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                myReferralViewModel.registrants.collectLatest { pagingData ->
                    if (binding.friendListView.adapter == null) {
                        binding.friendListView.adapter = friendListAdapter
                    }
                    // submitData suspends while this paging data is active, and collectLatest
                    // cancels it when newer data arrives.
                    friendListAdapter.submitData(pagingData)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                friendListAdapter.loadStateFlow.collectLatest { state ->
                    val isEmpty = state.source.refresh is LoadState.NotLoading
                            && state.append.endOfPaginationReached
                            && friendListAdapter.itemCount < 1
                    myReferralViewModel.updateFriendListBoxVisibility(isEmpty)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED rather than STARTED keeps URLs loading while the view is stopped.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                webViewModel.tncWebViewUrlState.collect { url ->
                    binding.webView.loadUrl(url)
                }
            }
        }
    }

    override fun onClickNotifyButton(userId: String) {
        myReferralViewModel.sendPushCompleteFirstTrip(userId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The web view is set up before observing starts, so the first URL at 129 loads with the
        // client and listener already in place.
        setupWebView()
        observeViewModel()
    }
}
