package json

import com.squareup.moshi.Moshi

/**
 * Reads and writes one value as JSON with the given Moshi.
 */
object JsonUtils {
    fun <T> fromJson(moshi: Moshi, json: String, type: Class<T>): T? = moshi.adapter(type).fromJson(json)

    fun <T> toJson(moshi: Moshi, value: T?, type: Class<T>): String = moshi.adapter(type).toJson(value)
}

fun <T> fromJson(moshi: Moshi, json: String, type: Class<T>): T? = JsonUtils.fromJson(moshi, json, type)
