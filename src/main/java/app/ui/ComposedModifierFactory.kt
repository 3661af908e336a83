package app.ui

import i0.f0_2
import i0.i_2
import t0.f_2
import app.support2.ColorScheme
import app.support2.ProviderHolder
import y0.e0_2

object ComposedModifierFactory : Function3<f_2, i_2, Int, f_2> {
    override fun invoke(
        modifier: f_2,
        composer: i_2,
        changed: Int,
    ): f_2 {
        f2.a_2.m(changed, modifier, "\$this\$composed", composer, -1358091449)
        val composerKey = f0_2.a_5
        // The cast fails if localColorScheme provides anything other than a ColorScheme;
        // backgroundColor comes from the scheme in scope.
        val it = modifier.then(
            a1.c_2.l(
                modifier,
                q1.b_2.a(
                    (composer.n(ProviderHolder.localColorScheme) as ColorScheme).backgroundColor(),
                    composer
                ),
                e0_2.a
            )
        )
        composer.G()
        return it
    }
}
