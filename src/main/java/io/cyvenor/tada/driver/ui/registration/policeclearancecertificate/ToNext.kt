/*
 * Adds one more PoliceClearanceEffect case, declared in its own file.
 */
package io.cyvenor.tada.driver.ui.registration.policeclearancecertificate

data object ToNext : PoliceClearanceEffect
