package com.garmeno.logic;

import com.alibaba.fastjson.JSON;
import com.garmeno.AppRun;
import com.garmeno.logic.user.logic.UserLogic;
import com.garmeno.logic.user.model.UserInfoBean;

import java.io.IOException;
import java.util.Random;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The backend stand-in for the logic tests: starts it, and makes fresh customers through
 * UserLogic, so that a test changes no seeded data.
 */
final class TestBackend {

    static final String URL = System.getProperty("garmeno.server", "http://127.0.0.1:18734");
    /**
     * The seeded customer and its password as LoginActivity sends it: md5("123456") with its first
     * two hex characters moved to the end.
     */
    static final String SEED_PHONE = "13800000000";
    static final String SEED_PASSWORD = "0adc3949ba59abbe56e057f20f883ee1";

    private static final Random RANDOM = new Random();

    private TestBackend() {
    }

    static void start() {
        AppRun.startBackend();
    }

    static String newPhone() {
        return "139" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /**
     * The verification code the stand-in last sent to phone for operationType.
     */
    static String code(String phone, String operationType) throws IOException {
        return debug("/debug/code?phone=" + phone + "&operationType=" + operationType);
    }

    /**
     * Moves an order to a state no app call reaches (e.g. "2", served), through the stand-in's
     * debug hook.
     */
    static void setOrderState(String orderNo, String state) throws IOException {
        debug("/debug/orderState?orderNo=" + orderNo + "&state=" + state);
    }

    private static String debug(String path) throws IOException {
        Request request = new Request.Builder().url(URL + path).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string()).getString("data");
        }
    }

    /**
     * Registers a new customer and logs in, through UserLogic.
     */
    static UserInfoBean newCustomer(String password) throws IOException {
        ResultCatcher catcher = new ResultCatcher();
        UserLogic logic = new UserLogic(catcher);
        String phone = newPhone();
        logic.sendCode(1, phone, "3", "1");
        catcher.payload(1);
        logic.customerRegister(2, password, phone, code(phone, "1"));
        catcher.payload(2);
        logic.userlogin(3, phone, password);
        return catcher.payload(3);
    }
}
