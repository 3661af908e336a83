/*
 * Evaluates one of two piecewise power-law curves from the parameters in obj: case 0 takes the
 * a-th root of d on its upper branch, and any other value raises an affine term in d to the power
 * a.
 */
package app.misc

class CurveEvaluator(
    val obj: UserRemoteDataSource,
    val transform:Int
    ) :
    DoubleFunction{
    override fun invoke(d: Double): Double {

        return when(transform){
            0 ->{
                if (d >= obj.e * obj.d) {
                     (Math.pow(d,1 / obj.a) - obj.c) / obj.b
                } else {
                   d/obj.d
                }
            }
            else ->{
                if (d >= obj.e) {
                    obj.f + Math.pow(obj.b * d + obj.c, obj.a)
                } else {
                    obj.g + obj.d * d
                }
            }
        }
    }
}
