package app.configactions

import app.launch.SplashLauncher
import app.launch.SuspendedAccountLauncher

// On 401/403 the session is cleared and the splash screen opens; on 409 the suspended-account
// screen opens (see AuthInterceptor).
typealias TokenRefreshAction = SplashLauncher
typealias SessionExpiredAction = SuspendedAccountLauncher
