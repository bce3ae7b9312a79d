package params

/**
 * This contains fetch params of the [MessageTemplate].
 *
 * @property reverse A value of whether to retrieve messages in reversed order.
 * @property limit The maximum number of templates to return per function call.
 * @property keys The keys of templates of which to retrieve.
 */
data class MessageTemplateListParams @JvmOverloads constructor(
    val reverse: Boolean = false,
    val limit: Int = 20,
    val keys: List<String>? = null
)
