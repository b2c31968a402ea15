package com.garmeno.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garmeno.greendao.operation.UserbeanOperation;
import com.garmeno.greendao.utils.DaoManager;
import com.garmeno.logic.user.model.UserInfoBean;
import com.umei.greendao.DaoMaster;
import com.umei.greendao.DaoSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserbeanOperationTest {

    /**
     * The login path: the stored user is replaced by deleting the fresh bean (same id) and
     * inserting it; the row is in the database for the next start; logging out deletes it.
     */
    @Test
    public void storesReplacesAndDeletesTheLoggedInUser() {
        UserbeanOperation operation = UserbeanOperation.getInstance();
        operation.insertUser(user("7", "token-1", "1"));

        UserInfoBean fresh = user("7", "token-2", "0");
        operation.deleteUser(fresh);
        operation.insertUser(fresh);

        // a new session (no cached entities) reads what the database holds, as after a restart
        DaoSession session = new DaoMaster(DaoManager.getInstance().getMaster().getDatabase()).newSession();
        List<UserInfoBean> stored = session.getUserInfoBeanDao().loadAll();
        assertEquals(1, stored.size());
        assertEquals("7", stored.get(0).getId());
        assertEquals("token-2", stored.get(0).getToken());
        assertEquals("13800000007", stored.get(0).getPhone());
        assertEquals("0", stored.get(0).getOneOrder());

        operation.deleteUser(operation.getUser());
        assertNull(operation.getUser());
    }

    private static UserInfoBean user(String id, String token, String oneOrder) {
        UserInfoBean user = new UserInfoBean();
        user.setId(id);
        user.setToken(token);
        user.setPhone("13800000007");
        user.setName("小美");
        user.setOneOrder(oneOrder);
        return user;
    }
}
