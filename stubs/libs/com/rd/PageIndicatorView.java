// Stand-in for PageIndicatorView: a row of dots, one per page, the selected one darker.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection;

    /**
     * piv_ layout attributes are ignored here, so size and colours stay fixed; the library reads
     * them.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setSelection(int selection) {
        this.selection = selection;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density, step = 12 * density;
        float x = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++, x += step) {
            paint.setColor(i == selection ? 0xFF888888 : 0xFFD8D8D8);
            canvas.drawCircle(x, getHeight() / 2f, radius, paint);
        }
    }
}
