package app.ui.widget

/** What [StateIndicator] draws: the dot spinner, or a linear bar while more items load. */
enum class LoadingState { NORMAL, LOAD_MORE }
