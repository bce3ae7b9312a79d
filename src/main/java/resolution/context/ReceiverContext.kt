package resolution.context

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Shared by ClassContext and DeclarationContext, which take the label name directly.
 */
interface ReceiverContext : TypeProvider {
    override val type: KotlinType
    val customLabelName: Name? // non-null if it's labeled with label names
}
