/*
 * LinearLayout that inflates worker_mini_view into itself and holds two drawables, featuredIcon
 * and notFeaturedIcon, with getters and setters. findViewByIdCached lets callers fetch child views
 * again and again without searching the view tree after the first successful lookup.
 */
package com.pridefen.fanniapp.worker.presentaion.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindDrawable;
import butterknife.ButterKnife;

import com.pridefen.fanniapp.worker.R;

import java.util.HashMap;

public final class WorkerMiniView extends LinearLayout {
    @BindDrawable
    public Drawable featuredIcon;
    /**
     * Maps each boxed view id to its View; created lazily on the first findViewByIdCached call.
     */
    public HashMap viewCache;
    @BindDrawable
    public Drawable notFeaturedIcon;

    // Looks a child view up by id once and caches the result.
    public View findViewByIdCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // A missing id stores null, so later calls miss the cache and search again each time
        // rather than returning a stale hit.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final Drawable getFeaturedIcon() {
        return this.featuredIcon;
    }

    public final Drawable getNotFeaturedIcon() {
        return this.notFeaturedIcon;
    }

    public final void setFeaturedIcon(Drawable featuredIcon) {
        this.featuredIcon = featuredIcon;
    }

    public final void setNotFeaturedIcon(Drawable notFeaturedIcon) {
        this.notFeaturedIcon = notFeaturedIcon;
    }

    public WorkerMiniView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the layout's views become children of this view, and the
        // returned view is this view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.worker_mini_view, this, true);
        ButterKnife.bind(view, this);
    }
}
