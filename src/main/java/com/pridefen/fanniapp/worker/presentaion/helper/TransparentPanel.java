/*
 * LinearLayout that paints a rounded translucent gray rectangle over its whole measured area
 * before drawing its children; setInnerPaint can replace that paint, but a null paint fails
 * checkNotNull on the next draw.
 */
package com.pridefen.fanniapp.worker.presentaion.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

public class TransparentPanel extends LinearLayout {
    public Paint innerPaint;

    public final void setInnerPaint(Paint innerPaint) {
        this.innerPaint = innerPaint;
    }

    // Draws a translucent rounded background behind the children.
    @Override
    public void dispatchDraw(Canvas canvas) {
        RectF rectF = new RectF();
        rectF.set(0.0F, 0.0F, this.getMeasuredWidth(), this.getMeasuredHeight());
        Paint paint = this.innerPaint;
        Intrinsics.checkNotNull(paint);
        // Corner radii are 5 pixels on both axes, and the rectangle is rebuilt from the measured
        // size on each draw.
        canvas.drawRoundRect(rectF, 5.0F, 5.0F, paint);
        super.dispatchDraw(canvas);
    }

    public TransparentPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        Paint paint = new Paint();
        innerPaint = paint;
        Intrinsics.checkNotNull(innerPaint);
        // Alpha 70 of 255 is about 27 percent opacity, over gray 110 on each channel.
        paint.setARGB(70, 110, 110, 110);
    }

}
