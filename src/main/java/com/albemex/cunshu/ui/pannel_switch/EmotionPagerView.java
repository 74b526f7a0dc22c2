/*
 * buildEmotionViews splits the emoji list into pages sized from the panel's pixels and builds each
 * page as nested LinearLayouts of cells made by cell. It wraps the pages in a BasePagerAdapter and
 * keeps the indicator's count and selection in step. Calling it again replaces the adapter and
 * swaps the one listener held in indicatorListener, so listeners do not pile up.
 */
package com.albemex.cunshu.ui.pannel_switch;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albemex.cunshu.ui.photo.BasePagerAdapter;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Emoji panel of the comment bars: pages of emoji 7 across, as many rows as fit the panel, each
 * page ending with a delete key. A tap puts the emoji into the EditText at the cursor; the page
 * indicator follows the pages.
 */
public class EmotionPagerView extends ViewPager {
    private static final int COLUMNS = 7;
    /**
     * Kept so that a rebuild removes the previous listener before it adds a new one.
     */
    private OnPageChangeListener indicatorListener;

    public EmotionPagerView(Context context) {
        super(context);
    }

    public EmotionPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the pages again for a panel of width x height pixels.
     */
    public void buildEmotionViews(final PageIndicatorView indicator, final EditText editText, List<String> emotions, int width, int height) {
        // Before layout the size is zero, so nothing is built and any earlier pages stay.
        if (width <= 0 || height <= 0) {
            return;
        }
        int cellWidth = width / COLUMNS;
        // Cells start square, then stretch to fill the height: width 700 and height 250 give
        // cellWidth 100, rows 2 and cellHeight 125. Math.max keeps one row on a panel shorter than
        // a cell.
        int rows = Math.max(1, height / cellWidth);
        int cellHeight = height / rows;
        // One slot per page is kept for the delete key, so 2 rows hold 13 emoji; a list of 63 then
        // makes 5 pages, the last holding 11.
        int perPage = rows * COLUMNS - 1;
        List<View> pages = new ArrayList<>();
        // An empty list gives no pages and an indicator count of 0.
        for (int start = 0; start < emotions.size(); start += perPage) {
            List<String> page = new ArrayList<>(emotions.subList(start, Math.min(start + perPage, emotions.size())));
            // null marks the delete key; it is appended, so it follows the page's last emoji
            // rather than sitting in a fixed corner.
            page.add(null);
            LinearLayout pageView = new LinearLayout(getContext());
            pageView.setOrientation(LinearLayout.VERTICAL);
            LinearLayout row = null;
            for (int i = 0; i < page.size(); i++) {
                // A new row starts every 7 cells; row is set before its first use because i = 0
                // always starts one.
                if (i % COLUMNS == 0) {
                    row = new LinearLayout(getContext());
                    pageView.addView(row);
                }
                row.addView(cell(editText, page.get(i)), new LinearLayout.LayoutParams(cellWidth, cellHeight));
            }
            pages.add(pageView);
        }
        BasePagerAdapter<View> adapter = new BasePagerAdapter<View>() {
            @Override
            protected View getView(ViewGroup container, int position) {
                return getItem(position);
            }
        };
        adapter.replaceAll(pages);
        setAdapter(adapter);
        indicator.setCount(pages.size());
        indicator.setSelection(0);
        if (indicatorListener != null) {
            removeOnPageChangeListener(indicatorListener);
        }
        indicatorListener = new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setSelection(position);
            }
        };
        addOnPageChangeListener(indicatorListener);
    }

    /**
     * An emoji cell, or the delete key for null.
     */
    private TextView cell(final EditText editText, final String emotion) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(emotion == null ? 20 : 24);
        cell.setText(emotion == null ? "\u232B" : emotion);
        cell.setOnClickListener(v -> {
            if (emotion == null) {
                // Sends a key-down DEL event, which the EditText handles as a backspace.
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            } else {
                // The selection is -1 when the field has no cursor, so it is clamped to 0; min and
                // max handle a selection made backwards, and the emoji replaces any selected text.
                int start = Math.max(0, editText.getSelectionStart());
                int end = Math.max(0, editText.getSelectionEnd());
                editText.getText().replace(Math.min(start, end), Math.max(start, end), emotion);
            }
        });
        return cell;
    }
}
