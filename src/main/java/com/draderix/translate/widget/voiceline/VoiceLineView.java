/*
 * Draws a thin centre line and a sine wave whose amplitude follows the last volume passed to
 * setVolume. Each call clamps the volume, advances the wave's phase and invalidates. onDraw then
 * redraws a wave that tapers to zero at both ends and is shifted a little further each time.
 */
package com.draderix.translate.widget.voiceline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.draderix.translate.R;

/**
 * 录音音量波形：setVolume 传入当前分贝值（约 0~50），画一条振幅随音量变化的波浪线
 */
public class VoiceLineView extends View {

    /**
     * getMaxAmplitude 的最大值 32767 换算后约 50 分贝，作为满幅
     */
    private static final int MAX_VOLUME = 50;
    /**
     * 音量为 0 时仍保留的最小振幅比例，让静音时也能看到一条起伏的线
     */
    private static final float MIN_AMPLITUDE = 0.05f;
    /**
     * Number of full sine periods across the view's width.
     */
    private static final int WAVE_COUNT = 3;

    private int volume = 0;
    private float phase = 0;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint paintMiddle = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(getResources().getColor(R.color.main_color));
        paintMiddle.setStyle(Paint.Style.STROKE);
        paintMiddle.setStrokeWidth(1 * density);
        paintMiddle.setColor(getResources().getColor(R.color.tv_title_color));
    }

    /**
     * 设置当前音量（分贝），超出 0~50 的部分按边界处理，并重画
     */
    public void setVolume(int volume) {
        // Clamped, e.g. -3 becomes 0 and 80 becomes 50.
        this.volume = Math.max(0, Math.min(MAX_VOLUME, volume));
        // 每次刷新把波形向前推一点，看起来在流动
        phase += 0.6f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float middle = height / 2f;
        canvas.drawLine(0, middle, width, middle, paintMiddle);

        // Worked example: volume 25 gives 0.05 + 0.95 * 25 / 50 = 0.525 of the half height, and
        // volume 0 still gives 0.05.
        float level = MIN_AMPLITUDE + (1 - MIN_AMPLITUDE) * volume / MAX_VOLUME;
        // The stroke width is subtracted so the thick line's edge stays inside the view at full
        // volume.
        float amplitude = (middle - paint.getStrokeWidth()) * level;
        path.reset();
        // Sampled every 2 pixels; the first point starts the path and each later one connects to
        // it.
        for (int x = 0; x <= width; x += 2) {
            float t = (float) x / width;
            // 两端收拢为 0，中间最高
            float envelope = (float) Math.sin(Math.PI * t);
            // At t = 0.5 the envelope is 1, so there y swings by the full amplitude around the
            // middle.
            float y = middle + amplitude * envelope * (float) Math.sin(2 * Math.PI * WAVE_COUNT * t + phase);
            if (x == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
