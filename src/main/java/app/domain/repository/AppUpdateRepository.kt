/*
 * Declares the update check that returns an UpdateStateFlow result.
 */
package app.domain.repository

import app.update2.UpdateStateFlow

interface AppUpdateRepository {
    fun checkForUpdate(): UpdateStateFlow
}
