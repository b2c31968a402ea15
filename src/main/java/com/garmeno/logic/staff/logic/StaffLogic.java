/*
 * Builds and sends the staff-related POST requests. Each public method takes a fixed endpoint from
 * Constants, copies its arguments into a fresh string map, turns that map into a request body with
 * toBody, and passes an OkHttpAsyncRequest to sendRequestForPost. That request carries the
 * caller's TaskTag, the URL, a parser chosen per endpoint and this object. The methods share no
 * state of their own, so calls are independent. The same TaskTag goes both into the request and
 * into sendRequestForPost.
 */
package com.garmeno.logic.staff.logic;

import com.garmeno.frame.logic.BaseOkHttpLogic;
import com.garmeno.frame.net.OkHttpAsyncRequest;
import com.garmeno.logic.home.parser.PersonnalListParser;
import com.garmeno.logic.home.parser.ProjectListParser;
import com.garmeno.logic.project.parser.ShopDetailsParser;
import com.garmeno.logic.staff.parser.EvaluteListParser;
import com.garmeno.logic.staff.parser.StaffDetailsParser;
import com.garmeno.logic.staff.parser.StaffListParser;
import com.garmeno.utils.Constants;

import java.util.HashMap;
import java.util.Map;

public class StaffLogic extends BaseOkHttpLogic {

    /**
     * The subscriber is passed unchanged to BaseOkHttpLogic; this class keeps no field of its own
     * for it.
     */
    public StaffLogic(Object subscriber) {
        super(subscriber);
    }

    /**
     * 获得热门美容师
     * @param TaskTag
     * @param longitude
     * @param latitude
     * @param cityId
     */
    public void getHotStaffList(int TaskTag, String longitude, String latitude, String cityId){
        // The page size is fixed at 3 rather than taken from the caller. The reply is read by
        // PersonnalListParser, not by StaffListParser as in the other staff list calls.
        String mainUrl = Constants.GET_HOME_HOT_BEAUTICIAN;


        Map<String,String> condition = new HashMap<String, String>();
        condition.put("longitude",longitude);
        condition.put("latitude",latitude);
        condition.put("cityId",cityId);
        condition.put("pageSize",String.valueOf(3));
        String params = toBody(condition, null);
        //加入URL对应的ID
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(TaskTag, mainUrl, new PersonnalListParser(), this);
        sendRequestForPost(TaskTag, request, mainUrl, params, false, false);
    }

    /**
     * 获得商铺美容师列表
     * @param TaskTag
     * @param shopId
     * @param timestamp
     * @param operationType
     * @param pageSize
     */
    public void getShopStaffList(int TaskTag, String shopId, String timestamp,String operationType,String pageSize){
        // Unlike getStafftList, paging here goes by timestamp and operationType, and the caller
        // supplies pageSize as a string that goes into the body unchanged.
        String mainUrl = Constants.GET_HOME_SHOP_BEAUTICIAN;


        Map<String,String> condition = new HashMap<String, String>();
        condition.put("shopId",shopId);
        condition.put("timestamp",timestamp);
        condition.put("operationType",operationType);
        condition.put("pageSize",pageSize);

        String params = toBody(condition, null);
        //加入URL对应的ID
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(TaskTag, mainUrl, new StaffListParser(), this);
        sendRequestForPost(TaskTag, request, mainUrl, params, false, false);
    }

    /**
     * 获得美容师列表
     * @param TaskTag
     * @param cityId
     * @param areaId
     * @param personnelName
     * @param range
     * @param longitude
     * @param latitude
     * @param orderType
     * @param sort
     * @param page
     */
    public void getStafftList(int TaskTag, String cityId, String areaId,String personnelName,String range,String longitude,String latitude, String orderType,String sort,String page){
        // This is the only call in this class that passes true for both trailing flags of
        // sendRequestForPost; every other method passes false, false. Paging is by page number
        // with a fixed pageSize of 10.
        String mainUrl = Constants.GET_STAFF_LIST;


        Map<String,String> condition = new HashMap<String, String>();
        condition.put("cityId",cityId);
        condition.put("areaId",areaId);
        condition.put("personnelName",personnelName);
        condition.put("range",range);
        condition.put("longitude",longitude);
        condition.put("latitude",latitude);
        condition.put("orderType",orderType);
        condition.put("sort",sort);
        condition.put("page",page);
        condition.put("pageSize",String.valueOf(10));
        String params = toBody(condition, null);
        //加入URL对应的ID
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(TaskTag, mainUrl, new StaffListParser(), this);
        sendRequestForPost(TaskTag, request, mainUrl, params, true, true);
    }

