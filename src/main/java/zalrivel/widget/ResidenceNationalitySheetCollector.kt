package zalrivel.widget

import e0.f3_2

/**
 * Holds no state of its own; collect() only forwards to [model].
 */
class ResidenceNationalitySheetCollector(private val model: f3_2) {

    /**
     * Suspends until the call on [model] completes.
     */
    suspend fun collect() {
        model.b()
    }
}
