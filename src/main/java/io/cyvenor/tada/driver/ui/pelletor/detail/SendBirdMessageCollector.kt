/*
 * Handles incoming chat push messages for the open ride: it drops them when no ride is loaded or
 * the message was already seen, records the message as the last chat push, then either opens a
 * chat dialog for this ride or reports a message from another ride.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import chatpush.ValidLastChatPushMessageDuplicateUseCase

import com.prisania.easiway.ewsharedlibrary.Models.SendBirdDataModel
import com.prisania.easiway.ewsharedlibrary.Models.SendbirdLastMessage

import app.driver.api.Resource

import io.cyvenor.tada.driver.model.ChatDialogModel
import io.cyvenor.tada.driver.model.RideChatModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

import app.push2.SaveLastChatPushMessageUseCase

internal class SendBirdMessageCollector(
    private val viewModel: PelleTorDetailViewModel,
    private val scope: CoroutineScope
) : FlowCollector<SendBirdDataModel> {

    override suspend fun emit(value: SendBirdDataModel) {
        gotSendBirdMessage(viewModel, value, scope)
    }

    private suspend fun gotSendBirdMessage(viewModel: PelleTorDetailViewModel, sendBirdData: SendBirdDataModel, scope: CoroutineScope) {
        val message = sendBirdData.sendbirdMessage
        // Without a loaded ride the message is dropped before it is even checked or saved.
        val rentalData = viewModel.ride ?: return
        // Only a Success whose data equals true counts as a duplicate; an Error lets the message
        // through.
        val duplicateCheck = viewModel.validLastChatPushMessageDuplicateUseCase(
            ValidLastChatPushMessageDuplicateUseCase.Param(sendBirdData.sender.name, sendBirdData.messageId)
        )
        // Skip messages that were already handled
        if ((duplicateCheck as? Resource.Success<*>)?.dataModel == true) {
            return
        }
        viewModel.saveLastChatPushMessageUseCase(
            SaveLastChatPushMessageUseCase.Param(SendbirdLastMessage.toLastMessageModel(sendBirdData))
        )
        if (sendBirdData.channel.rideId == rentalData.id) {
            viewModel.chatDialog.value = ChatDialogModel(
                RideChatModel.fromRide(rentalData),
                sendBirdData.sender.name,
                sendBirdData.formattedSentTime(viewModel.dateTimeLocalizeFormatter),
                message,
                sendBirdData.isLocalizedMessage()
            )
        } else {
            // Carries the other ride's id with text such as A:hi for sender A and message hi,
            // joined without spaces.
            viewModel.receivedOtherRideChat.value =
                Pair(sendBirdData.channel.rideId, sendBirdData.sender.name + ":" + message)
        }
    }
}
