/*
 * Pages through group channels from the server and also tests single channels in memory against
 * the same filter settings. Most settings are read from a ChannelSyncQueryParams into read-only
 * properties, while paging state lives in token and hasNext. next() guards with the loading flag
 * and runs nextBlocking on a worker thread. nextBlocking sends one request, advances token and
 * hasNext, and passes the returned channel JSON through the channel cache manager and channel
 * manager. belongsTo applies the filters locally, and toJson, the JSON constructor and the
 * companion serializer round-trip params together with paging state.
 */
package app.channel.query

import kotlin.concurrent.thread
import app.broadcast.ChannelManager
import app.callback.ChannelsResultHandler
import app.channel.ChannelFilter
import app.channel.ChannelType
import app.channel.GroupChannel
import app.channel.HiddenState
import app.chatmain.SendbirdContext
import app.json.Response
import app.json.runOnThreadOption
import app.json.addIfNonNull
import app.json.getAsJsonObjectList
import app.json.getBooleanOrDefault
import app.json.getJsonObjectOrDefault
import app.json.getLongOrNull
import app.json.getStringOrDefault
import app.json.isInMilliSec
import app.lifecycle.MessageSerializer
import chat.init.SendbirdChat
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdQueryInProgressException
import logging.Logger
import params.ChannelSyncQueryParams
import app.user.MemberState

/**
 * Both next() and nextBlocking() read and replace token and hasNext, but only next() checks and
 * sets loading under the instance lock.
 */
