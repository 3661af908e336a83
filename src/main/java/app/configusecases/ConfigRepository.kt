package app.configusecases

import app.configrepository.ConfigRepositoryImpl

/**
 * The configuration use case the view models hold; callers reach the repository as
 * [repository], [source] or [api].
 */
class ConfigRepository(val repository: ConfigRepositoryImpl) {
    val source: ConfigRepositoryImpl get() = repository
    val api: ConfigRepositoryImpl get() = repository
}
