/*
 * Declares a memberless marker annotation kept only in source, not compiled classes.
 */
package io.cyvenor.tada.driver.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class InboxItemType
