package app.realtime.domain

import app.realtime.data.RealTimeRequestRepository

/**
 * The requests board's feature flags (Remote Config, read afresh on each call); RequestsViewModel
 * holds it as its resourceProvider.
 */
class RealTimeRequestUseCase(val featureRepository: RealTimeRequestRepository)
