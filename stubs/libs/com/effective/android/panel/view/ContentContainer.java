// Stand-in for panelSwitchHelper's ContentContainer: the content above the panels, holding the input field.
package com.effective.android.panel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

public class ContentContainer extends LinearLayout {

    public ContentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The first EditText inside the container. */
    public EditText getEditText() {
        return find(this);
    }

    private static EditText find(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = find(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Focuses the input field and clicks it, which brings the keyboard up through the helper. */
    public void preformClickByEditText() {
        EditText editText = getEditText();
        if (editText != null) {
            editText.requestFocus();
            editText.performClick();
        }
    }
}
