/*
 * Assembles SDK and platform details into a query string.
 */
package app.lifecycle

import chat.init.SendbirdChat
import app.sdk.SdkInfo
import app.sdk.SdkPlatform
import app.sdk.SdkProduct

internal class SdkQueryParams {
    // extension product to its [SdkInfo]
    val extensionSdks: MutableMap<SdkProduct, SdkInfo> = mutableMapOf()

    val mainSdkInfo = SdkInfo(SdkProduct.CHAT, SdkPlatform.ANDROID, SendbirdChat.getSdkVersion())
    val deviceOsPlatform: String = "android"
    val osVersion: String = SendbirdChat.getOsVersion()

    // custom key-value customData
    val customData = mutableMapOf<String, String>()

    /**
     * The order is fixed: main_sdk_info, device_os_platform, os_version, then extension_sdk_info
     * only if any extensions exist, then customData in insertion order. Values are joined as they
     * are, so with one custom entry k=v the string ends in &k=v.
     */
    fun toQueryParamFormat(): String {
        val params: MutableList<Pair<String, String>> = mutableListOf(
            "main_sdk_info" to mainSdkInfo.toString(),
            "device_os_platform" to deviceOsPlatform,
            "os_version" to osVersion,
        )

        if (extensionSdks.isNotEmpty()) {
            params.add("extension_sdk_info" to extensionSdks.values.joinToString(",") { it.toString() })
        }

        params.addAll(customData.toList())
        return params.joinToString("&") { "${it.first}=${it.second}" }
    }
}
