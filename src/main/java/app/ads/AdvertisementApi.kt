package app.ads

import com.pridefen.fanniapp.worker.data.model.Advertisement
import retrofit2.http.GET

interface AdvertisementApi {
    /**
     * The ads shown in the home pager.
     */
    @GET("advertisements")
    suspend fun getAds(): List<Advertisement>
}
