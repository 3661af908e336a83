package app.appupdate.domain

import app.domain.repository.AppUpdateRepository

/** The app update check the splash view model holds. */
class AppUpdateUseCase(val repository: AppUpdateRepository)
