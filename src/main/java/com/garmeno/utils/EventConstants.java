/*
 * Defines the string codes that tag events, most paired with a note on their purpose; receivers
 * tell events apart by comparing these strings.
 */
package com.garmeno.utils;

/*
        本文件存储的是Event的类型
*/

public class EventConstants {

    /**
     * Codes group loosely by prefix, 111x for order updates and 222x for user updates; all
     * thirteen values are distinct.
     */
    public static final String FLAG_USER_SET_NAME = "2222"; //用户设置了名字


    public static final String HOME_SHOW_HIDE_BUTTOM = "2"; //显示隐藏buttom

    public static final String FAST_APPOINTMENT = "3"; //快速预约

    public static final String MORE_STAFF = "4"; //更多美容师

    public static final String MORE_PROJECT = "5"; //  更多项目

    public static final String USER_TAG_ONE = "2221";

    public static final String FLAG_ORDER_CANEL = "1111"; // 订单 已经取消要求刷新页面

    public static final String FLAG_PAY_SUCCESS = "1112"; //  已经付款成功了 要求刷新页面和关闭付款页面

    public static final String FLAG_EVALUTA_SUCCESS = "1113"; //   评价成功后通知订单页面刷新一下

    public static final String FLAG_UPDATE_ORDER_LIST = "1114"; //   消息通知通知刷新订单页面

    public static final String FLAG_USER_UPDATE = "2223"; //  跟新用户信息成功

    public static final String HOME_TAG_SELECT_CITY = "1";

    public static final String ORDER_TAG_ONE = "3331"; //订单页面点击控制不能多次点击


}
