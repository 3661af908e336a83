package factory

/** The worker factory AppComponent.injectApp gives the App: Hilt's map-backed factory. */
typealias AppWorkerFactory = androidx.hilt.work.HiltWorkerFactory
