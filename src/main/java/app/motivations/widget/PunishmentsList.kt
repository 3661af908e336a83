/*
 * Renders the punishments field of the same view model state as a full-size lazy list of
 * EntityItemCard rows, and draws nothing while data or punishments is null.
 */
package app.motivations.widget

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.motivations.viewmodel.MotivationsViewModel

@Composable
fun PunishmentsList(model: MotivationsViewModel = viewModel(
    LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
))
{
    // Reading the collected value here recomposes the list whenever the view model emits a new
    // state.
    val data = model.motivationsState.collectAsState().value.data
    data?.punishments?.let {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),

            ) {
            items(it){
                EntityItemCard(it)
            }

        }
    }
}
