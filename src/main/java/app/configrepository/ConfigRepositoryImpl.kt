package app.configrepository

import app.config3.ConfigEntity
import app.configlocal.PreferencesDataSource
import app.configremote.ConfigRemoteDataSource
import app.mapper.toConfigEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class ConfigRepositoryImpl(
    private val localDataSource: PreferencesDataSource,
    private val remoteDataSource: ConfigRemoteDataSource,
) {
    /**
     * The configuration (cities, districts, postpone and cancel reasons, work-item catalog). With
     * [force] it is always read from the server; otherwise the cached copy is used when there is
     * one. Each server copy replaces the cached one.
     */
    fun getConfigurations(force: Boolean): Flow<ConfigEntity> {
        val cached = if (force) null else localDataSource.getConfig()
        val source = if (cached != null) {
            flow { emit(cached) }
        } else {
            remoteDataSource.fetchConfig().onEach { localDataSource.saveConfig(it) }
        }
        return source.flowOn(Dispatchers.IO).map { it.toConfigEntity() }
    }
}
