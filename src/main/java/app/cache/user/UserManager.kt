/*
 * Keeps the signed-in user's state on the shared SendbirdContext and reacts to session and user
 * commands that the dispatcher delivers through onEvent. Login data comes in through
 * saveLoginInfo, which sets the current user, connection config, app info and key on the context.
 * When local caching is on it also writes them to LocalCachePrefs, and it lowers the stored
 * changelog base timestamp; setUserInfoFromCache reads the same keys back. Profile and block
 * requests go through the context's request queue, and successful profile responses update the
 * current user and notify the dispatcher. Push and friend calls go to lazily built managers with
 * the current user attached, while unread-count and friend-discovery changes reach subscribers
 * through the broadcaster.
 */
package app.cache.user

import android.content.Context
import app.network.ApiRequest
import app.protocol.Command
import app.callback.AllowedHandler
import app.callback.CompletionHandler
import app.callback.DoNotDisturbResultHandler
import app.callback.PushTokensResultHandler
import app.callback.PushTriggerOptionResultHandler
import app.callback.RegisteredStatusHandler
import app.callback.SnoozeStatusResultHandler
import app.callback.SoundResultHandler
import app.callback.TemplateNameResultHandler
import app.callback.UserChangeLogHandler
import app.callback.UnreadCountAndFriendsHandler
import app.callback.UserListHandler
import app.callback.UserResultHandler
import app.chatmain.SendbirdContext
import app.command.UserEvent
import app.command.UserUpdateCommand
import app.json.Either
import app.json.Response
import app.lifecycle.Broadcaster
import app.lifecycle.SubscriptionBroadcaster
import app.query.UserListQuery
import chat.init.AppInfo
import chat.init.SendbirdChat
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.connection.ConnectionConfig
import app.event.EventDispatcher
import app.event.EventListener
import logging.Logger
import app.login.LoginInfo
import app.user.UnreadMessageCount
import app.user.User
import params.FriendListQueryParams
import params.UserUpdateParams
import prefs.LocalCachePrefs
import prefs.UserLifecyclePrefs
import app.request.UpdateProfileImageRequest
import app.request.UpdateProfileRequest
import app.push.PushTokenType
import app.command.internal.ConnectionCommand
import app.command.internal.LoginCommand
import app.command.internal.LogoutCommand
import app.command.internal.SessionCommand
import session.UserInfoChangedEvent
import app.request.BlockUserRequest
import app.request.UnblockUserRequest

/**
 * Implements EventListener to receive dispatched commands, and SubscriptionBroadcaster, whose
 * methods at the end all forward to broadcaster.
 */
