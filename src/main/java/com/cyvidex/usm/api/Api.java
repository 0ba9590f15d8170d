/*
 * Static, stateless entry points for the app's server calls: each method builds one request from a
 * Urls endpoint constant plus its arguments as named string parameters. It then hands that
 * request, with the caller's typed RequestCallback, to the shared HttpSender instance, so the
 * result comes back only through that callback. Argument values are passed through unchanged, and
 * a few methods add fixed values the caller cannot change. Only getLocationLine and getValidCode
 * switch to GET with useGet; login alone goes through the fluent RequestBuilder, and the rest keep
 * the request method RequestParams starts with.
 */
package com.cyvidex.usm.api;

import com.simple.http.core.HttpSender;
import com.simple.http.core.RequestBuilder;
import com.simple.http.core.RequestCallback;
import com.simple.http.core.RequestParams;
import com.cyvidex.usm.contants.Urls;
import com.cyvidex.usm.models.AllWeeksActModel;
import com.cyvidex.usm.models.ApplyListActModel;
import com.cyvidex.usm.models.BaseActModel;
import com.cyvidex.usm.models.CamerasActModel;
import com.cyvidex.usm.models.CheckGoodInfoActModel;
import com.cyvidex.usm.models.GetOrderTurnOverActModel;
import com.cyvidex.usm.models.GoodTypeActModel;
import com.cyvidex.usm.models.GoodsByDealIdActModel;
import com.cyvidex.usm.models.LocationActModel;
import com.cyvidex.usm.models.LocationOrderListActModel;
import com.cyvidex.usm.models.LoginActModel;
import com.cyvidex.usm.models.QuerySupplierGoodActModel;
import com.cyvidex.usm.models.StockWarningActModel;
import com.cyvidex.usm.models.SupplierGoodsActModel;
import com.cyvidex.usm.models.UserLoginActModel;

public class Api {
    /**
     * Fetches locations for one supplier as a GET query with the single supplier_id parameter; the
     * callback is typed for a LocationActModel.
     */
    public static void getLocationLine(String supplier_id, RequestCallback<LocationActModel> callback) {
        RequestParams params = new RequestParams();
        params.setUrl(Urls.GET_SUPPLIER_LIST);
        params.useGet();
        params.addParam("supplier_id", supplier_id);
        HttpSender.getInstance().send(params, callback);
    }

    /**
     * Signs in by sending the mobile argument as username, the password, and a fixed supplier_is
     * of "1"; RequestBuilder builds and sends in one chain instead of RequestParams plus
     * HttpSender.
     */
    public static void login(String mobile, String password, RequestCallback<LoginActModel> callback) {
        RequestBuilder.create()
                .setUrl(Urls.LOGIN)
                .addParam("username", mobile)
                .addParam("password", password)
                .addParam("supplier_is", "1")
                .execute(callback);
    }

    /**
     * Registers a mobile number with its captcha; category is always sent as the fixed string "5".
     */
    public static void register(String mobile, String captcha, RequestCallback<UserLoginActModel> callback) {
        RequestParams params = new RequestParams();
        params.setUrl(Urls.USER_REGISTER);
        params.addParam("mobile", mobile);
        params.addParam("captcha", captcha);
        params.addParam("category", "5");
        HttpSender.getInstance().send(params, callback);
    }

    /**
     * Requests a verification code over GET; the mobile argument is sent under the key number.
     */
    public static void getValidCode(String mobile, RequestCallback<BaseActModel> callback) {
        RequestParams params = new RequestParams();
        params.setUrl(Urls.GET_VALID_CODE);
        params.useGet();
        params.addParam("number", mobile);
        HttpSender.getInstance().send(params, callback);
    }

