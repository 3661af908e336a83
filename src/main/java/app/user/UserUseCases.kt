/*
 * Wraps the shared UserRepositoryImpl in thin holders that add no state of their own, only extra
 * read-only names for the same repository.
 */
package app.user

import app.user.flow.UserRepositoryImpl

// The use cases the view models hold over the user repository. Each exposes the repository under
// the name its callers use (e.g. viewModel.loginUseCase.api.checkPassword(…)).

class AccountUseCase(val api: UserRepositoryImpl)

/**
 * dataSource is a getter over api, so both names always return the same instance.
 */
class FcmTokenUseCase(val api: UserRepositoryImpl) {
    val dataSource: UserRepositoryImpl get() = api
}

class LoginApi(val api: UserRepositoryImpl) {
    val repository: UserRepositoryImpl get() = api
}

class StatisticsRepository(val repository: UserRepositoryImpl) {
    val api: UserRepositoryImpl get() = repository
}

/**
 * source and dataSource both read api, so all three names give one object.
 */
class ReviewsRepository(val api: UserRepositoryImpl) {
    val source: UserRepositoryImpl get() = api
    val dataSource: UserRepositoryImpl get() = api
}

/**
 * source returns repository; nothing is stored twice.
 */
class RemoteUserStatusRepository(val repository: UserRepositoryImpl) {
    val source: UserRepositoryImpl get() = repository
}

/**
 * session and api both return repository, the only stored field.
 */
class UserStatusUseCase(val repository: UserRepositoryImpl) {
    val session: UserRepositoryImpl get() = repository
    val api: UserRepositoryImpl get() = repository
}

class ChatRepository(val api: UserRepositoryImpl)

class LocationUseCase(val repository: UserRepositoryImpl)

class SessionRepository(val repository: UserRepositoryImpl)

class ZalriVelRepository(val repository: UserRepositoryImpl)

class UpdateUserLocationUseCase(val locationRepository: UserRepositoryImpl)
