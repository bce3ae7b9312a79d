/*
 * Shows a driver's referral code and acts on referral events from a view model: it writes the code
 * into a text view, copies it to the clipboard, opens an invite dialog, or starts a system share
 * chooser. Click handlers only send events to the view model, and the matching action runs when an
 * event arrives in the collector set up in observeViewModel. The binding is nullable. It is set in
 * onCreateView and cleared in onDestroyView, so every view access uses safe calls. A second view
 * model, scoped to the activity, supplies URLs for the web view.
 */
package io.cyvenor.tada.driver.ui.referral

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bank.display.ResultState
import app.bank.display.showSnackBar
import app.compose.util.PriceFormatter
import app.models.CarBrand
import app.models.Currency
import app.models.PartyRole
import app.ui.setOnSafeClickListener
import app.ui.binding.ReferralShareBinding
import dagger.hilt.android.AndroidEntryPoint
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ShareReferralInviteFragment : ShareReferralInviteFragmentBase() {

	@Inject
	lateinit var priceFormatter: PriceFormatter

	private val referralViewModel: ShareReferralInviteViewModel by viewModels()
	/**
	 * Scoped to the activity, so this instance is shared with other fragments of the same
	 * activity, not recreated per fragment.
	 */
	private val shareViewModel: ShareReferralNoticeViewModel by activityViewModels()

	/**
	 * Null before onCreateView and after onDestroyView, and view updates made then do nothing.
	 */
	private var binding: ReferralShareBinding? = null

	/**
	 * If the context is present but the clipboard service is missing or not a ClipboardManager,
	 * the elvis branch shows a general error snackbar. If the context itself is null, nothing is
	 * shown.
	 */
	private fun copyReferralCode(referralCode: String) {
		val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
		clipboardManager?.let {
			val clipData = ClipData.newPlainText("", referralCode)
			it.setPrimaryClip(clipData)
			context?.showSnackBar(
				strId = R.string.success_referral_code_copied,
				type = ResultState.Success
			)
		} ?: context?.showSnackBar(R.string.error_general)
	}

	private fun showInviteDialog(invitee: ReferralInviteeUiModel) {
		// The dialog needs the driver's name and picture, so with no cached driver model the
		// invite is dropped silently.
		val cachedDriverModel = referralViewModel.getCachedDriverModel() ?: return
		// A missing profile picture is passed as an empty string.
		ReferralDialogFragment
			.newInstance(
				ReferralDialogFragment.ReferralDestination.ShareReferralCode(
					CarBrand.Tada,
					PartyRole.Rider,
					referralViewModel.region.code,
					invitee.currency,
					invitee.amount,
					referralViewModel.referralCode,
					cachedDriverModel.name,
					cachedDriverModel.profilePicture ?: ""
				)
			)
			.show(childFragmentManager, null)
	}

	private fun shareReferralLink(referralCode: String, invitee: ReferralInviteeUiModel?) {
		val link = "http://share.example/referral?referralCode=$referralCode"
		// With no invitee the currency falls back to SGD, and the amount below becomes an empty
		// string.
		val currency = invitee?.currency ?: Currency.SGD

		val amount =
			invitee?.let {
				priceFormatter.applyPriceFormat(
					it.amount,
					currency
				)
			} ?: ""

		val title = getString(R.string.share_title)
		val description = amount.toString()
		// Cambodia, Vietnam and Thailand use one message resource, and every other region uses the
		// other. Both get the link and the code as format arguments, and the link is also appended
		// on its own line.
		val shareMessage =
			(
				when {
					listOf(
						RegionConfiguration.CAMBODIA,
						RegionConfiguration.VIETNAM,
						RegionConfiguration.THAILAND
					).contains(referralViewModel.region) -> {
						getString(R.string.referral_share_message_rider, link, referralCode)
					}

					else -> {
						getString(R.string.referral_share_message_rider_usa, link, referralCode)
					}
				}

				) + "\n$link"

		val sendIntent: Intent =
			Intent().apply {
				action = Intent.ACTION_SEND
				putExtra(Intent.EXTRA_TEXT, shareMessage)
				type = "text/plain"
			}

		// The chooser wraps the plain-text send intent, so the user picks the target app for each
		// share.
		val shareIntent = Intent.createChooser(sendIntent, getString(R.string.referral_share_header))
		startActivity(shareIntent)
	}

	@SuppressLint("CheckResult")
	private fun setupClickListeners() {
		// These only emit events, and the visible effect happens once the event comes back through
		// observeViewModel.
		binding?.apply {
			qrButton.setOnSafeClickListener {
				referralViewModel.triggerReferralEvent(Disclaimer.TermsTab)
			}
			myReferralCodeCopyButton.setOnSafeClickListener {
				referralViewModel.triggerReferralEvent(Disclaimer.FriendsTab)
			}
			shareLinkButton.setOnSafeClickListener {
				referralViewModel.triggerReferralEvent(Disclaimer.FaqTab)
			}
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private fun setupQrTutorial() {
		// This event is sent before the collectors in observeViewModel are launched, because
		// onViewCreated calls this method first.
		referralViewModel.triggerReferralEvent(Disclaimer.RewardsTab)
		binding?.apply {
			applyReferralFont(qrTutorialText, qrButtonText)
		}
	}

	/**
	 * Two separate coroutines tied to the view lifecycle, one for web view URLs and one for
	 * referral events.
	 */
	private fun observeViewModel() {
		// initialize web view
		viewLifecycleOwner.lifecycleScope.launch {
			// Collection runs while the view is at least CREATED and is cancelled when the view is
			// destroyed. View access goes through the nullable binding.
			viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
				shareViewModel.descriptionWebViewUrlState.collect { url ->
					binding?.webView?.loadUrl(url)
				}
			}
		}

		viewLifecycleOwner.lifecycleScope.launch {
			viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
				referralViewModel.getReferralCodeEvent().collect { event ->
					when (event) {
						is ReferralEvent.Init -> {
							binding?.myReferralCodeText?.text = event.referralCode
						}
						is ReferralEvent.Copy -> {
							copyReferralCode(referralCode = event.referralCode)
						}
						is ReferralEvent.QR -> {
							// A QR event without an invitee does nothing.
							event.referralInvitee?.let { showInviteDialog(invitee = it) }
						}
						is ReferralEvent.Share -> {
							shareReferralLink(
								referralCode = event.referralCode,
								invitee = event.referralInvitee
							)
						}
					}
				}
			}
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = ReferralShareBinding.inflate(inflater, container, false)
		return binding?.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupQrTutorial()
		setupClickListeners()
		// Collection starts last, after the setup event has been sent and the click listeners are
		// attached.
		observeViewModel()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Drops the binding so the fragment holds no views after its view is destroyed.
		binding = null
	}
}