class GroupChannelListQuery(
    private val context: SendbirdContext,
    private val channelManager: ChannelManager,
    internal val params: ChannelSyncQueryParams
) {
    /**
     * Cursor sent with each request. It is replaced by the response's next value after every
     * successful page, and it is empty for a new or reset query.
     */
    internal var token: String = ""
    /**
     * Turns false once a response carries no next cursor. After that, nextBlocking returns an
     * empty list without sending a request, and next() hands the handler an empty list.
     */
    var hasNext: Boolean = true
        internal set
    @Volatile
    private var loading = false

    /**
     * Each of these is read from params once, during construction, so it keeps the value params
     * had when this query was built.
     */
    val limit: Int = params.limit
    val includeEmpty: Boolean = params.includeEmpty
    val includeFrozen: Boolean = params.includeFrozen
    val includeMetadata: Boolean = params.includeMetadata
    internal var includeLeftMember: Boolean = false
    val includeChatNotification: Boolean = params.includeChatNotification
    val createdBefore: Long? = params.createdBefore
    val createdAfter: Long? = params.createdAfter
    val order: ChannelOrder = params.order
    val metaDataOrderKeyFilter: String? = params.metaDataOrderKeyFilter
    val userIdsIncludeFilterQueryType: UserIdsFilterQueryType = params.userIdsIncludeFilterQueryType
    val searchQuery: String? = params.searchQuery
    /**
     * The getter returns a new list via toList() on each read, so callers cannot change the stored
     * list through it. Null stays null. The other list getters below work the same way.
     */
    val searchFields: List<SearchField>? = params.searchFields
        get() = field?.toList()
    val customTypeStartsWithFilter: String? = params.customTypeStartsWithFilter
    val channelUrlsFilter: List<String>? = params.channelUrlsFilter
        get() = field?.toList()
    val channelNameContainsFilter: String? = params.channelNameContainsFilter
    val customTypesFilter: List<String>? = params.customTypesFilter
        get() = field?.toList()
    val superChannelFilter: app.channel.ChannelFilter = params.superChannelFilter
    val publicChannelFilter: PublicChannelFilter = params.publicChannelFilter
    val unreadChannelFilter: UnreadChannelFilter = params.unreadChannelFilter
    val hiddenChannelFilter: HiddenChannelFilter = params.hiddenChannelFilter
    val myMemberStateFilter: MyMemberStateFilter = params.myMemberStateFilter
    val metaDataKey: String? = params.metaDataKey
    val metaDataValues: List<String>? = params.metaDataValues
        get() = field?.toList()
    val metaDataValueStartsWith: String? = params.metaDataValueStartsWith
    val nicknameContainsFilter: String? = params.nicknameContainsFilter
    val nicknameStartsWithFilter: String? = params.nicknameStartsWithFilter
    val nicknameExactMatchFilter: String? = params.nicknameExactMatchFilter
    val userIdsIncludeFilter: List<String>? = params.userIdsIncludeFilter
    val userIdsExactFilter: List<String>? = params.userIdsExactFilter

    /**
     * Rebuilds a query from the layout toJson writes. Params come from the nested "params" object,
     * with obj itself as the default. Paging state falls back to an empty token and hasNext =
     * true.
     */
    internal constructor(
        context: SendbirdContext,
        channelManager: ChannelManager,
        obj: JsonObject
    ) : this(
        context,
        channelManager,
        ChannelSyncQueryParams.fromJson(getJsonObjectOrDefault(obj, "params", obj))
    ) {
        token = getStringOrDefault(obj, "token", "")
        hasNext = getBooleanOrDefault(obj, "has_next", true)
    }

    /**
     *객체를 Json 형태로 변환한다.
     */
    internal fun toJson(): JsonElement {
        // Writes token, has_next and params under the same keys the JSON constructor reads, so a
        // query keeps its paging position across a round trip.
        val obj = JsonObject()
        obj.addProperty("token", token)
        obj.addProperty("has_next", hasNext)
        obj.add("params", params.toJson())
        return obj
    }

    @JvmOverloads
    @Throws(SendbirdException::class)
    internal fun nextBlocking(internal: Boolean = false): List<GroupChannel> {
        Logger.dev(">> GroupChannelListQuery::nextBlocking()")
        if (!hasNext) return emptyList()

        // The request carries the current token and every filter setting. Left channels are
        // requested only when internal is false and the context's includeLeftChannel is on. The
        // created bounds are sent in their seconds form.
        val requestInfo = GroupChannelListRequest(
            token,
            limit,
            includeEmpty,
            includeFrozen,
            order.value,
            metaDataOrderKeyFilter,
            params.filterMode,
            params.filter,
            userIdsIncludeFilterQueryType,
            searchQuery,
            searchFields,
            customTypeStartsWithFilter,
            myMemberStateFilter,
            channelUrlsFilter,
            channelNameContainsFilter,
            customTypesFilter,
            includeMetadata,
            superChannelFilter,
            publicChannelFilter,
            unreadChannelFilter,
            hiddenChannelFilter,
            metaDataKey,
            metaDataValues,
            metaDataValueStartsWith,
            includeChatNotification,
            createdBeforeSec,
            createdAfterSec,
            !internal && context.includeLeftChannel,
            context.currentUser
        )
        // get() blocks the calling thread until the queue yields a Response, which is why next()
        // calls this from a worker thread. A Failure is rethrown unchanged.
        val res = context.requestQueue.send(requestInfo).get()
        when (res) {
            is Response.Failure -> throw res.e
            is Response.Success -> {
                val obj = res.value
                // An empty or missing next value marks the last page. The token is replaced either
                // way, so after the last page it is empty.
                val next = getStringOrDefault(obj, "next", "")
                if (next.isEmpty())
                    hasNext = false
                token = next
                // The response-level ts is added to each channel object when present, so every
                // channel JSON carries the timestamp of the response it arrived in.
                val ts = getLongOrNull(obj, "ts")
                val channelObjs = getAsJsonObjectList(obj, "channels", emptyList())
                    .onEach { channel ->
                        addIfNonNull(channel, "ts", ts)
                    }

                // Channel JSON is turned into GROUP channels by the cache manager's
                // createOrUpdateChannels, and that result goes through upsertChannels. Anything
                // that is not a GroupChannel is dropped from the returned list.
                return channelManager.upsertChannels(
                    channelManager.channelCacheManager.createOrUpdateChannels(
                        ChannelType.GROUP,
                        channelObjs
                    )
                ).mapNotNull { if (it is GroupChannel) it else null }
            }
        }
    }

    @Synchronized
    fun next(handler: ChannelsResultHandler) {
        // A call made while a page is loading fails at once with SendbirdQueryInProgressException;
        // it does not wait for the running request.
        if (loading) {
            runOnThreadOption(handler) {
                val e = SendbirdQueryInProgressException()
                Logger.w(e.message)
                it.onResult(null, e)
            }
            return
        }

        // With no pages left, the handler gets an empty list and a null error, not an exception.
        if (!hasNext) {
            runOnThreadOption(handler) {
                it.onResult(emptyList(), null)
            }
            return
        }

        loading = true
        thread {
            val channelList = try {
                nextBlocking()
            } catch (e: SendbirdException) {
                // On both the error path and the success path, loading is cleared before the
                // handler runs, so the handler may call next() again.
                loading = false
                runOnThreadOption(handler) {
                    it.onResult(null, e)
                }
                return@thread
            }

            loading = false
            runOnThreadOption(handler) {
                it.onResult(channelList, null)
            }
        }
    }

    /**
     * Reads loading under the same lock that next() holds while checking and setting it.
     */
    val isLoading: Boolean
        @Synchronized get() = loading

    /**
     * Decides locally whether a channel fits this query. It returns false at the first setting the
     * channel fails, logging the reason each time, and returns true only if every check passes.
     * limit, order and token play no part here.
     */
    fun belongsTo(channel: GroupChannel): Boolean {
        // 피드 채널은 Group Channel List 에 포함되지 않는다.
        if (channel.isFeedChannel) {
            Logger.dev("++ Channel is feed channel.")
            return false
        }
        // With includeEmpty off, a channel that has no lastMessage is rejected.
        if (!includeEmpty && channel.lastMessage == null) {
            Logger.dev("++ Channel's empty state doesn't match")
            return false
        }

        if (!includeFrozen && channel.isFrozen) {
            Logger.dev("++ Channel's frozen state doesn't match")
            return false
        }

        if (!includeChatNotification && channel.isChatNotification) {
            Logger.dev("++ Channel's chat notification state doesn't match")
            return false
        }

        // Values not listed here, such as ALL, place no limit.
        when(superChannelFilter) {
            ChannelFilter.SUPER_CHANNEL_ONLY -> if (!channel.isSuper) {
                Logger.dev("++ super channel filter isn't match. filter =$superChannelFilter, current is NOT super channel")
                return false
            }
            ChannelFilter.BROADCAST_CHANNEL_ONLY -> if (!channel.isBroadcast){
                Logger.dev("++ super channel filter isn't match. filter =$superChannelFilter, current is NOT broadcast channel")
                return false
            }
            ChannelFilter.EXCLUSIVE_CHANNEL_ONLY -> if (!channel.isExclusive) {
                Logger.dev("++ super channel filter isn't match. filter =$superChannelFilter, current is NOT exclusive channel")
                return false
            }
            ChannelFilter.NONSUPER_CHANNEL_ONLY -> if (channel.isSuper) {
                Logger.dev("++ super channel filter isn't match. filter =$superChannelFilter, current is a super channel")
                return false
            }
            else -> {}
        }

        when(publicChannelFilter) {
            PublicChannelFilter.PUBLIC -> if (!channel.isPublic) {
                Logger.dev("++ public channel filter isn't match. filter =$publicChannelFilter, current is NOT a public channel")
                return false
            }
            PublicChannelFilter.PRIVATE -> if (channel.isPublic) {
                Logger.dev("++ public channel filter isn't match. filter =$publicChannelFilter, current is a public channel")
                return false
            }
            else -> {}
        }
        // Whatever publicChannelFilter is, a public channel in which the current user's member
        // state is NONE is never accepted.
        if (channel.isPublic && channel.myMemberState == MemberState.NONE) {
            Logger.dev("++ not a member of the public channel. channel is public, but my member state=" + channel.myMemberState)
            return false
        }

        // A null or empty URL list places no limit. Otherwise the channel's url must equal one
        // entry exactly.
        if (!channelUrlsFilter.isNullOrEmpty()) {
            if (channelUrlsFilter?.any { it == channel.url } != true) {
                Logger.dev("++ channel urls filter isn't match. ")
                return false
            }
        }

        // The prefix match is case-sensitive. A channel whose customType is null fails whenever a
        // prefix is set, because customType?.startsWith yields null, and null is not true.
        customTypeStartsWithFilter?.let { customTypeStartsWithFilter ->
            if (channel.customType?.startsWith(customTypeStartsWithFilter) != true) {
                Logger.dev("++ custom type startsWith filter isn't match. ")
                return false
            }
        }

        val createdBefore = createdBefore
        val createdAfter = createdAfter
        // If both bounds are set and equal, every channel is rejected. Otherwise both bounds are
        // inclusive: with createdAfter = 100 and createdBefore = 200, createdAt values 100 and 200
        // pass, while 99 and 201 fail.
        if (createdBefore != null) {
            if (createdBefore == createdAfter) {
                Logger.dev("++ created_before is equal to created_after")
                return false
            }
            if (channel.createdAt > createdBefore) {
                Logger.dev("++ createdBefore($createdBefore) filter isn't match. (createdAt: ${channel.createdAt})")
                return false
            }
        }
        if (createdAfter != null) {
            if (channel.createdAt < createdAfter) {
                Logger.dev("++ createdAfter($createdAfter) filter isn't match. (createdAt: ${channel.createdAt})")
                return false
            }
        }

        // This is an exact, case-sensitive match against the listed types. A channel with a null
        // customType can match no entry.
        if (!customTypesFilter.isNullOrEmpty()) {
            if (customTypesFilter?.any { it == channel.customType } != true) {
                Logger.dev("++ custom types filter isn't match. ")
                return false
            }
        }

        // Member ids are collected once, for the id-based modes below.
        val memberIds: List<String> = channel.members.map { it.userId }

        // Only the member filter named by params.filterMode is checked. The other user id and
        // nickname filters are ignored even when set, and ALL checks none of them.
        when (params.filterMode) {
            FilterMode.MEMBERS_ID_EXACTLY_IN -> {
                // The lists are compared as sets, so order and duplicates don't matter: filter [a,
                // b, a] matches members [b, a], but [a] fails against [a, b]. A null filter
                // passes.
                if (userIdsExactFilter != null && userIdsExactFilter?.toSet() != memberIds.toSet()) {
                    Logger.dev("++ user ids exact filter isn't match. ")
                    return false
                }
            }

            FilterMode.MEMBERS_ID_INCLUDE_IN -> {
                // Example: filter [a, c] against members [a, b] fails under AND and passes under
                // OR. A null filter passes under either type, because the ?. call yields null, not
                // false.
                when (userIdsIncludeFilterQueryType) {
                    UserIdsFilterQueryType.AND -> {
                        // for each (필터에 들어온 userId 모두가 memberIds 안에 포함되어야 함)
                        if (userIdsIncludeFilter?.all { memberIds.contains(it) } == false) {
                            Logger.dev("++ user ids include filter isn't match. query type : $userIdsIncludeFilterQueryType, userIdsIncludeFilter =$userIdsIncludeFilter")
                            return false
                        }
                    }
                    UserIdsFilterQueryType.OR -> {
                        // some 사용 (필터에 들어온 userId 중 하나라도 memberIds 안에 포함되면 됨)
                        if (userIdsIncludeFilter?.any { memberIds.contains(it) } == false) {
                            Logger.dev("++ user ids include filter isn't match. query type : $userIdsIncludeFilterQueryType, userIdsIncludeFilter =$userIdsIncludeFilter")
                            return false
                        }
                    }
                    else -> {}
                }
            }

            // The nickname modes leave out the current user, as read from
            // SendbirdChat.currentUser, so the user's own nickname never counts. Matching ignores
            // case, and the channel passes if any other member matches; for example, "jo" matches
            // "John". A null filter string passes.
            FilterMode.MEMBERS_NICKNAME_CONTAINS -> {
                nicknameContainsFilter?.let { nicknameContainsFilter ->
                    val members =
                        channel.members.filter { it.userId != SendbirdChat.currentUser?.userId }
                    val nicknames = members.map { it.nickname }
                    if (nicknames.none { it.contains(nicknameContainsFilter, ignoreCase = true) }
                    ) {
                        Logger.dev("++ nickname contains filter isn't match. ")
                        return false
                    }
                }
            }

            FilterMode.MEMBERS_NICKNAME_STARTS_WITH -> {
                nicknameStartsWithFilter?.let { nicknameStartsWithFilter ->
                    val members =
                        channel.members.filter { it.userId != SendbirdChat.currentUser?.userId }
                    val nicknames = members.map { it.nickname }
                    if (nicknames.none {
                            it.startsWith(
                                nicknameStartsWithFilter,
                                ignoreCase = true
                            )
                        }
                    ) {
                        Logger.dev("++ nickname starts with filter isn't match. ")
                        return false
                    }
                }
            }

            // equals with ignoreCase, so "ANN" matches a member named "ann" but not one named
            // "anna".
            FilterMode.MEMBERS_NICKNAME_EXACT_MATCH -> {
                nicknameExactMatchFilter?.let { nicknameExactMatchFilter ->
                    val members =
                        channel.members.filter { it.userId != SendbirdChat.currentUser?.userId }
                    val nicknames = members.map { it.nickname }
                    if (nicknames.none {
                            it.equals(
                                nicknameExactMatchFilter,
                                ignoreCase = true
                            )
                        }
                    ) {
                        Logger.dev("++ nickname exact match filter isn't match. ")
                        return false
                    }
                }
            }

            else -> {
                // do nothing
            }
        }

        // Case-insensitive substring of the channel name; for example, "team" matches "My Team
        // Room".
        channelNameContainsFilter?.let { channelNameContainsFilter ->
            if (!channel.name.contains(channelNameContainsFilter, ignoreCase = true)) {
                Logger.dev("++ channel name contains filter isn't match. ")
                return false
            }
        }

        // The member-state rule for the chosen filter is left to MemberState.matches.
        if (!channel.myMemberState.matches(myMemberStateFilter)) {
            Logger.dev(
                "++ member state filter isn't match. memberState=%s, memberStateFilter=%s",
                channel.myMemberState,
                myMemberStateFilter
            )
            return false
        }

        // Checked only when metaDataKey is set, against cachedMetaData. A non-null values list
        // takes precedence, and the prefix is then not looked at. A channel without the key fails
        // either check, and an empty values list rejects every channel.
        if (metaDataKey != null) {
            val metadataValue = channel.cachedMetaData[metaDataKey]
            val metadataValues = metaDataValues
            val metadataValueStartsWith = metaDataValueStartsWith

            if (metadataValues != null) {
                if (metadataValue == null || metadataValue !in metadataValues) {
                    Logger.dev("++ channel metadata values doesn't match. metadataKey=$metaDataKey, metadataValues=$metadataValues, channel metadataValue=$metadataValue")
                    return false
                }
            } else if (metadataValueStartsWith != null) {
                if (metadataValue == null || !metadataValue.startsWith(metadataValueStartsWith)) {
                    Logger.dev("++ channel metadata value startWith doesn't match. metadataKey=$metaDataKey, metadataValueStartsWith=$metadataValueStartsWith, channel metadataValue=$metadataValue")
                    return false
                }
            }
        }

        // HIDDEN accepts any hidden channel. The two HIDDEN_* modes also require the matching
        // hiddenState. Other values, such as ALL, place no limit.
        when(hiddenChannelFilter) {
            HiddenChannelFilter.HIDDEN -> if (!channel.isHidden) {
                Logger.dev("++ hidden channel filter doesn't match. filter=$hiddenChannelFilter, current is NOT a hidden channel")
                return false
            }
            HiddenChannelFilter.UNHIDDEN ->  if (channel.isHidden) {
                Logger.dev("++ hidden channel filter doesn't match. filter=$hiddenChannelFilter, current is a hidden channel")
                return false
            }
            HiddenChannelFilter.HIDDEN_ALLOW_AUTO_UNHIDE -> {
                if (!channel.isHidden || channel.hiddenState != HiddenState.HIDDEN_ALLOW_AUTO_UNHIDE) {
                    Logger.dev("++ hidden channel filter doesn't match. filter=$hiddenChannelFilter, current is hidden=${channel.isHidden}, hiddenState=${channel.hiddenState}")
                    return false
                }
            }
            HiddenChannelFilter.HIDDEN_PREVENT_AUTO_UNHIDE -> {
                if (!channel.isHidden || channel.hiddenState != HiddenState.HIDDEN_PREVENT_AUTO_UNHIDE) {
                    Logger.dev("++ hidden channel filter doesn't match. filter=$hiddenChannelFilter, current is hidden=${channel.isHidden}, hiddenState=${channel.hiddenState}")
                    return false
                }
            }
            else -> {}
        }

        // Applies only when both a query and fields are set, and every listed field must match,
        // not just one. CHANNEL_NAME needs the query as a case-insensitive substring of the name.
        // MEMBER_NICKNAME needs it in some member's nickname, and here the current user is
        // included.
        if (searchFields != null && searchQuery != null) {
            for (field in searchFields!!) {
                when (field) {
                    SearchField.CHANNEL_NAME -> if (!channel.name.contains(
                            searchQuery ?: "",
                            true
                        )
                    ) {
                        Logger.dev("++ search filter doesn't match. searchField = $field, query = $searchQuery, channel name = ${channel.name}")
                        return false
                    }
                    SearchField.MEMBER_NICKNAME -> if (!channel.members.map { it.nickname }.any {
                            it.contains(
                                searchQuery ?: "",
                                true
                            )
                        }
                    ) {
                        Logger.dev("++ search filter doesn't match. searchField = $field, query = $searchQuery and member doesn't exist")
                        return false
                    }
                    else -> {}
                }
            }
        }

        // Only UNREAD_MESSAGE restricts, and it needs an unread count of at least 1.
        if (unreadChannelFilter == UnreadChannelFilter.UNREAD_MESSAGE) {
            if (channel.unreadMessageCount <= 0) {
                Logger.dev("++ unread channel filter doesn't match. filter = $unreadChannelFilter, unreadMessageCount = ${channel.unreadMessageCount}")
                return false
            }
        }

        return true
    }

    /**
     * Produces bytes from toJson through the shared serializer; buildFromSerializedData reverses
     * the process.
     */
    fun serialize(): ByteArray = SERIALIZER.serialize(this)

    /**
     * True when any listed setting differs from its default, or when metaDataKey comes with a
     * non-empty values list or a prefix. For hidden channels, both UNHIDDEN and ALL count as
     * default. includeFrozen counts as default only when true. A metadata order counts only when
     * METADATA_VALUE_ALPHABETICAL is paired with an order key.
     */
    internal val hasFilter: Boolean
        get() = !(includeFrozen &&
                superChannelFilter == app.channel.ChannelFilter.ALL &&
                myMemberStateFilter == MyMemberStateFilter.ALL &&
                publicChannelFilter == PublicChannelFilter.ALL &&
                unreadChannelFilter == UnreadChannelFilter.ALL &&
                (hiddenChannelFilter == HiddenChannelFilter.UNHIDDEN || hiddenChannelFilter == HiddenChannelFilter.ALL) &&
                createdBefore == null &&
                createdAfter == null &&
                searchQuery == null &&
                searchFields.isNullOrEmpty() &&
                !(order == ChannelOrder.METADATA_VALUE_ALPHABETICAL && metaDataOrderKeyFilter != null) &&
                customTypeStartsWithFilter == null &&
                channelUrlsFilter.isNullOrEmpty() &&
                channelNameContainsFilter == null &&
                customTypesFilter.isNullOrEmpty() &&
                nicknameContainsFilter == null &&
                nicknameStartsWithFilter == null &&
                nicknameExactMatchFilter == null &&
                userIdsIncludeFilter.isNullOrEmpty() &&
                userIdsExactFilter.isNullOrEmpty()) ||
                (metaDataKey != null && (!metaDataValues.isNullOrEmpty() || metaDataValueStartsWith != null))

    /**
     * createdAfter in seconds; values given in milliseconds are divided by 1000.
     */
    internal val createdAfterSec: Long?
        get() = createdAfter?.let {
            // Integer division truncates, so 1234567 becomes 1234. When isInMilliSec is false, the
            // value passes through unchanged.
            if (it.isInMilliSec()) it / 1000 else createdAfter
        }

    /**
     * createdBefore in seconds; values given in milliseconds are divided by 1000.
     */
    internal val createdBeforeSec: Long?
        get() = createdBefore?.let {
            // Same conversion as createdAfterSec, applied to createdBefore.
            if (it.isInMilliSec()) it / 1000 else createdBefore
        }

    /**
     * Builds a new query over params.copy() with the same context and channel manager. With reset
     * = true the copy starts from a new query's starting state; otherwise it resumes from this
     * query's token and hasNext. loading always starts false in the copy.
     */
    internal fun copy(
        params: ChannelSyncQueryParams = this.params,
        reset: Boolean = false
    ): GroupChannelListQuery = GroupChannelListQuery(context, channelManager, params.copy()).also {
        if (reset) {
            it.token = ""
            it.hasNext = true
        } else {
            it.token = this.token
            it.hasNext = this.hasNext
        }
    }

    /**
     * value is the string form of each mode, and from() maps it back to the enum.
     */
    enum class FilterMode(val value: String) {
        ALL("all"),
        MEMBERS_ID_INCLUDE_IN("members_include_in"),
        MEMBERS_ID_EXACTLY_IN("members_exactly_in"),
        MEMBERS_NICKNAME_CONTAINS("members_nickname_contains"),
        MEMBERS_NICKNAME_STARTS_WITH("members_nickname_startswith"),
        MEMBERS_NICKNAME_EXACT_MATCH("members_nickname");

        companion object {
            /**
             * Case-insensitive lookup by value; for example, "MEMBERS_NICKNAME" gives
             * MEMBERS_NICKNAME_EXACT_MATCH. Unknown strings fall back to ALL instead of failing.
             */
            internal fun from(value: String): FilterMode = values().find { it.value.equals(value, ignoreCase = true) } ?: ALL

        }
    }

    /**
     * Lists paging state and most settings for logs. createdBefore, createdAfter,
     * includeChatNotification and the nickname starts-with and exact-match filters are not
     * printed.
     */
    override fun toString(): String = "GroupChannelListQuery(" +
            "token='$token', " +
            "hasNext=$hasNext, " +
            "limit=$limit, " +
            "includeEmpty=$includeEmpty, " +
            "includeFrozen=$includeFrozen, " +
            "includeMetadata=$includeMetadata, " +
            "order=$order, " +
            "metaDataOrderKeyFilter=$metaDataOrderKeyFilter, " +
            "userIdsIncludeFilterQueryType=$userIdsIncludeFilterQueryType, " +
            "searchQuery=$searchQuery, " +
            "searchFields=$searchFields, " +
            "customTypeStartsWithFilter=$customTypeStartsWithFilter, " +
            "channelUrlsFilter=$channelUrlsFilter, " +
            "channelNameContainsFilter=$channelNameContainsFilter, " +
            "customTypesFilter=$customTypesFilter, " +
            "superChannelFilter=$superChannelFilter, " +
            "publicChannelFilter=$publicChannelFilter, " +
            "unreadChannelFilter=$unreadChannelFilter, " +
            "hiddenChannelFilter=$hiddenChannelFilter, " +
            "myMemberStateFilter=$myMemberStateFilter, " +
            "metaDataKey=$metaDataKey, " +
            "metaDataValues=$metaDataValues, " +
            "metaDataValueStartsWith=$metaDataValueStartsWith, " +
            "nicknameContainsFilter=$nicknameContainsFilter, " +
            "userIdsIncludeFilter=$userIdsIncludeFilter, " +
            "userIdsExactFilter=$userIdsExactFilter" +
            ")"

    companion object {
        /**
         * serialize and deserialize come from MessageSerializer; this object supplies only the
         * conversion between a query and its JSON object.
         */
        private val SERIALIZER = object : MessageSerializer<GroupChannelListQuery>() {
            override fun toJson(instance: GroupChannelListQuery): JsonObject {
                return instance.toJson().asJsonObject
            }

            // A restored query is bound to the context and channel manager of SendbirdChat's
            // current main instance, not to the ones the original query was built with.
            override fun fromJson(jsonObject: JsonObject): GroupChannelListQuery =
                GroupChannelListQuery(
                    SendbirdChat.sendbirdChatMain(false).context,
                    SendbirdChat.sendbirdChatMain.channelManager,
                    jsonObject
                )
        }

        @JvmStatic
        fun buildFromSerializedData(data: ByteArray): GroupChannelListQuery? =
            SERIALIZER.deserialize(data)
    }
}
