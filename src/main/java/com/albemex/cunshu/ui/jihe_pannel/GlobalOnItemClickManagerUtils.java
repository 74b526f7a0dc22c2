/*
 * Connects emoticon grid clicks to one EditText at a time. A lazily created singleton holds the
 * attached EditText. Listeners from getOnItemClickListener read that field at click time, so
 * attachToEditText must run before a click arrives, and re-attaching redirects listeners already
 * handed out. The grid's last cell sends a delete key; any other cell inserts its label and
 * re-renders the whole text through ExpressUtils.
 */
package com.albemex.cunshu.ui.jihe_pannel;

import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;

import com.albemex.cunshu.MainApplication;

/**
 * 全局EditText的OnItemClickListener，控制所有表情和EditText的交互
 *
 */
public class GlobalOnItemClickManagerUtils {

    private static GlobalOnItemClickManagerUtils instance;

    private EditText mEditText;
    private static Context mContext;

    public static GlobalOnItemClickManagerUtils getInstance(Context context) {
        // Double-checked creation under the class lock; every call after the first returns the
        // same instance.
        if (instance == null) {
            synchronized (GlobalOnItemClickManagerUtils.class) {
                if (instance == null) {
                    instance = new GlobalOnItemClickManagerUtils();
                }
            }
        }
        return instance;
    }


    /**
     * 绑定需要插入表情的EditText
     * @param editText
     */
    public void attachToEditText(EditText editText){
        mEditText = editText;
    }

    public void removeEditText(){
        mEditText = null;
    }



    public AdapterView.OnItemClickListener getOnItemClickListener(){

        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Adapter adapter = parent.getAdapter();
                // Only EmotionGridViewAdapter grids are handled; clicks from other adapters do
                // nothing.
                if (adapter instanceof EmotionGridViewAdapter){
                    EmotionGridViewAdapter emotionGridViewAdapter = (EmotionGridViewAdapter) adapter;
                    if (position== emotionGridViewAdapter.getCount()-1){
                        //最后一个是删除按钮
                        mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN , KeyEvent.KEYCODE_DEL));
                    }else{
                        String expressionName = (String) emotionGridViewAdapter.getItem(position);

                        // The label is inserted at the caret, the full text is rebuilt as spans
                        // with 60x60 image bounds, and the caret moves past the label. Current
                        // text over 500 characters leaves everything unchanged; on an exception
                        // the caret returns to where it was.
                        int curPosition = mEditText.getSelectionStart();
                        StringBuilder sb = new StringBuilder(mEditText.getText().toString());
                        sb.insert(curPosition, expressionName);

                        Rect rect = new Rect(0, 0, 60, 60);
                        try {
                            if (mEditText.getText().toString().length() > 500){
                                return;
                            }
                            mEditText.setText(ExpressUtils.changeStringToSpan(MainApplication.getAppContext() , ExpressUtils.getUTF8String(sb.toString()) , ExpressUtils.ImgSpan_Vertical_Type.IMAGE_VERTICAL_TYPE_BOTTOM , rect));
                            mEditText.setSelection(curPosition + expressionName.length());
                        } catch (Exception e) {
                            e.printStackTrace();
                            mEditText.setSelection(curPosition);
                        }

                    }
                }
            }
        };
    }

}
