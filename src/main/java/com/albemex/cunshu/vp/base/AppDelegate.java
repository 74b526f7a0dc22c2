package com.albemex.cunshu.vp.base;

import android.app.Application;
import android.support.annotation.NonNull;

import com.raltevia.common.base.delegate.ApplicationDelegateImp;

public class AppDelegate extends ApplicationDelegateImp {

    public AppDelegate(@NonNull Application application) {
        super(application);
        createProxy(application);
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }
}
