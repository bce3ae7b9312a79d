/*
 * Receiver context tied to any declaration descriptor, with an optional label name; receiver type
 * and type owner go to the shared base.
 */
package resolution.context

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * It represents a context w.r.t. a declaration.
 */
class DeclarationContext(val declarationDescriptor: DeclarationDescriptor,
                         receiverType: KotlinType,
                         override val customLabelName: Name?,
                         typeOwner: TypeOwner?
) : ContextBase(receiverType, typeOwner), ReceiverContext {
    /**
     * Unlike the class context's text, this prints only the descriptor, not the type.
     */
    override fun toString() = "Cxt { $declarationDescriptor }"
}
