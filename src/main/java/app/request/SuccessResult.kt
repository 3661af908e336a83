package app.request

import android.graphics.drawable.Drawable
import app.memory.MemoryCache

/**
 * The result of an [ImageLoader] execution, where the requested image was successfully fetched with no error.
 * [ImageLoader] 执行的结果，其中请求的图像成功获取，没有错误。
 */
class SuccessResult(
    /**
     * The output image.
     */
    override val drawable: Drawable,

    /**
     * The request that produced this result. 此结果生成的请求。
     */
    override val request: ImageRequest,

    /**
     * The mechanism for how the source image was loaded.
     * 加载源图像的机制。
     */
    @get:JvmName("dataSource")
    val dataSource: Int,

    /**
     * The [MemoryCache.Key] used to write [drawable] to the memory cache.
     * 使用的 [MemoryCache.Key] 将 [drawable] 写入内存缓存。
     */
    val memoryCacheKey: MemoryCache.Key?,

    /**
     * The disk cache key for the file that was written to the disk cache.
     * 写入磁盘缓存的文件的 key。
     */
    val diskCacheKey: String?,

    /**
     * Whether the placeholder is cached.
     * 占位图是否被缓存。
     */
    @get:JvmName("isPlaceholderCached")
    val isPlaceholderCached: Boolean,

    /**
     * Whether the image was sampled.
     * 图像是否被采样。
     */
    @get:JvmName("isSampled")
    val isSampled: Boolean)
    : ImageResult() {


    /**
     * Equality compares all seven properties. drawable and request use their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResult) return false

        if (drawable != other.drawable) return false
        if (request != other.request) return false
        if (dataSource != other.dataSource) return false
        if (memoryCacheKey != other.memoryCacheKey) return false
        if (diskCacheKey != other.diskCacheKey) return false
        if (isPlaceholderCached != other.isPlaceholderCached) return false
        if (isSampled != other.isSampled) return false

        return true
    }

    /**
     * Combines the same seven fields with multiplier 31, so equal results hash equally. A null
     * memoryCacheKey or diskCacheKey contributes 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + dataSource.hashCode()
        result = 31 * result + memoryCacheKey.hashCode()
        result = 31 * result + diskCacheKey.hashCode()
        result = 31 * result + isPlaceholderCached.hashCode()
        result = 31 * result + isSampled.hashCode()
        return result
    }
}
