/*
 * ViewPager that refuses all touch input: both touch methods return false, so a swipe never turns
 * the page, and pages change only from code, for example through setCurrentItem.
 */
package com.pridefen.fanniapp.worker.presentaion.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class NoSwipeViewPager extends ViewPager {
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }


    public NoSwipeViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
