package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.support2.ProviderHolder

// The modifier styles the screens share.

/** A screen's background: the scheme's background colour. */
fun Modifier.screenStyle(): Modifier = composed(factory = ComposedModifierFactory)

/** A section or card on a screen: the secondary background. */
fun Modifier.sectionStyle(): Modifier = composedModifier()

/** The inset of a screen's content. */
fun Modifier.screenPaddings(): Modifier = padding(16.dp)

/** A dialog's surface, with rounded corners. */
fun Modifier.dialogBackground(): Modifier = composed {
    background(colorResource(ProviderHolder.providerState.current.dialogBackground), RoundedCornerShape(8.dp))
}

/** The backdrop of a pager indicator, clipped by the caller. */
fun Modifier.indicatorBackground(): Modifier = composed {
    background(colorResource(ProviderHolder.providerState.current.background))
}

/** One cell of a code input: a rounded border in the divider colour. */
fun Modifier.cellStyle(): Modifier = composed {
    border(1.dp, colorResource(ProviderHolder.providerState.current.dividerColor), RoundedCornerShape(4.dp))
        .padding(vertical = 12.dp)
}

/** The column of a form: full width with the screen inset. */
fun contentColumnModifier(): Modifier = Modifier.fillMaxWidth().padding(16.dp)
