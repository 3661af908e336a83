/*
 * Turns an ImageRequest and a resolved Size into the Options used for decoding. The
 * hardware-bitmap service is picked once per factory from the SDK level and the HardwareBitmaps
 * block flag. createOptions uses that service's c(size) check together with isHardwareAllowed to
 * keep the requested bitmap config or fall back to ARGB_8888. The other fields are copied from the
 * request or replaced by fixed values.
 */
package app.request

import android.graphics.Bitmap
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import app.loader.ImageLoader
import app.size.Dimension
import app.size.Size
import app.target.ViewTarget
import app.util.FixedHardwareBitmapService
import app.util.HardwareBitmaps
import app.util.LimitedHardwareBitmapService
import app.util.Requests
import app.util.SystemCallbacks
import app.util.Utils

/**
 * 请求处理工厂
 *
 */
class RequestFactory(
    val imageLoader: ImageLoader,
    val sizeResolver: SystemCallbacks,
) {
    /**
     * O and O_MR1 get the limited service; later versions get the fixed service with true; older
     * or blocked devices get it with false.
     */
    val reusePolicy = when{
        SDK_INT >= Build.VERSION_CODES.O && !HardwareBitmaps.IS_BLOCKED -> {
            when (SDK_INT) {
                Build.VERSION_CODES.O, Build.VERSION_CODES.O_MR1 -> LimitedHardwareBitmapService()
                else -> FixedHardwareBitmapService(true)
            }
        }
        else -> FixedHardwareBitmapService(false)
    }


    /**
     * Create the [Options] for a given [request].
     * 创建 [ImageRequest] 对应请求的 [Options]
     */
    fun createOptions(request: ImageRequest, size: Size): Options {
        // The requested config survives only when all three checks pass. For example, a request
        // with transformations whose config is not in TRANSFORMATION_CONFIGS always gets
        // ARGB_8888.
        val config = when {
            (request.transformations.isEmpty() ||
                request.bitmapConfig in Utils.TRANSFORMATION_CONFIGS) &&
                isHardwareAllowed(request, request.bitmapConfig) &&
                reusePolicy.c(size) -> request.bitmapConfig

            else -> Bitmap.Config.ARGB_8888
        }
        // 条件不满足时使用固定的策略值 4
        val networkCachePolicy = when(sizeResolver.allowInexactSize){
            true -> request.networkCachePolicy
            else -> 4
        }
        val preferQualityOverSpeed = request.allowRgb565
                && request.transformations.isEmpty()
                && (config != Bitmap.Config.ALPHA_8)
        // 宽或高未定义时使用固定值 2
        val depthLimit = when{
            size.width != Dimension.Undefined && size.height != Dimension.Undefined ->
                       request.scale
            else -> 2
        }

        // Arguments are positional and must match the Options constructor order. The inexact-size
        // argument comes from Requests.allowInexactSize(request), not from the sizeResolver flag
        // used above.
        return Options(
            request.context,
            config,
            request.colorSpace,
            size,
            depthLimit,
            Requests.allowInexactSize(request),
            preferQualityOverSpeed,
            request.premultipliedAlpha,
            request.diskCacheKey,
            request.headers,
            request.tags,
            request.parameters,
            request.memoryCachePolicy,
            request.diskCachePolicy,
            networkCachePolicy,
        )
    }

    /**
     * 硬件配置是否允许， 只有 Android O 及以上且请求 [Bitmap.Config.HARDWARE] 时才需要检查
     */
    fun isHardwareAllowed(request: ImageRequest, requestedConfig: Bitmap.Config): Boolean {
        return when{
            SDK_INT < Build.VERSION_CODES.O || requestedConfig != Bitmap.Config.HARDWARE -> true

            !request.allowHardware -> false

            // For a view target, hardware is refused only when the view is attached to a window
            // that is not hardware-accelerated; a detached view passes.
            request.target is ViewTarget<*> -> {
                val view = (request.target as ViewTarget<*>).view
                !(view.isAttachedToWindow && !view.isHardwareAccelerated)
            }
            else -> true
        }
    }

}
