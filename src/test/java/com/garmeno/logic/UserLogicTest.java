package com.garmeno.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garmeno.frame.model.InfoResult;
import com.garmeno.logic.project.bean.ShareUrl;
import com.garmeno.logic.user.logic.UserLogic;
import com.garmeno.logic.user.model.ShopDetailBean;
import com.garmeno.logic.user.model.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UserLogicTest {

    private final ResultCatcher catcher = new ResultCatcher();
    private final UserLogic logic = new UserLogic(catcher);

    @Before
    public void startBackend() {
        TestBackend.start();
    }

    @Test
    public void loginGivesTheUserAndAWrongPasswordTheServersMessage() {
        logic.userlogin(1, TestBackend.SEED_PHONE, TestBackend.SEED_PASSWORD);
        UserInfoBean user = catcher.payload(1);
        assertEquals("1", user.getId());
        assertEquals(TestBackend.SEED_PHONE, user.getPhone());
        assertFalse(user.getToken().isEmpty());

        logic.userlogin(2, TestBackend.SEED_PHONE, "0000");
        InfoResult result = catcher.failure(2);
        assertEquals("账号或密码错误", result.getDesc());
    }

    @Test
    public void registersResetsThePasswordAndUpdatesTheProfile() throws Exception {
        UserInfoBean user = TestBackend.newCustomer("pass-one");
        assertEquals("1", user.getOneOrder());

        logic.sendCode(1, user.getPhone(), "3", "2");
        catcher.payload(1);
        logic.findPassword(2, TestBackend.code(user.getPhone(), "2"), "3", user.getPhone(), "pass-two");
        catcher.payload(2);
        logic.userlogin(3, user.getPhone(), "pass-two");
        assertEquals(user.getId(), ((UserInfoBean) catcher.payload(3)).getId());

        File avatar = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        logic.setCustomerNew(4, user.getId(), "", "新名字", "", avatar.getPath(), "签名", "简介",
                Collections.singletonList(avatar));
        catcher.payload(4);
        logic.getCustomerNew(5, user.getId());
        UserInfoBean updated = catcher.payload(5);
        assertEquals("新名字", updated.getName());
        assertEquals("签名", updated.getSignature());
        assertEquals("简介", updated.getIntroduce());
        assertTrue(updated.getHeader(), updated.getHeader().startsWith("/upload/header/"));

        logic.setdAdvice(6, "3", user.getId(), user.getPhone(), "", "意见");
        catcher.payload(6);
    }

    @Test
    public void shopDetailAndShareUrl() {
        logic.getShopDetail(1, "1");
        ShopDetailBean shop = catcher.payload(1);
        assertEquals("悦颜美容会所", shop.getShopName());
        assertFalse(shop.getAddress().isEmpty());
        assertFalse(shop.getHeader().isEmpty());

        logic.getShareUrl(2, "1", "1");
        ShareUrl shareUrl = catcher.payload(2);
        assertTrue(shareUrl.getUrl(), shareUrl.getUrl().contains("/share/shop/1"));
    }
}
