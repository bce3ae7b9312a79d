/*
 * Shows a support screen with three actions: opening the contact screen, opening a Messenger link
 * chosen by region, and calling customer service either directly or through a number picker. The
 * cached region is read from the view model once, lazily, and feeds both the call button's text
 * and the region and phone choices. onCreate attaches the layout first and then fills texts and
 * wires listeners, so both steps work on views already set as content.
 */
package io.cyvenor.tada.driver.ui.history.supportpage

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import app.models.AppLocale
import app.ui.binding.SupportBinding
import app.ui.setOnSafeClickListener
import app.ui.toArrayList
import com.prisania.easiway.ewsharedlibrary.Models.RegionModel
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.dialog.PhoneNumberBottomSheet
import io.cyvenor.tada.driver.ui.dialog.PhoneSelectListener
import io.cyvenor.tada.driver.ui.setting.TadaContactActivity
import theme.getFontResourceRes

class HistorySupportActivity : HistorySupportBaseActivity(), PhoneSelectListener {
    private val viewModel: SupportViewModel by viewModels()

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, HistorySupportActivity::class.java)
        }
    }

    /**
     * Created on first access and, with NONE, without locking; it is only touched from this
     * activity's lifecycle and click callbacks.
     */
    private val binding: SupportBinding by lazy(LazyThreadSafetyMode.NONE) {
        SupportBinding.inflate(layoutInflater)
    }

    private fun loadRegionModel(): RegionModel? {
        return viewModel.getRegionModel()
    }

    /**
     * The cache is read once; later changes to the repository's region, including a null that
     * later becomes available, are not seen by this screen.
     */
    private val regionModel: RegionModel? by lazy(
        initializer = { loadRegionModel() })

    @SuppressLint("CheckResult")
    private fun setupClickListeners() {
        binding.feedbackButton.setOnSafeClickListener { openContactScreen(it) }
        binding.facebookButton.setOnSafeClickListener { openFacebookMessenger(it) }
        binding.callButton.setOnSafeClickListener { callOrSelectPhone(it) }
    }

    private fun openContactScreen(view: View) {
        startActivity(TadaContactActivity.createIntent(this))
    }

    private fun openFacebookMessenger(view: View) {
        // The region is resolved on the first Messenger tap and kept for the life of the activity;
        // any region outside the three listed maps to an empty link.
        val messengerLink: String = when (regionConfiguration) {
            RegionConfiguration.SINGAPORE -> {
                "https://m.me/ExampleSGP"
            }
            RegionConfiguration.CAMBODIA -> {
                "https://m.me/ExampleKHM"
            }
            RegionConfiguration.VIETNAM -> {
                "https://m.me/example.global.vn"
            }
            else -> {
                ""
            }
        }

        // ACTION_VIEW leaves it to the system to pick an app that handles the link.
        val messengerIntent = Intent(Intent.ACTION_VIEW, Uri.parse(messengerLink))
        startActivity(messengerIntent)
    }

    private fun callOrSelectPhone(view: View) {
        // The stored value may hold several numbers joined by "/", e.g. "111/222" gives two
        // entries and "111" gives one; parts are not trimmed, so spaces around "/" stay in the
        // numbers.
        regionModel?.meta?.ph_cs_phone?.split("/")
            ?.let {
                val phoneList = it.toArrayList()
                phoneList?.let {
                    // Two or more numbers open the picker, whose choice comes back through
                    // selectPhoneNumber; one number is dialled at once.
                    if (phoneList.size > 1) {
                        PhoneNumberBottomSheet.newInstance(it)
                            .show(supportFragmentManager, null)
                    } else {
                        callPhone(it.firstOrNull())
                    }
                }
            }
    }

    /**
     * Numbers picked in the bottom sheet take the same callPhone path as the single-number case.
     */
    override fun selectPhoneNumber(phone: String) {
        callPhone(phone)
    }

    private fun setupTexts() {
        val userGuideTitle = getString(R.string.support_user_guide_title)
        // This is hotLineOperation, a different field from ph_cs_phone, which callOrSelectPhone
        // actually dials; a null or blank value shows a fixed fallback text.
        val phoneNumber = regionModel?.meta?.hotLineOperation
        val userGuideContent =
            if (phoneNumber.isNullOrBlank()) getString(R.string.support_phone_unmatched)
            else getString(
                R.string.support_user_guide_content,
                phoneNumber
            )

        // Title and content share one button text separated by a newline; e.g. a 4-character title
        // gets bold on 0..4, and the 13dp size covers index 4 (the newline) to the end.
        binding.callButton.text =
            SpannableString("$userGuideTitle\n$userGuideContent")
                .apply {
                    setSpan(StyleSpan(Typeface.BOLD), 0, userGuideTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(AbsoluteSizeSpan(13, true), userGuideTitle.length, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

        // The font is picked from the app-level locale tags; when no font resource matches, the
        // views keep the font from the layout.
        val fontResourceId = AppCompatDelegate.getApplicationLocales().toLanguageTags()
            .let {
                getFontResourceRes(
                    AppLocale.fromLocale(it)
                )
            }

        fontResourceId?.let {
            binding.descText.typeface = ResourcesCompat.getFont(context, it)
            binding.feedbackButton.typeface = ResourcesCompat.getFont(context, it)
            binding.facebookButton.typeface = ResourcesCompat.getFont(context, it)
            binding.callButton.typeface = ResourcesCompat.getFont(context, it)
        }
    }

    /**
     * Depends on regionModel, so it also reflects the region as first read.
     */
    private val regionConfiguration: RegionConfiguration by lazy {
        resolveRegionConfiguration()
    }

    // Falls back to Singapore when the cached region has no known country code.
    private fun resolveRegionConfiguration(): RegionConfiguration {
        return RegionConfiguration.fromCode(regionModel?.country) ?: RegionConfiguration.SINGAPORE
    }

    /**
     * Order matters: the content view is set before setupTexts and setupClickListeners change the
     * binding's views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()
        setupTexts()
        setupClickListeners()
    }
}
