package com.garmeno.logic;

import com.garmeno.AppRun;
import com.garmeno.logic.user.logic.UserLogic;
import com.garmeno.logic.user.model.UserInfoBean;

import java.io.IOException;
import java.util.Random;

/**
 * The backend stand-in for the logic tests: starts it, and makes fresh customers through
 * UserLogic, so that a test changes no seeded data.
 */
final class TestBackend {

    /**
     * The seeded customer and its password as LoginActivity sends it.
     */
    static final String SEED_PHONE = AppRun.SEED_PHONE;
    static final String SEED_PASSWORD = AppRun.SENT_PASSWORD;

    private static final Random RANDOM = new Random();

    private TestBackend() {
    }

    static void start() {
        AppRun.startBackend();
    }

    /**
     * The verification code the stand-in last sent to phone for operationType.
     */
    static String code(String phone, String operationType) throws IOException {
        return AppRun.debug("/debug/code?phone=" + phone + "&operationType=" + operationType);
    }

    /**
     * Moves an order to a state no app call reaches (e.g. "2", served), through the stand-in's
     * debug hook.
     */
    static void setOrderState(String orderNo, String state) throws IOException {
        AppRun.debug("/debug/orderState?orderNo=" + orderNo + "&state=" + state);
    }

    /**
     * Registers a new customer and logs in, through UserLogic.
     */
    static UserInfoBean newCustomer(String password) throws IOException {
        ResultCatcher catcher = new ResultCatcher();
        UserLogic logic = new UserLogic(catcher);
        String phone = "139" + String.format("%08d", RANDOM.nextInt(100000000));
        logic.sendCode(1, phone, "3", "1");
        catcher.payload(1);
        logic.customerRegister(2, password, phone, code(phone, "1"));
        catcher.payload(2);
        logic.userlogin(3, phone, password);
        return catcher.payload(3);
    }
}
