/*
 * Moshi adapter that reads and writes Date values as minute-precision strings in GMT, returning
 * null for JSON nulls or unparseable text. Both directions share one formatter and lock on it.
 */
package com.pridefen.fanniapp.data.base.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CustomDateAdapter : JsonAdapter<Date>() {

    /**
     * SimpleDateFormat is not thread-safe, so every use below holds its lock.
     */
    @JvmField
    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault())

    @FromJson
    override fun fromJson(reader: JsonReader): Date? {
        var date: Date? = null
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<Date>()
        }
        try {
            val dateString = reader.nextString()
            synchronized(dateFormat) {
                // The timezone is set inside the lock before parsing, so a value ending T03:04 is
                // read as 03:04 GMT.
                dateFormat.timeZone = TimeZone.getTimeZone("GMT")
                date = dateFormat.parse(dateString)
            }
        } catch (e: Exception) {
            // Unparseable or missing values map to null
            date = null
        }
        return date
    }

    @ToJson
    override fun toJson(writer: JsonWriter, date: Date?) {
        // A null date writes a JSON null.
        if (date != null) {
            synchronized(dateFormat) {
                dateFormat.timeZone = TimeZone.getTimeZone("GMT")
                // Seconds and milliseconds are dropped, so a read-then-write round trip keeps only
                // whole minutes.
                writer.value(dateFormat.format(date))
            }
        } else {
            writer.nullValue()
        }
    }
}
