package app.channel

/**
 * Data of a template message
 *
 * @property type Type of the template
 * @property key Key of the template
 * @property variables Defines template variables
 * @property viewVariables Defines view variables as lists of simple templates
 * @property containerOptions Container's visibility options
 */
data class TemplateMessageData(
    val type: String,
    val key: String,
    val variables: Map<String, String>,
    val viewVariables: Map<String, List<SimpleTemplateData>>,
    val containerOptions: TemplateContainerOptions = TemplateContainerOptions(),
)
