/*
 * Reacts to the home view model's UI state. While Idle it shows a loading overlay. On Succeeded it
 * closes the overlay and reloads the user and the request list. On Failed it hands off to
 * ShowErrorToastCoroutine. Each LaunchedEffect is keyed on Unit, so its block runs once each time
 * its branch enters composition.
 */
package app.requests.ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.home.viewmodel.HomeViewModel
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import app.ui.widget.LoadingStateOverlay
import app.ui.widget.UploadFlag
import resource.ResourceStatus

@Composable
fun BusyUserStatusState(
    viewModel: HomeViewModel = viewModel(),
    userViewModel: UserViewModel = viewModel(),
    requestViewModel: RequestsViewModel = viewModel()
){

    val user = userViewModel.userState.value
    // This is read during composition and is null when no user is loaded.
    var queryParam = user?.id
    var resource = viewModel.uiState.collectAsState().value
    val state = resource.state
    val isLoadingState = remember { UploadFlag() }
    val context = LocalContext.current
    // The cast throws if the composition's context is not an Activity.
    val activity = context as Activity

    when (state) {
        //? 执行请求的时候显示 loading
        ResourceStatus.Idle -> {
            LaunchedEffect(Unit) {
                isLoadingState.setActive(true)
            }
            LoadingStateOverlay(isLoadingState)
        }
        //? 响应成功后关闭 loading 并刷新数据
        is ResourceStatus.Succeeded -> {
            LaunchedEffect(Unit) {
                //? 关闭 loading 弹窗
                if (isLoadingState.isActive) isLoadingState.setActive(false)
                userViewModel.refresh()
                requestViewModel.getRequests(queryParam)
            }
        }
        //? 失败的响应，或者抛出错误的时候显示错误提示框
        ResourceStatus.Failed -> {
            LaunchedEffect(Unit) {
                //? 关闭 loading 弹窗
                ShowErrorToastCoroutine(isLoadingState, resource, activity)
            }
        }
        else -> {}
    }

}
