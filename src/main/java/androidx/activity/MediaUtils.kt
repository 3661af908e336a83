/*
 * Collects unrelated stateless helpers behind one class that also serves as a factory and a
 * callback. The factory method builds an id.o_2 for a UUID and returns an id.m_2 when that fails.
 * The companion maps small integer codes to indices or names and concatenates strings. It also
 * runs four value-and-setter updates between a composer's v() and i() calls, and measures
 * intrinsic sizes through w_2.A with prebuilt arguments. No member keeps state, so the helpers can
 * be called in any order.
 */
package androidx.activity

import android.media.UnsupportedSchemeException
import android.util.Log
import androidx.compose.ui.platform.g3_2
import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzh
import i0.n2_2
import java.util.UUID
import l1.y_2
import n1.u0_2
import n1.w_2
import v.g2_2

class MediaUtils() : cf.o_2.a_2, id.o_2.c_2 {

    constructor(event: fd.p_2.a_2, i: Int, l: Long, l2: Long) : this()

    /**
     * Both inner catches wrap the failure in id.w_2, so an UnsupportedSchemeException or any other
     * Exception from id.r_2(uuid) reaches the outer handler. That handler logs the UUID and
     * returns an id.m_2 instead of throwing. Errors that are not Exceptions pass through
     * unchanged.
     */
    override fun a(uuid: UUID): id.o_2 {
        return try {
            try {
                id.r_2(uuid)
            } catch (e: UnsupportedSchemeException) {
                throw id.w_2(e)
            } catch (e: Exception) {
                throw id.w_2(e)
            }
        } catch (e: id.w_2) {
            Log.e("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: $uuid.")
            id.m_2()
        }
    }

    /**
     * A null argument, or one of another type, makes the cast throw before n0() is reached.
     */
    override fun invoke(o: Any?) {
        (o as fd.p_2).n0()
    }

