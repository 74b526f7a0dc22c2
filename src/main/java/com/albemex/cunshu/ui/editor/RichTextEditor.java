package com.albemex.cunshu.ui.editor;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Text editor of the record input (the link box): a column of text blocks, the first one an
 * EditText built here. buildOutEditData hands out the blocks that hold text.
 */
public class RichTextEditor extends LinearLayout {
    private EditText mFirstEditText;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mFirstEditText = new EditText(context);
        mFirstEditText.setGravity(Gravity.TOP | Gravity.START);
        mFirstEditText.setBackground(null);
        mFirstEditText.setTextSize(15);
        addView(mFirstEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getmFirstEditText() {
        return mFirstEditText;
    }

    /**
     * One EditData per text block that is not empty, in order; an empty editor gives an empty list.
     */
    public List<EditData> buildOutEditData() {
        List<EditData> dataList = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText && !TextUtils.isEmpty(((EditText) child).getText())) {
                EditData data = new EditData();
                data.inputStr = ((EditText) child).getText().toString();
                data.isText = true;
                dataList.add(data);
            }
        }
        return dataList;
    }

    public static class EditData {
        public String inputStr;
        public boolean isText;
    }
}
