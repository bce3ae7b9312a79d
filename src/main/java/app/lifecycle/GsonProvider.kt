/*
 * Builds one shared Gson instance, created once when GsonProvider is first used, with custom type
 * adapters for File and several user and message classes, plus an exclusion strategy that drops
 * SendbirdContext.
 */
package app.lifecycle

import app.message.MessageMetaArray
import app.user.Member
import app.user.MutedUser
import app.user.Participant
import app.user.Sender
import app.user.User
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sendbird.android.internal.serializer.FileSerializer
import java.io.File
import app.chatmain.SendbirdContext

object GsonProvider {
    /**
     * registerTypeAdapter binds each adapter to its exact class, so subclasses are not covered by
     * these registrations.
     */
    val gson: Gson =
        GsonBuilder()
            .registerTypeAdapter(File::class.java, FileSerializer())
            .registerTypeAdapter(MessageMetaArray::class.java, MessageMetaArray.MessageMetaArrayAdapter())
            .registerTypeAdapter(User::class.java, User.UserAdapter())
            .registerTypeAdapter(Member::class.java, Member.MemberAdapter())
            .registerTypeAdapter(MutedUser::class.java, MutedUser.MutedUserAdapter())
            .registerTypeAdapter(Sender::class.java, Sender.Sender2Adapter())
            .registerTypeAdapter(Participant::class.java, Participant.ParticipantAdapter())
            .setExclusionStrategies(
                object : ExclusionStrategy {
                    // No field is skipped by its attributes, so only the class rule below excludes
                    // anything.
                    override fun shouldSkipField(f: FieldAttributes): Boolean = false

                    // Objects of SendbirdContext are never serialized or deserialized, and fields declared
                    // with that type are skipped.
                    override fun shouldSkipClass(clazz: Class<*>): Boolean {
                        return clazz == SendbirdContext::class.java
                    }
                },
            )
            .create()
}
