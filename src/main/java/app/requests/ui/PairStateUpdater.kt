/*
 * Callback that stores the credentials' message and code as a pair in the state; throws if either
 * is null.
 */
package app.requests.ui

import androidx.compose.runtime.MutableState
import app.config3.ConfigMessage

class PairStateUpdater(
    val state: MutableState<Pair<String, String>>,
    val credentials: ConfigMessage,
) : Function0<Unit> {
    override operator fun invoke() {
        state.value = credentials.message!! to credentials.code!!
    }
}
