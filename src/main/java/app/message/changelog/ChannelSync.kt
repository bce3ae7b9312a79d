/*
 * Pages through the server's group channel list using the filters held in `query`, stores each
 * page through `channelManager`, and reports the URLs of each page to the listener. `run` loops
 * while the base lifecycle allows it, the local cache is on and `query.hasNext` is true. Each pass
 * calls `fetchNextBatch`, which builds a request from the current query state and then writes the
 * server's next token and `hasNext` back into `query`. The query is therefore shared state whose
 * token decides which page comes next. A rejected token clears the query and the stored token, and
 * the loop restarts from the first page.
 */
package app.message.changelog

import app.broadcast.ChannelManager
import app.broadcast.lastSyncedToken
import app.channel.query.GroupChannelListQuery
import app.channel.query.GroupChannelListRequest
import app.chatmain.SendbirdContext
import app.database.CacheMode
import app.json.Response
import app.json.addIfNonNull
import app.json.getAsJsonObjectList
import app.json.getLongOrNull
import app.json.getStringOrDefault
import apiclient.HttpClientType
import app.errors.ErrorCodes
import com.sendbird.android.exception.SendbirdException
import logging.LogTag
import logging.Logger
import prefs.LocalCachePrefs

/**
 * Channel sync runner.
 */
