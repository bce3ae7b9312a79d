/*
 * Pairs an id with template-building parameters for one use-case call.
 */
package usecase

import io.cyvenor.tada.driver.model.param.BuildMessageTempleteParam

data class RequestBuildMessageTemplateParameter(val id: String, val params: BuildMessageTempleteParam)
