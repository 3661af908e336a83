package app.ads.domain

import advertisement.AdvertisementEntity
import kotlinx.coroutines.flow.Flow

/**
 * The ads shown on the home screen.
 */
interface JalnoVik {
    suspend fun getAds(): Flow<List<AdvertisementEntity>>
}

/**
 * The use case the ads view model holds; it reaches the ads through [api].
 */
class AdsRepository(val api: JalnoVik)

fun JalnoVik(api: JalnoVik): AdsRepository = AdsRepository(api)
