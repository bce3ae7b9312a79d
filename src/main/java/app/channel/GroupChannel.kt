package app.channel

import app.callback.ChannelCreateHandler
import app.callback.ChannelResultHandler
import app.callback.CompletionHandler
import app.broadcast.ChannelManager
import app.json.Response
import app.json.getBooleanOrDefault
import app.json.getIntOrNull
import app.json.getJsonArrayOrNull
import app.json.runOnThreadOption
import app.json.toJsonArray
import app.json.toJsonObjectOrNull
import app.member.Member
import app.member.MemberState
import app.message2.MessageChunk
import apiclient.ResultCallback
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.Callable

class GroupChannel {
    val members = mutableMapOf<String, Member>()
    /**
     * This can exceed members.size when the server reports a count larger than the member list it
     * sent.
     */
    var memberCount = 0
    var joinedMemberCount = 0

    /**
     * Sorts newest first. A chunk with latestTs 200 comes before one with 100.
     */
    class LatestTsComparator : Comparator<MessageChunk> {
        override fun compare(lhs: MessageChunk, rhs: MessageChunk): Int {
            return compareValues(rhs.latestTs, lhs.latestTs)
        }
    }
    /**
     * Sorts oldest first. A chunk with oldestTs 100 comes before one with 200.
     */
    class OldestTsComparator : Comparator<MessageChunk> {
        override fun compare(lhs: MessageChunk, rhs: MessageChunk): Int {
            return compareValues(lhs.oldestTs, rhs.oldestTs)
        }
    }

    class ChannelErrorDispatcher(private val handler: ChannelResultHandler?) : (GroupChannel, SendbirdException?) -> Unit {
        class ChannelErrorNotifier(private val channel: GroupChannel, private val e: SendbirdException?) : (ChannelResultHandler) -> Unit {
            override fun invoke(it: ChannelResultHandler) {
                it.onResult(channel, e)
            }
        }

        override fun invoke(channel: GroupChannel, e: SendbirdException?) {
            handler.runOnThreadOption(ChannelErrorNotifier(channel, e))
        }
    }

    class BlockingGroupChannelCall(
        private val channelManager: ChannelManager,
        private val type: ChannelType,
        private val cache: Boolean,
        private val channelUrl: String,
        private val refresh: Boolean,
        private val handler: ChannelResultHandler?
    ) : Callable<Unit> {
        class GroupChannelErrorNotifier(private val channel: GroupChannel?, private val e: SendbirdException?) : (ChannelResultHandler) -> Unit {
            override fun invoke(it: ChannelResultHandler) {
                it.onResult(channel, e)
            }
        }

        override fun call() {
            performCall()
        }

        fun performCall() {
            val channel: GroupChannel
            try {
                // The fetch blocks the calling thread, so this is run through Callable rather than
                // on the caller's thread.
                channel = channelManager.getChannelBlocking(type, cache, channelUrl, refresh) as GroupChannel
            } catch (e: SendbirdException) {
                // On failure the handler gets a null channel with the exception. The return makes
                // sure the handler is notified only once.
                handler.runOnThreadOption(GroupChannelErrorNotifier(null, e))
                return
            }
            // Reached only when the fetch succeeded, so the error is always null here.
            handler.runOnThreadOption(GroupChannelErrorNotifier(channel, null))
        }
    }

