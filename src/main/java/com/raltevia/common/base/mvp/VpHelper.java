/*
 * Keeps a static registry of presenters for each view, keyed first by the view's hashCode and then
 * by presenter class. Repeated lookups for the same view and class return one shared instance.
 * getPreseneter creates a presenter on first request through its public no-argument constructor
 * and attaches the view to it. detechView detaches every presenter of that view and removes the
 * view's entry.
 */
package com.raltevia.common.base.mvp;

import android.support.annotation.Nullable;

import com.raltevia.common.base.BaseView;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class VpHelper {

    /**
     * Entries stay here until detechView runs for a view with the same hashCode.
     */
    static Map<Integer, Map<Class, VpPresenter>> vPresenters = new HashMap<>();

    @Nullable
    public static <OP extends VpPresenter, OV extends BaseView> OP getPreseneter(Class<OP> clazz, OV view) {
        if (view == null) {
            return null;
        }
        Map<Class, VpPresenter> presenters = vPresenters.get(view.hashCode());
        if (presenters == null) {
            presenters = new HashMap<>();
            vPresenters.put(view.hashCode(), presenters);
        }
        // If reflective construction fails, the exception is only printed and nothing is stored,
        // so the check below returns null.
        if (!presenters.containsKey(clazz)) {
            try {
                VpPresenter preseneter = clazz.cast(clazz.getConstructor().newInstance());
                preseneter.attachView(view);
                presenters.put(clazz, preseneter);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        if (presenters.containsKey(clazz)) {
            return clazz.cast(presenters.get(clazz));
        }
        return null;
    }

    public static <OV extends BaseView> void detechView(OV view) {
        Map<Class, VpPresenter> presenters = vPresenters.get(view.hashCode());
        if (presenters != null) {
            for (Map.Entry<Class, VpPresenter> item : presenters.entrySet()) {
                item.getValue().detachView(false);
            }
            presenters.clear();
            vPresenters.remove(view.hashCode());
        }
    }
}
