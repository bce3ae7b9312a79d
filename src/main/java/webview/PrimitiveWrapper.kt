/*
 * Holds one mutable value that every holder of the instance can update.
 */
package webview

data class PrimitiveWrapper<T>(var data: T)
