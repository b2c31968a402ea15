/*
 * Hands out the user DAO taken from DaoManager's shared session.
 */
package com.garmeno.greendao.utils;

import com.umei.greendao.UserInfoBeanDao;

public class EntityManager {

    private static EntityManager entityManager       = null;

    public UserInfoBeanDao          userDao;


    public static EntityManager getInstance() {
        if (entityManager == null) {
            entityManager = new EntityManager();
        }
        return entityManager;
    }


    /**
     * Each call re-reads the DAO from the session and overwrites the public userDao field,
     * initialising DaoManager if needed.
     */
    public UserInfoBeanDao getUserDao() {
        userDao = DaoManager.getInstance().getSession().getUserInfoBeanDao();
        return userDao;
    }
}