    /**
     * 获得美容师基本信息
     * @param TaskTag
     * @param id
     * @param customerId
     */
    public void getStaffDetails(int TaskTag, String id, String customerId){
        // The body holds just two keys, id and customerId, and StaffDetailsParser reads the reply.
        String mainUrl = Constants.STAFF_DETAILS;


        Map<String,String> condition = new HashMap<String, String>();
        condition.put("id",id);
        condition.put("customerId",customerId);
        String params = toBody(condition, null);
        //加入URL对应的ID
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(TaskTag, mainUrl, new StaffDetailsParser(), this);
        sendRequestForPost(TaskTag, request, mainUrl, params, false, false);
    }

    /**
     * 师傅项目列表
     * @param TaskTag
     * @param shopId
     * @param personnelId
     * @param groupNo
     * @param timestamp
     * @param operationType
     */
    public void getStaffProjectList(int TaskTag, String shopId, String personnelId,String groupNo,String timestamp,String operationType){
        // Lists projects by shop and personnel with timestamp-based paging. pageSize is fixed at
        // 10, and the reply is read by ProjectListParser from the home package.
        String mainUrl = Constants.STAFF_PROJECT_LIST;


        Map<String,String> condition = new HashMap<String, String>();
        condition.put("shopId",shopId);
        condition.put("personnelId",personnelId);
        condition.put("groupNo",groupNo);
        condition.put("timestamp",timestamp);
        condition.put("operationType",operationType);
        condition.put("pageSize",String.valueOf(10));

        String params = toBody(condition, null);
        //加入URL对应的ID
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(TaskTag, mainUrl, new ProjectListParser(), this);
        sendRequestForPost(TaskTag, request, mainUrl, params, false, false);
    }

    /**
     * 美容评价列表
     * @param TaskTag
     * @param personnelId
     * @param commentLevel
     * @param timestamp
     * @param operationType
     */
    public void getStaffEvalueList(int TaskTag, String personnelId, String commentLevel,String timestamp,String operationType){
        // Uses the same timestamp paging as the project list with a fixed pageSize of 10.
        // EvaluteListParser reads the reply, the same parser getProjectEvaluateList uses.
        String mainUrl = Constants.STAFF_EVALUE_LIST;


        Map<String,String> condition = new HashMap<String, String>();
        condition.put("personnelId",personnelId);
        condition.put("commentLevel",commentLevel);
        condition.put("timestamp",timestamp);
        condition.put("operationType",operationType);
        condition.put("pageSize",String.valueOf(10));
        String params = toBody(condition, null);
        //加入URL对应的ID
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(TaskTag, mainUrl, new EvaluteListParser(), this);
        sendRequestForPost(TaskTag, request, mainUrl, params, false, false);
    }

    /**
     * 项目评价列表
     * @param TaskTag
     * @param projectId
     * @param commentLevel
     * @param timestamp
     * @param operationType
     */
    public void getProjectEvaluateList(int TaskTag, String projectId, String commentLevel,String timestamp,String operationType,String pageSize){
        // Differs from getStaffEvalueList only in keying by projectId, using its own endpoint and
        // taking pageSize from the caller instead of fixing it at 10.
        String mainUrl = Constants.PROJECT_EVALUE_LIST;


        Map<String,String> condition = new HashMap<String, String>();
        condition.put("projectId",projectId);
        condition.put("commentLevel",commentLevel);
        condition.put("timestamp",timestamp);
        condition.put("operationType",operationType);
        condition.put("pageSize",pageSize);
        String params = toBody(condition, null);
        //加入URL对应的ID
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(TaskTag, mainUrl, new EvaluteListParser(), this);
        sendRequestForPost(TaskTag, request, mainUrl, params, false, false);
    }

    /**
     * Fetches one shop's details. The shop id is sent under the key "id", not "shopId" as in
     * getShopStaffList, and ShopDetailsParser reads the reply.
     */
    public void getShopDetails(int TaskTag, String shopId){
        String mainUrl = Constants.GET_SHOP_DETAILS;


        Map<String,String> condition = new HashMap<String, String>();
        condition.put("id",shopId);
        String params = toBody(condition, null);
        //加入URL对应的ID
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(TaskTag, mainUrl, new ShopDetailsParser(), this);
        sendRequestForPost(TaskTag, request, mainUrl, params, false, false);
    }

}
