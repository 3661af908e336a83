package app.request

import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleObserver
import coil.request.ViewTargetRequestDelegate
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

/**
 *  1. 此类用于控制 Request 的生命周期 、以及 新增、复用、销毁
 */
class ViewTargetRequestManager(view: View) : View.OnAttachStateChangeListener {

    /** Non-null if there is an in-progress request. 正在进行的请求 **/
    var request: ScopedRequest? = null

    /** Non-null if there is a pending job. 待处理的作业 **/
    var job: Job? = null

    /** The delegate that is restarted or disposed when the view is attached or detached. 视图附加或分离时处理的委托 **/
    var delegate: ViewTargetRequestDelegate? = null

    /** Set to true when [onViewAttachedToWindow] is called. 视图附加时改变状态 **/
    var isRestart = false

    /**
     * Synchronized guards request, job and isRestart against concurrent callers.
     */
    @Synchronized
    fun getOrCreateRequest(initialScope: Deferred<ImageResult>): ScopedRequest {
        var request = this.request
        // 在主线程上且视图重新附加后，复用当前请求
        if (request != null && Looper.myLooper() == Looper.getMainLooper() && isRestart) {
            // isRestart is consumed here, so only the first main-thread call after a reattach
            // reuses the existing request.
            isRestart = false
            request.job = initialScope
            return request
        }

        // Clear any incomplete job from a previous request.
        // 从上一个请求中清除任何未完成的作业。
        job?.cancel(null)
        job = null

        // Create a new request.
        // 创建一个新的请求
        request = ScopedRequest(initialScope)
        this.request = request
        return request
    }

    override fun onViewAttachedToWindow(view: View) {
        val delegate = delegate ?: return
        // Set before enqueueing, so a following main-thread getOrCreateRequest reuses the current
        // request instead of replacing it.
        isRestart = true
        delegate.imageLoader.enqueue(delegate.request)
    }

    override fun onViewDetachedFromWindow(view: View) {
        val delegate = delegate ?: return
        // With no delegate this does nothing. Otherwise it cancels the job and unregisters the
        // target, if it is a LifecycleObserver, and the delegate from the lifecycle.
        delegate.job.cancel(null)
        val target = delegate.target
        if (target is LifecycleObserver) delegate.lifecycle.removeObserver(target)
        delegate.lifecycle.removeObserver(delegate)
    }
}
