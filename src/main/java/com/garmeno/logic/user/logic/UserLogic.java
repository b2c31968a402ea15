/*
 * Builds and sends the user-account requests. Each method puts its form fields in a map and
 * serialises them with toBody. It then pairs the URL with a parser that decides how the response
 * data is read and hands both to the inherited send routine. The int tag travels with the request
 * so the caller can tell responses apart. Login and profile fetch use UserInfoParser, shop detail
 * uses ShopDetailParser, share links use ShareUrlParser, and the other calls use SimpleJsonParser.
 * Profile update is the only call sent with sendRequestForPostWithFile.
 */
package com.garmeno.logic.user.logic;

import com.garmeno.frame.logic.BaseOkHttpLogic;
import com.garmeno.frame.net.OkHttpAsyncRequest;
import com.garmeno.frame.parser.SimpleJsonParser;
import com.garmeno.logic.project.parser.ShareUrlParser;
import com.garmeno.logic.user.parser.ShopDetailParser;
import com.garmeno.logic.user.parser.UserInfoParser;
import com.garmeno.utils.Constants;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户接口: 登录, 注册, 验证码, 找回密码, 用户信息, 意见反馈, 门店详情与分享.
 * 密码由调用方处理后传入 (md5 后把前两位移到末尾).
 */
public class UserLogic extends BaseOkHttpLogic {

    public UserLogic(Object reqObject) {
        super(reqObject);
    }

    /**
     * 登录, 成功时结果为 UserInfoBean
     */
    public void userlogin(int tag, String phone, String password) {
        String url = Constants.USER_LOGIN;
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // The password is sent exactly as passed. Nothing in this class hashes or checks it.
        map.put("password", password);
        String body = toBody(map, null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(tag, url, new UserInfoParser(), this);
        sendRequestForPost(tag, request, url, body, false, false);
    }

    /**
     * 注册
     */
    public void customerRegister(int tag, String password, String phone, String code) {
        String url = Constants.CUSTOMER_REGISTER;
        Map<String, String> map = new HashMap<>();
        map.put("password", password);
        map.put("phone", phone);
        map.put("code", code);
        String body = toBody(map, null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(tag, url, new SimpleJsonParser(), this);
        sendRequestForPost(tag, request, url, body, false, false);
    }

    /**
     * 发送验证码, type 为客户端类型, operationType: 1 注册, 2 找回密码
     */
    public void sendCode(int tag, String phone, String type, String operationType) {
        String url = Constants.SEND_CODE;
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", type);
        // type and operationType go out unchecked, so callers must pass the codes listed in the
        // method comment.
        map.put("operationType", operationType);
        String body = toBody(map, null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(tag, url, new SimpleJsonParser(), this);
        sendRequestForPost(tag, request, url, body, false, false);
    }

    /**
     * 找回密码
     */
    public void findPassword(int tag, String code, String type, String phone, String password) {
        String url = Constants.FIND_PASSWORD;
        Map<String, String> map = new HashMap<>();
        // These are the same phone, type and code fields that sendCode uses, plus the new
        // password.
        map.put("code", code);
        map.put("type", type);
        map.put("phone", phone);
        map.put("password", password);
        String body = toBody(map, null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(tag, url, new SimpleJsonParser(), this);
        sendRequestForPost(tag, request, url, body, false, false);
    }

    /**
     * 获取用户信息, 成功时结果为 UserInfoBean
     */
    public void getCustomerNew(int tag, String customerId) {
        String url = Constants.GET_CUSTOMER_NEW;
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        String body = toBody(map, null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(tag, url, new UserInfoParser(), this);
        // The two trailing flags are true only here and in setdAdvice, the two posts that carry a
        // customerId. Every other sendRequestForPost call in this class passes false, false.
        sendRequestForPost(tag, request, url, body, true, true);
    }

    /**
     * 修改用户信息, 头像图片随 files 上传
     */
    public void setCustomerNew(int tag, String customerId, String sex, String name, String birthday, String header,
                               String signature, String introduce, List<File> files) {
        String url = Constants.SET_CUSTOMER_NEW;
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("sex", sex);
        map.put("name", name);
        map.put("birthday", birthday);
        map.put("header", header);
        map.put("signature", signature);
        map.put("introduce", introduce);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(tag, url, new SimpleJsonParser(), this);
        // No toBody step here: the map itself goes out alongside the files with a single true
        // flag. Null entries are not filtered out of the map before sending.
        sendRequestForPostWithFile(request, url, map, files, true);
    }

    /**
     * 意见反馈
     */
    public void setdAdvice(int tag, String type, String customerId, String phone, String title, String content) {
        String url = Constants.SEND_ADVICE;
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("customerId", customerId);
        map.put("phone", phone);
        map.put("title", title);
        map.put("content", content);
        String body = toBody(map, null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(tag, url, new SimpleJsonParser(), this);
        sendRequestForPost(tag, request, url, body, true, true);
    }

    /**
     * 获取门店详情, 成功时结果为 ShopDetailBean
     */
    public void getShopDetail(int tag, String shopId) {
        String url = Constants.GET_SHOP_DETAIL;
        Map<String, String> map = new HashMap<>();
        // The shop id is sent under the key "id", not "shopId".
        map.put("id", shopId);
        String body = toBody(map, null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(tag, url, new ShopDetailParser(), this);
        sendRequestForPost(tag, request, url, body, false, false);
    }

    /**
     * 获取分享链接, type: 1 门店, 4 项目
     */
    public void getShareUrl(int tag, String type, String id) {
        String url = Constants.GET_SHARE_URL;
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        // type selects what id refers to, so one endpoint serves both shop and project share
        // links.
        map.put("id", id);
        String body = toBody(map, null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(tag, url, new ShareUrlParser(), this);
        sendRequestForPost(tag, request, url, body, false, false);
    }
}
