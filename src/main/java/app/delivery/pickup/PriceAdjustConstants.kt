/*
 * Declares an empty singleton object that holds no constants or members.
 */
package app.delivery.pickup

object PriceAdjustConstants
