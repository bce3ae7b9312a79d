package app.channel

/**
 * Container options for template message
 *
 * @property profile will be true profile have to be shown
 * @property time will be true time have to be shown
 * @property nickname will be true if nickname have to be shown
 */
data class TemplateContainerOptions(
    val profile: Boolean = true,
    val time: Boolean = true,
    val nickname: Boolean = true
)
