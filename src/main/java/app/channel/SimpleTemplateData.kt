/*
 * Holds a template key and its string variables by name.
 */
package app.channel

data class SimpleTemplateData(val key: String, val variables: Map<String, String>)
