/*
 * Represents a text message built one of four ways: parsed from JSON, created pending from
 * UserMessageCreateParams, created pending for scheduling from ScheduledUserMessageCreateParams,
 * or copied into a target channel from another UserMessage. Translation data comes from the first
 * source that exists: the pending params' target languages, then the scheduled params, then what
 * was stored from JSON or from the copied message. toJson adds translations, plugins, params,
 * review info and the mention template to BaseMessage's JSON. The JSON constructor reads the same
 * keys back, and copy relies on that round trip.
 */
package app.message

import app.broadcast.ChannelManager
import app.channel.BaseChannel
import app.channel.TargetType
import app.chatmain.SendbirdContext
import app.json.ThreadUtils
import app.json.addIfNonNull
import app.json.getAsStringListOrNull
import app.json.getJsonArrayOrNull
import app.json.getJsonObjectOrNull
import app.json.getStringOrNull
import app.json.toJsonObject
import app.json.toStringMap
import app.lifecycle.GsonProvider
import com.google.gson.JsonObject
import com.sendbird.android.params.ScheduledUserMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import poll.Poll
import scheduled.ScheduledInfo
import app.user.Sender

class UserMessage : BaseMessage {
    override var poll: Poll? = null
    private var storedTranslations: Map<String, String>? = null
    private var translationLanguageCodes: List<String>? = null
    var plugins: List<MessagePlugin>? = null
        private set
    @JvmField
    var userMessageCreateParams: UserMessageCreateParams? = null
    var messageReviewInfo: MessageReviewInfo? = null
        private set
    /** The template that the mentions of the text were made with. */
    var mentionedMessageTemplate: String? = null
        private set

    private val scheduledParams: ScheduledUserMessageCreateParams?
        get() = this.scheduledInfo?.scheduledMessageParams as? ScheduledUserMessageCreateParams

    /**
     * Pending target languages map to empty strings, because no translation exists yet; for
     * example, targets [de, fr] give {de="", fr=""} even when stored translations are present.
     */
    val translations: Map<String, String>
        get() {
            val targetLanguages = this.userMessageCreateParams?.translationTargetLanguages
                ?: this.scheduledParams?.translationTargetLanguages
            return targetLanguages?.associateWith { "" } ?: this.storedTranslations ?: mapOf()
        }

    val translationTargetLanguages: List<String>
        get() = this.userMessageCreateParams?.translationTargetLanguages
            ?: this.scheduledParams?.translationTargetLanguages
            ?: translationLanguageCodes ?: listOf()

    /**
     * Returns null once the status shows the message came from the server, so only locally created
     * messages expose their params.
     */
    override val messageCreateParams: UserMessageCreateParams?
        get() = if (this.sendingStatus.isFromServer) null else userMessageCreateParams

    override val requestId: String
        get() = ownRequestId

    constructor(context: SendbirdContext, channelManager: ChannelManager, obj: JsonObject) : super(context, channelManager, obj) {
        // Prefers the translations object. Otherwise target_langs becomes keys with empty values,
        // and with neither key the map is empty.
        this.storedTranslations = obj.getJsonObjectOrNull("translations")?.toStringMap()
            ?: obj.getAsStringListOrNull("target_langs")?.associateWith { "" } ?: mapOf()
        // This runs before params are decoded below, so the getter sees only scheduled params or
        // the map just stored; the codes are that map's keys.
        this.translationLanguageCodes = translations.keys.toList()
        this.plugins = obj.getJsonArrayOrNull("plugins")?.map { MessagePlugin.newInstance(it) }
        this.userMessageCreateParams = obj.getJsonObjectOrNull("params")?.let { GsonProvider.gson.fromJson(it, UserMessageCreateParams::class.java) }
        this.messageReviewInfo = obj.getJsonObjectOrNull("review_info")?.let { MessageReviewInfo(it) }
        this.mentionedMessageTemplate = obj.getStringOrNull("mentioned_message_template")
    }

    /**
     * Starts a new outgoing message with a fresh request id, the current time, the current user as
     * sender with their role in this channel, and status PENDING.
     */
    constructor(context: SendbirdContext, channelManager: ChannelManager, channel: BaseChannel, params: UserMessageCreateParams) : super(
        context,
        channelManager,
        channel,
        ThreadUtils.generateRequestId(),
        System.currentTimeMillis(),
        sender = Sender.toSender(context.currentUser, channel.currentUserRole),
        sendingStatus = SendingStatus.PENDING
    ) {
        this.userMessageCreateParams = params
        this.storedTranslations = null
        this.translationLanguageCodes = null
        this.plugins = null
    }

    constructor(
        context: SendbirdContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        scheduledCreateParams: ScheduledUserMessageCreateParams
    ) : super(
        context,
        channelManager,
        channel,
        ThreadUtils.generateRequestId(),
        System.currentTimeMillis(),
        sender = Sender.toSender(context.currentUser, channel.currentUserRole),
        sendingStatus = SendingStatus.PENDING
    ) {
        this.userMessageCreateParams = null

        this.storedTranslations = null
        this.translationLanguageCodes = null
        this.plugins = null

        // Keeping the params inside scheduledInfo is what lets scheduledParams, and through it the
        // translation getters, find them.
        this.scheduledInfo = ScheduledInfo(
            0L,
            scheduledCreateParams.scheduledAt,
            scheduledCreateParams
        )
    }

    constructor(context: SendbirdContext, channelManager: ChannelManager, targetChannel: BaseChannel, originalMessage: UserMessage) : super(
        context,
        channelManager,
        targetChannel,
        ThreadUtils.generateRequestId(),
        System.currentTimeMillis(),
        sender = Sender.toSender(context.currentUser, targetChannel.currentUserRole),
        sendingStatus = SendingStatus.PENDING,
        originalMessage = originalMessage
    ) {
        // Takes a snapshot of the original's resolved getter values, so the original's pending
        // target languages become stored empty translations here.
        this.storedTranslations = originalMessage.translations.toMap()
        this.translationLanguageCodes = originalMessage.translationTargetLanguages.toList()
        this.plugins = originalMessage.plugins?.toList()
        // The params are rebuilt from the original message itself, not copied from its
        // userMessageCreateParams.
        this.userMessageCreateParams = originalMessage.let { UserMessageCreateParams(it) }
    }

    override fun applyPoll(poll: Poll): Boolean {
        return super.applyPoll(poll)
    }

    internal fun copy(): UserMessage {
        // The copy is made by serializing and reparsing this message, and the old extras are then
        // merged into the new message's extras map.
        val oldExtras = this._extras
        return UserMessage(context, channelManager, toJson()).apply {
            _extras.putAll(oldExtras)
        }
    }

    override fun toJson(): JsonObject {
        return super.toJson().apply {
            addProperty("type", TargetType.USER.value)
            add("translations", translations.toJsonObject())
            addIfNonNull("plugins", this@UserMessage.plugins?.map { it.toJson() })
            addIfNonNull("params", this@UserMessage.userMessageCreateParams?.let {
                GsonProvider.gson.toJsonTree(it)
            })
            addIfNonNull("review_info", messageReviewInfo?.toJson())
            // Written only when set, matching the JSON constructor, which leaves the field null
            // when the key is missing.
            this@UserMessage.mentionedMessageTemplate?.let { addProperty("mentioned_message_template", it) }
        }
    }

    override fun toString(): String {
        return "UserMessage(translations=$translations, translationTargetLanguages=$translationTargetLanguages, plugins=$plugins, userMessageCreateParams=$userMessageCreateParams), messageReviewHistory=$messageReviewInfo, super:${super.toString()}"
    }

}
