package app.user

import app.json.getJsonArrayOrNull
import app.chatmain.SendbirdContext
import app.json.getBooleanOrDefault
import app.json.getJsonObjectOrNull
import app.json.getLongOrDefault
import app.json.getStringOrDefault
import app.json.getStringOrNull
import app.lifecycle.MessageSerializer
import app.lifecycle.SerializerAdapter
import com.google.gson.JsonObject

/**
 * A chat user as the server describes it: id, nickname, profile image, online state and meta data.
 * [context] is the client that made it; it is not serialized.
 */
open class User(internal val context: SendbirdContext?, obj: JsonObject) {
    /** The JSON this user was made from, kept so that caches and copies give it back whole. */
    private val json: JsonObject = obj.deepCopy()

    val userId: String = obj.getStringOrNull("user_id") ?: obj.getStringOrDefault("guest_id", "")

    var nickname: String = obj.getStringOrDefault("nickname", obj.getStringOrDefault("name", ""))
        internal set

    /** The profile image URL as the server gives it. */
    var plainProfileImageUrl: String = obj.getStringOrDefault("profile_url", obj.getStringOrDefault("image", ""))
        internal set

    /** Whether the profile image needs the session key to load. */
    var requireAuth: Boolean = obj.getBooleanOrDefault("require_auth_for_profile_image", false)
        internal set

    var isActive: Boolean = obj.getBooleanOrDefault("is_active", true)
        internal set

    var isOnline: Boolean = obj.getStringOrDefault("is_online", "").let { it == "true" || it == "online" }
        internal set

    var lastSeenAt: Long = obj.getLongOrDefault("last_seen_at", 0L)
        internal set

    val metaData: MutableMap<String, String> = obj.getJsonObjectOrNull("metadata")
        ?.entrySet()?.associate { it.key to it.value.asString }?.toMutableMap() ?: mutableMapOf()

    /** The profile image URL to load: with the session key appended when it needs one. */
    val profileUrl: String
        get() {
            val key = context?.eKey
            return if (requireAuth && !key.isNullOrEmpty() && plainProfileImageUrl.isNotEmpty()) {
                plainProfileImageUrl + (if (plainProfileImageUrl.contains('?')) "&" else "?") + "auth=$key"
            } else plainProfileImageUrl
        }

    /** A hash of what the cache stores for this user, to tell when it changed. */
    @Suppress("PropertyName")
    val _dbHash: Int get() = toJson().toString().hashCode()

    /** The languages the user reads, for message translation. */
    var preferredLanguages: List<String> = emptyList()
        internal set

    /** Takes the preferred languages of [obj] when it has them. */
    internal fun parsePreferredLanguages(obj: JsonObject) {
        obj.getJsonArrayOrNull("preferred_languages")?.let { array ->
            preferredLanguages = array.mapNotNull { runCatching { it.asString }.getOrNull() }
        }
    }

    /** Takes the values of [obj] when it is about the same user. */
    internal fun updateProperties(obj: JsonObject): Boolean = updateProperties(User(context, obj))

    /** Takes the newer nickname, profile and state of [user] when it is the same user. */
    open fun updateProperties(user: User): Boolean {
        if (user.userId != userId) return false
        var changed = false
        if (user.nickname != nickname) { nickname = user.nickname; changed = true }
        if (user.plainProfileImageUrl != plainProfileImageUrl) { plainProfileImageUrl = user.plainProfileImageUrl; changed = true }
        if (user.requireAuth != requireAuth) { requireAuth = user.requireAuth; changed = true }
        if (user.metaData != metaData) { metaData.clear(); metaData.putAll(user.metaData); changed = true }
        return changed
    }

    open fun toJson(): JsonObject = json.deepCopy().apply {
        addProperty("user_id", userId)
        addProperty("nickname", nickname)
        addProperty("profile_url", plainProfileImageUrl)
        addProperty("require_auth_for_profile_image", requireAuth)
        addProperty("is_active", isActive)
        addProperty("last_seen_at", lastSeenAt)
        add("metadata", JsonObject().also { o -> metaData.forEach { (k, v) -> o.addProperty(k, v) } })
    }

    /** The user as bytes for the local cache. */
    open fun serialize(): ByteArray = serializer.serialize(this)

    /** A copy of this user made through its serialized form; this user itself when that fails. */
    internal fun clone(): User = buildFromSerializedData(serialize()) ?: this

    override fun equals(other: Any?): Boolean = other is User && other.javaClass == javaClass && other.userId == userId

    override fun hashCode(): Int = userId.hashCode()

    override fun toString(): String = "${javaClass.simpleName}(userId='$userId', nickname='$nickname')"

    /** Reads and writes a [User] inside other JSON. */
    class UserAdapter : SerializerAdapter<User>(serializer)

    companion object {
        @JvmField
        val serializer: MessageSerializer<User> = object : MessageSerializer<User>() {
            override fun fromJson(jsonObject: JsonObject): User = User(null, jsonObject)
            override fun toJson(instance: User): JsonObject = instance.toJson()
        }

        /** The user that [serialize] wrote, or null when the bytes cannot be read. */
        @JvmStatic
        fun buildFromSerializedData(data: ByteArray?): User? = serializer.deserialize(data)
    }
}
