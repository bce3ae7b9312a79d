/*
 * Shows a referral-sharing dialog with the driver's name, profile picture and a QR code, plus
 * either a referral code with reward text or a share-link button. A ReferralDestination placed in
 * the arguments by newInstance is read lazily, and onViewCreated dismisses the dialog when the
 * context or that destination is missing. Otherwise bindDestination fills the view for the chosen
 * variant and setupClickListeners wires the dismiss taps. The profile picture is fetched on the io
 * scheduler, delivered on the main thread and drawn by Glide with a circle crop, while its
 * subscription lives in disposables until onDestroyView clears it.
 */
package io.cyvenor.tada.driver.ui.referral

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.zxing.BarcodeFormat
import com.jakewharton.rxbinding2.view.clicks
import com.journeyapps.barcodescanner.BarcodeEncoder
import webview.Optional
import app.ui.binding.ReferralShareBinding2
import app.ui.getBranchAppLink
import app.ui.hide
import app.ui.isValid
import app.ui.logException
import app.ui.setOnSafeClickListener
import app.ui.show
import app.ui.toRegion
import app.bank.display.FilePartFactory
import io.cyvenor.tada.driver.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import app.models.CarBrand
import app.models.Currency
import app.models.PartyRole
import app.models.Region
import app.compose.util.PriceFormatter

/**
 * Create it through newInstance, because a bare constructor leaves the arguments empty and the
 * dialog dismisses itself as soon as its view is created.
 */
class ReferralDialogFragment : ShareReferralInviteQrDialogBase() {

    @Inject lateinit var priceFormatter: PriceFormatter

    /**
     * The two variants drive bindDestination's branches, and being Parcelable lets either one
     * travel in the fragment's arguments Bundle.
     */
    sealed interface ReferralDestination : Parcelable {

        val targetBrandType: CarBrand
        val targetAppType: PartyRole

        @Parcelize
        data class ShareOnlyAppUrl(
            override val targetBrandType: CarBrand,
            override val targetAppType: PartyRole,
            val driverName: String,
            val driverProfilePicture: String
        ) : ReferralDestination

        @Parcelize
        data class ShareReferralCode(
            override val targetBrandType: CarBrand,
            override val targetAppType: PartyRole,
            val region: String,
            val currency: Currency,
            val amount: Double,
            val referralCode: String,
            val driverName: String,
            val driverProfilePicture: String
        ) : ReferralDestination
    }

    /**
     * Inflated once, on first access from layoutInflater, and kept for the life of this fragment
     * instance; NONE skips locking, so read it only on the main thread.
     */
    val binding: ReferralShareBinding2 by lazy(LazyThreadSafetyMode.NONE) {
        ReferralShareBinding2.inflate(layoutInflater)
    }
    /**
     * Holds the profile-picture loads; onDestroyView calls clear rather than dispose, so the
     * container can still take later subscriptions.
     */
    private val disposables = CompositeDisposable()

    /**
     * Null when the arguments are absent or lack the key, and onViewCreated treats that as a
     * reason to dismiss.
     */
    private val startDestination: ReferralDestination? by lazy {
        arguments?.getParcelable<ReferralDestination>(PARAM_START_DESTINATION)
    }

