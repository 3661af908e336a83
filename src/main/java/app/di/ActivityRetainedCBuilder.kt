/*
 * Builds the per-activity components, all sharing the singleton AppComponent. The saved-state
 * holder is accepted but not stored, and the same builder is returned.
 */
package app.di

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

/** Builds the [RetainedComponent] of one activity. */
class ActivityRetainedCBuilder(val component: AppComponent) : ActivityRetainedComponentBuilder {

    override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedCBuilder = this

    override fun build(): RetainedComponent = RetainedComponent(component)
}
