package us.ObraBex.BodyScanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The editor's sticker: follows a one-finger drag and shows its controls, a frame around it, while
 * it is edited. A new touch shows the controls again.
 */
public class StickerImageView extends ImageView {
    private final Paint frame = new Paint();
    private boolean controlsVisible = true;
    private float lastX, lastY;

    public StickerImageView(Context context) {
        super(context);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(4);
        frame.setColor(Color.WHITE);
    }

    public void setControlsVisibility(boolean visible) {
        controlsVisible = visible;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates, as the view's own ones move with it.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setControlsVisibility(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setX(getX() + event.getRawX() - lastX);
            setY(getY() + event.getRawY() - lastY);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (controlsVisible) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), frame);
        }
    }
}
