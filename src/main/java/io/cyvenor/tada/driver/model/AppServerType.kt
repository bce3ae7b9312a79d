/*
 * Restricts annotated String values to the four server-type constants, checked by lint at source
 * level only.
 */
package io.cyvenor.tada.driver.model

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    APP_SERVER_TYPE_TADA_LOCAL_SERVER,
    APP_SERVER_TYPE_TADA_DEV_SERVER,
    APP_SERVER_TYPE_TADA_STAGE_SERVER,
    APP_SERVER_TYPE_TADA_DIST_SERVER
)
annotation class AppServerType
