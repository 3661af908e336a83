package app.profile.ui

/**
 * A no-op string handler used for disabled fields.
 */
internal object IgnoreStringHandler : (String) -> Unit {
    /**
     * Discards every edit, so fields using it keep their given value.
     */
    override fun invoke(p1: String) {
        /* no-op */
    }
}
