/*
 * Wraps each stream in a fresh input and chooses an extractor only on the first sniff. It tries
 * the factory's candidates until one recognises the data, and later sniffs reuse that choice. The
 * last input is kept so its position can be reported.
 */
package media.extractor

import android.net.Uri
import media.container.DefaultExtractorInput
import media.container.Extractor
import media.container.ExtractorInput
import media.container.ExtractorOutput
import media.container.ExtractorsFactory
import media.upstream.DataReader
import media.util.Assertions
import reflect.descriptors.ClassifierDescriptor
import java.io.EOFException

/**
 * Selects one of the available extractors to use for a given stream. The first detected extractor
 * is reused if [sniff] is called for subsequent streams.
 */
class ExtractorSelector : ExtractorSniffer {

    val factory: Any?
    var extractor: Any? = null
    var input: Any? = null

    constructor(factory: ExtractorsFactory) {
        this.factory = factory
    }

    constructor(classifierDescriptor: ClassifierDescriptor, arguments: List<*>, extractorInput: ExtractorSelector?) {
        this.factory = classifierDescriptor
        this.extractor = arguments
        this.input = extractorInput
    }

    override fun sniff(
        dataReader: DataReader,
        uri: Uri,
        map: Map<String, List<String>>,
        position : Long,
        length : Long,
        output: ExtractorOutput
    ) {
        // The input is replaced on every call, even when an extractor is already chosen, so
        // getInputPosition reports on the latest stream.
        val input = DefaultExtractorInput(dataReader, position, length).also {
            this.input = it
        }

        // Reuse returns before init, so an output passed on a later call is never attached.
        if (extractor != null) {
            return
        }

        val extractors = (factory as ExtractorsFactory).createExtractors(uri, map)

        // A single candidate is taken without sniffing.
        if (extractors.size == 1) {
            extractor = extractors[0]
        } else {
            for (candidate in extractors) {
                try {
                    if (candidate.sniff(input)) {
                        extractor = candidate
                        break
                    }
                } catch (e: EOFException) {
                    // The stream ended while sniffing; move on to the next candidate.
                } finally {
                    // A candidate that declines must only peek, so the read position stays where
                    // it began.
                    Assertions.checkState(this.extractor != null || input.position == position)
                    // Resets peeking so the next candidate reads the data from the start.
                    input.peekPosition = 0
                }
            }
            if (this.extractor == null) {
                // For candidates A and B, this builds "A, B".
                val names = StringBuilder()
                for (i in extractors.indices) {
                    names.append(extractors[i].javaClass.simpleName)
                    if (i < extractors.size - 1) {
                        names.append(", ")
                    }
                }
                throw ParserException("None of the available extractors ($names) could read the stream.")
            }
        }
        (this.extractor as Extractor).init(output)
    }

    fun getInputPosition(): Long {
        // -1 means sniff has not run yet.
        return if (input != null) (input as ExtractorInput).getPosition() else -1
    }
}