internal class UserManager(val applicationContext: Context, val context: SendbirdContext, val eventDispatcher: EventDispatcher,
    val broadcaster: Broadcaster<UnreadCountAndFriendsHandler> = Broadcaster(true),
    ) :
        EventListener, SubscriptionBroadcaster<UnreadCountAndFriendsHandler> {

    /**
     * Read through to the context on each access, so every call below passes whichever user is
     * current at that moment, which may be null before login.
     */
    val currentUser: User? get() = context.currentUser

    val connectionConfig get() = context.connectionConfig

    /**
     * Updated in place from user update commands and reinitialised on logout; subscribers receive
     * this same instance rather than a snapshot.
     */
    val unreadMessageCount = UnreadMessageCount()

	/**
	 * Built on first use, so a FriendManager exists only once a friend call or query is made.
	 */
	private val friendApi by lazy { FriendManager(context = context) }

	/**
	 * Built on first use; a logout command also forces construction, because handleCommand calls
	 * onLogout on it.
	 */
	private val pushApi by lazy { PushManager(applicationContext = applicationContext, context = context) }

	/**
	 * Every branch calls the completionHandler, including the early return for
	 * non-discovery user events, so the dispatcher is always signalled.
	 */
	override fun onEvent(command: Command, completionHandler: () -> Unit) {
		Logger.dev("onEvent(command: $command)")
        when {
			// Login, connection and logout commands adjust cached state; the completion handler
			// still runs at the end of the method.
			command is SessionCommand -> {
                handleCommand(command)
            }
			command is UserEvent -> {
				// Other user event categories invoke the completion handler and return.
				if (command.userEvent.category != UserEventCategory.FRIEND_DISCOVERED) { completionHandler(); return }
				// An empty discovery list broadcasts nothing, but the handler is still completed
				// below.
				command.userEvent.friendDiscoveries.takeIf { it.isNotEmpty() }?.let { result ->
					broadcaster.broadcast { onFriendsDiscovered(result) }
				}
			}
			command is UserUpdateCommand -> {
				// Subscribers are told only when update reports a change; both callback overloads
				// fire inside one broadcast, first with the whole object and then with the group
				// channel count and the per-custom-type map.
				if (unreadMessageCount.update(command.json)) {
					broadcaster.broadcast {
						onTotalUnreadMessageCountChanged(unreadMessageCount)
						onTotalUnreadMessageCountChanged(unreadMessageCount.groupChannelCount, unreadMessageCount.customTypeUnreadCountMap)
					}
				}
			}
        }
        completionHandler()
    }

	/**
	 * Any other session command is ignored.
	 */
	private fun handleCommand(command: SessionCommand) {
		when (command) {
			is LoginCommand,
			is ConnectionCommand -> {
				// Reloads the base timestamp from prefs; with nothing stored it becomes
				// Long.MAX_VALUE, so the next positive timestamp passed to updateChangelogBaseTs
				// is always accepted.
				loadChangelogBaseTs()
			}
			is LogoutCommand -> {
				// Clears user lifecycle prefs, reinitialises the unread counts and then lets the
				// push manager handle logout, in that order.
				UserLifecyclePrefs.clearAll()
				unreadMessageCount.init()
				pushApi.onLogout()
			}
			else -> {}
		}
	}

    /**
     * Returns false and leaves the context untouched when no cached user is available. Otherwise
     * it sets the user and restores app info and connection config where a non-empty saved string
     * exists, keeping the current context values for any that are missing.
     */
    fun setUserInfoFromCache(): Boolean {
        Logger.dev("setUserInfoFromCache: useCaching: ${context.useLocalCache}")
        val user = userFromCache() ?: return false
        context.currentUser = user
        LocalCachePrefs.getString("KEY_CURRENT_APP_INFO")?.takeIf { it.isNotEmpty() }?.let { context.appInfo = AppInfo(JsonParser.parseString(it)) }
        LocalCachePrefs.getString("KEY_CONNECTION_CONFIG")?.takeIf { it.isNotEmpty() }?.let { context.connectionConfig = ConnectionConfig(JsonParser.parseString(it)) }
        return true
    }

    fun userFromCache(): User? {
        Logger.dev("userFromCache: useCaching: ${context.useLocalCache}")
        // With local caching off nothing is read, even if values were saved earlier.
        if (!context.useLocalCache) return null
        val userInfo = LocalCachePrefs.getString("KEY_CURRENT_USER")
        return if (userInfo.isNullOrEmpty()) {
            null
        } else {
            val el = JsonParser.parseString(userInfo)
            // A saved string that parses to something other than a JSON object, such as an array,
            // is logged and treated as no cached user.
            if (el.isJsonObject) {
                val elo = el.asJsonObject
                User(context = context, elo)
            } else {
                Logger.w("Saved user is not in json object form.")
                null
            }
        }
    }

    /**
     * Writes the three cache keys that setUserInfoFromCache and userFromCache later read.
     */
    fun saveLoginInfo(loginInfo: LoginInfo) {
        context.currentUser = loginInfo.user
        context.connectionConfig.upsert(loginInfo.json)
        // A first login adopts the app info from loginInfo and stores it on the context; later
        // logins upsert the login JSON into the existing object instead of replacing it.
        val newAppInfo = context.appInfo.let { ai ->
			if (ai == null) {
				loginInfo.appInfo.also { context.appInfo = it }
			} else {
				ai.also { it.upsert(loginInfo.json) }
            }
        }
        // A missing key is stored as an empty string rather than null.
        context.eKey = loginInfo.eKey ?: ""
        // Values are persisted only when local caching is on; the in-memory context is updated
        // either way.
        if (context.useLocalCache) {
            LocalCachePrefs.putString("KEY_CURRENT_USER", loginInfo.user.toJson().toString())
            LocalCachePrefs.putString("KEY_CONNECTION_CONFIG", context.connectionConfig.toJson().toString())
            LocalCachePrefs.putString("KEY_CURRENT_APP_INFO", newAppInfo.toJson().toString())
        }

		// Can only move the base timestamp earlier, following the rule in updateChangelogBaseTs.
		updateChangelogBaseTs(context.connectionConfig.lastConnectedAt)
		pushApi.onLoginInfoReceived(loginInfo)
    }

	private fun loadChangelogBaseTs() {
		LocalCachePrefs.getLong("KEY_CHANGELOG_BASE_TS").let { context.changelogBaseTs = it ?: Long.MAX_VALUE }
	}

	/**
	 * Keeps the smallest positive timestamp seen. Example: starting from Long.MAX_VALUE, ts 1000
	 * is stored, a later 2000 is ignored, 500 replaces it, and 0 or negative values never change
	 * it. Prefs are written only when the value changes.
	 */
	private fun updateChangelogBaseTs(ts: Long) {
		if (ts > 0 && ts < context.changelogBaseTs) {
			context.changelogBaseTs = ts
			LocalCachePrefs.putLong("KEY_CHANGELOG_BASE_TS", ts)
		}
	}

    fun updateCurrentUserInfo(params: UserUpdateParams, handler: CompletionHandler?) {
        val profileImage = params.profileImage
        // A file upload uses the image request; otherwise the profile URL, if any, is sent.
        val request: ApiRequest = if (profileImage is Either.Right) {
            UpdateProfileImageRequest(nickname = params.nickname, profileImage = profileImage.value, requester = currentUser)
        } else {
            // When profileImage is null or holds no left value, no URL is sent; preferred
            // languages stay null here and are set only through the other overload.
            UpdateProfileRequest(nickname = params.nickname, profileUrl = profileImage?.left, preferredLanguages = null, requester = currentUser)
        }
        context.requestQueue.send(request) { response ->
            onUserInfoUpdated(handler, response)
        }
    }

    /**
     * Sends only the language list, with nickname and URL null; on success applyUserUpdate
     * reparses preferred languages from the response.
     */
    fun updateCurrentUserInfo(preferredLanguages: List<String>, handler: CompletionHandler?) {
        context.requestQueue.send(UpdateProfileRequest(nickname = null, profileUrl = null, preferredLanguages = preferredLanguages, requester = currentUser)) { response ->
            onLanguagesUpdated(handler, response)
        }
	}

	/**
	 * The push setting calls below all forward to pushApi with currentUser as read at call time,
	 * and results reach the given handler through that manager.
	 */
	fun getDoNotDisturb(handler: DoNotDisturbResultHandler?) {
		pushApi.getDoNotDisturb(currentUser = currentUser, handler = handler)
	}

	fun getSnoozePeriod(handler: SnoozeStatusResultHandler?) {
		pushApi.getSnoozePeriod(currentUser = currentUser, handler = handler)
	}

	fun setDoNotDisturb(doNotDisturbOn: Boolean, startHour: Int, startMin: Int, endHour: Int, endMin: Int, timezone: String, handler: CompletionHandler?) {
		pushApi.setDoNotDisturb(currentUser = currentUser, doNotDisturbOn = doNotDisturbOn, startHour = startHour, startMin = startMin, endHour = endHour, endMin = endMin, timezone = timezone, handler = handler)
	}

	fun setSnoozePeriod(snoozeOn: Boolean, startTs: Long, endTs: Long, handler: CompletionHandler?) {
		pushApi.setSnoozePeriod(currentUser = currentUser, snoozeOn = snoozeOn, startTs = startTs, endTs = endTs, handler = handler)
	}

	fun getPushTriggerOption(handler: PushTriggerOptionResultHandler?) {
		pushApi.getPushTriggerOption(currentUser = currentUser, handler = handler)
	}

	fun setPushTriggerOption(pushTriggerOption: SendbirdChat.PushTriggerOption, handler: CompletionHandler?) {
		pushApi.setPushTriggerOption(currentUser = currentUser, pushTriggerOption = pushTriggerOption, handler = handler)
	}

	fun registerPushToken(type: PushTokenType, token: String, unique: Boolean, alwaysPushOn: Boolean, isInternal: Boolean, handler: RegisteredStatusHandler?) {
		pushApi.registerPushToken(
			currentUser = currentUser,
			type = type,
			token = token,
			unique = unique,
			alwaysPushOn = alwaysPushOn,
			isInternal = isInternal,
			handler = handler,
		)
	}

	fun getMyPushTokensByToken(token: String?, type: PushTokenType, handler: PushTokensResultHandler?) {
		pushApi.getMyPushTokensByToken(currentUser = currentUser, token = token, type = type, handler = handler)
	}

	fun getPushTemplate(handler: TemplateNameResultHandler?) {
		pushApi.getPushTemplate(currentUser = currentUser, handler = handler)
	}

	fun setPushTemplate(templateName: String, handler: CompletionHandler?) {
		pushApi.setPushTemplate(currentUser = currentUser, templateName = templateName, handler = handler)
	}

	fun getPushSound(handler: SoundResultHandler?) {
		pushApi.getPushSound(currentUser = currentUser, handler = handler)
	}

	fun setPushSound(sound: String, handler: CompletionHandler?) {
		pushApi.setPushSound(currentUser = currentUser, sound = sound, handler = handler)
	}

	/**
	 * Reads the push manager's pending token directly, constructing the manager if this is its
	 * first use.
	 */
	fun getPendingPushToken(): String? {
		return pushApi.pendingPushToken
	}

	fun unregisterAllPushTokens(handler: CompletionHandler?) {
		pushApi.unregisterAllPushTokens(currentUser = currentUser, handler = handler)
	}

	fun unregisterPushToken(type: PushTokenType, token: String, handler: CompletionHandler?) {
		pushApi.unregisterPushToken(currentUser = currentUser, type = type, token = token, handler = handler)
	}

	/**
	 * Success yields the blocked user built from the response JSON; failure yields a null user and
	 * the error.
	 */
	fun blockUser(userIdToBlock: String, handler: UserResultHandler?) {
        context.requestQueue.send(BlockUserRequest(userIdToBlock, currentUser)) { response ->
            onUserBlocked(handler, response)
        }
    }

    fun unblockUser(blockedUserId: String, handler: CompletionHandler?) {
        context.requestQueue.send(UnblockUserRequest(blockedUserId = blockedUserId, requester = currentUser)) { response ->
            onUserUnblocked(handler, response)
        }
	}

	/**
	 * The friend calls below forward to friendApi in the same way, each passing the current user.
	 */
	fun getAllowFriendDiscovery(handler: AllowedHandler?) {
		friendApi.getAllowFriendDiscovery(currentUser = currentUser, handler = handler)
	}

	fun allowFriendDiscovery(allow: Boolean, handler: CompletionHandler?) {
		friendApi.allowFriendDiscovery(currentUser = currentUser, allow = allow, handler = handler)
	}

	fun getFriendChangeLogsByToken(token: String?, handler: UserChangeLogHandler?) {
		friendApi.getFriendChangeLogsByToken(currentUser = currentUser, token = token, handler = handler)
	}

	fun uploadFriendDiscoveries(discoveryMap: Map<String, String>, handler: CompletionHandler?) {
		friendApi.uploadFriendDiscoveries(currentUser = currentUser, discoveryMap = discoveryMap, handler = handler)
	}

	fun deleteFriendDiscovery(discoveryKey: String, handler: CompletionHandler?) {
		friendApi.deleteFriendDiscovery(currentUser = currentUser, discoveryKey = discoveryKey, handler = handler)
	}

	fun deleteFriendDiscoveries(discoveryKeys: List<String>, handler: CompletionHandler?) {
		friendApi.deleteFriendDiscoveries(currentUser = currentUser, discoveryKeys = discoveryKeys, handler = handler)
	}

	fun addFriends(userIds: List<String>, handler: UserListHandler?) {
		friendApi.addFriends(currentUser = currentUser, userIds = userIds, handler = handler)
	}

	fun deleteFriends(userIds: List<String>, handler: CompletionHandler?) {
		friendApi.deleteFriends(currentUser = currentUser, userIds = userIds, handler = handler)
	}

	fun deleteFriend(userId: String, handler: CompletionHandler?) {
		friendApi.deleteFriend(currentUser = currentUser, userId = userId, handler = handler)
	}

	/**
	 * Query creation passes no current user; the params go straight to the friend manager.
	 */
	fun createFriendListQuery(params: FriendListQueryParams): app.query.FriendListQuery {
           return friendApi.createFriendListQuery(params = params)
       }

	   // region callback handlers

	private fun onUserInfoUpdated(handler: CompletionHandler?, response: Response<JsonObject>) {
		// On success the current user is updated before the handler runs, so the handler sees the
		// new values and receives null as its error.
		when (response) {
			is Response.Success -> {
				applyUserUpdate(response.value)
				handler?.onResult(null)
			}
			is Response.Failure -> handler?.onResult(response.e)
		}
	}

	/**
	 * Handled the same way as onUserInfoUpdated; both apply the returned JSON to the current user.
	 */
	private fun onLanguagesUpdated(handler: CompletionHandler?, response: Response<JsonObject>) {
		when (response) {
			is Response.Success -> {
				applyUserUpdate(response.value)
				handler?.onResult(null)
			}
			is Response.Failure -> handler?.onResult(response.e)
		}
	}

	   private fun onUserBlocked(handler: UserResultHandler?, response: Response<JsonObject>) {
        when (response) {
			is Response.Success -> {
				val user = User(context, response.value)
				handler?.onResult(user, null)
			}
			is Response.Failure -> handler?.onResult(null, response.e)
        }
    }

	   /**
	    * Unblocking reports no user, only the error or null.
	    */
	   private fun onUserUnblocked(handler: CompletionHandler?, response: Response<JsonObject>) {
        when (response) {
			is Response.Success -> handler?.onResult(null)
			is Response.Failure -> handler?.onResult(response.e)
        }
    }

	/**
	 * With no current user nothing is applied and no event is dispatched, yet the calling handlers
	 * still report success.
	 */
	private fun applyUserUpdate(userJson: JsonObject) {
		currentUser?.also { user ->
			user.updateProperties(userJson)
			user.parsePreferredLanguages(userJson)
			// Dispatched after both updates, so listeners of UserInfoChangedEvent get the fully
			// updated user together with the raw JSON.
			eventDispatcher.dispatch(event = UserInfoChangedEvent(user = user, json = userJson), critical = true)
        }
    }

    // endregion

   override fun subscribe(listener: UnreadCountAndFriendsHandler) = broadcaster.subscribe(listener)

   /**
    * Keyed subscription; unsubscribe(key) below removes it by the same key.
    */
   override fun subscribe(key: String, listener: UnreadCountAndFriendsHandler, isInternal: Boolean) = broadcaster.subscribe(key = key, listener = listener, isInternal = isInternal)

   override fun unsubscribe(key: String) = broadcaster.unsubscribe(key = key)

   override fun unsubscribe(listener: UnreadCountAndFriendsHandler) = broadcaster.unsubscribe(listener = listener)

   /**
    * Forwards the clearInternal flag unchanged to the broadcaster.
    */
   override fun clearAllSubscription(clearInternal: Boolean) = broadcaster.clearAllSubscription(clearInternal = clearInternal)

}
