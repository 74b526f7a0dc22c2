package com.albemex.cunshu.vp.villager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** What a screen shows, for the village job tests: texts and fragments. */
public final class VillageViews {
    private VillageViews() {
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

    /** The fragment of the class among the manager's fragments and theirs. */
    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> cls) {
        for (Fragment f : manager.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            T child = fragment(f.getChildFragmentManager(), cls);
            if (child != null) return child;
        }
        return null;
    }
}
