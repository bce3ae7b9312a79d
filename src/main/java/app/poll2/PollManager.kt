package app.poll2

import app.broadcast.ChannelManager
import app.callback.CompletionHandler
import app.callback.PollListHandler
import app.callback.PollOptionResultHandler
import app.callback.PollResultHandler
import app.callback.PollVoteEventResultHandler
import app.channel.BaseChannel
import app.channel.ChannelType
import app.channel.GroupChannel
import app.chatmain.SendbirdContext
import app.command.CommandBase
import app.command.VotePollCommand
import app.json.Either
import app.json.Response
import app.message.changelog.PollChangeLogsResult
import app.poll.CreatePollRequest
import app.poll.PollOptionRequest
import app.poll.PollRequest
import app.poll.PollRetrievalRequest
import app.poll.PollUpdateRequest
import app.poll.PollVoteRequest
import app.poll.UpdatePollOptionRequest
import app.request3.RequestSender
import chat.request.PollChangelogsRequest
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.exception.SendbirdMalformedDataException
import logging.Logger
import params.PollCreateParams
import params.PollRetrievalParams
import params.PollUpdateParams
import poll.Poll
import poll.PollOption
import poll.PollVoteEvent

/**
 * Routes poll operations to the server and hands each result to an optional handler. Get, update
 * and vote results are also written into the channel cache before the handler runs.
 */
