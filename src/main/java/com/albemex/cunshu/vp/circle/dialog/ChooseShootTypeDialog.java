/*
 * Shows a full-width dialog at the bottom of the screen with album, take photo, save image and
 * cancel options, and reports the chosen option as an integer code to a ClickListener. The
 * constructor sets the layout and window attributes, and onCreate wires the four text views.
 * Option taps leave the dialog open, so the listener must dismiss it if needed; only cancel closes
 * it.
 */
package com.albemex.cunshu.vp.circle.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.albemex.cunshu.R;

/**
 * 选择拍摄方式的底部弹框
 */
public class ChooseShootTypeDialog extends AppCompatDialog {

    /**
     * Optional; while it is null, the three option taps do nothing.
     */
    private ClickListener mListener;

    public ChooseShootTypeDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_choose_shoot);
        Window window = getWindow();
        if (window != null) {
            // A color of 0 is fully transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Full screen width and content height, anchored to the bottom with 40% dim behind it.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.dimAmount = 0.4f;
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.windowAnimations =R.style.dialog_bottom;  //添加动画
            window.setAttributes(layoutParams);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up in onCreate, after the constructor has set the content view; a layout without
        // one of these ids would leave a null and crash on the setOnClickListener below.
        TextView selectAlbumTv = findViewById(R.id.select_album);
        TextView takePhotoTv = findViewById(R.id.take_photo);
        TextView cancelTv = findViewById(R.id.cancel_view);
        TextView saveImageTv = findViewById(R.id.save_image);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        selectAlbumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setListener can be called before or after
                // show.
                if(mListener!=null)
                mListener.onClick(0);
            }
        });
        takePhotoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null)
                mListener.onClick(1);
            }
        });
        saveImageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null)
                mListener.onClick(2);
            }
        });

    }

    public void setListener(ClickListener listener) {
        mListener = listener;
    }


    public interface ClickListener {
        /**
         * id is the option code (0 album, 1 take photo, 2 save image), not a view id.
         */
        void onClick(int id);
    }
}
