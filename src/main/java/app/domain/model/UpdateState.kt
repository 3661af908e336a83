package app.domain.model

/** The update the splash offers; a forced one can't be declined. */
data class UpdateState(val forceUpdate: Boolean)
