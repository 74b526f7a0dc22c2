/*
 * Coordinates an emoji panel view, a button, an edit box and the content view above them. The
 * static with() factory returns an instance configured through chained setters, and build() sets
 * the window's soft input mode and hides the keyboard. Each switch follows the same order: pin the
 * content's current height, swap keyboard and panel, then free the height again 200ms later, once
 * the window has resized. Panel visibility is read from the panel view itself, so no separate flag
 * is kept.
 */
package com.albemex.cunshu.ui.jihe_pannel;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Switches between the soft keyboard and the emoji panel of EmotionMainFragment. The emoji button
 * opens the panel in place of the keyboard (and back); touching the edit box brings the keyboard
 * back. While they switch, the content above keeps its height so it does not jump.
 */
public class EmotionKeyboard {
    private final Activity activity;
    private final InputMethodManager inputManager;
    private View emotionView;
    private View emotionButton;
    private View contentView;
    private EditText editText;

    /**
     * Instances are made only through with(), so every configuration follows the chained style.
     */
    private EmotionKeyboard(Activity activity) {
        this.activity = activity;
        inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static EmotionKeyboard with(Activity activity) {
        return new EmotionKeyboard(activity);
    }

    public EmotionKeyboard setEmotionView(View emotionView) {
        this.emotionView = emotionView;
        return this;
    }

    /**
     * The button is shown selected while the panel is open.
     */
    public EmotionKeyboard setEmotionButton(View emotionButton) {
        this.emotionButton = emotionButton;
        return this;
    }

    public EmotionKeyboard bindToContent(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public EmotionKeyboard bindToEditText(EditText editText) {
        this.editText = editText;
        if (editText == null) {
            return this;
        }
        // Focus goes to the edit box so the keyboard has a target when it is shown later.
        editText.requestFocus();
        editText.setOnTouchListener((v, event) -> {
            // This only acts on the finger lifting while the panel is open. Returning false lets
            // the EditText still handle the touch as usual (cursor, selection).
            if (event.getAction() == MotionEvent.ACTION_UP && isPanelShown()) {
                // The height is pinned before the panel closes and the keyboard opens, so the
                // content does not grow and shrink during the swap.
                lockContentHeight();
                hidePanel(true);
                editText.postDelayed(this::unlockContentHeight, 200L);
            }
            return false;
        });
        return this;
    }

    public EmotionKeyboard bindToEmotionButton(View button) {
        button.setOnClickListener(v -> {
            // The height is pinned before either branch, so both opening and closing the panel
            // keep the content still.
            lockContentHeight();
            if (isPanelShown()) {
                hidePanel(true);
            } else {
                showPanel();
            }
            // 200ms gives the keyboard time to appear or disappear and the window time to resize
            // before the content may stretch again.
            v.postDelayed(this::unlockContentHeight, 200L);
        });
        return this;
    }

    public EmotionKeyboard build() {
        // ADJUST_RESIZE shrinks the window for the keyboard, and STATE_HIDDEN keeps the keyboard
        // closed when the screen opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    /**
     * Closes an open panel and reports the back press as handled.
     */
    public boolean interceptBackPress() {
        if (isPanelShown()) {
            // false here means a back press closes the panel without opening the keyboard.
            hidePanel(false);
            return true;
        }
        return false;
    }

    private boolean isPanelShown() {
        // With no panel view set, it counts as closed, so interceptBackPress returns false.
        return emotionView != null && emotionView.getVisibility() == View.VISIBLE;
    }

    private void showPanel() {
        // The keyboard is hidden before the panel appears, so the two are never shown together.
        hideSoftInput();
        emotionView.setVisibility(View.VISIBLE);
        if (emotionButton != null) {
            emotionButton.setSelected(true);
        }
    }

    private void hidePanel(boolean showSoftInput) {
        // The panel view must be set before the emoji button is tapped or the edit box is touched;
        // this line uses it without a null check.
        emotionView.setVisibility(View.GONE);
        if (emotionButton != null) {
            emotionButton.setSelected(false);
        }
        if (showSoftInput && editText != null) {
            editText.requestFocus();
            inputManager.showSoftInput(editText, 0);
        }
    }

    private void hideSoftInput() {
        // The edit box's window token is used when there is one, and the focused view's otherwise.
        // With neither, nothing is hidden.
        View focus = editText != null ? editText : activity.getCurrentFocus();
        if (focus != null) {
            inputManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Only LinearLayout params are handled. Setting a fixed height from the current pixels and
     * dropping the weight stops the content from taking the space freed or claimed by the keyboard
     * or panel.
     */
    private void lockContentHeight() {
        if (contentView != null && contentView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            params.height = contentView.getHeight();
            params.weight = 0;
            contentView.setLayoutParams(params);
        }
    }

    /**
     * Restoring weight 1 lets the content take the leftover space again. The height pinned in
     * lockContentHeight stays in the params.
     */
    private void unlockContentHeight() {
        if (contentView != null && contentView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            params.weight = 1;
            contentView.setLayoutParams(params);
        }
    }
}