    /**
     * Sends supplier_id and location_id to GET_ALL_WEEKS; the callback is typed for an
     * AllWeeksActModel.
     */
    public static void getWeekList(String supplier_id, String location_id, RequestCallback<AllWeeksActModel> callback) {
        RequestParams params = new RequestParams();
        params.setUrl(Urls.GET_ALL_WEEKS);
        params.addParam("supplier_id", supplier_id);
        params.addParam("location_id", location_id);
        HttpSender.getInstance().send(params, callback);
    }

    /**
     * Loads goods types scoped to a supplier; getGoodTypes below uses a different endpoint scoped
     * to a location, though both callbacks take a GoodTypeActModel.
     */
    public static void getSupplierGoodTypes(String supplier_id, RequestCallback<GoodTypeActModel> callback) {
        RequestParams params = new RequestParams();
        params.setUrl(Urls.GET_ALL_TYPE);
        params.addParam("supplier_id", supplier_id);
        HttpSender.getInstance().send(params, callback);
    }

    /**
     * Location-scoped counterpart of getSupplierGoodTypes, sending only location_id to
     * GET_ALL_GOOD_TYPES.
     */
    public static void getGoodTypes(String location_id, RequestCallback<GoodTypeActModel> callback) {
        RequestParams params = new RequestParams();
        params.setUrl(Urls.GET_ALL_GOOD_TYPES);
        params.addParam("location_id", location_id);
        HttpSender.getInstance().send(params, callback);
    }

    /**
     * Lists supplier goods for one user, filtered by goods type.
     */
    public static void getAllSupplierGoods(String userId, String typeId, RequestCallback<SupplierGoodsActModel> callback) {
        RequestParams params = new RequestParams();
        params.setUrl(Urls.GET_ALL_SUPPLIER_GOOD);
        // typeId is sent as the goods_type filter, together with the user id.
        params.addParam("goods_type", typeId);
        params.addParam("user_id", userId);
        HttpSender.getInstance().send(params, callback);
    }

    /**
     * Queries orders of one supplier at one location between begin_time and end_time; the strings
     * are sent as given, so the caller must format the times and the type value the way the server
     * expects.
     */
    public static void getLocationOrderList(String supplier_id, String location_id, String begin_time, String end_time, String type, RequestCallback<LocationOrderListActModel> callback) {
        RequestParams params = new RequestParams();
        params.setUrl(Urls.GET_LOCATION_ORDER_LIST);
        params.addParam("supplier_id", supplier_id);
        params.addParam("location_id", location_id);
        params.addParam("begin_time", begin_time);
        params.addParam("end_time", end_time);
        params.addParam("type", type);
        HttpSender.getInstance().send(params, callback);
    }

    /**
     * Takes the same five filters as getLocationOrderList, field for field, but targets
     * GET_ORDER_TURN_OVER and expects a GetOrderTurnOverActModel.
     */
    public static void getOrderTurnOver(String supplier_id, String location_id, String begin_time, String end_time, String type, RequestCallback<GetOrderTurnOverActModel> callback) {
        RequestParams params = new RequestParams();
        params.setUrl(Urls.GET_ORDER_TURN_OVER);
        params.addParam("supplier_id", supplier_id);
        params.addParam("location_id", location_id);
        params.addParam("begin_time", begin_time);
        params.addParam("end_time", end_time);
        params.addParam("type", type);
        HttpSender.getInstance().send(params, callback);
    }

    /**
     * Fetches the goods belonging to one deal id at a location.
     */
    public static void getGoodsByDealId(String location_id, String deal_id, RequestCallback<GoodsByDealIdActModel> callback) {
        RequestParams params = new RequestParams();
        params.setUrl(Urls.GET_GOODS_BY_DEALID);
        params.addParam("location_id", location_id);
        params.addParam("deal_id", deal_id);
        HttpSender.getInstance().send(params, callback);
    }

