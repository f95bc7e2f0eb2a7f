/*
 * Declares the draw, start, stop and progressiveStop calls that an implementation must supply.
 */
package com.evvivio.nongchanghui.circularprogressbar;

import android.graphics.Canvas;
import android.graphics.Paint;

interface PBDelegate {
    void draw(Canvas canvas, Paint paint);

    void start();

    void stop();

    void progressiveStop(CircularProgressDrawable.OnEndListener listener);
}
