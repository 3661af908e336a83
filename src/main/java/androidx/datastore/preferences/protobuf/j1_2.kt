package androidx.datastore.preferences.protobuf

import app.user.flow.UserRepositoryImpl

/**
 * The how-to-use view model's preferences: a wrapper over the user repository, which keeps the
 * HOW_TO_USE flag (ViewModelFactory builds it from the component's user repository).
 */
class j1_2(val repository: UserRepositoryImpl)
