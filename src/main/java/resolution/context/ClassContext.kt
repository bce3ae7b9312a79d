/*
 * Receiver context tied to a class descriptor, carrying an optional label name and passing
 * receiver type and type owner to its base.
 */
package resolution.context

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.name.Name

class ClassContext(
        private val classDescriptor: ClassDescriptor, // a class
        receiverType: KotlinType,
        override val customLabelName: Name?,
        typeOwner: TypeOwner?) :
        ContextBase(receiverType, typeOwner), ReceiverContext {
    /**
     * The type printed here comes from the inherited base, not from the descriptor.
     */
    override fun toString() = "$type: Ctx { $classDescriptor }"
}
