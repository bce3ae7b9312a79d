/*
 * Extensions that copy a parameter map onto a Branch object's custom metadata, with each value
 * stringified so a null becomes "null", or onto a newly tagged Insider event.
 */
package app.telemetry

import io.branch.indexing.BranchUniversalObject
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderEvent

fun BranchUniversalObject.customMetadataWithParameters(params: HashMap<String, Any?>): BranchUniversalObject {
    for (parameter in params) {
        this.contentMetadata.addCustomMetadata(parameter.key, parameter.value.toString())
    }
    return this
}

fun Insider.tagEventWithParameters(name: String, params: HashMap<String, Any?>): InsiderEvent {
    return this.tagEvent(name).addParameters(params)
}
