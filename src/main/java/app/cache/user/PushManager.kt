/*
 * Registers and unregisters a user's push tokens and reads or writes their push preferences on the
 * server, keeping local registration state in step with the responses. Each public method sends a
 * request through context.requestQueue, and a private callback handles the Response. On success
 * the callback may update local state, and then it calls the caller's handler with either the
 * result or the failure's exception. The on-device token cache is consulted and changed only when
 * the app info lists the "sdk_device_token_cache" attribute. The last registered token and device
 * info are persisted under KEY_PUSH_DATA and KEY_PUSH_DEVICE_INFO, so init can restore
 * pushDeviceInfo and updateDevicePushInfo can resend the push data.
 */
package app.cache.user

import android.content.Context
import app.callback.CompletionHandler
import app.callback.DoNotDisturbResultHandler
import app.callback.PushTokensResultHandler
import app.callback.PushTriggerOptionResultHandler
import app.callback.RegisteredStatusHandler
import app.callback.SnoozeStatusResultHandler
import app.callback.SoundResultHandler
import app.callback.TemplateNameResultHandler
import app.chatmain.SendbirdContext
import app.json.Response
import app.json.ThreadPools
import app.json.getAsStringList
import app.json.getBooleanOrDefault
import app.json.getIntOrDefault
import app.json.getLongOrNull
import app.json.getStringOrDefault
import app.json.getStringOrNull
import app.json.submitIfEnabled
import app.lifecycle.GsonProvider
import app.login.LoginInfo
import app.delivery.DeliveryTracker
import app.push.PushGetRequest
import app.push.PushRegisterRequest
import app.push.PushTokenRequest
import app.push.PushTokenType
import app.push.PushUnregisterRequest
import app.push.PushUpdateRequest
import app.push.PushRegistrationStatus
import app.push.request.DoNotDisturbRequest
import app.push.request.PushSoundRequest
import app.push.request.PushTemplateNameRequest
import app.push.request.PushTriggerRequest
import app.push.request.SnoozeRequest
import app.push.request.UserPushPreferenceRequest
import app.push.request.UserPushPreferenceRequestAlt
import app.push.request.UserPushPreferenceRequestSecond
import app.push.request.UserPushPreferenceRequestThird
import app.push.request.UserPushTemplateRequest
import app.user.User
import chat.init.SendbirdChat.PushTriggerOption
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.internal.user.PushData
import com.sendbird.android.internal.user.PushDeviceInfo
import logging.Logger
import prefs.DeviceTokenStore
import prefs.UserLifecyclePrefs

/**
 * applicationContext is used here only to build the DeviceTokenStore lazily. context supplies the
 * request queue for every send, the appInfo that gates the token cache, and the currentUser used
 * by the device-info update.
 */