    /**
     * Searches a supplier's goods by name and bar_code; both keys are always added, leaving the
     * matching rule to the server.
     */
    public static void querySupplierGoods(String supplier_id, String name, String bar_code, RequestCallback<QuerySupplierGoodActModel> callback) {
        RequestParams params = new RequestParams();
        params.setUrl(Urls.QUERY_SUPPLIER_GOODS);
        params.addParam("supplier_id", supplier_id);
        params.addParam("name", name);
        params.addParam("bar_code", bar_code);
        HttpSender.getInstance().send(params, callback);
    }

    /**
     * Checks a planned allot of one goods id into the target location, which goes out as
     * location_id_to.
     */
    public static void checkAllot(String location_id_to, String goods_id, RequestCallback<BaseActModel> callback) {
        RequestParams params = new RequestParams();
        params.setUrl(Urls.ALLORT_CHECK);
        params.addParam("location_id_to", location_id_to);
        params.addParam("goods_id", goods_id);
        HttpSender.getInstance().send(params, callback);
    }

    /**
     * Files a replenishment application for apply_number units of one goods at a location, with
     * the applying user and supplier ids.
     */
    public static void addReplenishment(String apply_user_id, String location_id, String supplier_id, String goods_id, String apply_number, String id, RequestCallback<BaseActModel> callback) {
        RequestParams params = new RequestParams();
        params.setUrl(Urls.ADD_REPLENISHMENT);
        params.addParam("apply_user_id", apply_user_id);
        params.addParam("location_id", location_id);
        params.addParam("supplier_id", supplier_id);
        params.addParam("goods_id", goods_id);
        params.addParam("apply_number", apply_number);
        params.addParam("id", id);
        HttpSender.getInstance().send(params, callback);
    }

    /**
     * Lists replenishment applications filtered by supplier, location, id and agree; status is
     * always sent as "0", so this call cannot ask for any other status.
     */
    public static void getReplenishment(String supplier_id, String location_id, String id, String agree, RequestCallback<ApplyListActModel> callback) {
        RequestParams params = new RequestParams();
        params.setUrl(Urls.APPLY_LIST);
        params.addParam("supplier_id", supplier_id);
        params.addParam("location_id", location_id);
        params.addParam("id", id);
        params.addParam("status", "0");
        params.addParam("agree", agree);
        HttpSender.getInstance().send(params, callback);
    }

    /**
     * Approves an allot: number is sent as agree_number, and the request is tied to its
     * application through replenishment_id.
     */
    public static void agreeAllot(String agree_user_id, String location_id, String goods_id, String number, String replenishment_id, RequestCallback<BaseActModel> callback) {
        RequestParams params = new RequestParams();
        params.setUrl(Urls.ALLOT_AGREE);
        params.addParam("goods_id", goods_id);
        params.addParam("location_id", location_id);
        params.addParam("agree_number", number);
        params.addParam("replenishment_id", replenishment_id);
        params.addParam("agree_user_id", agree_user_id);
        HttpSender.getInstance().send(params, callback);
    }

    /**
     * Confirms receipt of a replenishment, carrying the agreed and accepted quantities and the ids
     * of supplier, goods, location, user and application.
     */
    public static void acceptReplenishment(String supplier_id, String goods_id, String location_id, String agree_number, String replenishment_id, String user_id, String accept_number, String id, RequestCallback<BaseActModel> callback) {
        RequestParams params = new RequestParams();
        params.setUrl(Urls.ACCEPT_REPLENISHMENT);
        params.addParam("supplier_id", supplier_id);
        params.addParam("goods_id", goods_id);
        params.addParam("location_id", location_id);
        params.addParam("agree_number", agree_number);
        params.addParam("replenishment_id", replenishment_id);
        params.addParam("user_id", user_id);
        params.addParam("accpet_number", accept_number);
        // id is the record's own id, separate from replenishment_id.
        params.addParam("id", id);
        HttpSender.getInstance().send(params, callback);
    }

