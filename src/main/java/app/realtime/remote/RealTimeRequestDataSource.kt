package app.realtime.remote

/** The Remote Config source of the feature flags under the name the view model graph builds it by. */
typealias RealTimeRequestDataSource = app.featureflag.FeatureFlagRemoteDataSource
