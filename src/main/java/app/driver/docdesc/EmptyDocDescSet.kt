/*
 * Uses every BaseDocDescSet default unchanged and overrides nothing.
 */
package app.driver.docdesc

class EmptyDocDescSet : BaseDocDescSet()