    /**
     * Submits a stock count for one supplier goods item; the number argument goes out under the
     * key stock.
     */
    public static void checkSupplierStore(String user_id, String goods_id, String number, String supplier_id, RequestCallback<BaseActModel> callback) {
        RequestParams params = new RequestParams();
        params.setUrl(Urls.SUPPLIER_CHECK_STORE);
        params.addParam("user_id", user_id);
        params.addParam("goods_id", goods_id);
        params.addParam("stock", number);
        params.addParam("supplier_id", supplier_id);
        HttpSender.getInstance().send(params, callback);
    }

    /**
     * Sends several goods to one location in a single request: goodids and nums travel as single
     * strings under ids and nums, so any list format inside them is set by the caller and read by
     * the server.
     */
    public static void allotToLocation(String user_id, String location_id, String goodids, String nums, RequestCallback<BaseActModel> callback) {
        RequestParams params = new RequestParams();
        params.setUrl(Urls.REPLENISHMENT);
        params.addParam("user_id", user_id);
        params.addParam("location_id", location_id);
        params.addParam("ids", goodids);
        params.addParam("nums", nums);
        HttpSender.getInstance().send(params, callback);
    }

    /**
     * Transfers goods from location_from to location_to, with goods ids and counts passed under
     * ids and nums, the same keys allotToLocation uses.
     */
    public static void allotGoods(String user_id, String location_from, String goodids, String location_to, String nums, RequestCallback<BaseActModel> callback) {
        RequestParams params = new RequestParams();
        params.setUrl(Urls.TRANSFER);
        params.addParam("user_id", user_id);
        params.addParam("location_from", location_from);
        params.addParam("ids", goodids);
        params.addParam("location_to", location_to);
        params.addParam("nums", nums);
        HttpSender.getInstance().send(params, callback);
    }

    /**
     * Submits a stock count for one goods item at a location; unlike checkSupplierStore, the stock
     * value arrives already named stock.
     */
    public static void checkStore(String location_id, String user_id, String goods_id, String stock, RequestCallback<BaseActModel> callback) {
        RequestParams params = new RequestParams();
        params.setUrl(Urls.CHECK_STORE);
        params.addParam("location_id", location_id);
        params.addParam("user_id", user_id);
        params.addParam("goods_id", goods_id);
        params.addParam("stock", stock);
        HttpSender.getInstance().send(params, callback);
    }

    /**
     * Sends the user and location ids to AUTH_REMOTE; the callback receives only a BaseActModel.
     */
    public static void remoteOpenDoor(String user_id, String location_id, RequestCallback<BaseActModel> callback) {
        RequestParams params = new RequestParams();
        params.setUrl(Urls.AUTH_REMOTE);
        params.addParam("user_id", user_id);
        params.addParam("location_id", location_id);
        HttpSender.getInstance().send(params, callback);
    }

    /**
     * Fetches stock warnings for one location from STOCK_WARNINGS2.
     */
    public static void getStockWarningList(String location_id, RequestCallback<StockWarningActModel> callback) {
        RequestParams params = new RequestParams();
        params.setUrl(Urls.STOCK_WARNINGS2);
        params.addParam("location_id", location_id);
        HttpSender.getInstance().send(params, callback);
    }

    /**
     * No name is sent here: the lookup uses location_id, bar_code and cate_name.
     */
    public static void getGoodsInfoByName(String location_id, String bar_code, String cate_name, RequestCallback<CheckGoodInfoActModel> callback) {
        RequestParams params = new RequestParams();
        params.setUrl(Urls.GOOD_INFO_BY_CODE2);
        params.addParam("location_id", location_id);
        params.addParam("bar_code", bar_code);
        params.addParam("cate_name", cate_name);
        HttpSender.getInstance().send(params, callback);
    }

    /**
     * Fetches the camera list of one location from GET_CAMERA_LIST2.
     */
    public static void getCameraList(String location_id, RequestCallback<CamerasActModel> callback) {
        RequestParams params = new RequestParams();
        params.setUrl(Urls.GET_CAMERA_LIST2);
        params.addParam("location_id", location_id);
        HttpSender.getInstance().send(params, callback);
    }
}
