package app.ui.nav

import androidx.compose.ui.platform.g3_2
import androidx.compose.ui.platform.m1_2
import androidx.datastore.preferences.protobuf.j1_2
import androidx.fragment.app.o_2
import app.home.nav.HomeScreen
import app.util.JsonUtils
import h2.c_2
import h2.l_2
import i0.a2_2
import i0.d_2
import i0.i_2
import j4.j_2
import l1.y_2
import locale.ComposeUtils
import locale.CoroutineUtils
import n1.g_2
import t0.f_2
import v.e
import v.r_2

object AppNavGraph {

    @JvmStatic
    fun NavHost(navController: j_2, composer: i_2, changed: Int) {
        val composerImpl: i0.j_2 = composer.r(191659839)
        val modifier: f_2 = ComposeUtils.startReplaceableGroup(f_2.a_2.a, composerImpl, -483455358)
        val measurePolicy: y_2 = r_2.a(e.c, t0.a_2.a_3.k, composerImpl)
        composerImpl.f(-1323940314)
        val density = composerImpl.n(m1_2.e_3) as c_2
        val layoutDirection = composerImpl.n(m1_2.k_3) as l_2
        val viewConfiguration = composerImpl.n(m1_2.p_3) as g3_2
        val constructor = g_2.a_2.b_4
        val materializer: p0.a_2 = l1.r_2.b(modifier)
        // The node can only be emitted through the expected applier.
        if (composerImpl.a !is d_2) {
            JsonUtils.reportInvalidApplier()
            // The throw stops anything below from running once an unexpected applier has been
            // reported.
            throw NullPointerException()
        }
        composerImpl.t()
        // A new node is built from constructor only on the L branch; otherwise A is called
        // instead.
        if (composerImpl.L) {
            composerImpl.c(constructor)
        } else {
            composerImpl.A()
        }
        composerImpl.x = false
        // Measure policy, density and layout direction are written to the node before the
        // materializer runs.
        CoroutineUtils.updateNode(composerImpl, measurePolicy, g_2.a_2.e_3)
        CoroutineUtils.updateNode(composerImpl, density, g_2.a_2.d_4)
        CoroutineUtils.updateNode(composerImpl, layoutDirection, g_2.a_2.f)
        o_2.j(
            0,
            materializer,
            androidx.datastore.preferences.protobuf.e.d(composerImpl, viewConfiguration, g_2.a_2.g, composerImpl),
            composerImpl,
            2058660585
        )
        // HomeScreen content is emitted inside this node, with 8 as its changed value.
        HomeScreen.HomeContent(navController, composerImpl, 8)
        composerImpl.U(false)
        composerImpl.U(true)
        composerImpl.U(false)
        composerImpl.U(false)
        val scope: a2_2? = composerImpl.X()
        if (scope != null) {
            // On restart, NavHost runs again with the same controller and with bit 0 of changed
            // set.
            scope.d = { recomposer: i_2, _: Int ->
                NavHost(navController, recomposer, j1_2.G0(changed or 1))
            }
        }
    }
}
