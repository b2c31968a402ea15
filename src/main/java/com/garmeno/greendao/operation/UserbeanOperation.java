/*
 * Wraps the greenDAO user table behind a shared singleton. Inserts, deletes, updates and queries
 * all go through one static UserInfoBeanDao taken from EntityManager.
 */
package com.garmeno.greendao.operation;

import com.garmeno.greendao.utils.EntityManager;
import com.garmeno.logic.user.model.UserInfoBean;
import com.umei.greendao.UserInfoBeanDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class UserbeanOperation {
    private static final UserbeanOperation instance = new UserbeanOperation();
    /**
     * Resolved once when the class initialises, so the first use of this class opens the database
     * through DaoManager.
     */
    private static final UserInfoBeanDao userDao = EntityManager.getInstance().getUserDao();

    public static UserbeanOperation getInstance() {
        return instance;
    }

    //插入用户
    public void insertUser(UserInfoBean person) {
        userDao.insert(person);
    }

    //插入用户列表
    public void insertUserList(List<UserInfoBean> list) {
        // Null or empty lists are skipped; otherwise all rows are inserted in a single
        // transaction.
        if(list != null && !list.isEmpty()){
            userDao.insertInTx(list);
        }
    }

    //删除用户
    public void deleteUser(UserInfoBean person) {
        userDao.delete(person);
    }

    //修改用户
    public void updateUser(UserInfoBean person) {
        userDao.update(person);
    }

    //查询用户列表
    public List<UserInfoBean> queryUserList() {
        QueryBuilder<UserInfoBean> qb = userDao.queryBuilder();
        List<UserInfoBean> list = qb.list();
        return list;
    }

    //条件查询
    public List<UserInfoBean> queryUserList(String phone) {
        QueryBuilder<UserInfoBean> qb = userDao.queryBuilder();
        // Matches phones strictly greater than the argument as strings, in ascending order; for
        // example "138" returns "13800000000" and "139..." but not "138" itself.
        qb.where(UserInfoBeanDao.Properties.Phone.gt(phone)).orderAsc(UserInfoBeanDao.Properties.Phone);
        List<UserInfoBean> list = qb.list();
        return list;
    }

    /**
     * 获取用户数据
     * @return 用户信息
     */
    public UserInfoBean getUser() {
        // Takes the first row of an unfiltered, unordered query, or null when the table is empty.
        List<UserInfoBean> list = userDao.queryBuilder().list();
        if (list != null && list.size()>0) {
            return list.get(0);
        }
        return null;
    }
}
