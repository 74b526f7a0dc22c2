// Stand-in for panelSwitchHelper's PanelSwitchHelper: switches between the soft keyboard, a panel and nothing below the content.
package com.effective.android.panel;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.interfaces.listener.OnPanelHiderListener;
import com.effective.android.panel.interfaces.listener.OnViewClickListener;
import com.effective.android.panel.view.ContentContainer;
import com.effective.android.panel.view.PanelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A click on the input field raises the keyboard; a click on a panel's trigger shows that panel
 * (again: back to the keyboard). The state is the helper's own: it changes when the helper raises
 * or drops the keyboard, not when the system does.
 */
public class PanelSwitchHelper {

    private static final String TAG = "PanelSwitchHelper";
    private static final int FLAG_NONE = -1;
    private static final int FLAG_KEYBOARD = 0;
    private static final int FLAG_PANEL = 1;

    private final Builder b;
    private final ContentContainer content;
    private final EditText editText;
    private int flag = FLAG_NONE;
    private PanelView shown;

    private PanelSwitchHelper(final Builder b) {
        this.b = b;
        View root = b.activity.findViewById(b.panelSwitchLayoutId);
        content = root.findViewById(b.contentContainerId);
        editText = content.getEditText();
        ViewGroup container = root.findViewById(b.panelContainerId);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (!(container.getChildAt(i) instanceof PanelView)) continue;
            final PanelView panel = (PanelView) container.getChildAt(i);
            panel.setVisibility(View.GONE);
            View trigger = root.findViewById(panel.getTriggerViewId());
            if (trigger != null) trigger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (OnViewClickListener l : b.viewClickListeners) l.onViewClick(v);
                    if (shown == panel) showKeyboard();
                    else showPanel(panel);
                }
            });
            panel.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int bottom, int ol, int ot, int or, int ob) {
                    if ((r - l == or - ol && bottom - t == ob - ot) || r - l <= 0 || bottom - t <= 0) return;
                    boolean portrait = v.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
                    for (OnPanelChangeListener listener : b.panelChangeListeners)
                        listener.onPanelSizeChange(panel, portrait, or - ol, ob - ot, r - l, bottom - t);
                }
            });
        }
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (OnViewClickListener l : b.viewClickListeners) l.onViewClick(v);
                showKeyboard();
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                for (OnEditFocusChangeListener l : b.focusChangeListeners) l.onFocusChange(v, hasFocus);
                // A tap on an unfocused field focuses it without a click; focus given by the
                // window at start (not pressed) leaves the state alone.
                if (hasFocus && v.isPressed()) showKeyboard();
            }
        });
    }

    private InputMethodManager imm() {
        return (InputMethodManager) b.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void showKeyboard() {
        if (flag == FLAG_KEYBOARD) return;
        hidePanel();
        editText.requestFocus();
        imm().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        setFlag(FLAG_KEYBOARD);
    }

    private void showPanel(PanelView panel) {
        if (flag == FLAG_KEYBOARD) imm().hideSoftInputFromWindow(editText.getWindowToken(), 0);
        hidePanel();
        shown = panel;
        // Only the panel's visibility changes here. The library also sizes the panel to the last
        // measured keyboard height. This stub never does that, so a panel keeps its own layout
        // height.
        panel.setVisibility(View.VISIBLE);
        setFlag(FLAG_PANEL);
    }

    private void hidePanel() {
        if (shown == null) return;
        shown.setVisibility(View.GONE);
        shown = null;
        for (OnPanelHiderListener l : b.panelHiderListeners) l.onPanelHidde();
    }

    private void setFlag(int newFlag) {
        int old = flag;
        flag = newFlag;
        if (b.logTrack) Log.d(TAG, "flag " + old + " -> " + newFlag);
        // The keyboard height is read once, at the moment of a switch the helper made. The library
        // instead reports each keyboard change it measures from the window's layout.
        if (old == FLAG_KEYBOARD || newFlag == FLAG_KEYBOARD) {
            Rect frame = new Rect();
            View decor = b.activity.getWindow().getDecorView();
            decor.getWindowVisibleDisplayFrame(frame);
            int height = Math.max(decor.getHeight() - frame.bottom, 0);
            for (OnKeyboardStateListener l : b.keyboardStateListeners)
                l.onKeyboardChange(newFlag == FLAG_KEYBOARD, height, content.getWidth(), content.getHeight());
        }
        for (OnPanelChangeListener l : b.panelChangeListeners) {
            if (newFlag == FLAG_KEYBOARD) l.onKeyboard();
            else if (newFlag == FLAG_NONE) l.onNone();
            else l.onPanel(shown);
        }
    }

    /** Drops the keyboard and hides the panel. */
    public void closePanelSwitch() {
        if (flag == FLAG_NONE) return;
        if (flag == FLAG_KEYBOARD) imm().hideSoftInputFromWindow(editText.getWindowToken(), 0);
        hidePanel();
        editText.clearFocus();
        setFlag(FLAG_NONE);
    }

    public boolean isFlagNone() {
        return flag == FLAG_NONE;
    }

    /** For onBackPressed: closes an open keyboard or panel and says whether it did. */
    public boolean hookSystemBackForHindPanel() {
        if (flag == FLAG_NONE) return false;
        closePanelSwitch();
        return true;
    }

    public static class Builder {
        private final Activity activity;
        private int panelSwitchLayoutId, panelContainerId, contentContainerId;
        private boolean logTrack;
        private final List<OnKeyboardStateListener> keyboardStateListeners = new ArrayList<>();
        private final List<OnPanelChangeListener> panelChangeListeners = new ArrayList<>();
        private final List<OnViewClickListener> viewClickListeners = new ArrayList<>();
        private final List<OnEditFocusChangeListener> focusChangeListeners = new ArrayList<>();
        private final List<OnPanelHiderListener> panelHiderListeners = new ArrayList<>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder bindPanelSwitchLayout(int panelSwitchLayoutId) {
            this.panelSwitchLayoutId = panelSwitchLayoutId;
            return this;
        }

        public Builder bindPanelContainerId(int panelContainerId) {
            this.panelContainerId = panelContainerId;
            return this;
        }

        public Builder bindContentContainerId(int contentContainerId) {
            this.contentContainerId = contentContainerId;
            return this;
        }

        public Builder addKeyboardStateListener(OnKeyboardStateListener listener) {
            keyboardStateListeners.add(listener);
            return this;
        }

        public Builder addPanelChangeListener(OnPanelChangeListener listener) {
            panelChangeListeners.add(listener);
            return this;
        }

        public Builder addViewClickListener(OnViewClickListener listener) {
            viewClickListeners.add(listener);
            return this;
        }

        public Builder addEdittextFocesChangeListener(OnEditFocusChangeListener listener) {
            focusChangeListeners.add(listener);
            return this;
        }

        public Builder addPanelHidderListener(OnPanelHiderListener listener) {
            panelHiderListeners.add(listener);
            return this;
        }

        public Builder logTrack(boolean logTrack) {
            this.logTrack = logTrack;
            return this;
        }

        public PanelSwitchHelper build() {
            return new PanelSwitchHelper(this);
        }
    }
}
