/*
 * Holds a ride chat model with the text shown for one chat message.
 */
package io.cyvenor.tada.driver.model

data class ChatDialogModel(val chatInfoModel: RideChatModel, val nameString: String, val dateString: String, val messageString: String, val isLocalizedMessage: Boolean)
