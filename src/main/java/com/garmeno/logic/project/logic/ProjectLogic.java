/*
 * Builds and sends the POST requests for hot and searched projects, areas, project types, shops,
 * staff, booking dates and times, and share links. Each method follows the same steps. It picks a
 * URL from Constants and puts the request fields into a HashMap of strings. It turns the map into
 * a body with toBody, wraps the URL and a parser for that reply in an OkHttpAsyncRequest, and
 * hands it to sendRequestForPost. The caller's position id goes to both the request and the send
 * call, so replies can be matched to the call that made them.
 */
package com.garmeno.logic.project.logic;

import com.garmeno.frame.logic.BaseOkHttpLogic;
import com.garmeno.frame.net.OkHttpAsyncRequest;
import com.garmeno.logic.home.parser.ProjectListParser;
import com.garmeno.logic.project.parser.AreaListParser;
import com.garmeno.logic.project.parser.ProjectDetailsParser;
import com.garmeno.logic.project.parser.ProjectTypeListParser;
import com.garmeno.logic.project.parser.ReservePeriodListParser;
import com.garmeno.logic.project.parser.ReserveTimeListParser;
import com.garmeno.logic.project.parser.ShareUrlParser;
import com.garmeno.logic.project.parser.ShopDetailsParser;
import com.garmeno.logic.project.parser.ShopListParser;
import com.garmeno.logic.staff.parser.StaffListParser;
import com.garmeno.utils.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 商店项目相关接口，比如热门项目列表
 */
public class ProjectLogic extends BaseOkHttpLogic {

    /**
     * The object goes straight to BaseOkHttpLogic, and this class keeps no fields, so each call
     * builds its own map and request with nothing shared between calls.
     */
    public ProjectLogic(Object obj) {
        super(obj);
    }

    /**
     * 获取热门项目列表
     */
    public void getHotProjectList(int posttionId, String longitude, String latitude, String cityId) {
        String url = Constants.GET_HOME_HOT_PROJECT;
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("longitude", longitude);
        paramMap.put("latitude", latitude);
        paramMap.put("cityId", cityId);
        // Page size is fixed at 3 here, so callers cannot get more hot projects through this
        // method.
        paramMap.put("pageSize", String.valueOf(3));//写死为3
        String body = toBody(paramMap, null);
        // The same parser class is used by searchProjectList and both getShopProjectList
        // overloads, so all four project list replies are read the same way.
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(posttionId, url, new ProjectListParser(), this);
        // Both trailing flags are false here, as in every method of this class except
        // searchProjectList, which passes true for both.
        sendRequestForPost(posttionId, request, url, body, false, false);
    }

    /**
     * 获取区域列表
     */
    public void getAreaList(int postionId, String cityId){
        String url = Constants.GET_AREA_LIST;
        Map<String, String> paramMap = new HashMap<String, String>();
        // Only the city id is sent, and it is passed through unchanged.
        paramMap.put("cityId", cityId);
        String body = toBody(paramMap,null);
        OkHttpAsyncRequest request=new OkHttpAsyncRequest(postionId,url,new AreaListParser(),this);
        sendRequestForPost(postionId,request,url,body, false, false);
    }

    /**
     * 获取项目类型列表
     */
    public void geProjectTypeTree(int positionId){
        String url = Constants.GET_PROJECT_TYLE_LIST;
        OkHttpAsyncRequest request=new OkHttpAsyncRequest(positionId,url,new ProjectTypeListParser(),this);
        // The body is an empty string built without toBody, since this request sends no fields.
        sendRequestForPost(positionId,request,url,"", false, false);
    }

    /**
     * 查找项目列表
     */
    public void searchProjectList(int positionId, String cityId, String areaId, String projectName,
                                  String range, String longitude, String latitude, String groupNo,
                                  String orderTye, String sort, String page){
        String url = Constants.SEARCH_PROJECT_LIST;
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("cityId", cityId);
        paramMap.put("areaId", areaId);
        paramMap.put("projectName", projectName);
        paramMap.put("range", range);
        paramMap.put("longitude", longitude);
        paramMap.put("latitude", latitude);
        paramMap.put("groupNo", groupNo);
        // The orderTye argument is sent under the key "orderType".
        paramMap.put("orderType", orderTye);
        paramMap.put("sort", sort);
        // The page is sent as the caller's string without any check, while pageSize below is fixed
        // at 10, so callers page by number only.
        paramMap.put("page", page);
        paramMap.put("pageSize",String.valueOf(10));//写死为10条
        String body = toBody(paramMap,null);
        OkHttpAsyncRequest request=new OkHttpAsyncRequest(positionId,url,new ProjectListParser(),this);
        // This is the only request in the class that passes true for both trailing flags.
        sendRequestForPost(positionId,request,url,body, true, true);
    }

