/*
 * Type owner that also exposes the class descriptor its type belongs to.
 */
package resolution.context

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface ClassDescriptorHolder : TypeOwner {
    val classDescriptor: ClassDescriptor
    override val type: KotlinType
}
