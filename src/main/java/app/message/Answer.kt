/*
 * An immutable value that pairs a form field key with its answer; equality compares both.
 */
package app.message

data class Answer(val formFieldKey: String, val value: String)
