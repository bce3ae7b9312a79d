/*
 * The kinds of rolling item a RollingContent can be: featured or banner.
 */
package io.cyvenor.tada.driver.ui.receiving

enum class RollingContentType {
    FEATURED,
    BANNER,
}
