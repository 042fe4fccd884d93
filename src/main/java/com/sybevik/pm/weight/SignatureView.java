/*
 * Records finger strokes as a path, and when each stroke ends paints it onto a white-filled bitmap
 * the size of the view. onDraw shows that bitmap with the stroke in progress drawn on top. The
 * bitmap is created in onSizeChanged, read through getCachebBitmap and wiped by clear.
 */
package com.sybevik.pm.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写签名板：手指划过的轨迹画在一张白底的缓存图上，getCachebBitmap 取出签名图
 */
public class SignatureView extends View {

    private Paint paint;
    private Path path;
    private Canvas cacheCanvas;
    private Bitmap cachebBitmap;
    /**
     * The last touch point, which becomes the control point of the next curve segment.
     */
    private float curX, curY;

    public SignatureView(Context context) {
        super(context);
        init();
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(6);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.BLACK);
        path = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap old = cachebBitmap;
        // A new bitmap is made on every size change. The old content is copied at the origin, so
        // shrinking the view crops it.
        cachebBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cachebBitmap);
        cacheCanvas.drawColor(Color.WHITE);
        // 尺寸变化时保留已写的内容
        if (old != null) {
            cacheCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cachebBitmap != null) {
            canvas.drawBitmap(cachebBitmap, 0, 0, null);
        }
        // The unfinished stroke is drawn live; it only lands in the bitmap on ACTION_UP.
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                curX = x;
                curY = y;
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // 用二次贝塞尔曲线让笔迹平滑
                path.quadTo(curX, curY, (x + curX) / 2, (y + curY) / 2);
                // The previous point is the control point and the midpoint is the end: from
                // (10,10), a move to (20,30) ends the curve at (15,20). Saving the point
                // afterwards starts the next segment from here.
                curX = x;
                curY = y;
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                if (cacheCanvas != null) {
                    cacheCanvas.drawPath(path, paint);
                }
                // Resetting after the commit stops onDraw from drawing the same stroke twice.
                path.reset();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /**
     * 签名图（白底黑字）
     */
    public Bitmap getCachebBitmap() {
        if (cachebBitmap == null && getWidth() > 0 && getHeight() > 0) {
            // If the view has a size but no size change has arrived yet, the bitmap is made now; a
            // view of zero size returns null. The caller gets the same bitmap the view keeps
            // drawing into.
            onSizeChanged(getWidth(), getHeight(), 0, 0);
        }
        return cachebBitmap;
    }

    /**
     * 清空签名
     */
    public void clear() {
        path.reset();
        if (cacheCanvas != null) {
            // Painting white keeps the bitmap and its size; without a canvas there is nothing to
            // wipe.
            cacheCanvas.drawColor(Color.WHITE);
        }
        invalidate();
    }
}
