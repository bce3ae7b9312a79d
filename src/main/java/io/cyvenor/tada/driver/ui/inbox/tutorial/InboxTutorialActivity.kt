/*
 * Shows an inbox tutorial as a swipeable pager of images, taken from the InboxDetailModel passed
 * in the launch intent, and reports completion through InboxTutorialViewModel. onCreate sets up
 * the pager and its page indicator, then the button listeners, then starts observing the view
 * model. Paging changes the main button's label, and that label decides whether a click moves to
 * the next page or asks for completion. A completion response with ok true closes the screen, and
 * both back and close go through a confirmation dialog first.
 */
package io.cyvenor.tada.driver.ui.inbox.tutorial

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.driver.api.Resource
import app.ui.binding.TutorialBinding2
import app.bank.display.showSnackBar
import app.bank.display.showToast
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.InboxDetailModel
import io.cyvenor.tada.driver.model.response.InboxCompleteResponse
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog3
import kotlinx.coroutines.launch
import app.ui.setOnSafeClickListener

class InboxTutorialActivity : InboxTutorialBaseActivity() {

    private val viewModel: InboxTutorialViewModel by viewModels()

    /**
     * Read lazily from the extra set by createIntent. If the extra is absent this is null, so the
     * pager gets no pages and completion is never requested.
     */
    private val detailModel by lazy {
        intent.getParcelableExtra<InboxDetailModel>(EXTRA_DETAIL_MODEL)
    }

    /**
     * NONE skips synchronisation because the binding is only touched from onCreate and from
     * main-thread callbacks.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { TutorialBinding2.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupViewPager()

        setupListeners()

        observeViewModel()
    }

    private fun showLoadingProgress(integer: Int) {
        showProgress(integer)
    }

    private fun setupViewPager() {
        binding.viewPager2.adapter = TutorialImageAdapter(this, detailModel?.images)
        binding.indicator.setViewPager2(binding.viewPager2)
    }

    @SuppressLint("CheckResult")
    private fun setupListeners() {
        // The label is recomputed on each page selection. With null images, lastIndex is null, so
        // the comparison is false and the finish label never appears.
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // The last page switches the button to its "finish" label
                binding.tutorialButton.text =
                    if (position == detailModel?.images?.lastIndex)
                        getString(R.string.inbox_tutorial_button_end)
                    else
                        getString(R.string.inbox_tutorial_button)
            }

        })

        binding.tutorialButton.setOnSafeClickListener(::onTutorialButtonClick)
        binding.closeButton.setOnSafeClickListener(::onCloseButtonClick)
    }

    private fun onTutorialButtonClick(view: View) {
        // The label, not the page index, picks the action. The finish label requests completion
        // for the model id. Any other label moves to the adapter's nextPosition, for example 1
        // after page 0 was bound.
        if (binding.tutorialButton.text.toString() == getString(R.string.inbox_tutorial_button_end))
            detailModel?.id?.let(viewModel::inboxTutorialComplete)
        else
            binding.viewPager2.setCurrentItem(TutorialImageAdapter.nextPosition)
    }

    private fun onCloseButtonClick(view: View) {
        // Goes through the overridden onBackPressed, so the close button also asks for
        // confirmation.
        onBackPressed()
    }

    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) { showLoadingProgress(it!!) }

        lifecycleScope.launch {
            // Collects only while the activity is at least STARTED. Collection is cancelled on
            // stop and restarted on the next start.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.completeTutorial.collect {
                    when (it) {
                        is Resource.ResourceSuccess<InboxCompleteResponse> -> {
                            // A success resource can still carry ok false, which shows the retry
                            // message instead of finishing.
                            if (it.dataModel.ok) {
                                showToast(this@InboxTutorialActivity, R.string.inbox_tutorial_toast_is_completed)
                                finish()
                            } else
                                this@InboxTutorialActivity.showSnackBar(R.string.common_error_retry)
                        }
                        is Resource.ResourceError -> this@InboxTutorialActivity.showSnackBar(R.string.common_empty_result)
                        // Loading is ignored here because progress is driven by loadingCounter
                        // above.
                        Resource.ResourceLoading -> Unit
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // The screen is only left through the dialog's positive button. The negative button runs
        // doNothing.
        ConfirmDialog3(
            this,
            getString(R.string.inbox_tutorial_dialog_title),
            getString(R.string.inbox_tutorial_dialog_desc),
            getString(R.string.common_no),
            ::doNothing,
            getString(R.string.common_yes),
            positiveListener = { finishActivity() },
        ).show()
    }

    private fun doNothing() {}

    private fun finishActivity() {
        finish()
    }

    companion object {
        const val TAG = "_InboxTutorial"

        /**
         * The key is prefixed with TAG, giving "_InboxTutorial/EXTRA_DETAIL_MODEL".
         */
        const val EXTRA_DETAIL_MODEL = "${TAG}/EXTRA_DETAIL_MODEL"

        /**
         * Callers start the screen through this so that detailModel finds its extra.
         */
        fun createIntent(context: Context, inboxDetailModel: InboxDetailModel): Intent {
            return Intent(context, InboxTutorialActivity::class.java).apply {
                putExtra(EXTRA_DETAIL_MODEL, inboxDetailModel)
            }
        }
    }
}
