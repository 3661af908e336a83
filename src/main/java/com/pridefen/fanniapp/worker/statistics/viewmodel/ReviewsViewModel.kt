package com.pridefen.fanniapp.worker.statistics.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.user.ReviewsRepository
import resource.Resource
import resource.ResourceStatus
import app.entity2.UserReviewEntity as ReviewStatistics
import app.statistics.reviews.ReviewsLoadCoroutine

class ReviewsViewModel(
    @JvmField val repository: ReviewsRepository
) : ViewModel() {

    @JvmField
    internal val jobs = ArrayList<Job>()

    @JvmField
    // Starts in Loading, not Idle: refresh() loads nothing while the state is Idle, the state a
    // running first-page load shows.
    internal val state = MutableStateFlow(Resource<List<ReviewStatistics>>(ResourceStatus.Loading))

    @JvmField
    internal var page: Int = 1

    @JvmField
    internal var reachedLastPage: Boolean = false

    /**
     * A refresh cancels running loads and restarts paging from page 1, keeping the current data
     * while the new load runs.
     */
    fun refresh(refreshing: Boolean = false) {
        if (refreshing) {
            jobs.forEach { it.cancel() }
            reachedLastPage = false
            page = 1
            state.value = Resource(ResourceStatus.Loading, state.value.data)
        }
        // A load starts only on refresh or when reachedLastPage is false, and never while the state is
        // Idle or Refreshing.
        if ((refreshing || !reachedLastPage) && state.value.state != ResourceStatus.Idle && state.value.state != ResourceStatus.Refreshing) {
            jobs.add(viewModelScope.launch { ReviewsLoadCoroutine(this@ReviewsViewModel).load() })
        }
    }

    /** The next page, when the list scrolls near its end. */
    fun fetchMore() = refresh()

}