internal class PollManager(
    val context: SendbirdContext,
    val requestQueue: RequestSender,
    val channelManager: ChannelManager,
) {
    /**
     * @param handler The callback to receive the network task result which could be the [Poll] object if the create request succeeds, or exception if not.
     * @exception com.sendbird.android.exception.SendbirdInvalidArgumentsException If the title is empty, there are no options, or an option text is empty.
     */
    fun createPoll(
        params: PollCreateParams,
        handler: PollResultHandler?
    ) = if (params.title.isEmpty()) {
        "title should not be empty in params=$params".apply {
            // A validation failure is reported synchronously and no request is sent. With a null
            // handler, the failure only shows up as a logged warning.
            handler?.onResult(null, SendbirdInvalidArgumentsException(this).also {
                Logger.w(it.message)
            })
        }
        // The branch must end in Unit because apply yields the message String. Without it, the
        // expression-bodied function would infer a wider return type than Unit.
        Unit
    } else if (params.optionTexts.isEmpty()) {
        "options should be non-empty in params=$params".apply {
            handler?.onResult(null, SendbirdInvalidArgumentsException(this).also {
                Logger.w(it.message)
            })
        }
        Unit
    } else if (params.optionTexts.any { it.isEmpty() }) {
        "Each option text should not be empty. params=$params".apply {
            handler?.onResult(null, SendbirdInvalidArgumentsException(this).also {
                Logger.w(it.message)
            })
        }
        Unit
    } else {
        // Reached only when all three checks pass. The checks run in order, so only the first
        // failing rule is reported, e.g. an empty title hides empty options.
        CreatePollRequest(params).let { request ->
            requestQueue.send(request) { response ->
                handleCreatePollResponse(handler, response)
            }
        }
    }

    private fun handleCreatePollResponse(handler: PollResultHandler?, response: Response<JsonObject>) {
        when(response) {
            is Response.Success<*> -> {
                // The success value is cast to JsonObject, so any other payload type fails here
                // rather than reaching the handler.
                val json = response.value as JsonObject
                // Unlike the get and update paths, the created poll is not written to the channel
                // cache.
                val poll = Poll.newInstance(context, this, json)

                handler?.onResult(poll, null)
            }

            is Response.Failure -> {
                handler?.onResult(null, response.e)
            }
        }
    }

    /**
     * @param pollId A unique ID associated with the poll.
     * @param handler The callback handler to receive the network result which can be an exception or null if deleting the poll succeeded.
     */
    fun deletePoll(
        pollId: Long,
        handler: CompletionHandler?
    ) {
        // The pollId is not checked locally, so any value is sent as-is.
        PollRequest(pollId, context.currentUser).let { request ->
            requestQueue.send(request) { response ->
                handleDeletePollResponse(handler, response)
            }
        }
    }

    private fun handleDeletePollResponse(handler: CompletionHandler?, response: Response<JsonObject>) {
        when(response) {
            is Response.Success<*> -> {
                // A successful delete carries no payload, so the handler gets only a null error.
                handler?.onResult(null)
            }

            is Response.Failure -> {
                handler?.onResult(response.e)
            }
        }
    }

    /**
     * @param pollId A unique ID associated with the poll to which the poll option belongs.
     * @param pollOptionId A unique ID associated with the poll option to delete.
     * @param handler The callback handler to receive the network result which can be an exception or null if deleting the poll option succeeded.
     */
    fun deletePollOption(
        pollId: Long,
        pollOptionId: Long,
        handler: CompletionHandler?
    ) {
        PollOptionRequest(pollId, pollOptionId, context.currentUser).let { request ->
            requestQueue.send(request) { response ->
                handleDeletePollOptionResponse(handler, response)
            }
        }
    }

    private fun handleDeletePollOptionResponse(
        handler: CompletionHandler?,
        response: Response<JsonObject>
    ) {
        when(response) {
            is Response.Success<*> -> {
                handler?.onResult(null)
            }

            is Response.Failure -> {
                handler?.onResult(response.e)
            }
        }
    }

    /**
     * @param params A set of parameters to be used while retrieving a poll.
     * @param handler The callback to receive the network task result which could be the [Poll] object if the get request succeeds, or exception if not.
     * @exception com.sendbird.android.exception.SendbirdInvalidArgumentsException If pollId is negative or the channelUrl is empty.
     */
    fun getPoll(
        params: PollRetrievalParams,
        handler: PollResultHandler?
    ) {
        // Only negative IDs are rejected, so 0 passes. The pollId check runs before the channelUrl
        // check, so input that breaks both reports only the pollId.
        if (params.pollId < 0) {
            handler?.onResult(null, SendbirdInvalidArgumentsException("pollId(${params.pollId}) should be set correctly.").also {
                Logger.w(it.message)
            })
            return
        } else if (params.channelUrl.isEmpty()) {
            handler?.onResult(null, SendbirdInvalidArgumentsException("channelUrl shouldn't be empty.").also {
                Logger.w(it.message)
            })
            return
        } else {
            PollRetrievalRequest(params).let { request ->
                requestQueue.send(request) { response ->
                    handleGetPollResponse(params, handler, response)
                }
            }
        }
    }

    private fun handleGetPollResponse(
        params: PollRetrievalParams,
        handler: PollResultHandler?,
        response: Response<JsonObject>
    ) {
        when(response) {
            is Response.Success<*> -> {
                val json = response.value as JsonObject
                val poll = Poll.newInstance(context, this, json)
                // The cache is updated before the handler runs, so code inside the handler reading
                // cached messages sees the fetched poll.
                channelManager.channelCacheManager.updateMessagesWithPolls(params.channelUrl, listOf(poll))

                handler?.onResult(poll, null)
            }

            is Response.Failure -> {
                handler?.onResult(null, response.e)
            }
        }
    }

    /**
     * @param channelType The channel where the polls were created.
     * @param channelUrl The URL of the channel where the polls were created.
     * @param tokenOrTimestamp Either a token from a previous result or a timestamp to fetch the changes from.
     * @param handler The callback to receive the log result which could be a list of updated polls and IDs of deleted polls if the fetch succeeds, or exception if not.
     * @exception com.sendbird.android.exception.SendbirdInvalidArgumentsException If a negative number was used as a timestamp.
     */
    fun getPollChangeLogs(
        channelType: ChannelType,
        channelUrl: String,
        tokenOrTimestamp: Either<String, Long>,
        handler: PollListHandler?
    ) {
        // Only the timestamp form is range-checked, and 0 is accepted. A token is sent as given,
        // including an empty string.
        if (tokenOrTimestamp is Either.Right && tokenOrTimestamp.value < 0L) {
            handler?.onResult(
                null, null, false, null,
                SendbirdInvalidArgumentsException("ts should not be a negative value.").also {
                    Logger.w(it.message)
                }
            )
            return
        }

        // The first argument is true only for OPEN; every other channel type is sent as false.
        PollChangelogsRequest(channelType == ChannelType.OPEN, channelUrl, tokenOrTimestamp).let { request ->
            context.requestQueue.send(request) { response ->
                handlePollChangeLogsResponse(channelUrl, handler, response)
            }
        }
    }

    private fun handlePollChangeLogsResponse(
        channelUrl: String,
        handler: PollListHandler?,
        response: Response<JsonObject>
    ) {
        when(response) {
            is Response.Success<*> -> {
                val json = response.value as JsonObject
                val result = PollChangeLogsResult(context, this, json)
                // Only updated polls are pushed into the cache. Deleted poll IDs are passed to the
                // handler without touching the cache.
                channelManager.channelCacheManager.updateMessagesWithPolls(channelUrl, result.updatedPolls)

                handler?.onResult(result.updatedPolls, result.deletedPollIds, result.hasMore, result.token, null)
            }

            is Response.Failure -> {
                // On failure every result slot is empty and hasMore is false, so callers should
                // check the error first.
                handler?.onResult(null, null, false, null, response.e)
            }
        }
    }

    /**
     * @param pollId A unique ID associated with the poll to which the poll option belongs.
     * @param id A unique ID associated with the poll option to retrieve.
     * @param channelType The channel where the polls were created.
     * @param channelUrl The URL of the channel where the polls were created.
     * @param handler The callback to receive the network task result which could be the [PollOption] object if the get request succeeds, or exception if not.
     */
    fun getPollOption(
        pollId: Long,
        id: Long,
        channelType: ChannelType,
        channelUrl: String,
        handler: PollOptionResultHandler
    ) {
        // This path does no local validation.
        PollVoteRequest(pollId, id, channelType, channelUrl, context.currentUser).let { request ->
            requestQueue.send(request) { response ->
                handleGetPollOptionResponse(handler, response)
            }
        }
    }

    private fun handleGetPollOptionResponse(
        handler: PollOptionResultHandler,
        response: Response<JsonObject>
    ) {
        when(response) {
            is Response.Success<*> -> {
                val json = response.value as JsonObject

                val pollOption = PollOption.newInstance(context, json)
                // A parse failure on a successful response is turned into a malformed-data error,
                // so the handler never receives a null option without an error.
                if (pollOption == null) {
                    val exception = SendbirdMalformedDataException("Failed to parse pollOption. received=${response.value}")
                    Logger.w(exception.message)
                    handler.onResult(null, exception)
                    return
                }

                handler.onResult(pollOption, null)
            }

            is Response.Failure -> {
                handler.onResult(null, response.e)
            }
        }
    }

    /**
     * @param channelUrl The URL of the channel where the poll is.
     * @param pollId A unique ID associated with the poll to update.
     * @param params A set of parameters to be used while updating the poll of a channel.
     * @param handler The callback to receive the network task result.
     * The handler takes two parameters:
     * - poll: If the update succeeds, a poll object will be delivered, and if it fails, the field will be null.
     * - e: If the update is successful, this will be null. If not, an exception will be delivered.
     */
    fun updatePoll(
        channelUrl: String,
        pollId: Long,
        params: PollUpdateParams,
        handler: PollResultHandler?
    ) {
        // The params are sent without local checks, so server-side validation decides what is
        // rejected.
        val request = PollUpdateRequest(pollId, params)
        context.requestQueue.send(request) { response ->
            handleUpdatePollResponse(channelUrl, handler, response)
        }
    }

    private fun handleUpdatePollResponse(
        channelUrl: String,
        handler: PollResultHandler?,
        response: Response<JsonObject>
    ) {
        when(response) {
            is Response.Success<*> -> {
                val json = response.value as JsonObject
                val poll = Poll.newInstance(context, this, json)
                // Same cache-before-handler order as in getPoll.
                channelManager.channelCacheManager.updateMessagesWithPolls(channelUrl, listOf(poll))

                handler?.onResult(poll, null)
            }

            is Response.Failure -> {
                handler?.onResult(null, response.e)
            }
        }
    }

    /**
     * @param pollId A unique ID associated with the poll to which the poll option belongs.
     * @param pollOptionId A unique ID associated with the poll option to update.
     * @param optionText Text to display the option.
     * @param handler The callback to receive the network task result which could be the [Poll] object if the update request succeeds, or exception if not.
     * @exception com.sendbird.android.exception.SendbirdInvalidArgumentsException If optionText is empty.
     */
    fun updatePollOption(
        pollId: Long,
        pollOptionId: Long,
        optionText: String,
        handler: PollResultHandler?
    ) {
        // Only the empty string is rejected, so whitespace-only text is still sent.
        if (optionText.isEmpty()) {
            handler?.onResult(null, SendbirdInvalidArgumentsException("optionText should not be empty.").also {
                Logger.w(it.message)
            })
        } else {
            UpdatePollOptionRequest(pollId, pollOptionId, optionText, context.currentUser).let { request ->
                requestQueue.send(request) { response ->
                    handleUpdatePollOptionResponse(handler, response)
                }
            }
        }
    }

    private fun handleUpdatePollOptionResponse(
        handler: PollResultHandler?,
        response: Response<JsonObject>
    ) {
        when (response) {
            is Response.Success<*> -> {
                val json = response.value as JsonObject
                // The updated poll is returned but not written to the channel cache.
                val poll = Poll.newInstance(context, this, json)

                handler?.onResult(poll, null)
            }

            is Response.Failure -> {
                handler?.onResult(null, response.e)
            }
        }
    }

    /**
     * @param channel The channel where the poll was created.
     * @param pollId A unique ID associated with the poll.
     * @param pollOptionIds IDs of the poll options to vote for.
     * @param handler The callback to receive the network task result. This can either succeed or fail.
     * The handler takes two parameters:
     * - pollVoteEvent: If the vote succeeds, a poll vote event will be delivered, and if it fails, the field will be null.
     * - e: If the voting is successful, this will be null. If not, an exception will be delivered.
     */
    fun votePoll(
        channel: BaseChannel,
        pollId: Long,
        pollOptionIds: List<Long>,
        handler: PollVoteEventResultHandler
    ) {
        // The option IDs are passed through unchanged, so an empty or duplicate list is not
        // rejected here.
        val command = VotePollCommand(pollId, pollOptionIds, channel.channelType, channel.url)
        context.requestQueue.send(true, command) { response ->
            handleVotePollResponse(channel, handler, response)
        }
    }

    private fun handleVotePollResponse(
        channel: BaseChannel,
        handler: PollVoteEventResultHandler,
        response: Response<CommandBase>
    ) {
        when (response) {
            is Response.Success<*> -> {
                // The success value is a command, and the vote event is parsed from its JSON.
                val voteCommand = response.value as CommandBase
                val voteEvent = PollVoteEvent.create(voteCommand.json)

                // Order matters: the cache is updated first, then listeners are notified, then the
                // caller. Listeners and the handler therefore both see the cached vote.
                channelManager.channelCacheManager.updatePollVoteEventToMessage(channel.url, voteEvent)
                // Only group channels broadcast the ack. For other channel types the vote reaches
                // the cache and the handler only.
                if (channel is GroupChannel) {
                    channelManager.broadcastInternal {
                        onPollVoteAckReceived(channel, voteEvent)
                    }
                }

                handler.onResult(voteEvent, null)
            }

            is Response.Failure -> {
                handler.onResult(null, response.e)
            }
        }
    }
}
