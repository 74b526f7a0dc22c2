package com.albemex.cunshu.vp.villager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/** The fragments of a screen, for the village job tests. */
public final class VillageViews {
    private VillageViews() {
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
