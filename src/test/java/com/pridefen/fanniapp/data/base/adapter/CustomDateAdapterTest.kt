/*
 * Runs quoted JSON strings through CustomDateAdapter with a Moshi reader; unparseable text yields
 * null.
 */
package com.pridefen.fanniapp.data.base.adapter

import com.squareup.moshi.JsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CustomDateAdapterTest {

    private fun read(json: String) = CustomDateAdapter().fromJson(JsonReader.of(Buffer().writeUtf8(json)))

    @Test
    fun serverDatesAreReadAsGmtToTheMinute() {
        // The expected millis fall on 10:20:00 GMT, so the 30 seconds and the milliseconds are
        // dropped.
        assertEquals(1714558800000L, read("\"2024-05-01T10:20:30.000Z\"")!!.time)
    }

    @Test
    fun anUnparseableDateBecomesNull() {
        assertNull(read("\"yesterday\""))
    }
}
