/*
 * Singleton input for use cases that take no parameters.
 */
package usecase

object NoParam
