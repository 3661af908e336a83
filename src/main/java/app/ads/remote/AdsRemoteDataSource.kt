/*
 * Fetches the home-screen ads by handing the call straight to the Retrofit API.
 */
package app.ads.remote

import app.ads.AdvertisementApi
import com.pridefen.fanniapp.worker.data.model.Advertisement

class AdsRemoteDataSource(val api: AdvertisementApi) {
    suspend fun fetchAds(): List<Advertisement> = api.getAds()
}
