package io.cyvenor.tada.driver.google.push

import android.app.PendingIntent
import app.driver.api.Resource
import app.intent.PendingIntentFactory
import com.prisania.easiway.ewsharedlibrary.Models.SendBirdDataModel
import com.google.firebase.messaging.FirebaseMessagingService
import io.cyvenor.tada.driver.model.Notification
import io.cyvenor.tada.driver.model.response.CheckIssueTicketAccessibilityResponse
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.chat.ChatDialogActivity
import io.cyvenor.tada.driver.ui.issueticketdetail.IssueTicketDetailActivity
import io.cyvenor.tada.driver.ui.issueticketlist.IssueTicketListActivity
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import kotlinx.coroutines.launch
import ride.usecase.RideLatestStatusParam

class GoogleMessagingService : FirebaseMessagingService() {

    private fun handleSendBirdMessageData(sendBirdDataModel: SendBirdDataModel) {
        serviceScope.launch {
            val rideId = sendBirdDataModel.channel.rideId
            val result = getRideByReservationRideLatestStatusUseCase.invoke(RideLatestStatusParam(rideId))
            // Any non-success result drops the message: the chat does not open and the message is
            // not stored.
            val success = result as? Resource.Success<*> ?: return@launch
            // A success can still carry no ride. In that case, or when the app is in the
            // background, the message is stored instead of opening the chat.
            val rideModel = success.dataModel as RideModel?
            if (isAppInForeground() && rideModel != null) {
                startActivity(
                    ChatDialogActivity.createIntent(this@GoogleMessagingService, rideModel, sendBirdDataModel)
                )
            } else {
                orderRepository.updateSendBirdMessage(sendBirdDataModel)
            }
        }
    }

    private fun onCsTicketMessageReceived(
        title: String,
        body: String,
        data: Map<String, String>
    ) {
        serviceScope.launch {
            // A blank body shows no notification at all.
            if (body.isBlank()) {
                return@launch
            }

            // A missing or non-numeric ticket_id gives null, and then the notification has no tap
            // action.
            val ticketId = data["ticket_id"]?.toIntOrNull()
            val accessibilityResult = checkIssueTicketAccessibilityUseCase.invoke(Unit)
            val hasIssueTicketAccessible = accessibilityResult is Resource.Success<*> &&
                (accessibilityResult.dataModel as CheckIssueTicketAccessibilityResponse).listAvailable
            val pendingIntent = if (ticketId != null && hasIssueTicketAccessible) {
                // The back stack is receiving screen, ticket list, then ticket detail, so Back
                // from the detail goes through the list. FLAG_ONE_SHOT lets this intent fire only
                // once.
                PendingIntentFactory.getActivities(
                    context = this@GoogleMessagingService,
                    requestCode = 0,
                    intents = arrayOf(
                        ReceivingActivity.createIntent(this@GoogleMessagingService),
                        IssueTicketListActivity.createIntent(this@GoogleMessagingService),
                        IssueTicketDetailActivity.createIntent(this@GoogleMessagingService, ticketId)
                    ),
                    flags = PendingIntent.FLAG_ONE_SHOT
                )
            } else {
                null
            }

            showNotification(
                title = title,
                bodyText = body,
                pendingIntent = pendingIntent,
                null,
                notification = Notification.fromType(data["type"])
            )
        }
    }
}
