/*
 * Finds the album grid in an AlbumActivity's view tree, stores it in the activity's gvAlbums
 * field, and sets that field back to null on unbind.
 */
package com.albemex.cunshu.vp.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albemex.cunshu.R;

public class AlbumActivity_ViewBinding implements Unbinder {
    private AlbumActivity target;

    @UiThread
    public AlbumActivity_ViewBinding(AlbumActivity target) {
        // The one-argument form searches the activity's whole window, starting at the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlbumActivity_ViewBinding(AlbumActivity target, View source) {
        this.target = target;

        // Throws when the id is missing or the view is not a GridView; the quoted text names the
        // field in that error.
        target.gvAlbums = Utils.findRequiredViewAsType(source, R.id.gv_albums, "field 'gvAlbums'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gvAlbums = null;
    }
}