    companion object {
        /**
         * Creates a new instance of the fragment for the given destination.
         */
        fun newInstance(startDestination: ReferralDestination) : ReferralDialogFragment {
            return ReferralDialogFragment().also {
                it.arguments = Bundle().also {
                    it.putParcelable(PARAM_START_DESTINATION, startDestination)
                }
            }
        }

        //region Fragment arguments param

        private const val PARAM_START_DESTINATION = "PARAM_START_DESTINATION"

        //endregion Fragment arguments param
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the dialog is built, so the custom theme applies to it.
        this.setStyle(STYLE_NORMAL, R.style.ReferralDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Parameters validation
        // If failed, fallback to close this dialog
        val context = this.context

        // Both checks dismiss and return before any binding happens, so no view is filled with
        // partial data.
        if (context == null) {
            dismiss()
            return
        }
        val startDestination = startDestination
        if (startDestination == null) {
            dismiss()
            return
        }

        this.bindDestination(context, startDestination)
        this.setupClickListeners()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Encodes the text as a 400 by 400 pixel QR bitmap; any encoder exception is logged and turns
     * into null.
     */
    private fun generateQrBitmap(s: String): Bitmap? {
        try {
            return BarcodeEncoder().encodeBitmap(s, BarcodeFormat.QR_CODE, 400, 400)
        } catch (e: Exception) { logException(e) }
        return null
    }

    private fun bindDestination(
        context: Context,
        startDestination: ReferralDestination
    ) {
        // The when is exhaustive over the sealed interface, so a new variant will not compile
        // until it gets a branch here.
        when (startDestination) {
            is ReferralDestination.ShareReferralCode -> {
                // The parsed region is used only to choose between the two description strings
                // below.
                val region = startDestination.region.toRegion()
                val targetLinkAppUrl = getBranchAppLink(startDestination.targetAppType, startDestination.targetBrandType)
                binding.referralCode.text = startDestination.referralCode
                // With code ABC, the QR content becomes the app link followed by
                // /referral?referralCode=ABC.
                showQrCode("$targetLinkAppUrl/referral?referralCode=${startDestination.referralCode}")
                binding.titleText.text = context.getString(R.string.tntk_share_refer_title,
                    startDestination.driverName
                )
                loadProfilePicture(startDestination.driverProfilePicture)

                // Price amount value
                val currency = startDestination.currency
                val amount = startDestination.amount
                val priceTxt = priceFormatter.applyPriceFormat(amount, currency).toString()
                // An empty formatted price returns early, which also skips the description, the
                // box visibility changes and the QR notice text below, leaving the layout's own
                // defaults.
                if (priceTxt.isEmpty()) return
                val priceWithTopUpTxt = priceTxt + " " + getString(R.string.tntk_top_up_balance)
                // Singapore gets desc_1 and every other region gets desc_2; both receive the price
                // followed by the top-up label.
                when (region) {
                    Region.SINGAPORE -> getString(R.string.tntk_share_refer_desc_1, priceWithTopUpTxt)
                    else -> getString(R.string.tntk_share_refer_desc_2, priceWithTopUpTxt)
                }.let {
                    binding.descText.text = it
                }
                // Shows the code box and the description and hides the link box, the reverse of
                // the app-link branch.
                binding.referralShareLinkBox.isVisible = false
                binding.referralCodeBox.isVisible = true
                binding.descText.isVisible = true
                binding.qrNoticeText.text = getString(R.string.tntk_qr_description_1)
            }
            is ReferralDestination.ShareOnlyAppUrl -> {
                // Here the QR code holds the bare app link, which is also the text passed to the
                // share sheet.
                val targetLinkAppUrl = getBranchAppLink(startDestination.targetAppType, startDestination.targetBrandType)
                binding.referralShareLinkBox.isVisible = true
                binding.referralCodeBox.isVisible = false
                binding.descText.isVisible = false
                binding.qrNoticeText.text = getString(R.string.tntk_share_description_1)
                binding.llBtnShareLink.setOnSafeClickListener {
                    this.shareLink(targetLinkAppUrl)
                }
                binding.titleText.text = context.getString(R.string.tntk_share_refer_title,
                    startDestination.driverName
                )
                loadProfilePicture(startDestination.driverProfilePicture)
                showQrCode(targetLinkAppUrl)
            }
        }
    }

    /**
     * An empty URL skips the load entirely, so the progress indicator is neither shown nor hidden
     * here.
     */
    private fun loadProfilePicture(profilePicture: String) {
        if (profilePicture.isNotEmpty()) {
            binding.profileProgress.show()
            FilePartFactory.getImageFromUrlOrS3(
                profilePicture,
                360,
                360,
                true,
                this.context
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { bitmapOp: Optional<Bitmap?> ->
                    this.showProfilePicture(bitmapOp)
                }
                .addTo(disposables)
        }
    }

    /**
     * A null bitmap only hides the progress indicator, leaving the image view unchanged.
     */
    private fun showProfilePicture(profileImageBitmap: Optional<Bitmap?>) {
        val bitmap = profileImageBitmap.value

        if (bitmap != null) {
            // Glide is started only when the context passes isValid.
            if (context.isValid()) {
                Glide.with(this)
                    .load(bitmap)
                    .apply(RequestOptions.circleCropTransform())
                    .listener(object : RequestListener<Drawable> {
                        // Returning false lets Glide carry on with its default handling of the
                        // target; both callbacks only hide the progress indicator.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.profileProgress.hide()
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.profileProgress.hide()
                            return false
                        }

                    })
                    .into(binding.profileImage)
            }
        } else {
            binding.profileProgress.hide()
        }
    }

    private fun showQrCode(shareLinkUrl: String) {
        val qrBitmap = generateQrBitmap(shareLinkUrl)

        // A null bitmap from generateQrBitmap leaves whatever qrImage already shows.
        if (qrBitmap != null) binding.qrImage.setImageBitmap(qrBitmap)
    }

    /**
     * Sends the link as plain text inside a formatted message through the system chooser, so the
     * user picks the receiving app.
     */
    private fun shareLink(shareLinkUrl: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.tntk_share_refer_plain_text, shareLinkUrl)
        )
        intent.type = "text/plain"
        startActivity(
            Intent.createChooser(
                intent,
                getString(R.string.tntk_share_with_dialog_title)
            )
        )
    }

    /**
     * CheckResult is suppressed because the mainView subscription is not kept or added to
     * disposables.
     */
    @SuppressLint("CheckResult")
    private fun setupClickListeners() {
        binding.backgroundLayout.setOnSafeClickListener { dismiss() }
        binding.closeButton.setOnSafeClickListener { dismiss() }
        // Subscribing sets a click listener on mainView, making it clickable, so taps on the
        // content are consumed there and do not reach backgroundLayout's dismiss.
        binding.mainView.clicks()
            .subscribe { }
    }
}
