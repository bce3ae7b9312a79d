/*
 * Names three button styles: Primary, Secondary and Outlined, with no data attached.
 */
package io.cyvenor.tada.driver.ui.component

enum class ButtonStyle { Primary, Secondary, Outlined }
