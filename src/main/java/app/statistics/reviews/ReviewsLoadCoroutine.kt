/*
 * Loads one page of user reviews into the view model's state and advances its page cursor. The
 * view model holds page, reachedLastPage and state, and the state found when loading starts
 * decides whether results replace or extend the list.
 */
package app.statistics.reviews

import com.pridefen.fanniapp.worker.statistics.viewmodel.ReviewsViewModel
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import resource.Resource
import resource.ResourceStatus

class ReviewsLoadCoroutine(private val viewModel:ReviewsViewModel) {
    suspend fun load(){
        viewModel.repository.api.getUserReviews(viewModel.page)
            .onStart {
                // With no data the state becomes Idle; otherwise Refreshing keeps the list, unless
                // it is already Loading, so collect still replaces the list.
                if (viewModel.state.value.data == null)
                    viewModel.state.value = Resource(ResourceStatus.Idle)
                else if (viewModel.state.value.state != ResourceStatus.Loading)
                    viewModel.state.value = Resource(ResourceStatus.Refreshing, viewModel.state.value.data)
            }.catch {
                // An error on a later page while a list is shown leaves the state untouched.
                if (viewModel.state.value.data == null || viewModel.page == 1)
                    viewModel.state.value = Resource(ResourceStatus.Failed, exception = it)
            }.cancellable()
            .collect {
                // In Loading the page replaces the list. Otherwise it follows the pages before it:
                // page [c,d] on [a,b] gives [a,b,c,d].
                if (viewModel.state.value.state == ResourceStatus.Loading)
                    viewModel.state.value = Resource(ResourceStatus.Succeeded, it)
                else
                    viewModel.state.value = Resource(
                        ResourceStatus.Succeeded,
                        (viewModel.state.value.data ?: listOf()) + it
                    )
                // An empty page marks the end of the reviews.
                viewModel.page++
                viewModel.reachedLastPage = it.isEmpty()
            }
    }
}
