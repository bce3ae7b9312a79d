package io.cyvenor.tada.driver.model.param

import L6.c_2

/**
 * Both request and response are required non-null strings.
 */
data class ReAuthFailLog( @c_2("request") val request: String,  @c_2("response") val  response: String)