internal class ChannelSync(
    context: SendbirdContext,
    channelManager: ChannelManager,
    internal val query: GroupChannelListQuery,
    private val syncTag: String,
    private val keepChannelsInMemory: Boolean
) : BaseSync<ChannelSyncResult>(context, channelManager) {


    /**
     * Counts only pages that were fetched and stored; a token-reset retry skips the increment
     * because of `continue`.
     */
    internal var channelSyncCount = 0
        private set

    /**
     * Copied onto every request as `paidCall` just before it is sent.
     */
    internal var isPaidCall = true

    /**
     * Fetches the next page of channels and stores them.
     * @return the urls of the stored channels
     */
    private fun fetchNextBatch(): List<String> {
        Logger.devt(LogTag.CHANNEL_SYNC, ">> ChannelSync[$syncTag]::nextBlocking(). hasNext: ${query.hasNext}, token: ${query.token}")
        // The request is rebuilt on every call from the query's current fields, so the token saved
        // by the previous page moves this call to the next page. It never uses the local cache and
        // always goes through the `BACK_SYNC` client.
        val requestPromise = GroupChannelListRequest(
            token = query.token,
            limit = query.limit,
            includeEmpty = query.includeEmpty,
            includeFrozen = query.includeFrozen,
            order = query.order.value,
            orderMetaDataKey = query.metaDataOrderKeyFilter,
            paramsFilterMode = query.params.filterMode,
            paramsWhereFilter = query.params.filter,
            queryTypeFilter = query.userIdsIncludeFilterQueryType,
            searchQuery = query.searchQuery,
            searchFields = query.searchFields,
            customTypesStartingWith = query.customTypeStartsWithFilter,
            myMemberStateFilter = query.myMemberStateFilter,
            channelUrlsFilter = query.channelUrlsFilter,
            channelNameContainsFilter = query.channelNameContainsFilter,
            customTypesFilter = query.customTypesFilter,
            includeMetadata = query.includeMetadata,
            isSuper = query.superChannelFilter,
            isPublic = query.publicChannelFilter,
            hasUnread = query.unreadChannelFilter,
            isHidden = query.hiddenChannelFilter,
            metaDataKey = query.metaDataKey,
            metaDataValues = query.metaDataValues,
            metaDataValueStartsWith = query.metaDataValueStartsWith,
            useCustomUnreadMentionCount = query.includeChatNotification,
            createdBefore = query.createdBeforeSec,
            createdAfter = query.createdAfterSec,
            localCacheEnabled = false,
            userId = context.currentUser,
            client = HttpClientType.BACK_SYNC
        )
        requestPromise.paidCall = isPaidCall
        val resultJson = requestOrThrow(
            requestPromise
        )
        val result: List<String> = when (resultJson) {
            is Response.Success -> {
                val json = resultJson.value
                // A missing or empty "next" becomes "" and sets `hasNext` to false, which ends the
                // loop in `run`. A non-empty token such as "abc" leaves `hasNext` as it was.
                query.token = json.getStringOrDefault("next", "").also { token ->
                    if (token.isEmpty()) {
                        query.hasNext = false
                    }
                }
                // The response-level "ts" is copied into each channel object only when it is
                // present, so every stored channel carries the timestamp of its page.
                val responseTs = json.getLongOrNull("ts")
                val channelListJson = json.getAsJsonObjectList("channels", emptyList())
                channelListJson.forEach {
                    it.addIfNonNull("ts", responseTs)
                }
                // When `keepChannelsInMemory` is false, channels go to the DB only; otherwise they
                // go to memory and the DB. The value this upsert returns becomes the URL list of
                // the page.
                channelManager.upsertChannelsFromJson(channelListJson, if (!keepChannelsInMemory) CacheMode.DB else CacheMode.MEMORY_AND_DB)
            }
            is Response.Failure -> {
                // A failed response is rethrown here, so `run` sees it like any other exception.
                throw resultJson.e
            }
        }
        return result
    }

    /**
     * Clears both the in-memory token and the persisted last synced token for this order, and sets
     * `hasNext` back to true, so the next loop pass fetches the first page again.
     */
    private fun resetToken() {
        query.token = ""
        LocalCachePrefs.putString(lastSyncedToken(query.order), "")
        query.hasNext = true
    }

    override val tag: String
        get() {
        // Falls back to "" when the class has no simple name.
        return ChannelSync::class.simpleName ?: ""
    }

    /**
     * Only one thread can run this instance at a time, because the loop reads and writes the
     * query's token and `hasNext`.
     */
    @Synchronized
    override fun run(runLoopHandler: ResultListener<ChannelSyncResult>?) {
        Logger.debugWithTag(LogTag.CHANNEL_SYNC, "[$syncTag] query order: ${query.order}, limit: ${query.limit}, hasNext: ${query.hasNext}")

        updateLifeCycle(LifeCycle.RUNNING)
        try {
            while (shouldContinueLoading()) {
                val result = try {
                    fetchNextBatch()
                } catch (e: Exception) {
                    // Only a `SendbirdException` with code `ERR_INVALID_PARAMETER_VALUE` restarts
                    // paging from the start. Any other exception is wrapped in a new
                    // `SendbirdException` and ends the run.
                    val sendbirdException = e as? SendbirdException
                    if (sendbirdException?.code == ErrorCodes.ERR_INVALID_PARAMETER_VALUE) {
                        resetToken()
                        continue
                    } else {
                        throw SendbirdException(e)
                    }
                }
                channelSyncCount++

                Logger.debugWithTag(LogTag.CHANNEL_SYNC, "[$syncTag] next() result list : ${result.size}, hasNext: ${query.hasNext}, token: ${query.token}")
                // The listener gets the page's URLs together with the token and `hasNext` as they
                // stand after that page.
                runLoopHandler?.onNext(ChannelSyncResult(result, query.token, query.hasNext))
            }
        } finally {
            // A run ends as DONE only when every page has been fetched. Stopping early through the
            // lifecycle, a disabled cache or an exception ends it as DISPOSED.
            if (!query.hasNext) {
                updateLifeCycle(LifeCycle.DONE)
            } else {
                updateLifeCycle(LifeCycle.DISPOSED)
            }
        }
        Logger.debugWithTag(LogTag.CHANNEL_SYNC, "[$syncTag] Finished running")
    }

    override fun shouldContinueLoading(): Boolean {
        Logger.devt(LogTag.CHANNEL_SYNC, "lifeCycle: $lifeCycle, useCache: ${context.useLocalCache}, hasNext: ${query.hasNext}")
        // All three conditions must hold: the base lifecycle check, local cache use, and pages
        // remaining.
        return super.shouldContinueLoading() && context.useLocalCache && query.hasNext
    }

    override fun toString(): String {
        return "ChannelSync(query=$query) ${super.toString()}"
    }
}
