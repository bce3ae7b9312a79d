/*
 * Turns a chat message, either from a push payload or from a group channel message object, into
 * one Parcelable model with a display text and a send time. Both newInstance factories fill
 * sendbirdMessage from the message kind: file messages get a fixed file string, user text messages
 * get their text, and anything else gets an "unknown" string. The raw JSON fields stay private,
 * and derived getters expose the parsed type, user type and translation data. Parceling writes the
 * nested channel and sender inline, so the read and write orders must match field for field.
 */
package com.prisania.easiway.ewsharedlibrary.Models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import app.channel.GroupChannel
import com.prisania.easiway.ewsharedlibrary.R
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import app.extension.toLocalizedString
import io.cyvenor.tada.driver.model.param.ChatTranslateParam
import app.compose.util.LocalizedStringFormatter
import app.message.UserMessage
import app.message.BaseMessage
import app.message.FileMessage
import org.joda.time.DateTime
import app.bank.display.AppResources

data class SendBirdDataModel(
    @SerializedName("message") private val _message: String?,
    @SerializedName("message_id") val messageId: Long,
    @SerializedName("custom_type") private val _custom_type: String?,
    @SerializedName("type") private val _messageType: String,
    @SerializedName("channel") val channel: SendBirdChannel,
    @SerializedName("sender") val sender: SendBirdSender,
    @SerializedName("data") private val _data: String,
    var sentTime: Long? = null,
    var sendbirdMessage: String
): Parcelable {

    // Message text without the leading "<sender name>: " prefix
    private val sendBirdMessage: String?
        get() = if (_message == null) {
            null
        } else {
            // Example: with sender name "X" and message "X: hi", this yields "hi"; "hi" alone is
            // returned unchanged.
            val prefix = "${sender.name}: "
            if (_message.startsWith(prefix)) {
                _message.removePrefix(prefix)
            } else {
                _message
            }
        }

    private val sendBirdMessageType: SendBirdMessageType?
        get() = SendBirdMessageType.fromName(_messageType)

    val sendBirdUserType: SendBirdUserType?
        get() = SendBirdUserType.fromName(_custom_type)

    /**
     * Parses _data again with a new Gson on every access, so repeated reads cost a full parse each
     * time.
     */
    val data: ChatTranslateParam?
        get() = Gson().fromJson(_data, ChatTranslateParam::class.java)

    /**
     * A message counts as a preset when its data parses to a non-null object.
     */
    private val isPresetMessage: Boolean
        get() = data != null

    /**
     * Mirrors writeToParcel. The channel and sender constructors read their own fields inline from
     * the same parcel. sentTime is read only when the preceding int flag is non-zero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString()!!,
        SendBirdChannel(parcel),
        SendBirdSender(parcel),
        parcel.readString()!!,
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_message)
        parcel.writeLong(messageId)
        parcel.writeString(_custom_type)
        parcel.writeString(_messageType)
        channel.writeToParcel(parcel, flags)
        sender.writeToParcel(parcel, flags)
        parcel.writeString(_data)
        // A local copy lets the null check smart-cast the mutable property.
        val sentTime = this.sentTime
        if (sentTime != null) {
            // The flag 1 or 0 tells the reader whether a long follows.
            parcel.writeInt(1)
            parcel.writeLong(sentTime)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(sendbirdMessage)
    }
    /**
     * Formats the send time as 12-hour clock text; if building the DateTime throws, the current
     * time is used instead.
     */
    fun formattedSentTime(dateTimeLocalizeFormatter: LocalizedStringFormatter): String {
        return (
                try { DateTime(sentTime) }
                catch (e: Exception) { DateTime() }
        ).toLocalizedString(dateTimeLocalizeFormatter, "hh:mm a")
    }
    /**
     * True only for preset messages whose display text spans more than one line.
     */
    fun isLocalizedMessage(): Boolean {
        return isPresetMessage && sendbirdMessage.contains("\n")
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Parses the "sendbird" entry of the push data. It then replaces sentTime with the push's
         * sent time and picks the display text from the message type: ADMM or an unrecognised type
         * gets the unknown string.
         */
        fun newInstance(
            remoteMessage: RemoteMessage,
            resourceProvider: AppResources
        ): SendBirdDataModel {
            val data = remoteMessage.data
            val sendBirdDataModel = Gson().fromJson(data["sendbird"], SendBirdDataModel::class.java)
            sendBirdDataModel.sentTime = remoteMessage.sentTime
            // For MESG, the sender-prefix-stripped text is used, or the unknown string if the
            // message is null.
            sendBirdDataModel.sendbirdMessage = when (sendBirdDataModel.sendBirdMessageType) {
                SendBirdMessageType.FILE -> resourceProvider.getString(R.string.sendbird_file)
                SendBirdMessageType.MESG -> sendBirdDataModel.sendBirdMessage ?: resourceProvider.getString(R.string.sendbird_unknown)
                else -> resourceProvider.getString(R.string.sendbird_unknown)
            }
            return sendBirdDataModel
        }
        /**
         * Builds the model from a live channel message. The type name is derived from the message
         * class, so only FILE and MESG map to enum values later.
         */
        fun newInstance(
            rideId: String,
            channel: GroupChannel,
            message: BaseMessage,
            resourceProvider: AppResources
        ): SendBirdDataModel {
            val _message = message.message
            val messageId = message.messageId
            val customType = message.customType
            val messageType = when (message) {
                is FileMessage -> "FILE"
                is UserMessage -> "MESG"
                else -> "UNKNOWN"
            }
            val channelDto = SendBirdChannel(rideId, channel.name)

            // A missing sender gives an empty name.
            val senderDto = SendBirdSender(message.sender?.nickname ?: "")
            val data = message.data
            val sentTime = message.createdAt
            val sendbirdMessage = when (message) {
                is FileMessage -> resourceProvider.getString(R.string.sendbird_file)
                is UserMessage -> message.message ?: resourceProvider.getString(R.string.sendbird_unknown)
                else -> resourceProvider.getString(R.string.sendbird_unknown)
            }
            return SendBirdDataModel(
                _message, messageId, customType, messageType,
                channelDto, senderDto, data, sentTime, sendbirdMessage
            )
        }

        /**
         * A named object is exposed as a static field here because this companion also holds the
         * factories and is not itself the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SendBirdDataModel> = object : Parcelable.Creator<SendBirdDataModel> {
            override fun createFromParcel(parcel: Parcel): SendBirdDataModel {
                return SendBirdDataModel(parcel)
            }

            override fun newArray(size: Int): Array<SendBirdDataModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
