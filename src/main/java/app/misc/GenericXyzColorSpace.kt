/*
 * A color space whose components are clamped to [-2, 2]. Its conversions only clamp, in place or
 * into a packed long, and transform nothing else.
 */
package app.misc

import graphics.Colors

class GenericXyzColorSpace : ColorSpace("Generic XYZ", ColorModel.Xyz, 14) {
    companion object {
        @JvmStatic
        fun clamp(v: Float): Float = v.coerceIn(-2F, 2F)
    }

    override fun toXyz(v: FloatArray): FloatArray {
        v[0] = clamp(v[0])
        v[1] = clamp(v[1])
        v[2] = clamp(v[2])
        return v
    }

    override fun getMaxValue(component: Int): Float {
        return 2F
    }

    override fun getMinValue(component: Int): Float {
        return -2F
    }

    /**
     * Packs clamp(r) as float bits into the high 32 bits and clamp(g) into the low 32; b is not
     * used. For example, toXy(3, 0.5, 0) stores 2.0 high and 0.5 low.
     */
    override fun toXy(r: Float, g: Float, b: Float): Long {
        val clampB = clamp(r)
        val clampR = clamp(g)
        return ((clampR.toBits().toLong() and 0xffffffffL) or (clampB.toBits().toLong() shl 32))
    }

    override fun fromXyz(v: FloatArray): FloatArray {
        v[0] = clamp(v[0])
        v[1] = clamp(v[1])
        v[2] = clamp(v[2])
        return v
    }

    override fun toZ(r: Float, g: Float, b: Float): Float {
        return clamp(b)
    }

    override fun xyzaToColor(r: Float, g: Float, b: Float, a: Float, colorSpace: ColorSpace): Long {
        return Colors.color(clamp(r), clamp(g), clamp(b), a, colorSpace)
    }
}
