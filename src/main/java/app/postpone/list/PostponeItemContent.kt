/*
 * Renders one list row: it looks up the entity at the given index, shows its worker details with
 * the stored title as username, then draws a 1 dp divider in the theme's stable colour.
 */
package app.postpone.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.entity2.WorkerDetailsEntity
import app.theme.LocalAppColors

internal class PostponeItemContent (
    private val items: List<WorkerDetailsEntity>, private val title: String
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // Indexing throws when index is outside 0 until items.size, so callers must pass indices
        // taken from this same list.
        val item = items[index]

        app.postpone.list.WorkerDetails(workerDetailsEntity = item, username = title)

        Divider(
            color = colorResource(LocalAppColors.current.stable),
            thickness = 1.dp,
        )
    }
}
