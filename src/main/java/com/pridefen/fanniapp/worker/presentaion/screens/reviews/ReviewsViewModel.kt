/*
 * Pages through the user's reviews, appending each fetched page to one accumulated list, and
 * supports a refresh that restarts from the beginning. The first page is requested from init. Each
 * call derives an offset from the current list size, raises isLoading (and isRefreshing on
 * refresh) around the repository call, then appends the page or publishes the error.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.reviews

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pridefen.fanniapp.worker.data.model.Review
import d.b.a.a.b.Result
import d.b.a.a.c.r.c.GetUserReviewsUseCase
import kotlinx.coroutines.launch

class ReviewsViewModel(
    private val getUserReviewsUseCase: GetUserReviewsUseCase
) : ViewModel() {

    val reviews: MutableLiveData<List<Review>> = MutableLiveData(emptyList())

    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val isRefreshing: MutableLiveData<Boolean> = MutableLiveData()
    val error: MutableLiveData<Throwable?> = MutableLiveData()

    init {
        getReviews(false)
    }

    fun getReviews(isRefresh: Boolean) {

        viewModelScope.launch {

            // A refresh starts from the beginning, otherwise continue after the loaded reviews
            val offset = if (!isRefresh) reviews.value?.size ?: 0 else 0

            isLoading.value = true
            if (isRefresh) isRefreshing.value = true

            val result = getUserReviewsUseCase.repository.getUserReviews(offset)

            isLoading.value = false
            if (isRefresh) isRefreshing.value = false

            when (result) {
                is Result.Success -> {
                    // A refresh empties the list first, so the fetched page replaces the old
                    // reviews instead of extending them.
                    if (isRefresh) reviews.value = emptyList()
                    // A null reviews field appends nothing. postValue delivers the combined list
                    // asynchronously, after the setValue above.
                    reviews.postValue(reviews.value?.plus(result.data.reviews ?: emptyList()))
                }
                is Result.Failure -> {
                    // The already loaded reviews stay as they are, and only the error is
                    // published.
                    error.value = result.error
                }
            }
        }
    }
}
