/*
 * Builds a group channel member from server JSON on top of the User fields: state, role, mute,
 * both block flags and an optional restriction. toJson adds these back onto the parent's JSON. The
 * private serializer rebuilds members with a null context, so serialize and MemberAdapter share
 * one format. Absent keys fall back to NONE for state and role and to false for the flags.
 */
package app.user

import app.chatmain.SendbirdContext
import app.json.getBooleanOrDefault
import app.json.getJsonObjectOrNull
import app.json.getStringOrNull
import app.lifecycle.MessageSerializer
import app.lifecycle.SerializerAdapter
import com.google.gson.JsonObject

/**
 * A member of a group channel: a user with its state, role and mute in that channel.
 */
class Member(context: SendbirdContext?, obj: JsonObject) : User(context, obj) {
    var memberState: MemberState = MemberState.from(obj.getStringOrNull("state"))
        internal set
    var role: Role = Role.from(obj.getStringOrNull("role"))
        internal set
    var isMuted: Boolean = obj.getBooleanOrDefault("is_muted", false)
        internal set
    var isBlockedByMe: Boolean = obj.getBooleanOrDefault("is_blocked_by_me", false)
        internal set
    var isBlockingMe: Boolean = obj.getBooleanOrDefault("is_blocking_me", false)
        internal set
    /**
     * Null when the JSON has no restriction_info object, and toJson then leaves that key out.
     */
    var restrictionInfo: RestrictionInfo? = obj.getJsonObjectOrNull("restriction_info")?.let { RestrictionInfo(it) }
        internal set

    override fun toJson(): JsonObject = super.toJson().apply {
        addProperty("state", memberState.value)
        addProperty("role", role.value)
        addProperty("is_muted", isMuted)
        addProperty("is_blocked_by_me", isBlockedByMe)
        addProperty("is_blocking_me", isBlockingMe)
        restrictionInfo?.let { add("restriction_info", it.toJson()) }
    }

    /**
     * Overridden so that cached bytes read back as a Member rather than a plain User.
     */
    override fun serialize(): ByteArray = memberSerializer.serialize(this)

    /** Reads and writes a [Member] inside other JSON. */
    class MemberAdapter : SerializerAdapter<Member>(memberSerializer)

    private companion object {
        val memberSerializer = object : MessageSerializer<Member>() {
            override fun fromJson(jsonObject: JsonObject): Member = Member(null, jsonObject)
            override fun toJson(instance: Member): JsonObject = instance.toJson()
        }
    }
}
