/*
 * Issues the home screen's network requests. Each method builds a POST body from its arguments
 * with the inherited toBody and pairs an endpoint URL from Constants with a parser that turns the
 * reply into typed objects. It then hands both to sendRequestForPost, with this object as the
 * callback target. The caller's tag is given to both the request and the send call, so a response
 * can be matched to the call that made it.
 */
package com.garmeno.logic.home.logic;

import com.garmeno.frame.logic.BaseOkHttpLogic;
import com.garmeno.frame.net.OkHttpAsyncRequest;
import com.garmeno.logic.home.parser.AddressInfoParser;
import com.garmeno.logic.home.parser.BannerListParser;
import com.garmeno.logic.home.parser.ProjectCategorylListParser;
import com.garmeno.logic.home.parser.ProjectListParser;
import com.garmeno.logic.staff.parser.StaffListParser;
import com.garmeno.utils.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * Home 接口
 */

public class HomeLogic extends BaseOkHttpLogic {
    public HomeLogic(Object reqObject) {
        super(reqObject);
    }

    /**
     * 获取banner
     */
    public void getBanner(int tag, String banner, String platform,String timestamp,String operationType,String pageSize) {
        // Each argument is sent under the key of the same name, and BannerListParser reads the
        // reply.
        String url = Constants.GET_UMEI_MESSAGE;
        Map<String, String> map = new HashMap<>();
        map.put("banner", banner);
        map.put("platform", platform);
        map.put("timestamp",timestamp);
        map.put("operationType",operationType);
        map.put("pageSize",pageSize);
        String body = toBody(map, null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(tag, url, new BannerListParser(), this);
        sendRequestForPost(tag, request, url, body, false, false);
    }

    /**
     * 获取所有省市县数据
     */
    public void getCitySort(int tag) {
        // Takes no filters: the POST body is an empty string and AddressInfoParser reads the
        // reply.
        String url = Constants.GET_CITYS;
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(tag, url, new AddressInfoParser(), this);
        sendRequestForPost(tag, request, url, "", false, false);
    }

    /**
     * 获取产品大类
     */
    public void getProjectCategory(int tag) {
        // Same empty-body POST as getCitySort, with the reply parsed into project categories.
        String url = Constants.GET_PRO_CATEGORY;
        OkHttpAsyncRequest requst = new OkHttpAsyncRequest(tag, url, new ProjectCategorylListParser(), this);
        sendRequestForPost(tag, requst, url, "", false, false);
    }

    /**
     * 获取优家列表
     */
    public void getFastProjectList(int tag, String personnelId, String projectName, String shopName, String longitude, String latitude, String timestamp, String operationType) {
        // personnelId is sent under the key customerId, and pageSize is fixed at 10 whatever the
        // caller wants.
        String url = Constants.GET_FAST_PROJECT;
        Map<String, String> map = new HashMap<>();
        map.put("customerId", personnelId);
        map.put("projectName", projectName);
        map.put("shopName", shopName);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("timestamp", timestamp);
        map.put("operationType", operationType);
        map.put("pageSize", String.valueOf(10));
        String body = toBody(map, null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(tag, url, new ProjectListParser(), this);
        // Unlike the banner, city and category calls, both trailing flags are true here and in
        // getFastStaffList.
        sendRequestForPost(tag, request, url, body, true, true);
    }

    /**
     * 获取优人列表
     */
    public void getFastStaffList(int tag, String personnelId, String personnelName, String shopName, String longitude, String latitude,String timestamp,String operationType) {
        String url = Constants.GET_FAST_STAFF;
        Map<String, String> map = new HashMap<>();
        // As in getFastProjectList, personnelId goes out as customerId and pageSize is fixed at
        // 10. The name filter key is personnelName instead of projectName, and StaffListParser
        // reads the reply.
        map.put("customerId", personnelId);
        map.put("personnelName", personnelName);
        map.put("shopName", shopName);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("timestamp", timestamp);
        map.put("operationType", operationType);
        map.put("pageSize", String.valueOf(10));
        String body = toBody(map, null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(tag, url, new StaffListParser(), this);
        sendRequestForPost(tag, request, url, body, true, true);
    }
}
