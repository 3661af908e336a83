package model

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/** What app.ui.widget.SwitchContent draws: the toggle thumb's (animated) colour. */
class SwitchContentData(val thumbColor: State<Color>)
