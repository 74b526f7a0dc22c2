package com.albemex.cunshu.vp.villager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The texts that a screen shows, for the village job tests. */
public final class ViewTexts {
    private ViewTexts() {
    }

    /** The shown text views under root whose text contains part. */
    public static List<TextView> find(View root, String part) {
        List<TextView> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) out.add((TextView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), part));
        }
        return out;
    }

    public static boolean shows(View root, String part) {
        return !find(root, part).isEmpty();
    }
}
