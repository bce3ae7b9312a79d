/*
 * Builds a muted or banned user from server JSON and writes its restriction back nested under
 * restriction_info; the private serializer rebuilds it with a null context.
 */
package app.user

import app.chatmain.SendbirdContext
import app.json.getJsonObjectOrNull
import app.lifecycle.MessageSerializer
import app.lifecycle.SerializerAdapter
import com.google.gson.JsonObject

/**
 * A user under a mute or ban, with its restriction.
 */
class MutedUser @JvmOverloads constructor(
    context: SendbirdContext?,
    obj: JsonObject,
    val userType: UserType = UserType.MUTED
) : User(context, obj) {

    constructor(context: SendbirdContext?, obj: JsonObject, muteState: MuteState) : this(context, obj, UserType.MUTED)

    /**
     * Read from a nested restriction_info object, or else from the user object itself, and null
     * unless that object has end_at or description; for example, a flat {"user_id":"a","end_at":5}
     * gives endAt 5.
     */
    val restrictionInfo: RestrictionInfo? = (obj.getJsonObjectOrNull("restriction_info") ?: obj)
        .let { if (it.has("end_at") || it.has("description")) RestrictionInfo(it) else null }

    override fun toJson(): JsonObject = super.toJson().apply {
        restrictionInfo?.let { add("restriction_info", it.toJson()) }
    }

    /** Reads and writes a [MutedUser] inside other JSON. */
    class MutedUserAdapter : SerializerAdapter<MutedUser>(mutedSerializer)

    private companion object {
        val mutedSerializer = object : MessageSerializer<MutedUser>() {
            override fun fromJson(jsonObject: JsonObject): MutedUser = MutedUser(null, jsonObject)
            override fun toJson(instance: MutedUser): JsonObject = instance.toJson()
        }
    }
}
