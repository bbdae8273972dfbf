/*
 * Measures itself to fit count dots in a row plus padding, and onDraw centres that row, painting
 * the dot at index selected larger and in the selected colour. choose changes that index and
 * invalidates, which triggers a redraw.
 */
package com.draderix.translate.ui.main.viewpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.draderix.translate.R;

/**
 * 引导页指示器：一排圆点，choose(position) 把第 position 个点标为当前页
 */
public class Circle extends View {

    /**
     * 圆点个数，与 MyPagerAdapter 的引导页数相同
     */
    private int count = MyPagerAdapter.PAGE_COUNT;
    private int selected = 0;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int colorNormal;
    private int colorSelected;
    private float radius;
    private float space;

    public Circle(Context context) {
        this(context, null);
    }

    public Circle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Circle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp: at density 2, radius is 8 px and the gap 24 px.
        radius = 4 * density;
        space = 12 * density;
        colorNormal = getResources().getColor(R.color.tv_title_color);
        colorSelected = getResources().getColor(R.color.main_color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 选中第 position 个圆点（从 0 开始）
     */
    public void choose(int position) {
        // No range check: a position outside 0 to count-1 just leaves every dot normal.
        selected = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 3 dots at density 2 give 3*16 + 2*24 = 96 px, plus horizontal padding;
        // resolveSize then fits this to the parent's constraint.
        int width = (int) (count * radius * 2 + (count - 1) * space) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = count * radius * 2 + (count - 1) * space;
        // Left edge of the centred row plus one radius gives the first centre; with width 200 and
        // a 96 px row, startX is 52 + 8 = 60.
        float startX = (getWidth() - total) / 2 + radius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? colorSelected : colorNormal);
            // Centres step by one diameter plus the gap; the selected dot's radius is 1.3 times
            // the normal one.
            canvas.drawCircle(startX + i * (radius * 2 + space), cy, i == selected ? radius * 1.3f : radius, paint);
        }
    }
}