internal class PushManager(
    val applicationContext: Context,
    val context: SendbirdContext
) {
    /**
     * 1. pendingPushToken
     * Holds the token when there is no current user at registration time.
     * SDK empties [pendingPushToken] on logout.
     * SDK empties [pendingPushToken] on successful registration.
     *
     *
     * 2. pushDeviceInfo
     * SDK uses [pushDeviceInfo] object to check the current value
     * and compare it with a new value.
     * SDK replaced [pushDeviceInfo] on successful registration.
     * SDK empties [pushDeviceInfo] on logout.
     */
    var pendingPushToken: String? = null
    /**
     * This is also restored from KEY_PUSH_DATA's sibling key KEY_PUSH_DEVICE_INFO in init and
     * replaced after a successful device-info update. A null value always differs from a fresh
     * PushDeviceInfo in onLoginInfoReceived.
     */
    private var pushDeviceInfo: PushDeviceInfo? = null
    /**
     * Reads through deviceTokenCachePrefs create the store on first access. onLoginInfoReceived
     * and onLogout always touch it, so they create it even when the cache attribute is absent.
     */
    private val deviceTokenCachePrefsHolder = lazy { DeviceTokenStore(applicationContext) }

    init {
        val semicolon = UserLifecyclePrefs
        Logger.dev("device info: " + semicolon.getString("KEY_PUSH_DEVICE_INFO"))
        val save = semicolon.getString("KEY_PUSH_DEVICE_INFO")
        // Initializing the push device info if exists
        if (save != null) {
            // If nothing was saved, pushDeviceInfo stays null, so the next onLoginInfoReceived
            // sees a difference and attempts an update.
            pushDeviceInfo = GsonProvider.gson.fromJson(save, PushDeviceInfo::class.java)
        }
    }

    /**
     * With no current user, no request is sent: the token is kept in pendingPushToken and the
     * handler hears PENDING synchronously on the caller's thread. Otherwise the result arrives
     * later, from the executor's task or the request queue's callback.
     */
    fun registerPushToken(
        currentUser: User?,
        type: PushTokenType,
        token: String,
        unique: Boolean,
        alwaysPushOn: Boolean,
        isInternal: Boolean,
        handler: RegisteredStatusHandler?
    ) {
        if (currentUser == null) {
            pendingPushToken = token
            handler?.onRegistered(PushRegistrationStatus.PENDING, null)
        } else {
            val executor = ThreadPools.newSingleThreadExecutor("pm_rPT")
            executor.submitIfEnabled {
                registerPushTokenTask(unique, type, token, handler, alwaysPushOn, isInternal, currentUser)
            }
            // Shutting down right after submitting does not cancel work already accepted. It only
            // refuses new tasks, so the executor's thread can end once the task finishes.
            executor.shutdown()
        }
    }

    private fun registerPushTokenTask(unique: Boolean,
                                      type: PushTokenType,
                                      token: String,
                                      handler: RegisteredStatusHandler?,
                                      alwaysPushOn: Boolean,
                                      isInternal: Boolean,
                                      currentUser: User) {
        // A token that is already cached for this type counts as registered, so the handler gets
        // SUCCESS with no request. Unique registrations skip this shortcut and always reach the
        // server, because their success rewrites the cache.
        if (isDeviceTokenCacheInUse(context) && !unique && deviceTokenCachePrefs.getDeviceTokens(type).contains(token)) {
            handler?.onRegistered(PushRegistrationStatus.SUCCESS, null)
            return
        }
        // The same PushDeviceInfo object goes into the request and into the callback, so the info
        // stored on success is exactly the info that was sent.
        val toBeUpdatedPushDeviceInfo = PushDeviceInfo()
        val register = PushRegisterRequest(type, token, unique, alwaysPushOn, toBeUpdatedPushDeviceInfo, isInternal, currentUser)
        context.requestQueue.send(register) { response -> onRegisterPushTokenResponse(toBeUpdatedPushDeviceInfo, token, type, unique, handler, response) }
    }

    internal val deviceTokenCachePrefs: DeviceTokenStore
        get() = deviceTokenCachePrefsHolder.value

    /**
     * On success the steps run in this order: replace pushDeviceInfo in memory, persist the push
     * data and device info, clear pendingPushToken, update the cache, and finally notify the
     * handler with SUCCESS. On failure no local state changes, and the handler gets ERROR with the
     * exception.
     */
    private fun onRegisterPushTokenResponse(newPushDeviceInfo: PushDeviceInfo,
                                            token: String,
                                            type: PushTokenType,
                                            unique: Boolean,
                                            handler: RegisteredStatusHandler?,
                                            response: Response<JsonObject>) {
        if (response is Response.Success) {
            pushDeviceInfo = newPushDeviceInfo
            val preferences = UserLifecyclePrefs
            // updateDevicePushInfo later reads KEY_PUSH_DATA to resend the token; without this
            // write, later device-info updates return early.
            preferences.putString("KEY_PUSH_DATA", GsonProvider.gson.toJson(PushData(token, type.value)))
            preferences.putString("KEY_PUSH_DEVICE_INFO", GsonProvider.gson.toJson(newPushDeviceInfo))
            pendingPushToken = null
            if (isDeviceTokenCacheInUse(context)) {
                if (unique) {
                    // The server timestamp is stored only when present, and it becomes the
                    // baseline that onLoginInfoReceived compares against.
                    val deviceTokenLastDeletedAt = (response.value as JsonObject).getLongOrNull("device_token_last_deleted_at")
                    deviceTokenLastDeletedAt?.let { lastDeletedAt ->
                        deviceTokenCachePrefs.deviceTokenLastDeletedAt = lastDeletedAt
                    }
                    // Clearing runs before the append below, so a unique registration leaves the
                    // new token in the cache. For example, cached A and B plus unique C leaves C,
                    // while a non-unique C leaves A, B and C.
                    deviceTokenCachePrefs.removeAllDeviceTokens()
                }
                deviceTokenCachePrefs.appendDeviceTokens(type, listOf(token))
            }
            handler?.onRegistered(PushRegistrationStatus.SUCCESS, null)
        } else if (response is Response.Failure) {
            handler?.onRegistered(PushRegistrationStatus.ERROR, response.e)
        }
    }


    /**
     * When the attribute is on, the local cache is wiped only if the server's deletion time is
     * newer. For example, local 100 and server 250 clears the cache and stores 250, while server
     * 100 or 90 keeps it. Without the attribute, the whole store is cleared. The device-info
     * comparison runs in both cases.
     */
    fun onLoginInfoReceived(loginInfo: LoginInfo) {
        // device token cache
        if (hasDeviceTokenCacheAttribute(loginInfo.appInfo.attributesInUse)) {
            // delete local cache if server data has been deleted.
            if (loginInfo.deviceTokenLastDeletedAt > deviceTokenCachePrefs.deviceTokenLastDeletedAt) {
                deviceTokenCachePrefs.removeAllDeviceTokens()
                deviceTokenCachePrefs.deviceTokenLastDeletedAt = loginInfo.deviceTokenLastDeletedAt
            }
        } else {
            deviceTokenCachePrefs.clearAll()
        }

        val deviceInfo = PushDeviceInfo()
        // The comparison uses equals, so any differing field, or a null stored value, triggers an
        // update request.
        if (pushDeviceInfo != deviceInfo) {
            updateDevicePushInfo(deviceInfo)
        }
    }

    /**
     * Like the other setters, this reports only success or the failure's exception, and it changes
     * no local state.
     */
    fun setPushSound(currentUser: User?, sound: String, handler: CompletionHandler?) {
        context.requestQueue.send(PushSoundRequest(sound, currentUser)) { response -> notifyPushSoundResult(handler, response) }
    }

    /**
     * Each getter sends its own preference request variant and reads only the field it needs from
     * the response.
     */
    fun getPushSound(currentUser: User?, handler: SoundResultHandler?) {
        context.requestQueue.send(UserPushPreferenceRequestAlt(currentUser)) { response -> notifyPushSoundFetched(handler, response) }
    }

    /**
     * Each hour must be between 0 and 23 and each minute between 0 and 59, checked field by field;
     * start and end are not compared with each other. For example, startHour 24 or endMin 60 fails
     * with SendbirdInvalidArgumentsException, and no request is sent.
     */
    fun setDoNotDisturb(currentUser: User?, doNotDisturbOn: Boolean, startHour: Int, startMin: Int, endHour: Int, endMin: Int, timezone: String, handler: CompletionHandler?) {
        if (startHour < 0 || startHour > 23 || startMin < 0 || startMin > 59 ||
                endHour < 0 || endHour > 23 || endMin < 0 || endMin > 59) {
            Logger.w("Invalid arguments. Please double check the time value. start=($startHour:$startMin), end=($endHour:$endMin)")
            handler?.onResult(SendbirdInvalidArgumentsException("Please double check the time value. start=($startHour:$startMin), end=($endHour:$endMin)"))
            return
        }

        context.requestQueue.send(DoNotDisturbRequest(doNotDisturbOn, startHour, startMin, endHour, endMin, timezone, currentUser)) { response -> notifyDoNotDisturbResult(handler, response) }
    }

    fun getDoNotDisturb(currentUser: User?, handler: DoNotDisturbResultHandler?) {
        context.requestQueue.send(UserPushPreferenceRequest(currentUser)) { response -> notifyDoNotDisturbFetched(handler, response) }
    }

    /**
     * The start must be strictly before the end even when snoozeOn is false. For example, 1000 and
     * 1000 is rejected, while 1000 and 1001 is sent.
     */
    fun setSnoozePeriod(currentUser: User?, snoozeOn: Boolean, startTs: Long, endTs: Long, handler: CompletionHandler?) {
        if (startTs >= endTs) {
            Logger.w("Invalid arguments. startTs($startTs) is greater than or equal to the endTs($endTs)")
            handler?.onResult(SendbirdInvalidArgumentsException("startTs($startTs) is greater than or equal to the endTs($endTs)"))
            return
        }

        context.requestQueue.send(SnoozeRequest(snoozeOn, startTs, endTs, currentUser)) { response -> notifySnoozePeriodResult(handler, response) }
    }

    fun getSnoozePeriod(currentUser: User?, handler: SnoozeStatusResultHandler?) {
        context.requestQueue.send(UserPushPreferenceRequestThird(currentUser)) { response -> notifySnoozePeriodFetched(handler, response) }
    }

    fun getPushTemplate(currentUser: User?, handler: TemplateNameResultHandler?) {
        context.requestQueue.send(UserPushTemplateRequest(currentUser)) { response -> notifyPushTemplateFetched(handler, response) }
    }

    fun setPushTemplate(currentUser: User?, templateName: String, handler: CompletionHandler?) {
        context.requestQueue.send(PushTemplateNameRequest(templateName, currentUser)) { response -> notifyPushTemplateResult(handler, response) }
    }

    fun setPushTriggerOption(currentUser: User?, pushTriggerOption: PushTriggerOption, handler: CompletionHandler?) {
        context.requestQueue.send(PushTriggerRequest(pushTriggerOption, currentUser)) { response -> notifyPushTriggerOptionResult(handler, response) }
    }

    fun getPushTriggerOption(currentUser: User?, handler: PushTriggerOptionResultHandler?) {
        context.requestQueue.send(UserPushPreferenceRequestSecond(currentUser)) { response -> notifyPushTriggerOptionFetched(handler, response) }
    }

    fun unregisterPushToken(
        currentUser: User?,
        type: PushTokenType,
        token: String,
        handler: CompletionHandler?
    ) {
        context.requestQueue.send(PushUnregisterRequest(type, token, currentUser)) { response -> onUnregisterPushTokenResponse(type, token, handler, response) }
    }

    /**
     * On success with the cache in use, this records the server's deletion time when present and
     * removes only this token for this type. The handler hears null on success or the exception on
     * failure.
     */
    private fun onUnregisterPushTokenResponse(
        type: PushTokenType,
        token: String,
        handler: CompletionHandler?,
        response: Response<JsonObject>
    ) {
        if (response is Response.Success) {
            if (isDeviceTokenCacheInUse(context)) {
                val deviceTokenLastDeletedAt = (response.value as JsonObject).getLongOrNull("device_token_last_deleted_at")
                deviceTokenLastDeletedAt?.let { lastDeletedAt ->
                    deviceTokenCachePrefs.deviceTokenLastDeletedAt = lastDeletedAt
                }
                deviceTokenCachePrefs.removeDeviceTokens(type, listOf(token))
            }
            handler?.onResult(null)
        } else if (response is Response.Failure) {
            handler?.onResult(response.e)
        }
    }

    /**
     * This sends PushGetRequest; its success callback empties the whole local token cache rather
     * than one entry.
     */
    fun unregisterAllPushTokens(currentUser: User?, handler: CompletionHandler?) {
        context.requestQueue.send(PushGetRequest(currentUser)) { response -> onUnregisterAllPushTokensResponse(handler, response) }
    }

    private fun onUnregisterAllPushTokensResponse(handler: CompletionHandler?, response: Response<JsonObject>) {
        if (response is Response.Success) {
            if (isDeviceTokenCacheInUse(context)) {
                val deviceTokenLastDeletedAt = (response.value as JsonObject).getLongOrNull("device_token_last_deleted_at")
                deviceTokenLastDeletedAt?.let { lastDeletedAt ->
                    deviceTokenCachePrefs.deviceTokenLastDeletedAt = lastDeletedAt
                }
                deviceTokenCachePrefs.removeAllDeviceTokens()
            }
            handler?.onResult(null)
        } else if (response is Response.Failure) {
            handler?.onResult(response.e)
        }
    }

    /**
     * token may be null; the response's type and token are passed back along with the has_more
     * flag, presumably for paging.
     */
    fun getMyPushTokensByToken(currentUser: User?, token: String?, type: PushTokenType, handler: PushTokensResultHandler?) {
        context.requestQueue.send(PushTokenRequest(token, type, currentUser)) { response -> notifyPushTokensFetched(handler, response) }
    }

    /**
     * Returns with no request when KEY_PUSH_DATA is absent. pushDeviceInfo changes only in the
     * success callback, so after a failure the stored and fresh infos still differ and the next
     * login tries again.
     */
    private fun updateDevicePushInfo(updatedPushDeviceInfo: PushDeviceInfo) {
        val currentPushDeviceInfoString = pushDeviceInfo.toString()
        val updatedPushDeviceInfoString = updatedPushDeviceInfo.toString()
        Logger.d("updateDevicePushInfo. current: $currentPushDeviceInfoString, updated: $updatedPushDeviceInfoString, pushData: ${UserLifecyclePrefs.getString("KEY_PUSH_DATA")}")
        val save = UserLifecyclePrefs.getString("KEY_PUSH_DATA")

        val pushData = save?.let { GsonProvider.gson.fromJson(save, PushData::class.java) } ?: return

        // The user comes from context.currentUser here, not from a parameter.
        context.requestQueue.send(PushUpdateRequest(pushData, updatedPushDeviceInfo, context.currentUser)) { response ->
            onUpdateDevicePushInfoResponse(updatedPushDeviceInfo, response)
        }
    }

    /**
     * The outcome is only logged; no handler is notified either way.
     */
    private fun onUpdateDevicePushInfoResponse(updatedPushDeviceInfo: PushDeviceInfo, response: Response<JsonObject>) {
        when (response) {
            is Response.Success -> {
                Logger.dev("updating device push info succeeded ${response.value}")
                pushDeviceInfo = updatedPushDeviceInfo
                val preferences = UserLifecyclePrefs
                preferences.putString("KEY_PUSH_DEVICE_INFO", GsonProvider.gson.toJson(updatedPushDeviceInfo))
            }
            is Response.Failure -> {
                Logger.dev("updating device push info failed ${response.e}")
            }
        }
    }

    /**
     * Resets both in-memory fields, the DeliveryTracker acked cache, and the whole token cache,
     * the last regardless of the cache attribute.
     */
    fun onLogout() {
        pendingPushToken = null
        pushDeviceInfo = null
        DeliveryTracker.clearAckedCache()
        deviceTokenCachePrefs.clearAll()
    }

    /**
     * This and the next four notifiers share one mapping: Success becomes onResult(null), and
     * Failure becomes onResult with its exception.
     */
    private fun notifySnoozePeriodResult(handler: CompletionHandler?, response: Response<JsonObject>) {
        if (response is Response.Success) {
            handler?.onResult(null)
        } else if (response is Response.Failure) {
            handler?.onResult((response as Response.Failure).e)
        }
    }

    private fun notifyDoNotDisturbResult(handler: CompletionHandler?, response: Response<JsonObject>) {
        if (response is Response.Success) {
            handler?.onResult(null)
        } else if (response is Response.Failure) {
            handler?.onResult((response as Response.Failure).e)
        }
    }

    private fun notifyPushSoundResult(handler: CompletionHandler?, response: Response<JsonObject>) {
        if (response is Response.Success) {
            handler?.onResult(null)
        } else if (response is Response.Failure) {
            handler?.onResult(response.e)
        }
    }

    private fun notifyPushTemplateResult(handler: CompletionHandler?, response: Response<JsonObject>) {
        if (response is Response.Success) {
            handler?.onResult(null)
        } else if (response is Response.Failure) {
            handler?.onResult((response as Response.Failure).e)
        }
    }

    private fun notifyPushTriggerOptionResult(handler: CompletionHandler?, response: Response<JsonObject>) {
        if (response is Response.Success) {
            handler?.onResult(null)
        } else if (response is Response.Failure) {
            handler?.onResult((response as Response.Failure).e)
        }
    }

    /**
     * Missing fields fall back to defaults: token becomes "", has_more becomes false, and
     * device_tokens becomes an empty list. Tokens are appended to the cache only when the type
     * string resolves to a PushTokenType. On failure the handler gets nulls and false with the
     * exception.
     */
    private fun notifyPushTokensFetched(handler: PushTokensResultHandler?, response: Response<JsonObject>) {
        if (response is Response.Success) {
            val json = response.value as JsonObject
            val type = PushTokenType.from(json.getStringOrNull("type"))
            val token = json.getStringOrDefault("token", "")
            val hasMoreToken = json.getBooleanOrDefault("has_more", false)
            val tokens = json.getAsStringList("device_tokens", emptyList())

            if (isDeviceTokenCacheInUse(context)) {
                type?.let { deviceTokenCachePrefs.appendDeviceTokens(it, tokens) }
            }
            handler?.onResult(tokens, type, hasMoreToken, token, null)
        } else if (response is Response.Failure) {
            handler?.onResult(null, null, false, null, (response as Response.Failure).e)
        }
    }

    /**
     * An absent push_sound field is reported as an empty string rather than null.
     */
    private fun notifyPushSoundFetched(handler: SoundResultHandler?, response: Response<JsonObject>) {
        if (response is Response.Success) {
            val pushSound = (response.value as JsonObject).getStringOrDefault("push_sound", "")
            handler?.onResult(pushSound, null)
        } else if (response is Response.Failure) {
            handler?.onResult(null, response.e)
        }
    }

    /**
     * An absent name field is reported as an empty string.
     */
    private fun notifyPushTemplateFetched(handler: TemplateNameResultHandler?, response: Response<JsonObject>) {
        if (response is Response.Success) {
            val templateName = (response.value as JsonObject).getStringOrDefault("name", "")
            handler?.onResult(templateName, null)
        } else if (response is Response.Failure) {
            handler?.onResult(null, response.e)
        }
    }

    private fun notifyPushTriggerOptionFetched(handler: PushTriggerOptionResultHandler?, response: Response<JsonObject>) {
        if (response is Response.Success) {
            val value = response.value as JsonObject
            // An absent push_trigger_option field is passed to PushTriggerOption.from as an empty
            // string.
            val option = PushTriggerOption.from(value.getStringOrDefault("push_trigger_option", ""))
            handler?.onResult(option, null)
        } else if (response is Response.Failure) {
            handler?.onResult(null, response.e)
        }
    }

    /**
     * Absent fields default to false and 0, and timezone may be null. A failure reports the same
     * defaults together with the exception.
     */
    private fun notifyDoNotDisturbFetched(handler: DoNotDisturbResultHandler?, response: Response<JsonObject>) {
        if (response is Response.Success) {
            val json = response.value as JsonObject
            val doNotDisturbOption = json.getBooleanOrDefault("do_not_disturb", false)
            val startHour = json.getIntOrDefault("start_hour", 0)
            val startMin = json.getIntOrDefault("start_min", 0)
            val endHour = json.getIntOrDefault("end_hour", 0)
            val endMin = json.getIntOrDefault("end_min", 0)
            val timezone = json.getStringOrNull("timezone")
            handler?.onResult(doNotDisturbOption, startHour, startMin, endHour, endMin, timezone, null)
        } else if (response is Response.Failure) {
            handler?.onResult(false, 0, 0, 0, 0, null, response.e)
        }
    }

    /**
     * The timestamps arrive as strings and are parsed to Long. For example, "12345" becomes 12345,
     * while an absent or non-numeric value becomes 0. A failure reports false, 0 and 0 with the
     * exception.
     */
    private fun notifySnoozePeriodFetched(handler: SnoozeStatusResultHandler?, response: Response<JsonObject>) {
        if (response is Response.Success) {
            val json = response.value as JsonObject
            val snoozeStartTs = json.getStringOrDefault("snooze_start_ts", "").toLongOrNull() ?: 0L
            val snoozeEndTs = json.getStringOrDefault("snooze_end_ts", "").toLongOrNull() ?: 0L
            val snoozeOption = json.getBooleanOrDefault("snooze_enabled", false)
            handler?.onResult(snoozeOption, snoozeStartTs, snoozeEndTs, null)
        } else if (response is Response.Failure) {
            handler?.onResult(false, 0, 0, (response as Response.Failure).e)
        }
    }

    private fun hasDeviceTokenCacheAttribute(attributesInUse: List<String>): Boolean {
        // Requires an exact, case-sensitive match of the attribute string.
        return attributesInUse.contains("sdk_device_token_cache")
    }

    /**
     * A null appInfo or attribute list yields false, so every cache read and write is skipped
     * until app info is available.
     */
    private fun isDeviceTokenCacheInUse(context: SendbirdContext): Boolean {
        return context.appInfo?.attributesInUse?.let { attrs ->
            hasDeviceTokenCacheAttribute(attrs)
        } ?: false
    }
}
