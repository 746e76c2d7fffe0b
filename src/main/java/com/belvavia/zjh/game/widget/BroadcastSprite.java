/*
 * Scrolls a single message once across a background drawn by the base sprite, clipped to 20 to 380
 * px from sX and 46 px tall, and then hides the sprite. Each frame adds the frame time to elapsed,
 * and the text is drawn at sX + scrollStartX - elapsed * scrollSpeed. setText restarts the pass
 * from elapsed = 0 and measures the text width that decides when the pass ends.
 */
package com.belvavia.zjh.game.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.tortator.surface.scene.Sprite;
import com.belvavia.zjh.R;

public class BroadcastSprite extends Sprite {

    protected String text;
    private float textWidth;

    protected float size = 23;
    protected Paint paint;
    protected int color = 0xFF00FFFF;

    private float clipHeight = 46;
    private float textOffsetY = 30;
    private float scrollStartX = 60;
    private float scrollSpeed = 50;
    private float elapsed;

    public BroadcastSprite() {
        super(R.drawable.wechat_accept_bg);

        if (paint == null) {
            paint = new Paint();
        }
        paint.reset();
        paint.setTextSize(size);
        paint.setColor(color);
        paint.setAntiAlias(true);
    }

    @Override
    public void drawFrame(Canvas canvas, float elapsed) {
        if (text == null) {
            visiable = false;
        }
        if (visiable) {
            this.elapsed += elapsed;
            // The pass ends after (scrollStartX + textWidth) / scrollSpeed seconds; for example, a
            // 300 px text hides after (60 + 300) / 50 = 7.2 s. The frame that hides the sprite
            // still draws once more.
            if (this.elapsed * scrollSpeed > scrollStartX + textWidth) {
                visiable = false;
            }
            if (text != null) {
                super.drawFrame(canvas, elapsed);
                canvas.save();
                canvas.clipRect(sX + 20, sY, sX + 380, sY + clipHeight);
                canvas.drawText(text, sX + scrollStartX - this.elapsed * scrollSpeed, sY + textOffsetY, paint);
                canvas.restore();
            }
        }
    }

    @Override
    public void setText(String text) {
        // Null is ignored, leaving any current message and its timing unchanged.
        if (text != null) {
            this.text = text;
            this.visiable = true;
            this.elapsed = 0;

            textWidth = paint.measureText(this.text);
        }
    }

}
