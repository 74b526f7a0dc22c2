package com.albemex.cunshu.vp.album;

import android.content.Context;

import com.albemex.cunshu.vp.base.presenter.AppPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the device's pictures for the album screen off the main thread and keeps track of which
 * are checked.
 */
public class AlbumsPresenter extends AppPresenter<AlbumsView> {
    private final LocalImageHelper imageHelper;

    public AlbumsPresenter(Context context) {
        imageHelper = LocalImageHelper.getHelper(context);
    }

    /**
     * Hands all pictures and the folders to the view once they are read.
     */
    public void loadAlbums() {
        Observable.fromCallable(() -> {
            imageHelper.loadPictures();
            return imageHelper;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(helper -> {
            if (getView() != null) {
                getView().setAllPictures(helper.getPictures(LocalImageHelper.ALL_PICTURES));
                getView().setFolders(helper.getFolders());
            }
        }, Throwable::printStackTrace);
    }

    public void clearCheckedInfo() {
        for (Picture picture : imageHelper.getPictures(LocalImageHelper.ALL_PICTURES)) {
            picture.setChecked(false);
        }
    }

    public List<Picture> getCheckedPictures() {
        List<Picture> checked = new ArrayList<>();
        for (Picture picture : imageHelper.getPictures(LocalImageHelper.ALL_PICTURES)) {
            if (picture.isChecked()) {
                checked.add(picture);
            }
        }
        return checked;
    }
}