    /**
     * 获取商店列表
     */
    public void getShoptList(int positionId, String cityId, String areaId, String shopName, String range, String orderType,
                             String sort, double longitude, double latitude, String page){
        String url = Constants.GET_SHOP_LIST;
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("cityId", cityId);
        paramMap.put("areaId", areaId);
        paramMap.put("shopName", shopName);
        paramMap.put("range", range);
        paramMap.put("orderType", orderType);
        paramMap.put("sort", sort);
        // Coordinates arrive as doubles here and become text through String.valueOf, so 121.5 is
        // sent as "121.5"; the other methods take coordinates already as strings.
        paramMap.put("longitude", String.valueOf(longitude));
        paramMap.put("latitude", String.valueOf(latitude));
        paramMap.put("page", page);
        paramMap.put("pageSize",String.valueOf(10));//写死为10
        String body = toBody(paramMap,null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(positionId, url, new ShopListParser(), this);
        sendRequestForPost(positionId,request,url,body, false, false);
    }

    /**
     * 获取商店详情
     */
    public void getShopDetails(int positionId, String shopId){
        String url = Constants.GET_SHOP_DETAILS;
        Map<String, String> paramMap = new HashMap<String, String>();
        // The shop id goes under the plain key "id", whereas the shop project and staff list calls
        // send it as "shopId".
        paramMap.put("id", shopId);
        String body = toBody(paramMap, null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(positionId, url, new ShopDetailsParser(), this);
        sendRequestForPost(positionId,request,url,body, false, false);
    }

    /**
     * 获取商户项目列表
     */
    public void getShopProjectList(int positionId, String shopId, String timestamp, String operationType){
        String url = Constants.GET_SHOP_PROJECT_LIST;
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("shopId", shopId);
        // The timestamp and operationType are passed through as given, and the page size below is
        // fixed at 10; the later overload takes the page size from the caller instead.
        paramMap.put("timestamp", timestamp);
        paramMap.put("operationType", operationType);
        paramMap.put("pageSize",String.valueOf(10));//写死为10
        String body = toBody(paramMap,null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(positionId, url, new ProjectListParser(), this);
        sendRequestForPost(positionId,request,url,body, false, false);
    }

    /**
     * 获取商店内员工列表
     */
    public void getShopStaffList(int positionId, String shopId, String timestamp, String operationType){
        String url = Constants.GET_SHOP_STAFF_LIST;
        Map<String, String> paramMap = new HashMap<String, String>();
        // Shop staff and project staff lists use the same parser and the same timestamp,
        // operationType and pageSize fields, and differ only in the URL and in sending shopId or
        // projectId.
        paramMap.put("shopId", shopId);
        paramMap.put("timestamp", timestamp);
        paramMap.put("operationType", operationType);
        paramMap.put("pageSize",String.valueOf(10));//写死为10
        String body = toBody(paramMap,null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(positionId, url, new StaffListParser(), this);
        sendRequestForPost(positionId,request,url,body, false, false);
    }

    /**
     * 获取项目适用员工列表
     */
    public void getProhjectStaffList(int positionId, String projectId, String timestamp, String operationType){
        String url = Constants.GET_PROJECT_STAFF_LIST;
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("projectId", projectId);
        paramMap.put("timestamp", timestamp);
        paramMap.put("operationType", operationType);
        paramMap.put("pageSize",String.valueOf(10));//写死为10
        String body = toBody(paramMap,null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(positionId, url, new StaffListParser(), this);
        sendRequestForPost(positionId, request, url, body, false, false);
    }

    /**
     * 获取项目详情
     */
    public void getProjectDetails(int positionId, String id, String customerId){
        String url = Constants.GET_PROJECT_DETAILS;
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("id", id);
        // The customer id is sent together with the project id in the same body.
        paramMap.put("customerId", customerId);
        String body = toBody(paramMap, null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(positionId, url, new ProjectDetailsParser(), this);
        sendRequestForPost(positionId,request,url,body, false, false);
    }

    /**
     * 获取预定日期列表
     */
    public void getReservePeriodList(int positionId){
        String url = Constants.GET_RESERVE_PRRIOD;
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(positionId, url, new ReservePeriodListParser(), this);
        // No map is built; the body is a single space, while geProjectTypeTree sends an empty
        // string.
        sendRequestForPost(positionId, request, url, " ", false, false);
    }

    /**
     * 获取预定日期时间列表
     */
    public void getReserveTimeList(int positionId, String personnelId, String dateTime){
        String url = Constants.GET_PRRIOD_TIME;
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("personnelId", personnelId);
        // Both values are passed through unchanged, so they must already be in the form the server
        // expects.
        paramMap.put("dateTime", dateTime);
        String body = toBody(paramMap, null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(positionId, url, new ReserveTimeListParser(), this);
        sendRequestForPost(positionId, request, url, body, false, false);
    }

    /**
     * 获取商家项目列表
     */
    public void getShopProjectList(int positionId, String shopId, String timestamp, String operationType, int pageSize){
        String url = Constants.GET_SHOP_PROJECT_LIST;
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("shopId", shopId);
        paramMap.put("timestamp", timestamp);
        paramMap.put("operationType", operationType);
        // Same URL and parser as the four-argument overload, but the page size comes from the
        // caller: 20 is sent as "20". Nothing here checks that it is positive.
        paramMap.put("pageSize",String.valueOf(pageSize));
        String body = toBody(paramMap,null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(positionId, url, new ProjectListParser(), this);
        sendRequestForPost(positionId,request,url,body, false, false);
    }

    /**
     * 获取分享链接
     */
    public void getShareUrl(int positionId, String type, String id){
        String url = Constants.GET_SHARE_URL;
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("type", type);
        // The type and id are sent as given, and ShareUrlParser reads the reply.
        paramMap.put("id", id);
        String body = toBody(paramMap, null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(positionId, url, new ShareUrlParser(), this);
        sendRequestForPost(positionId,request,url,body, false, false);
    }
}
