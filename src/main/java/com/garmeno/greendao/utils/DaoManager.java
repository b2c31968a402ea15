/*
 * Lazily builds one greenDAO DaoMaster and DaoSession over the app database and shares them
 * through getInstance.
 */
package com.garmeno.greendao.utils;

import com.garmeno.AppDroid;
import com.umei.greendao.DaoMaster;
import com.umei.greendao.DaoSession;

/**
 * 全局的数据库管理
 */

public class DaoManager {

    private static DaoManager instance = null;

    private DaoSession daoSession;
    private DaoMaster daoMaster;

    private DaoManager() {
        // Opens the named database with the application object as context; getWritableDatabase may
        // create or upgrade it on whichever thread first calls getInstance.
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(AppDroid.getInstance(), "Umei_Boss", null);
        DaoMaster mDaoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
        daoMaster = mDaoMaster;
        daoSession = mDaoMaster.newSession();
    }

    public DaoMaster getMaster() {
        return daoMaster;
    }

    public DaoSession getSession() {
        return daoSession;
    }

    public static DaoManager getInstance() {
        // Created on the first call; later calls return the same instance and session.
        if (instance == null) {
            instance = new DaoManager();
        }
        return instance;
    }
}
