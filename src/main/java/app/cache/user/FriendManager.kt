/*
 * Wraps the friend and friend-discovery operations of a chat user in calls to the server. Each
 * operation follows the same path. It first checks that its argument isn't empty, then sends one
 * request through the shared request queue of the context. Finally it turns the `Response.Success`
 * or `Response.Failure` it gets back into a call on the optional handler. The class holds no state
 * of its own besides the context, so its methods need no set order.
 */
package app.cache.user

import api.users.requests.FriendDiscoveriesRequest
import api.users.requests.FriendDiscoveriesRequest2
import api.users.requests.FriendDiscoveryAllowRequest
import api.users.requests.FriendDiscoveryRequest
import api.users.requests.FriendRequest
import api.users.requests.FriendsChangelogRequest
import api.users.requests.AllowFriendDiscoveryRequest
import api.users.requests.UserFriendsRequest
import api.users.requests.UserFriendsSessionRequest
import app.callback.AllowedHandler
import app.callback.CompletionHandler
import app.callback.UserChangeLogHandler
import app.callback.UserListHandler
import app.chatmain.SendbirdContext
import app.json.Response
import app.json.getAsJsonObjectList
import app.json.getAsStringList
import app.json.getBooleanOrDefault
import app.json.getStringOrNull
import app.query.FriendListQuery
import app.user.User
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import logging.Logger
import params.FriendListQueryParams

/**
 * The context supplies the request queue used by every sending method and is passed on to each
 * `User` built from response JSON and to the queries this class creates.
 */
