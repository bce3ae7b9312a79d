/*
 * Shows one issue ticket, chosen by an id passed in the launching intent, and lets the user delete
 * it. onCreate sets the layout, wires the delete button, subscribes to the view model's LiveData,
 * and only then asks for the ticket. Each ticket the view model emits fills in the views. A delete
 * response with ok set closes the screen. The same issueId is used for both the fetch and the
 * delete.
 */
package io.cyvenor.tada.driver.ui.issueticketdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.ui.binding.ReportDetailBinding
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import dagger.hilt.android.AndroidEntryPoint
import app.extension.toLocalizedString
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.IssueTicket
import io.cyvenor.tada.driver.model.TicketStatus
import io.cyvenor.tada.driver.ui.component.ButtonStyle
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import javax.inject.Inject
import app.ui.setOnSafeClickListener
import app.ui.setResourceTextColor
import app.compose.util.LocalizedStringFormatter

@AndroidEntryPoint
class IssueTicketDetailActivity : IssueTicketDetailBaseActivity() {
    private val viewModel by viewModels<IssueTicketDetailViewModel>()

    /**
     * NONE skips lazy's locking. The first access is setContentView in onCreate, so the binding
     * exists before any view is touched.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ReportDetailBinding.inflate(layoutInflater) }

    @Inject
    lateinit var dateTimeLocalizeFormatter: LocalizedStringFormatter

    /**
     * When the extra is missing this is -1, and that value is passed unchanged to both fetch and
     * delete.
     */
    private val issueId by lazy { readIssueId() }

    private fun readIssueId() =
        intent.getIntExtra(EXTRA_ISSUE_ID, -1)

    private fun showLoading(loadingCount: Int) {
        showProgress(loadingCount)
    }

    private fun setupViews() {
    }

    private fun bindTicket(targetIssue: IssueTicket) {
        binding.clRoot.visibility = View.VISIBLE

        // A null createdAt gives a null dateStr, and the date line then fills its format with an
        // empty string.
        val dateStr = targetIssue.createdAt
            ?.toLocalizedString(dateTimeLocalizeFormatter, "yyyy.MM.dd")

        binding.tvReportDate.text = getString(R.string.report_detail_report_date_format, dateStr ?: "")

        // Only the first issue type is shown. An empty list leaves the text blank, and message is
        // used as a string resource id.
        val issueType = targetIssue.issueTypes.firstOrNull()
        binding.tvReportDetail.text = issueType?.let { getString(it.message) } ?: ""

        binding.tvDescription.text = targetIssue.description

        // Status
        binding.tvStatus.text = with(TicketStatus) { targetIssue.status.statusText(context) }
        // The pair is (text colour resource, background colour resource). The first sets the text
        // colour, and the second tints the existing background drawable.
        val (textResId, backgroundResId) = with(TicketStatus) { targetIssue.status.statusColorPair() }
        binding.tvStatus.setResourceTextColor(textResId)

        binding.tvStatus.background.setTint(ContextCompat.getColor(context, backgroundResId))

        // This when is an expression with no else branch, so it must cover every TicketStatus.
        // Delete is offered only while the ticket is not yet Solved or Closed.
        binding.btDelete.visibility =
            when (targetIssue.status) {
                TicketStatus.New,
                TicketStatus.Open,
                TicketStatus.Pending,
                TicketStatus.Hold -> View.VISIBLE

                TicketStatus.Solved,
                TicketStatus.Closed -> View.GONE
            }

        // Only the first comment is shown as the reply. With no comments the whole reply group is
        // hidden.
        val reply = targetIssue.comments.firstOrNull()
        if (reply != null) {
            binding.groupReply.visibility = View.VISIBLE
            binding.tvReply.text = reply
        } else {
            binding.groupReply.visibility = View.GONE
        }
    }

    private fun renderTicket(targetIssue: IssueTicket) {
        bindTicket(targetIssue)
    }

    private fun performDelete() {
        viewModel.deleteTicket(issueId)
    }


    private fun setupDeleteButton() {
        binding.btDelete.setOnSafeClickListener {
            // Deletion happens only through the dialog's positive button, never straight from the
            // click.
            showDeleteConfirm(it)
        }
    }

    private fun showDeleteConfirm(view: View) {
        MessageDialog(
            this,
            getString(R.string.report_delete_confirm),
            positiveListener = {
                performDelete()
            },
            positiveButtonType = ButtonStyle.Secondary
        ).show()
    }

    private fun handleDeleteResult(response: SimpleResponse) {
        // A response that is not ok leaves the screen open, and nothing else is done with it.
        if (response.ok) {
            finish()
        }
    }

    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) {
            showLoading(it)
        }
        viewModel.issueTicket.observe(this) {
            renderTicket(it)
        }
        viewModel.onIssueTicketDeleted.observe(this) {
            handleDeleteResult(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        showActionBar()

        setupDeleteButton()
        setupViews()
        observeViewModel()

        // The fetch runs after the observers are attached. Because the view model outlives a
        // configuration change, a recreated activity fetches again.
        viewModel.fetchIssueTicket(issueId)
    }

    companion object {
        /**
         * The key is private, so createIntent is the only place in this code that sets the id.
         */
        private const val EXTRA_ISSUE_ID = "_IssueTicketDetailActivity/EXTRA_ISSUE_ID"

        fun createIntent(context: Context, targetId: Int): Intent {
            return Intent(context, IssueTicketDetailActivity::class.java).apply {
                putExtra(EXTRA_ISSUE_ID, targetId)
            }
        }
    }
}
