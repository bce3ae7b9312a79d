/*
 * Defines the server-type string constants under the JVM class name AppServerTypeKt;
 * getAppServerType always returns the distribution server value.
 */
@file:JvmName("AppServerTypeKt")

package io.cyvenor.tada.driver.model

const val APP_SERVER_TYPE_TADA_LOCAL_SERVER = "tadaLocalServer"

const val APP_SERVER_TYPE_TADA_DEV_SERVER = "tadaDevServer"

const val APP_SERVER_TYPE_TADA_STAGE_SERVER = "tadaStageServer"

const val APP_SERVER_TYPE_TADA_DIST_SERVER = "tadaDistServer"

fun getAppServerType(): String { // 서버타입
    return APP_SERVER_TYPE_TADA_DIST_SERVER
}
