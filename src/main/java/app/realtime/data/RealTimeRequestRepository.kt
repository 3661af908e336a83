package app.realtime.data

/** The feature-flag repository under the name the view model graph builds it by. */
typealias RealTimeRequestRepository = repository.flow.FlowRepository
