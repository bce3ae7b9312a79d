/*
 * Lists three dispatch modes; None is declared first, giving it ordinal 0.
 */
package io.cyvenor.tada.driver.model.response

enum class DispatchType {
    None,
    AutoDispatch,
    MyDestination
}
