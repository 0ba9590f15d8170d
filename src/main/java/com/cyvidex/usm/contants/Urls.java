/*
 * Holds the server endpoints as full URL strings, each the base URL followed by a fixed path. The
 * base comes from System.getProperty, so none of these fields is a compile-time constant. They are
 * computed once when the class initializes and are read from this class at run time rather than
 * copied into callers. The property must therefore be set before first access, and later changes
 * have no effect. Paths are sent as written and mix cases such as /Stats and /storehouse, so each
 * must match the server's route text exactly. The constants ending in 2 sit beside same-named
 * counterparts and point at /cvs or supermarket camera routes.
 */
package com.cyvidex.usm.contants;

/**
 * 链接类
 */

public class Urls {

    /**
     * The base for every endpoint below. Each constant is this plus a path, e.g. LOGIN is
     * SERVER_URL + "/users/login". Paths start with "/", so the base must not end with one. It is
     * read once from the system property usm.server (e.g. the server stand-in in stubs/).
     */
    private static final String SERVER_URL = System.getProperty("usm.server", "https://api.store.example");

    /**
     * 获取短信验证码
     */
    public static final String GET_VALID_CODE = SERVER_URL + "/valid/getValidCode";
    /**
     * 验证验证码
     */
    public static final String VALIDATE_CODE = SERVER_URL + "/valid/validateCode";
    /**
     * 用户注册登陆
     */
    public static final String USER_REGISTER = SERVER_URL + "/users/insert";

    /**
     * 用户登陆
     */
    public static final String LOGIN = SERVER_URL + "/users/login";
    /**
     * 菜类超市：查询库存预警
     */
    public static final String STOCK_WARNINGS2 = SERVER_URL + "/cvs/getStockWarningList";
    /**
     * 库存预警
     */
    public static final String STOCK_WARNINGS = SERVER_URL + "/Stats/cateStockWarning";

    /**
     * 补货申请列表
     */
    public static final String APPLY_LIST = SERVER_URL + "/storehouse/getReplenishment";

    /**
     * 确认收货
     */
    public static final String ACCEPT_REPLENISHMENT = SERVER_URL + "/storehouse/accept_Replenishment";

    /**
     * 补货
     */
    public static final String REPLENISHMENT = SERVER_URL + "/storehouse/allot2";
    /**
     * 登陆后的目的地与权限
     */
    public static final String CHECK_STORE = SERVER_URL + "/storehouse/checkStore";

    /**
     * 获取当天的订单数量
     */
    public static final String GET_TODAY_ORDER_NUM = SERVER_URL + "/Stats/DayOrderCount";

    /**
     * 根据时间，供应商，门店，查询营业额
     */
    public static final String GET_TODAY_SALE = SERVER_URL + "/Stats/getTotalSalesBy";
    /**
     * 获取所有周
     */
    public static final String GET_ALL_WEEKS = SERVER_URL + "/dc_order/getweekList";

    /**
     * 根据供应商，地点，时间，是否退货，周查询订单信息
     */
    public static final String GET_LOCATION_ORDER_LIST = SERVER_URL + "/dc_order/getLocationOrderList";

    /**
     * 营业数据及错误订单--根据时间查询营业额
     */
    public static final String GET_ORDER_TURN_OVER = SERVER_URL + "/dc_order/getOrderTurnOver";

    /**
     * 商品库--获取当前用户下的所有供应商列表
     */
    public static final String GET_SUPPLIER_LIST = SERVER_URL + "/supplier_location/location_line";
    /**
     * 登陆后登陆者供应商信息
     */
    public static final String GET_MERCHANT_INFO = SERVER_URL + "/supplier/supplier_select";

    /**
     * 获取根据验收码获取商品信息 和库存盘点获取商品信息
     */
    public static final String GOOD_INFO_BY_CODE = SERVER_URL + "/storehouse/GoodsInfoByBarCode";


    /**
     * 获取某供应商所有商品
     */
    public static final String GET_ALL_SUPPLIER_GOOD = SERVER_URL + "/suppliergoodManage/getAllSupplierGood";

    /**
     * 获取全部分类
     */
    public static final String GET_ALL_TYPE = SERVER_URL + "/suppliergoodManage/getAllType";

    /**
     * 根据关键字，供应商，分类查询所有商品
     */
    public static final String QUERY_SUPPLIER_GOODS = SERVER_URL + "/suppliergoodManage/query";

    /**
     * 根据供应商，分类
     */
    public static final String SUPPLIER_CHECK_STORE = SERVER_URL + "/suppliergoodManage/checkStore";

    /**
     * 添加补货申请
     */
    public static final String ADD_REPLENISHMENT = SERVER_URL + "/storehouse/addReplenishment";

    /**
     * 通过调拨申请和调拨商品
     */
    public static final String ALLOT_AGREE = SERVER_URL + "/storehouse/allotAgree";

    /**
     * A storehouse route listed next to ALLOT_AGREE; the constant name follows the path's
     * spelling, but renaming the constant would not change the URL that is sent.
     */
    public static final String ALLORT_CHECK = SERVER_URL + "/storehouse/allortCheck";

    /**
     * 给总公司，店铺调货
     */
    public static final String TRANSFER = SERVER_URL + "/storehouse/allot3";
    /**
     * 超市远程开门
     */
    public static final String AUTH_REMOTE = SERVER_URL + "/supermarket/remoteOpenDoor";
    /**
     * 获取视频管理所需token
     */
    public static final String GET_ACCESS_TOKEN = SERVER_URL + "/camera/getAccessToken";
    /**
     * 获取商品信息
     */
    public static final String GOOD_INFO_BY_CODE2 = SERVER_URL + "/cvs/getGoodsInfobyName";
    /**
     * 获取所有的商品分类
     */
    public static final String GET_ALL_GOOD_TYPES = SERVER_URL + "/cvs/getTypeList";
    /**
     * Camera list query under /camera; GET_CAMERA_LIST2 on the next line is the supermarket
     * variant of the same query.
     */
    public static final String GET_CAMERA_LIST = SERVER_URL + "/camera/queryCameraList";
    public static final String GET_CAMERA_LIST2 = SERVER_URL + "/camera/querySuperMarketCameraList";
    /**
     * Storehouse route that returns goods for a deal id.
     */
    public static final String GET_GOODS_BY_DEALID = SERVER_URL + "/storehouse/getGoodsBydealId";


}