internal class FriendManager(
    private val context: SendbirdContext,
) {

    fun addFriends(currentUser: User?, userIds: List<String>, handler: UserListHandler?) {
        // An empty list is rejected before anything is sent, and the handler is called directly,
        // before this method returns. When the handler is null, nothing is logged and the call is
        // silently dropped. Only emptiness of the list is checked, not the ids inside it.
        if (userIds.isEmpty()) {
            if (handler != null) {
                val exception = SendbirdInvalidArgumentsException("userIds shouldn't be empty.")
                Logger.w(exception.message)
                handler.onResult(null, exception)
            }
            return
        }

        context.requestQueue.send(
            UserFriendsSessionRequest(userIds, currentUser),
        ) {
            when (it) {
                is Response.Success -> {
                    // A response without a "users" array yields an empty list rather than null. So
                    // success always reports a non-null list, while failure reports null users
                    // with the exception.
                    val users = it.value.getAsJsonObjectList("users", emptyList()).map { json ->
                        User(context, json)
                    }
                    handler?.onResult(users, null)
                }
                is Response.Failure -> handler?.onResult(null, it.e)
            }
        }
    }

    /**
     * There is no input check here, since a Boolean can't be empty, so the request is always sent.
     */
    fun allowFriendDiscovery(currentUser: User?, allow: Boolean, handler: CompletionHandler?) {
        context.requestQueue.send(
            AllowFriendDiscoveryRequest(allow, currentUser)
        ) {
            when (it) {
                is Response.Success -> handler?.onResult(null)
                is Response.Failure -> handler?.onResult(it.e)
            }
        }
    }

    /**
     * Only builds the query object from the context and params; nothing is sent until the query
     * itself is used.
     */
    fun createFriendListQuery(params: FriendListQueryParams) =
        FriendListQuery(context, params)

    fun deleteFriend(currentUser: User?, userId: String, handler: CompletionHandler?) {
        // Only the empty string is rejected; a blank id such as " " passes and is sent.
        if (userId.isEmpty()) {
            if (handler != null) {
                val exception = SendbirdInvalidArgumentsException("userId shouldn't be empty.")
                Logger.w(exception.message)
                handler.onResult(exception)
            }
            return
        }

        context.requestQueue.send(FriendRequest(userId, currentUser)) {
            when (it) {
                is Response.Success -> handler?.onResult(null)
                is Response.Failure -> handler?.onResult(it.e)
            }
        }
    }

    fun deleteFriendDiscoveries(currentUser: User?, discoveryKeys: List<String>, handler: CompletionHandler?) {
        // Same guard as the single-key delete below, but applied to the list, so a list holding
        // one empty key is still sent.
        if (discoveryKeys.isEmpty()) {
            if (handler != null) {
                val exception = SendbirdInvalidArgumentsException("discoveryKeys shouldn't be empty.")
                Logger.w(exception.message)
                handler.onResult(exception)
            }
            return
        }

        context.requestQueue.send(
            FriendDiscoveriesRequest(discoveryKeys, currentUser)
        ) {
            when (it) {
                is Response.Success -> handler?.onResult(null)
                is Response.Failure -> handler?.onResult(it.e)
            }
        }
    }

    fun deleteFriendDiscovery(currentUser: User?, discoveryKey: String, handler: CompletionHandler?) {
        if (discoveryKey.isEmpty()) {
            if (handler != null) {
                val exception = SendbirdInvalidArgumentsException("discoveryKey shouldn't be empty.")
                Logger.w(exception.message)
                handler.onResult(exception)
            }
            return
        }

        context.requestQueue.send(
            FriendDiscoveryRequest(discoveryKey, currentUser)
        ) {
            when (it) {
                is Response.Success -> handler?.onResult(null)
                is Response.Failure -> handler?.onResult(it.e)
            }
        }
    }

    /**
     * Handles many ids where `deleteFriend` handles one, with the same empty-input rule applied to
     * the list.
     */
    fun deleteFriends(currentUser: User?, userIds: List<String>, handler: CompletionHandler?) {
        if (userIds.isEmpty()) {
            if (handler != null) {
                val exception = SendbirdInvalidArgumentsException("userIds shouldn't be empty.")
                Logger.w(exception.message)
                handler.onResult(exception)
            }
            return
        }

        context.requestQueue.send(UserFriendsRequest(userIds, currentUser)) {
            when (it) {
                is Response.Success -> handler?.onResult(null)
                is Response.Failure -> handler?.onResult(it.e)
            }
        }
    }

    fun getAllowFriendDiscovery(currentUser: User?, handler: AllowedHandler?) {
        context.requestQueue.send(
            FriendDiscoveryAllowRequest(currentUser)
        ) {
            when (it) {
                is Response.Success -> {
                    // A missing "allow_friend_discovery" field reads as false, so a success can't
                    // tell an absent field from a disallowed one. A failure instead reports null
                    // with the exception.
                    val allowed = it.value.getBooleanOrDefault("allow_friend_discovery", false)
                    handler?.onComplete(allowed, null)
                }
                is Response.Failure -> handler?.onComplete(null, it.e)
            }
        }
    }

    /**
     * The token may be null and is passed to the request unchanged. The "next" value returned here
     * is the token for the following call while `hasMore` is true.
     */
    fun getFriendChangeLogsByToken(currentUser: User?, token: String?, handler: UserChangeLogHandler?) {
        context.requestQueue.send(
            FriendsChangelogRequest(token, currentUser)
        ) {
            when (it) {
                is Response.Success -> {
                    val value = it.value
                    val updatedUsers = value.getAsJsonObjectList("updated", emptyList()).map { json ->
                        User(context, json)
                    }
                    // Missing "updated" or "deleted" arrays become empty lists. For example, a
                    // reply holding only `{"has_more":true,"next":"t2"}` reports no updated users,
                    // no deleted ids, true and "t2".
                    val deletedUserIds = value.getAsStringList("deleted", emptyList())
                    val hasMore = value.getBooleanOrDefault("has_more", false)
                    val next = value.getStringOrNull("next")
                    handler?.onResult(updatedUsers, deletedUserIds, hasMore, next, null)
                }
                is Response.Failure -> handler?.onResult(null, null, false, null, it.e)
            }
        }
    }

    fun uploadFriendDiscoveries(currentUser: User?, discoveryMap: Map<String, String>, handler: CompletionHandler?) {
        // Only an empty map is rejected; individual keys or values that are empty are sent as they
        // are.
        if (discoveryMap.isEmpty()) {
            if (handler != null) {
                val exception = SendbirdInvalidArgumentsException("discoveryMap shouldn't be empty.")
                Logger.w(exception.message)
                handler.onResult(exception)
            }
            return
        }

        context.requestQueue.send(
            FriendDiscoveriesRequest2(discoveryMap, currentUser)
        ) {
            when (it) {
                is Response.Success -> handler?.onResult(null)
                is Response.Failure -> handler?.onResult(it.e)
            }
        }
    }
}
