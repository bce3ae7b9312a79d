/*
 * Shows a ConfirmRideDialog for an incoming chat message, built from a ride and message data read
 * lazily from the intent, on an otherwise empty frame layout. Dismissing the dialog finishes the
 * activity. Confirming starts ride detail with the chat on top, then finishes. A missing or
 * wrong-typed extra throws IllegalArgumentException the first time showChatDialog reads it.
 */
package io.cyvenor.tada.driver.ui.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.prisania.easiway.ewsharedlibrary.Models.SendBirdDataModel
import app.ui.binding.FrameLayoutBinding
import app.compose.util.LocalizedStringFormatter
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.pelletor.detail.PelleTorDetailActivity
import io.cyvenor.tada.driver.ui.dialog.ConfirmRideDialog

class ChatDialogActivity : ChatDialogActivityBase() {
    companion object {
        private const val EXTRA_RIDE = "EXTRA_RIDE"
        private const val EXTRA_SENDBIRD_DATA = "EXTRA_SENDBIRD_DATA"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an activity.
         */
        fun createIntent(context: Context, ride: RideModel, sendBirdDataModel: SendBirdDataModel): Intent {
            val intent = Intent(context, ChatDialogActivity::class.java)
            intent.putExtra(EXTRA_RIDE, ride as Parcelable)
            intent.putExtra(EXTRA_SENDBIRD_DATA, sendBirdDataModel as Parcelable)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }

    /**
     * showChatDialog reads this; using it before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dateTimeLocalizeFormatter: LocalizedStringFormatter

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FrameLayoutBinding.inflate(layoutInflater)
    }
    /**
     * Both values are read from the intent on first use, which is when the dialog is built.
     */
    private val ride: RideModel by lazy { extractRide(this) }
    private val sendBirdData: SendBirdDataModel by lazy { extractSendBirdData(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showChatDialog()
    }

    private fun showChatDialog() {
        ConfirmRideDialog(
            context,
            ConfirmRideDialog.Param(
                ride.rideType,
                sendBirdData.sender.name,
                sendBirdData.formattedSentTime(dateTimeLocalizeFormatter),
                sendBirdData.sendbirdMessage,
                sendBirdData.isLocalizedMessage(),
                { finishActivity(this) }
            ) {
                // The trailing lambda opens the ride detail and chat screens; the lambda before it
                // finishes this activity.
                openRideDetailAndChat(this)
            }
        ).show()
    }

    private fun finishActivity(activity: ChatDialogActivity) {
        activity.finish()
    }

    private fun openRideDetailAndChat(activity: ChatDialogActivity) {
        activity.apply {
            // Starting both at once builds a back stack: ChatActivity on top, and back returns to
            // PelleTorDetailActivity rather than this dialog host.
            startActivities(
                arrayOf(
                    PelleTorDetailActivity.createIntent(context, ride),
                    ChatActivity.createIntent(context, ride.id)
                )
            )
            finish()
        }
    }

    private fun extractRide(activity: ChatDialogActivity): RideModel {
        // A null extra or one of another type falls through the safe cast to the exception.
        return activity.intent.getParcelableExtra<Parcelable>(EXTRA_RIDE) as? RideModel
            ?: throw IllegalArgumentException("EXTRA_RIDE is null")
    }

    private fun extractSendBirdData(activity: ChatDialogActivity): SendBirdDataModel {
        return activity.intent.getParcelableExtra<Parcelable>(EXTRA_SENDBIRD_DATA) as? SendBirdDataModel
            ?: throw IllegalArgumentException("EXTRA_SENDBIRD_DATA is null")
    }
}
