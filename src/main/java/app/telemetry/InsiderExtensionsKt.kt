package app.telemetry

import io.branch.indexing.BranchUniversalObject as b_2
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderEvent

fun b_2.customMetadataWithParameters(params: HashMap<String, Any?>): b_2 {
    for (parameter in params) {
        // A null value is stored as the text "null", since Any?.toString() never throws.
        this.contentMetadata.addCustomMetadata(parameter.key, parameter.value.toString())
    }
    return this
}

fun Insider.tagEventWithParameters(name: String, params: HashMap<String, Any?>): InsiderEvent {
    return this.tagEvent(name).addParameters(params)
}
