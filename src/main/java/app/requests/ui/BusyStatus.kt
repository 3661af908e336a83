/*
 * Shows a busy-status banner above a ring of tick marks with a round button in its centre. Tapping
 * the button launches ChangeUserStatus with the user's current busy flag on the home view model's
 * scope. BusyStatusText always passes progress 0 and angle 360, so the whole ring is drawn. Each
 * tick is one short line that the canvas rotates about its centre.
 */
package app.requests.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.home.viewmodel.HomeViewModel
import home.status.ChangeUserStatus
import app.support2.LocalAppColors
import app.support2.LocalAppTypography
import kotlinx.coroutines.launch
import kotlin.math.floor

@Composable
fun BusyStatusText() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.user_status_busy_desc),
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(LocalAppColors.current.statusBackground))
                .padding(12.dp), color =
                colorResource(LocalAppColors.current.statusText),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.statusStyle,)

        Spacer(Modifier.height(12.dp))
        // Progress 0 makes startNum 0, so all 41 ticks (0..40 inclusive) are drawn. With angle 360
        // the first tick sits at -90° and the last at 270°, so they overlap.
        BusyProgressRing(progress = 0f, angle = 360f)
    }
}

//按进度绘制刻度圆环，中间的按钮根据当前忙碌状态发起更新

@Composable
fun BusyProgressRing(
    progress: Float,
    angle: Float,
    viewModel: HomeViewModel = viewModel(),
    userViewModel: UserViewModel = viewModel()
) {
    val user by userViewModel.userState
    // This is null when no user is loaded. The click lambda captures the value read in this
    // composition.
    var isBusy = user?.isBusy

    Box(
        contentAlignment = Alignment.Center,
    )
    {
        val width = 8f

        Canvas(
            modifier = Modifier
                .size(240.dp)
                .padding(40.dp)
        ) {
            val totalPoints = 40
            // Example: angle 360 gives 9° per tick and marginTop -90°. Angle 180 gives 4.5° per
            // tick and marginTop 0°.
            val degreePerTick = angle / totalPoints
            val marginTop = (180 - angle) / 2
            val tickLength = 30f

            // For progress 0.5, startNum is floor(20) + 1 = 21, so only ticks 21..40 are drawn and
            // the ticks up to the progress point stay empty. Progress above 1 gives a startNum
            // past 40, and no ticks are drawn.
            val startNum = if (progress == 0f) {
                0
            } else {
                floor(progress * totalPoints).toInt() + 1
            }

            // 从当前进度之后的刻度开始，每个刻度绕中心旋转后画一条短线
            for (i in startNum..totalPoints) {
                rotate(degrees = marginTop + degreePerTick * i) {
                    // The line runs from x=0 to tickLength at half height, at the left edge of the
                    // 160dp area left after the 40dp padding. The rotation carries it around the
                    // ring.
                    drawLine(
                        color = Color.White,
                        start = Offset(tickLength, size.height / 2),
                        end = Offset(0f, size.height / 2),
                        strokeWidth = width,
                        cap = StrokeCap.Round
                    )
                }
            }
        }
        // Box centre alignment places this 100dp circle over the middle of the ring. Its content
        // is empty.
        Button(
            onClick = {
                viewModel.viewModelScope.launch { ChangeUserStatus(isBusy, viewModel)() }
            },
            modifier = Modifier.size(100.dp),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(LocalAppColors.current.buttonBackground)
            )
        ) {}
    }
}
