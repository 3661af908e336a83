/*
 * Loose helpers for protobuf field tagging, finishing StringBuilders, intrinsic size queries, a
 * float hash step, and name lookups for anchor types and dark theme settings. The four intrinsic
 * helpers share one shape: wrap each measurable, build constraints from the given dimension,
 * measure through the policy, then read one side of the result.
 */
package locale

import app.ui.composedModifier
import cf.o_2
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import fd.p_2
import h2.b_2
import i0.j_2
import l1.g_2
import l1.l_2
import l1.m_2
import l1.n_2
import l1.y_2
import s.f2_2
import t.z0_2
import t0.f_2
import util.IntArrayFactory
import v.g2_2

/**
 * Attaches an AtProtobuf tag to the builder before building, so the field is encoded under that
 * tag number.
 */
fun protoFieldDescriptor(tag: Int, builder: FieldDescriptor.Builder): FieldDescriptor {
    return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build()
}

/**
 * Appends the list's string form and the end char after whatever the builder already holds, then
 * returns all of it; the builder stays changed.
 */
fun appendListAndBuild(builder: StringBuilder, list: List<*>, end: Char): String {
    builder.append(list)
    builder.append(end)
    return builder.toString()
}

fun appendBooleanAndBuild(builder: StringBuilder, value: Boolean, end: Char): String {
    builder.append(value)
    builder.append(end)
    return builder.toString()
}

fun buildModifier(companion: f_2.a_2, composer: j_2, key: Int): f_2 {
    val modifier = composedModifier(g2_2.d(companion))
    composer.f(key)
    return modifier
}

suspend fun runWithDefaultPriority(state: z0_2, block: suspend Any.() -> Unit) = state.c(f2_2.Default, block)

// Values of the eight anchor types named by anchorTypeName.
fun anchorTypeValues(): IntArray {
    val values = IntArrayFactory.values(8)
    return values
}

/**
 * The max variants pass 2 as the first g_2 flag and the min variants pass 1. The height variants
 * pass 2 as the second flag, build constraints as (width, 0, 13) and read height. The width
 * variants pass 1, build (0, height, 7) and read width.
 */
fun maxIntrinsicHeight(policy: y_2, scope: m_2, measurables: List<l_2>, width: Int): Int {
    val wrapped = ArrayList<g_2>(measurables.size)
    for (i in measurables.indices) {
        val measurable = measurables[i]
        wrapped.add(g_2(measurable, 2, 2))
    }
    val constraints = b_2.b(width, 0, 13)
    return policy.measure_3p2s80s(n_2(scope, scope.layoutDirection), wrapped, constraints).height
}

fun maxIntrinsicWidth(policy: y_2, scope: m_2, measurables: List<l_2>, height: Int): Int {
    val wrapped = ArrayList<g_2>(measurables.size)
    for (i in measurables.indices) {
        val measurable = measurables[i]
        wrapped.add(g_2(measurable, 2, 1))
    }
    val constraints = b_2.b(0, height, 7)
    return policy.measure_3p2s80s(n_2(scope, scope.layoutDirection), wrapped, constraints).width
}

fun minIntrinsicHeight(policy: y_2, scope: m_2, measurables: List<l_2>, width: Int): Int {
    val wrapped = ArrayList<g_2>(measurables.size)
    for (i in measurables.indices) {
        val measurable = measurables[i]
        wrapped.add(g_2(measurable, 1, 2))
    }
    val constraints = b_2.b(width, 0, 13)
    return policy.measure_3p2s80s(n_2(scope, scope.layoutDirection), wrapped, constraints).height
}

fun minIntrinsicWidth(policy: y_2, scope: m_2, measurables: List<l_2>, height: Int): Int {
    val wrapped = ArrayList<g_2>(measurables.size)
    for (i in measurables.indices) {
        val measurable = measurables[i]
        wrapped.add(g_2(measurable, 1, 1))
    }
    val constraints = b_2.b(0, height, 7)
    return policy.measure_3p2s80s(n_2(scope, scope.layoutDirection), wrapped, constraints).width
}

class MeasureHelpers(event: p_2.a_2, first: Int, second: Int) : o_2.a_2<p_2> {
    override fun invoke(listener: p_2) {
        listener.t()
    }
}

/**
 * Adds hash to the float's raw bits and then multiplies, wrapping on overflow. For example, 1.0f
 * has bits 1065353216, so with hash 0 and multiplier 31 the result is -1333788672.
 */
fun hashWithFloat(value: Float, hash: Int, multiplier: Int): Int {
    return (value.toBits() + hash) * multiplier
}

/**
 * Types 1 to 8 map to names; any other value returns the four-letter text "null", not a null
 * reference.
 */
fun anchorTypeName(type: Int): String {
    return if (type == 1) "UNKNOWN" else if (type == 2) "HORIZONTAL_DIMENSION"
    else if (type == 3) "VERTICAL_DIMENSION" else if (type == 4) "LEFT"
    else if (type == 5) "RIGHT" else if (type == 6) "TOP"
    else if (type == 7) "BOTTOM" else if (type == 8) "BASELINE"
    else "null"
}

/**
 * A null name throws NullPointerException and an unmatched name throws IllegalArgumentException.
 * FOLLOW_SYSTEM, LIGHT and DARK give 1, 2 and 3.
 */
fun darkThemeConfigValueOf(name: String?): Int {
    if (name == null) throw NullPointerException("Name is null")
    return when (name) {
        "FOLLOW_SYSTEM" -> 1
        "LIGHT" -> 2
        "DARK" -> 3
        else -> throw IllegalArgumentException("No enum constant com.pridefen.fanniapp.domain.settings.model.DarkThemeConfig.$name")
    }
}