    /**
     * Each of these reports success to a CompletionHandler by passing a null error.
     */
    object NullResultNotifierA : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }
    object NullResultNotifierB : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }
    object NullResultNotifierC : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }
    object NullResultNotifierD : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }
    object NullResultNotifierD0 : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }
    object NullResultNotifierE : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }
    object NullResultNotifierF : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }
    object NullResultNotifierG : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }
    object NullResultNotifierH : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }
    object NullResultNotifierM : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }
    object NullResultNotifierO : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }
    object NullResultNotifierP : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }
    object NullResultNotifierR : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }
    object NullResultNotifierW : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }
    object NullResultNotifierY : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(null)
        }
    }

    /**
     * A null e reports success, and a non-null e reports failure.
     */
    class ErrorResultNotifier(private val e: SendbirdException?) : (CompletionHandler) -> Unit {
        override fun invoke(it: CompletionHandler) {
            it.onResult(e)
        }
    }

    class GroupChannelResultNotifier(private val channel: GroupChannel?, private val e: SendbirdException?) : (ChannelResultHandler) -> Unit {
        override fun invoke(it: ChannelResultHandler) {
            it.onResult(channel, e)
        }
    }

    class CreatedFlagResultNotifier(private val channel: GroupChannel?, private val flag: Boolean, private val e: SendbirdException?) : (ChannelCreateHandler) -> Unit {
        override fun invoke(it: ChannelCreateHandler) {
            it.onResult(channel, flag, e)
        }
    }

    /**
     * The output is built from channel.members, not from the map passed to invoke. It replaces any
     * existing "members" key in json.
     */
    class MembersJsonWriter(private val json: JsonObject, private val channel: GroupChannel) : (MutableMap<String, Member>) -> Unit {
        override fun invoke(it: MutableMap<String, Member>) {
            json.add("members", channel.members.values.map { it.toJson() }.toJsonArray())
        }

    }

    class MembersValuesMapper : (MutableMap<String, Member>) -> List<Member> {
        override fun invoke(it: MutableMap<String, Member>): List<Member> {
            return it.values.toList()
        }
    }

    // Returns null when the payload carries no joined member count.
    class MembersUpdater(private val json: JsonObject, private val channel: GroupChannel) : (MutableMap<String, Member>) -> Unit? {
        override fun invoke(it: MutableMap<String, Member>): Unit? {
            json.getJsonArrayOrNull("members")?.let {
                val memberJsons = it.mapNotNull { it.toJsonObjectOrNull() }
                val members = memberJsons.map { Member(channel.context, it) }
                // Members missing from the payload are dropped, since the map is rebuilt rather
                // than merged; when two entries share a userId, the later one wins.
                channel.members.clear()
                channel.members.putAll(members.map { it.userId to it })
                // These counts come from the member list alone. They are provisional and can be
                // overwritten by the explicit counts read below.
                channel.memberCount = channel.members.size
                channel.joinedMemberCount = channel.members.values.count { it.memberState == MemberState.JOINED }
            }
            // Explicit server counts are applied after the list-derived ones, so they take
            // priority. For example, 3 listed members with "member_count": 250 leaves memberCount
            // at 250 and members.size at 3.
            json.getIntOrNull("member_count")?.let {
                channel.memberCount = it
            }
            return json.getIntOrNull("joined_member_count")?.let {
                channel.joinedMemberCount = it
            }
        }
    }

    class CreateGroupChannelWithFlagCallback(private val channelManager: ChannelManager, private val handler: ChannelCreateHandler?) : ResultCallback<Response> {
        override fun onResult(response: Response) {
            // Only Failure and Success are handled, so any other Response leaves the handler
            // uncalled.
            if (response is Response.Failure) {
                val e = response.e
                handler.runOnThreadOption(GroupChannel.CreatedFlagResultNotifier(null, false, e))
            } else if (response is Response.Success) {
                // The cast assumes a successful response always carries a JsonObject.
                val json = response.value as JsonObject
                val channel = channelManager.createChannel(ChannelType.GROUP, json) as GroupChannel
                // A missing "is_created" is reported as false, meaning the channel already
                // existed.
                val created = json.getBooleanOrDefault("is_created", false)
                handler.runOnThreadOption(CreatedFlagResultNotifier(channel, created, null))
            }
        }
    }

    class CreateGroupChannelCallback(private val channelManager: ChannelManager, private val handler: ChannelResultHandler?) : ResultCallback<Response> {
        override fun onResult(response: Response) {
            if (response is Response.Failure) {
                val e = response.e
                handler.runOnThreadOption(GroupChannel.GroupChannelResultNotifier(null, e))
            } else if (response is Response.Success) {
                val json = response.value as JsonObject
                val channel = channelManager.createChannel(ChannelType.GROUP, json) as GroupChannel
                val created = json.getBooleanOrDefault("is_created", false)
                handler.runOnThreadOption(GroupChannelResultNotifier(channel, null))
            }
        }
    }

    /**
     * Same flow as BlockingGroupChannelCall, but the fetched channel is not passed on. Only
     * success or the error is reported.
     */
    class BlockingChannelCall(
        private val channelManager: ChannelManager,
        private val type: ChannelType,
        private val cache: Boolean,
        private val channelUrl: String,
        private val refresh: Boolean,
        private val handler: CompletionHandler?
    ) : Callable<Unit> {
        override fun call() {
            performCall()
        }

        fun performCall() {
            try {
                channelManager.getChannelBlocking(type, cache, channelUrl, refresh)
            } catch (e: SendbirdException) {
                handler.runOnThreadOption(ErrorResultNotifier(e))
                return
            }
            // A null error tells the handler the fetch succeeded.
            handler.runOnThreadOption(ErrorResultNotifier(null))
        }
    }
}
