package com.fenvorix.zgz;

import android.app.Application;

import com.fenvorix.zgz.model.UserEntity;
import com.fenvorix.zgz.utils.SPTool;

/**
 * Application: keeps the signed-in user (an empty UserEntity when signed out) and its own instance.
 */
public class App extends Application {
    private static App instance;
    private static UserEntity mUser;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        setmUser();
    }

    public static App getInstance() {
        return instance;
    }

    public static UserEntity getmUser() {
        return mUser == null ? new UserEntity() : mUser;
    }

    /** Reloads the user stored by SPTool. */
    public static void setmUser() {
        mUser = SPTool.getUserEntity(instance);
    }
}
