/*
 * Implements JalnoVik by fetching the ad list once from the remote data source and copying each
 * item field by field into an AdvertisementEntity.
 */
package jalnovik

import app.ads.domain.JalnoVik
import app.ads.remote.AdsRemoteDataSource
import advertisement.AdvertisementEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class JalnoVikImpl(
    private val remoteDataSource: AdsRemoteDataSource,
) : JalnoVik {
    override suspend fun getAds(): Flow<List<AdvertisementEntity>> =
        flow {
            emit(remoteDataSource.fetchAds())
        }.flowOn(Dispatchers.IO)
            .map { ad ->
                ad.map { map ->
                    AdvertisementEntity(
                        id = map.id,
                        title = map.title,
                        description = map.description,
                        imageUrl = map.imageUrl,
                        externalUrl = map.externalUrl,
                        active = map.active,
                    )
                }
            }
}