    companion object {
        @JvmStatic
        fun lengthWithOffset(str: String?, offset: Int): Int {
            // str.toString() turns null into the four-letter text "null", so (null, 2) gives 6;
            // the sum is not checked for Int overflow.
            return str.toString().length + offset
        }

        @JvmStatic
        fun toZeroBasedIndex(index: Int): Long {
            // Maps 1..5 to 0..4, so 3 gives 2; any other value, including 0 and negatives, throws
            // NullPointerException.
            return when (index) {
                1 -> 0
                2 -> 1
                3 -> 2
                4 -> 3
                5 -> 4
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun applyNodeUpdates(
            composer: i0.i_2,
            measurePolicyComposer: i0.i_2,
            measurePolicy: y_2,
            setMeasurePolicy: n1.`g_2$a_2$c`,
            densityComposer: i0.i_2,
            density: h2.c_2,
            setDensity: n1.`g_2$a_2$a`,
            layoutDirectionComposer: i0.i_2,
            layoutDirection: h2.l_2,
            setLayoutDirection: n1.`g_2$a_2$b`,
            viewConfigurationComposer: i0.i_2,
            viewConfiguration: g3_2,
            setViewConfiguration: n1.`g_2$a_2$e`,
            updaterComposer: i0.i_2
        ): n2_2<Any?> {
            // The four O0 calls run strictly after composer.v() and before composer.i(), in this
            // order: measure policy, density, layout direction, view configuration. Each call gets
            // its own composer, the value and its setter.
            composer.v()
            a2.b_2.O0(measurePolicyComposer, measurePolicy, setMeasurePolicy)
            a2.b_2.O0(densityComposer, density, setDensity)
            a2.b_2.O0(layoutDirectionComposer, layoutDirection, setLayoutDirection)
            a2.b_2.O0(viewConfigurationComposer, viewConfiguration, setViewConfiguration)
            composer.i()
            // The result wraps updaterComposer, which need not be the composer bracketed above.
            return n2_2<Any?>(updaterComposer)
        }

        @JvmStatic
        fun invokeFunction(
            variant: zzbl,
            i: Int,
            parameters: List<Any>,
            returnIdx: Int
        ): Any? {
            zzh.zzh(variant.name, i, parameters)
            // The list is read only after zzh.zzh returns; an index outside the list throws
            // IndexOutOfBoundsException.
            return parameters[returnIdx]
        }

        // The first argument is only the builder's initial capacity
        @JvmStatic
        fun concatOneInt(par1: Int, par2: String, par3:Int): String {
            // A negative par1 makes the StringBuilder constructor throw
            // NegativeArraySizeException; (16, "id", 7) gives "id7".
            return StringBuilder(par1).append(par2).append(par3).toString()
        }

        @JvmStatic
        fun concatInt(par1: String, par2: Int, par3:String): String {
            // par2 is written in decimal between the strings, so ("a", -3, "b") gives "a-3b".
            return "$par1$par2$par3"
        }

        @JvmStatic
        fun invokeContent(
            changed: Int,
            content: p0.a_2,
            updater: n2_2<*>,
            composer: i0.j_2,
            groupKey: Int,
            element: t0.f_2.a_2
        ): t0.f_2 {
            // content runs before composer.f(groupKey). The returned value comes from element
            // alone, whatever content did.
            content.invoke(updater, composer, changed)
            composer.f(groupKey)
            return g2_2.e(element)
        }

        @JvmStatic
        fun state(stat: Int): String {
            // Codes 1 to 4 have fixed names; every other code, including 0, yields the text
            // "null", not a null reference.
            return when (stat) {
                1 -> "OK"
                2 -> "TRANSIENT_ERROR"
                3 -> "FATAL_ERROR"
                4 -> "INVALID_PAYLOAD"
                else -> "null"
            }
        }

        @JvmStatic
        fun tokenName(type: Int): String? {
            // Out-of-range codes return the text "null", so despite the nullable return type this
            // never returns null.
            return when (type) {
                1 -> "BEGIN_ARRAY"
                2 -> "END_ARRAY"
                3 -> "BEGIN_OBJECT"
                4 -> "END_OBJECT"
                5 -> "NAME"
                6 -> "STRING"
                7 -> "NUMBER"
                8 -> "BOOLEAN"
                9 -> "NULL"
                10 -> "END_DOCUMENT"
                else -> "null"
            }
        }

        @JvmStatic
        fun Any?.requireNull() {
            // Passes only for a null receiver; any other value throws ClassCastException.
            if (this != null) throw ClassCastException()
        }

        @JvmStatic
        fun maxIntrinsicHeight(node: w_2, m: l1.m_2, l: l1.l_2, w: Int): Int {
            // The four intrinsic helpers differ only in the two numbers given to u0_2, the
            // constraint arguments and the dimension they read. Here they are 1, 2, then b(w, 0,
            // 13), and the height is read.
            return node.A(
                l1.n_2(m, m.layoutDirection),
                u0_2(l, 1, 2),
                h2.b_2.b(w, 0, 13)
            ).height
        }

        @JvmStatic
        fun maxIntrinsicWidth(node: w_2, m: l1.m_2, l: l1.l_2, h: Int): Int {
            // Uses 1, 1 and b(0, h, 7): h goes in the second position where the height helpers put
            // w first, and the width is read.
            return node.A(
                l1.n_2(m, m.layoutDirection),
                u0_2(l, 1, 1),
                h2.b_2.b(0, h, 7)
            ).width
        }

        @JvmStatic
        fun minIntrinsicHeight(node: w_2, m: l1.m_2, l: l1.l_2, w: Int): Int {
            // Same as maxIntrinsicHeight except that u0_2 gets 2, 2.
            return node.A(
                l1.n_2(m, m.layoutDirection),
                u0_2(l, 2, 2),
                h2.b_2.b(w, 0, 13)
            ).height
        }

        @JvmStatic
        fun minIntrinsicWidth(node: w_2, m: l1.m_2, l: l1.l_2, h: Int): Int {
            // Same as maxIntrinsicWidth except that u0_2 gets 2, 1.
            return node.A(
                l1.n_2(m, m.layoutDirection),
                u0_2(l, 2, 1),
                h2.b_2.b(0, h, 7)
            ).width
        }

        @JvmStatic
        fun createAndRemember(j: i0.j_2): y8.t_2 {
            // A new y8.t_2 is made on each call, and the caller receives the same instance that
            // j.M0 was given.
            val t = y8.t_2()
            j.M0(t)
            return t
        }

    }

}
