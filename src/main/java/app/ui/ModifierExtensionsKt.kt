package app.ui

import i0.f0_2
import i0.i_2
import t0.f_2
import app.support2.ColorScheme
import app.support2.ProviderHolder
import y0.e0_2

/**
 * Same shape as ComposedModifierFactory, but uses secondaryBackgroundColor and builds on f_2.a_2.a
 * instead of the receiver.
 */
fun f_2.composedModifier(): f_2 =
    t0.e.b(this) { modifier: f_2, composer: i_2, changed: Int ->
        f2.a_2.m(changed, modifier, "\$this\$composed", composer, 1150509498)
        val composerKey = f0_2.a_5
        val it = modifier.then(
            a1.c_2.l(
                f_2.a_2.a,
                q1.b_2.a(
                    (composer.n(ProviderHolder.localColorScheme) as ColorScheme).secondaryBackgroundColor(),
                    composer
                ),
                e0_2.a
            )
        )
        composer.G()
        it
    }
