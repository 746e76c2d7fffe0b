/*
 * Shows a looping marquee: the text scrolls left inside a clip strip 20 to 330 px from sX and 46
 * px tall, starting scrollStartX px in. Each frame adds the frame time to elapsed, and the text is
 * drawn at sX + scrollStartX - elapsed * scrollSpeed. Once it has moved past its own width,
 * setText restarts it from elapsed = 0, so the same message repeats until the text changes.
 */
package com.belvavia.zjh.game.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.tortator.surface.scene.Sprite;

public class BroadcastRoomSprite extends Sprite {

    protected String text;
    private float textWidth;

    protected float size = 15;
    protected Paint paint;
    protected int color = 0xFFFFFF00;

    private float clipHeight = 46;
    private float textOffsetY = 30;
    private float scrollStartX = 50;
    private float scrollSpeed = 50;
    private float elapsed;

    public BroadcastRoomSprite() {
        super(0);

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
        // A sprite that has never received text hides itself instead of drawing only the
        // background.
        if (text == null) {
            visiable = false;
        }
        if (visiable) {
            this.elapsed += elapsed;
            // The restart comes after (scrollStartX + textWidth) / scrollSpeed seconds; for
            // example, a 200 px text restarts after (50 + 200) / 50 = 5 s.
            if (this.elapsed * scrollSpeed > scrollStartX + textWidth) {
                setText(text, this.color);
            }
            if (text != null) {
                super.drawFrame(canvas, elapsed);
                canvas.save();
                canvas.clipRect(sX + 20, sY, sX + 330, sY + clipHeight);
                canvas.drawText(text, sX + scrollStartX - this.elapsed * scrollSpeed, sY + textOffsetY, paint);
                canvas.restore();
            }
        }
    }

    public void setText(String text, int color) {
        // Null is ignored, so the previous text and colour keep scrolling.
        if (text != null) {
            // The colour field and the paint colour are updated together, so the automatic restart
            // reuses the same colour.
            paint.setColor(this.color = color);
            this.text = text;
            this.visiable = true;
            this.elapsed = 0;

            textWidth = paint.measureText(this.text);
        }
    }

}
