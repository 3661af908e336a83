/*
 * Runs one deferred action chosen by an integer code, so a single Runnable type can carry many
 * unrelated callbacks. Each SwitchTask stores a target object and a code. run() executes only the
 * matching branch, which first casts the target to the type that branch expects; a code paired
 * with the wrong object ends in ClassCastException. Several branches read and write fields of
 * their target directly. Others choose among results or method calls from the target's current
 * state.
 */
package androidx.activity

import android.content.Context
import android.util.Log
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.AndroidComposeView
import androidx.datastore.preferences.protobuf.j1_2
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.android.material.sidesheet.SideSheetBehavior
import media.extractor.e0_2
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import z1.m0_2
import z4.a0_2

class SwitchTask(
    val eventObj: Any?,
    val actionId: Int
) : java.lang.Runnable {
    override fun run() {
        when (actionId) {
            0 -> {
                (eventObj as ComponentActivity).invalidateOptionsMenu()
            }

            2 -> {
                (eventObj as Toolbar).n()
            }

            3 -> {
                (eventObj as AndroidComposeView).s0 = false
                val event = eventObj.m0!!
                if (event.actionMasked == 10) {
                    eventObj.M(event)
                } else {
                    throw IllegalStateException(
                        "The ACTION_HOVER_EXIT event was not cleared."
                    )
                }
            }

            4 -> {
                val service = eventObj as m0_2
                // k is cleared first. When the view in service.a is not focused, only commands.f()
                // runs and no b_4 call is made.
                service.k = null
                val focused = service.a.isFocused
                val commands = service.j
                if (!focused) {
                    commands.f()
                } else {
                    // Collapse the queued commands into the resulting input and keyboard state
                    var startInput: Boolean? = null
                    var showKeyboard: Boolean? = null
                    // Only the first c slots of the backing array a are read; slots at or beyond c
                    // are ignored.
                    val size = commands.c
                    val content = commands.a
                    for (index in 0 until size) {
                        val command = content[index] as m0_2.a_2
                        // Later commands override earlier ones. Ordinal 0 sets both flags true and
                        // 1 sets both false. Ordinals 2 and 3 change showKeyboard only while
                        // startInput is not false, setting it true just for ShowKeyboard. For
                        // example, [1, ShowKeyboard] leaves showKeyboard false.
                        when (command.ordinal) {
                            0 -> {
                                startInput = true
                                showKeyboard = true
                            }

                            1 -> {
                                startInput = false
                                showKeyboard = false
                            }

                            2, 3 -> if (startInput != false) {
                                showKeyboard = command == m0_2.a_2.ShowKeyboard
                            }
                        }
                    }
                    // Order matters here: when starting, c() runs before the keyboard call, and
                    // when stopping, it runs after it. A flag still null means no command set it,
                    // so its call is skipped.
                    if (startInput == true) {
                        service.b_4.c()
                    }
                    val keyboard = showKeyboard
                    if (keyboard != null) {
                        if (keyboard) {
                            service.b_4.e()
                        } else {
                            service.b_4.d()
                        }
                    }
                    if (startInput == false) {
                        service.b_4.c()
                    }
                }
            }

            5 -> {
                (eventObj as androidx.emoji2.text.m_2.b_2).c()
            }

            6 -> {
                val context = eventObj as Context
                // With no core threads, at most one worker, zero keep-alive and an unbounded
                // queue, the task runs on one new thread that ends once idle.
                val executor = ThreadPoolExecutor(
                    0,
                    1,
                    0L,
                    TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue()
                )
                executor.execute(k_2(context, 5))
            }

            7 -> {
                with(MediaUtils) { eventObj.requireNull() }
                throw NullPointerException()
            }

            8 -> {
                val client = eventObj as m4.i_2
                val tracker = client.b
                val observer = client.e

                // Remove the observer and resync the triggers if its tables are no longer observed
                val wrapper = synchronized(tracker.j) {
                    tracker.j.d(observer)
                }
                // Nothing more happens when d returns null.
                if (wrapper != null) {
                    val tableIds = wrapper.b
                    // tableIds is spread as varargs. tracker.d runs only when i.c returns true and
                    // database.k() is also true.
                    if (tracker.i.c(*tableIds)) {
                        val database = tracker.a
                        if (database.k()) {
                            tracker.d(database.g().L())
                        }
                    }
                }
            }

            9 -> {
                eventObj as m4.l_2
                throw NullPointerException()
            }

            10 -> {
                eventObj as m4.n_2
                throw NullPointerException()
            }

            11 -> {
                eventObj as CoroutineWorker
                // f(null) is called on e only when f.a is a j5.a_2.b_2; any other state leaves the
                // worker untouched.
                if (eventObj.f.a is j5.a_2.b_2) {
                    eventObj.e.f(null)
                }
            }

            12 -> {
                androidx.work.impl.background.systemalarm.c_2.b(
                    eventObj as androidx.work.impl.background.systemalarm.c_2
                )
            }

            13 -> {
                eventObj as ConstraintTrackingWorker
                // The whole delegation is skipped when h.a is already a j5.a_2.b_2, so no result
                // is set again.
                if (eventObj.h.a !is j5.a_2.b_2) {
                    val className = eventObj.b.b.a.get(
                        "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"
                    ) as? String
                    val logger = y4.j_2.d()

                    // A null or empty name is logged, then falls through to the a_3() result at
                    // the end of the branch.
                    if (className.isNullOrEmpty()) {
                        logger.b(l5.a_2.a, "No worker to delegate to.")
                    } else {
                        eventObj.i = eventObj.b.e
                            .b(eventObj.a, className, eventObj.e)
                        // A null delegate is logged and also reaches that final a_3() result.
                        if (eventObj.i == null) {
                            logger.a(l5.a_2.a, "No worker to delegate to.")
                        } else {
                            val workManager = a0_2.c(eventObj.a)
                            val workSpecDao = workManager.c.u()
                            val workSpec = workSpecDao.q(eventObj.b.a.toString())
                            // A missing work spec falls through to the same a_3() result.
                            if (workSpec != null) {
                                val constraintsCallback = d5.d_2(workManager.j, eventObj)
                                constraintsCallback.d(j1_2.e0(workSpec))
                                val workSpecId = eventObj.b.a.toString()
                                // When the constraints hold for this ID, the delegate's c() is
                                // started and a listener is added with b.c. The branch then
                                // returns without setting h itself.
                                if (constraintsCallback.c(workSpecId)) {
                                    logger.a(l5.a_2.a, "Constraints met for delegate $className")
                                    try {
                                        val future = eventObj.i!!.c()
                                        future.addListener(
                                            z1.n_2(
                                                4,
                                                eventObj,
                                                future
                                            ), eventObj.b.c
                                        )
                                        return
                                    } catch (e: Throwable) {
                                        // If starting the delegate throws, the message is logged
                                        // only when the logger's level c is at most 3 (Log.DEBUG).
                                        // The result is then chosen under f's lock: b_2() when g
                                        // is set, otherwise a_3().
                                        val tag = l5.a_2.a
                                        if ((logger as y4.j_2.a_2).c <= 3) {
                                            Log.d(tag, "Delegated worker $className threw exception in startWork.", e)
                                        }
                                        synchronized(eventObj.f) {
                                            if (eventObj.g) {
                                                logger.a(tag, "Constraints were unmet, Retrying.")
                                                eventObj.h.h(androidx.work.c_2.a_2.b_2())
                                            } else {
                                                eventObj.h.h(androidx.work.c_2.a_2.a_3())
                                            }
                                        }
                                        return
                                    }
                                }
                                logger.a(
                                    l5.a_2.a,
                                    "Constraints not met for delegate $className. Requesting retry."
                                )
                                // Unmet constraints set b_2(), the result the log message calls a
                                // retry.
                                eventObj.h.h(androidx.work.c_2.a_2.b_2())
                                return
                            }
                        }
                    }
                    // Reached when there is no class name, no delegate or no work spec.
                    eventObj.h.h(androidx.work.c_2.a_2.a_3())
                }
            }

            14 -> {
                val owner = eventObj as zc.n_2
                owner.d.e(z0.m_2(owner, 6))
            }

            15 -> {
                eventObj as e0_2
                eventObj.z()
            }

            16 -> {
                (eventObj as ke.n_2).D()
            }

            17 -> {
                eventObj as com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
                eventObj.y();
            }

            18 -> {
                (eventObj as com.google.android.exoplayer2.ui.c_2).c()
            }

            19 -> {
                eventObj as SideSheetBehavior.c_2
                // b is cleared before deciding. If the drag helper exists and g() is true, a() is
                // called again with the same a. Otherwise s(a) is called only when behavior.h is
                // 2, and any other state does nothing more.
                eventObj.b = false
                val behavior = eventObj.`this$0`
                val dragHelper = behavior.i
                if (dragHelper != null && dragHelper.g()) {
                    eventObj.a(eventObj.a)
                } else if (behavior.h == 2) {
                    behavior.s(eventObj.a)
                }
            }

            20 -> {
                eventObj as com.google.android.material.textfield.l_2
                // The popup state is read once, so t() and the stored m always get the same value.
                val popupShowing = eventObj.h.isPopupShowing
                eventObj.t(popupShowing)
                eventObj.m = popupShowing
            }

            21 -> {
                eventObj as com.google.android.material.timepicker.c_2
                eventObj.m()
            }

            22 -> {
                com.cyvazo.b_2.b(eventObj as com.cyvazo.b_2)
            }
            else -> {
                // Every code not matched above, including 1 and all negatives, treats the target
                // as Preferences.
                val prefs = eventObj as com.cyvazo.sdk.common.storage.preferences.Preferences
                prefs.c();
            }
        }
    }
}
