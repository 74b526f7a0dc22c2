/*
 * Shows text clipped to a set number of lines, with a toggle label that expands or collapses it.
 * Each setText call registers a one-shot pre-draw listener, so the line limit and the toggle's
 * visibility are decided only after the new text has been laid out, using the stored isExpand
 * flag. Clicking the toggle switches the line limit and the label, stores the new state, and then
 * notifies the optional ExpandStatusListener. The click handler reads the toggle's current label
 * to decide which way to switch.
 */
package com.albemex.cunshu.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.common.spannable.CircleMovementMethod;

public class ExpandTextView extends LinearLayout {
    public static final int DEFAULT_MAX_LINES = 3;


    private WxTextView contentText;
    private TextView textPlus;
    /**
     * Read from attribute index 0 with a default of 3, but only by the constructors that receive
     * an AttributeSet; the one-argument constructor leaves it at 0.
     */
    private int showLines;

    public ExpandTextView(Context context) {
        super(context);
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_magic_text, this);
        contentText = (WxTextView) findViewById(R.id.contentText);
        // With showLines at 0 the content keeps its layout-defined line limit at inflation time.
        if (showLines > 0) {
            contentText.setMaxLines(showLines);
        }
        textPlus = (TextView) findViewById(R.id.textPlus);
        textPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any label other than "全文" after trimming is treated as the expanded state, so
                // the click collapses the text.
                if ("全文".equals(textPlus.getText().toString().trim())) {
                    contentText.setMaxLines(Integer.MAX_VALUE);
                    textPlus.setText("收起");
                    setExpand(true);
                } else {
                    contentText.setMaxLines(showLines);
                    textPlus.setText("全文");
                    setExpand(false);
                }

                // Called after setExpand, so the listener receives the state just switched to.
                if (expandStatusListener != null) {
                    expandStatusListener.statusChange(isExpand());
                }
            }
        });
    }

    private void initAttrs(AttributeSet attrs) {
        // The styleable array is read by index, and it is recycled in finally even if getInt
        // throws.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ExpandTextView, 0, 0);
        try {
            showLines = typedArray.getInt(0, DEFAULT_MAX_LINES);
        } finally {
            typedArray.recycle();
        }
    }


    public WxTextView getContentText() {
        return contentText;
    }

    public void setText(CharSequence spannableStringBuilder) {
        // The listener is added before the text is set so that it fires on the next draw, when
        // getLineCount reflects the new text. It removes itself first so that it runs once per
        // setText call, and returning true lets that draw proceed.
        contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);

                // Example: with showLines 3 and text wrapping to 5 lines while collapsed, the
                // limit becomes 3 and "全文" is shown. Text of 2 lines hides the toggle entirely.
                if (contentText.getLineCount() > showLines) {
                    if (isExpand) {
                        contentText.setMaxLines(Integer.MAX_VALUE);
                        textPlus.setText("收起");
                    } else {
                        contentText.setMaxLines(showLines);
                        textPlus.setText("全文");
                    }
                    textPlus.setVisibility(VISIBLE);
                } else {
                    textPlus.setVisibility(GONE);
                }
                return true;
            }
        });
        contentText.setText(spannableStringBuilder);
        // A new CircleMovementMethod using the gray3 colour is installed on every call.
        contentText.setMovementMethod(new CircleMovementMethod(getResources().getColor(R.color.gray3)));
    }

    /**
     * Same behaviour as the CharSequence overload; Java picks this one at compile time for
     * SpannableString arguments.
     */
    public void setText(SpannableString spannableStringBuilder) {
        contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);

                if (contentText.getLineCount() > showLines) {
                    if (isExpand) {
                        contentText.setMaxLines(Integer.MAX_VALUE);
                        textPlus.setText("收起");
                    } else {
                        contentText.setMaxLines(showLines);
                        textPlus.setText("全文");
                    }
                    textPlus.setVisibility(VISIBLE);
                } else {
                    textPlus.setVisibility(GONE);
                }
                return true;
            }
        });
        contentText.setText(spannableStringBuilder);
        contentText.setMovementMethod(new CircleMovementMethod(getResources().getColor(R.color.gray3)));
    }

    /**
     * Only setExpand writes it. Setting it before setText makes the next layout pass open the text
     * in expanded form.
     */
    private boolean isExpand;

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean isExpand() {
        return isExpand;
    }

    private ExpandStatusListener expandStatusListener;

    public void setExpandStatusListener(ExpandStatusListener expandStatusListener) {
        this.expandStatusListener = expandStatusListener;
    }

    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }

}
