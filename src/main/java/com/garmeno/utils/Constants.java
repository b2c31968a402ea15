/*
 * Holds app-wide constants: storage paths taken from device and app helpers, paging and count
 * defaults, preference keys, and server endpoint URLs built by string concatenation from a base
 * host. Static fields are initialized once, in textual order, when the class loads, so each URL
 * depends on fields declared above it, and reassigning a base field later does not change URLs
 * already built from it.
 */
package com.garmeno.utils;

import android.os.Environment;

import com.garmeno.utils.file.FileUtils;

import java.io.File;

public class Constants {
    public static final String DB_NAME = "Umei_Boss";
    public static final String ACCOUNT = "account";
    public static final String PASSWORD = "password";
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, that is 10 MiB; the field is not final, so other code
     * can change it.
     */
    public static int CACHE_SIZE = 10 * 1024 * 1024;
    /**
     * These three paths call ApkUtils and FileUtils while the class initializes; an exception
     * thrown there surfaces as ExceptionInInitializerError on the first access that initializes
     * Constants.
     */
    public static String ROOT_FILE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + ApkUtils.getInstance().getApkName();
    public static String CACHE_ROOT_FILE_PATH = ApkUtils.getInstance().getDiskCacheDirPath() + File.separator + ApkUtils.getInstance().getApkPackageName();
    public static String DEFAULT_PHOTO_IMAGE_DIR = FileUtils.getInstance().getRootDirectory() + File.separator + "photo_image";
    /**
     * Page size is mutable, unlike the final count defaults below.
     */
    public static int PAGESIZE = 10;
    public static final int NO_NET_NUMBER = -1000;
    public static final int DEFAULT_NUMBER = 10;
    public static final int DEFAULT_HOT_NUMBER = 3;
    public static final String GUIDE = "0";
    /**
     * The host comes from the garmeno.server system property when it is set, otherwise from the
     * built-in default; a trailing slash in the property value would yield a doubled slash once
     * BASE_API_URL appends its path.
     */
    public static String IP_PORT_DEFAULT = System.getProperty("garmeno.server", "https://www.app-server.example");// 设置 garmeno.server 时取其值
    /**
     * Each endpoint below is this base plus either customer or common, then a path; for example
     * USER_LOGIN is host + /umer/webService/ + customer + /sys/user/login.
     */
    public static String BASE_API_URL = IP_PORT_DEFAULT + "/umer/webService/";
    /**
     * Reads the same property as IP_PORT_DEFAULT, so both hosts match when it is set; only the two
     * defaults differ, in their scheme.
     */
    public static String IP_PORT_DEFAULT_PICTURE = System.getProperty("garmeno.server", "http://www.app-server.example");// 同上
    public static String CUSTOMER_URL = BASE_API_URL + "customer";
    public static String COMMON_URL = BASE_API_URL + "common";
    public static String SEND_CODE = COMMON_URL + "/authPhone";
    public static String MODIFY_PASSWORD = COMMON_URL + "/updatePassword";
    public static String FIND_PASSWORD = COMMON_URL + "/findPassword";
    public static String GET_SHARE_URL = COMMON_URL + "/getShareUrl";
    public static String GET_UMEI_MESSAGE = COMMON_URL + "/messages";
    public static String SEND_ADVICE = COMMON_URL + "/feedback";
    public static final String AUTO_LOGIN = "auto_login";
    public static final String TOKEN = "X-Token";
    public static final String PHONE = "0000-0000000";
    public static final String PHOTOPATH = "photopath";
    public static final String SPLIT = "~";
    public static String USER_LOGIN = CUSTOMER_URL + "/sys/user/login";
    public static String USER_REGISTER = CUSTOMER_URL + "/sys/user/register";
    public static String MODIFY_PERSONAL_INFO = CUSTOMER_URL + "/sys/user/updateInfo";
    public static String GET_PERSONAL_INFO = CUSTOMER_URL + "/sys/user/customerInfo";
    public static String GET_SHOP_DETAIL = CUSTOMER_URL + "/biz/index/shopDetail";
    /**
     * GET_CUSTOMER_NEW, SET_CUSTOMER_NEW and CUSTOMER_REGISTER resolve to the same URLs as
     * GET_PERSONAL_INFO, MODIFY_PERSONAL_INFO and USER_REGISTER.
     */
    public static String GET_CUSTOMER_NEW = CUSTOMER_URL + "/sys/user/customerInfo";
    public static String SET_CUSTOMER_NEW = CUSTOMER_URL + "/sys/user/updateInfo";
    public static String CUSTOMER_REGISTER = CUSTOMER_URL + "/sys/user/register";
    public static String GET_ORDER_LIST = CUSTOMER_URL + "/biz/order/myOrderList";
    public static String GET_ORDER_DETAILS = CUSTOMER_URL + "/biz/order/orderDetail";
    public static String GET_PRO_CATEGORY = COMMON_URL + "/projectTypeTree";
    public static String GET_CITYS = COMMON_URL + "/getCitySort";
    public static String GET_RESERVE_PRRIOD = COMMON_URL + "/reservePeriodList";
    public static String GET_PRRIOD_TIME = COMMON_URL + "/reserveTimeList";
    public static String ORDER_SAVE = CUSTOMER_URL + "/biz/reserve/orderSave";
    public static String GET_PAY_MODE = COMMON_URL + "/payMode";
    public static String SUBMIT_PAYMENT_WECHAT = CUSTOMER_URL + "/biz/pay/wechatSubmitPay";
    public static String SUBMIT_PAYMENT_MOBILE = CUSTOMER_URL + "/biz/pay/appSubmitPay";
    public static String APPLY_CANCEL_ORDER = CUSTOMER_URL + "/biz/reserve/applyCancelOrder";
    public static String GET_PAY_QR_CODE = CUSTOMER_URL + "/biz/order/payQRDetail";
    public static String CANCEL_ORDER = CUSTOMER_URL + "/biz/reserve/cancelOrder";
    public static String RELEASE_EVALUATE = CUSTOMER_URL + "/biz/order/orderCommentFrom";
    public static String GET_ORDER_GROUP_NUM = CUSTOMER_URL + "/biz/order/orderGroupNum";
    public static String GET_RED_PACKET_LIST = CUSTOMER_URL + "/sys/user/customerVoucherList";
    public static String SHARE_RED_PACKET = CUSTOMER_URL + "/biz/order/shareRedPacket";
    public static String GET_HOME_HOT_PROJECT = CUSTOMER_URL + "/biz/index/hotProject";
    public static String SEARCH_PROJECT_LIST = CUSTOMER_URL + "/biz/index/searchProjectList";
    public static String GET_HOME_HOT_BEAUTICIAN = CUSTOMER_URL + "/biz/index/hotPersonnel";
    public static String GET_AREA_LIST = COMMON_URL + "/areaList";
    /**
     * Same URL as GET_PRO_CATEGORY.
     */
    public static String GET_PROJECT_TYLE_LIST = COMMON_URL + "/projectTypeTree";
    public static String GET_FAST_PROJECT = CUSTOMER_URL + "/biz/order/reserveProjectRecord";
    public static String GET_FAST_STAFF = CUSTOMER_URL + "/biz/order/reservePersonnelRecord";
    public static String STAFF_DETAILS = CUSTOMER_URL + "/biz/index/personnelDetail";
    public static String STAFF_PROJECT_LIST = CUSTOMER_URL + "/biz/index/personnelProjectList";
    public static String STAFF_EVALUE_LIST = CUSTOMER_URL + "/biz/index/personnelCommentList";
    /**
     * Same URL as STAFF_EVALUE_LIST.
     */
    public static String PROJECT_EVALUE_LIST = CUSTOMER_URL + "/biz/index/personnelCommentList";
    public static String STAFF_EVALUE_NUMS = CUSTOMER_URL + "/biz/index/personnelCommentGroupNum";
    public static String GET_STAFF_LIST = CUSTOMER_URL + "/biz/index/searchPersonnelList";
    public static String GET_SHOP_LIST = CUSTOMER_URL + "/biz/index/searchShopList";

    public static String GET_SHOP_PROJECT_LIST = CUSTOMER_URL + "/biz/index/shopProjectList";
    public static String GET_SHOP_STAFF_LIST = CUSTOMER_URL + "/biz/index/shopPersonnelList";
    public static String GET_PROJECT_STAFF_LIST = CUSTOMER_URL + "/biz/reserve/projectPersonnelList";
    /**
     * GET_SHOP_DETAILS equals GET_SHOP_DETAIL, and GET_HOME_SHOP_BEAUTICIAN below equals
     * GET_SHOP_STAFF_LIST.
     */
    public static String GET_SHOP_DETAILS = CUSTOMER_URL + "/biz/index/shopDetail";
    public static String GET_PROJECT_DETAILS = CUSTOMER_URL + "/biz/index/projectDetails";
    public static String GET_HOME_SHOP_BEAUTICIAN = CUSTOMER_URL + "/biz/index/shopPersonnelList";

}
