// Stand-in for MagicIndicator's LinePagerIndicator: a line under the selected title that slides with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /** Mode 0: the line spans the whole title; mode 1: only its text. */
    private int mMode;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<View> mTitles;
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    /**
     * Here any mode other than 0 measures the text, so the library's fixed-width mode 2 is not
     * drawn as such.
     */
    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    /** The first colour is used. */
    public void setColors(Integer... colors) {
        if (colors.length > 0) mPaint.setColor(colors[0]);
        invalidate();
    }

    @Override
    public void onPageScrolled(List<View> titles, int position, float positionOffset) {
        mTitles = titles;
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    private float left(View title) {
        return mMode == 0 || !(title instanceof TextView) ? title.getLeft() : (title.getLeft() + title.getRight() - textWidth(title)) / 2f;
    }

    private float right(View title) {
        return mMode == 0 || !(title instanceof TextView) ? title.getRight() : (title.getLeft() + title.getRight() + textWidth(title)) / 2f;
    }

    private float textWidth(View title) {
        TextView text = (TextView) title;
        return Math.min(text.getPaint().measureText(text.getText().toString()), title.getWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitles == null || mPosition < 0 || mPosition >= mTitles.size()) return;
        View current = mTitles.get(mPosition);
        View next = mTitles.get(Math.min(mPosition + 1, mTitles.size() - 1));
        float l = left(current) + (left(next) - left(current)) * mOffset;
        float r = right(current) + (right(next) - right(current)) * mOffset;
        // The line is always 3 dp high and square here, unlike the library's settable line height
        // and corner radius.
        canvas.drawRect(l, getHeight() - UIUtil.dip2px(getContext(), 3), r, getHeight(), mPaint);
    }
}
