/*
 * Builds the query parameters for a web-socket connect request from a SendbirdContext and a user
 * id, URL-encoding each string field as it is copied. The secondary constructor does all the work
 * of deriving the fields, and the companion supplies the fixed feature list sent as
 * additionalData.
 */
package app.connection2

import app.chatmain.SendbirdContext
import app.chatmain.UserAgentType
import app.json.urlEncodeUtf8

data class ConnectRequestUrlParams(
    val osVersion: String,
    val sdkVersion: String,
    val appId: String,
    val appVersion: String?,
    val extensionUserAgent: String?,
    val additionalData: String?,
    val userId: String?,
    val active: Int,
    val expiringSession: Int?,
    val useLocalCache: Int?,
    val useUIKitConfig: Boolean,
    val sbSdkUserAgent: String?
) {

    /**
     * If encoding osVersion, sdkVersion or appId gives null, the field falls back to an empty
     * string, and a blank encoded appVersion becomes null. The flags differ: active is always 1 or
     * 0, while expiringSession and useLocalCache are 1 or null.
     */
    internal constructor(context: SendbirdContext, userId: String?) : this(
        osVersion = urlEncodeUtf8(context.osVersion) ?: "",
        sdkVersion = urlEncodeUtf8(context.sdkVersion) ?: "",
        appId = urlEncodeUtf8(context.appId) ?: "",
        appVersion = context.appVersion?.let { urlEncodeUtf8(it) }?.takeIf { !it.isBlank() },
        extensionUserAgent = urlEncodeUtf8(context.extensionUserAgent),
        additionalData = urlEncodeUtf8(getAdditionalData()),
        userId = urlEncodeUtf8(userId),
        active = if (context.isActive) 1 else 0,
        expiringSession = if (context.useSessionExpiration) 1 else null,
        useLocalCache = if (context.useLocalCache) 1 else null,
        useUIKitConfig = context.extensionUserAgents.containsKey(UserAgentType.UIKit),
        sbSdkUserAgent = urlEncodeUtf8(context.getSbSdkUserAgent().toQueryParamFormat()),
    )

    companion object {
        // Joins the six names in fixed order, giving
        // premium_feature_list,file_upload_size_limit,...,message_template.
        internal fun getAdditionalData(): String {
            return listOf(
                "premium_feature_list",
                "file_upload_size_limit",
                "application_attributes",
                "emoji_hash",
                "notifications",
                "message_template",
            ).joinToString(",")
        }
    }
}
