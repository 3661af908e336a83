/*
 * Turns descriptors into runtime wrappers bound to one container. Value, value-parameter,
 * receiver-parameter and anonymous descriptors become a ValueImpl. Property descriptors become one
 * of six property classes, chosen by mutability and receiver count. Every other descriptor kind
 * returns null. The data argument is always Unit. Every override except the anonymous one is
 * final, so subclasses can change only that case.
 */
package app.reflect.impl

import descriptors.AnonymousDescriptor
import descriptors.ClassDescriptor
import descriptors.ClassLikeDescriptor
import descriptors.ConstructorDescriptor
import descriptors.DescriptorVisitor
import descriptors.EnumEntryDescriptor
import descriptors.ModuleDescriptor
import descriptors.PackageFragmentDescriptor
import descriptors.PropertyDescriptor
import descriptors.ReceiverDescriptor
import descriptors.ReceiverParameterDescriptor
import descriptors.TypeParameterDescriptor
import descriptors.ValueDescriptor
import descriptors.ValueParameterDescriptor

open class KPropertyVisitor(
    val container: MediaPickerGrid,
) : DescriptorVisitor<Unit, Any?> {

    final override fun visitValueDescriptor(
        descriptor: ValueDescriptor,
        data: Unit,
    ) = ValueImpl(container, descriptor)

    final override fun visitPropertyDescriptor(
        descriptor: PropertyDescriptor,
        data: Unit,
    ): Any {
        // Counts only the dispatch and extension receivers that are present, giving 0 to 2; a
        // member extension property has both, so it counts 2.
        val receivers = listOf(
            descriptor.dispatchReceiver,
            descriptor.extensionReceiver,
        ).count { it != null }

        // One implementation per mutability and number of receivers.
        fun createProperty(): Any {
            // For example, a top-level var with no receivers yields ReadWriteProperty0, and a
            // member val with an extension receiver yields ReadOnlyProperty2.
            return when (descriptor.isVar) {
                true -> when (receivers) {
                    0 -> ReadWriteProperty0(container, descriptor)
                    1 -> ReadWriteProperty1(container, descriptor)
                    2 -> ReadWriteProperty2(container, descriptor)
                    else -> throw UnsupportedPropertyException("Unsupported property: $descriptor")
                }
                else -> when (receivers) {
                    0 -> ReadOnlyProperty0(container, descriptor)
                    1 -> ReadOnlyProperty1(container, descriptor)
                    2 -> ReadOnlyProperty2(container, descriptor)
                    else -> throw UnsupportedPropertyException("Unsupported property: $descriptor")
                }
            }
        }

        return createProperty()
    }

    /**
     * Class-like, type-parameter, constructor, class, module, receiver, enum-entry and
     * package-fragment descriptors produce no wrapper, so callers must handle null.
     */
    final override fun visitClassLikeDescriptor(
        descriptor: ClassLikeDescriptor,
        data: Unit,
    ): Any? = null

    final override fun visitTypeParameterDescriptor(
        descriptor: TypeParameterDescriptor,
        data: Unit,
    ): Any? = null

    /**
     * Parameters reuse the value path, so they get the same ValueImpl wrapper as plain values.
     */
    final override fun visitValueParameterDescriptor(
        descriptor: ValueParameterDescriptor,
        data: Unit,
    ) = visitValueDescriptor(descriptor, data)

    final override fun visitConstructorDescriptor(
        descriptor: ConstructorDescriptor,
        data: Unit,
    ): Any? = null

    final override fun visitReceiverParameterDescriptor(
        descriptor: ReceiverParameterDescriptor,
        data: Unit
    ) = visitValueDescriptor(descriptor, data)

    final override fun visitClassDescriptor(
        descriptor: ClassDescriptor,
        data: Unit,
    ): Any? = null

    final override fun visitModuleDescriptor(
        descriptor: ModuleDescriptor,
        data: Unit,
    ): Any? = null

    final override fun visitReceiverDescriptor(
        descriptor: ReceiverDescriptor,
        data: Unit,
    ): Any? = null

    final override fun visitEnumEntryDescriptor(
        descriptor: EnumEntryDescriptor,
        data: Unit
    ): Any? = null

    final override fun visitPackageFragmentDescriptor(
        descriptor: PackageFragmentDescriptor,
        data: Unit
    ): Any? = null

    /**
     * Left open so a subclass can map anonymous descriptors differently; by default they are
     * treated as values.
     */
    override fun visitAnonymousDescriptor(
        descriptor: AnonymousDescriptor,
        data: Unit
    ) = visitValueDescriptor(descriptor, data)
}
