/*
 * Runs two login flows against Api, one with a verification code and one with a password, and both
 * end in bindLocation. bindLocation fetches the supplier's locations and saves SupplierInfo,
 * CurrentLocationInfo and UserInfo. Each flow first checks connectivity and reports problems
 * through LoginCallback.onError. A login goes ahead only when the response carries both a
 * non-empty user id and a non-empty supplier id. bindLocation takes the current location from the
 * user's assigned location_id, or from the list's default entry when there is none. It then saves
 * the user asynchronously and calls onComplete only if that save succeeds.
 */
package com.cyvidex.usm.presenter;

import android.text.TextUtils;

import com.simple.http.core.RequestCallback;
import com.cyvidex.usm.api.Api;
import com.cyvidex.usm.app.App;
import com.cyvidex.usm.dbmodel.CurrentLocationInfo;
import com.cyvidex.usm.dbmodel.SupplierInfo;
import com.cyvidex.usm.dbmodel.UserInfo;
import com.cyvidex.usm.dialog.DialogUtils;
import com.cyvidex.usm.models.LocationActModel;
import com.cyvidex.usm.models.LoginActModel;
import com.cyvidex.usm.models.UserLoginActModel;
import com.cyvidex.usm.utils.LogUtils;
import com.cyvidex.usm.utils.NetworkUtils;
import com.cyvidex.usm.utils.ToastUtil;

import java.util.List;

import org.litepal.crud.callback.SaveCallback;

public class LoginModel {
    /**
     * Mobile and verification-code login through Api.register. Unlike loginAccount, it never calls
     * callback.onSuccess, so the caller hears only onComplete or onError.
     */
    public void loginUser(final String mobile, final String captcha, final LoginCallback callback) {
        boolean isOnline = NetworkUtils.isOnline(App.instance);
        // When offline, no request is made and the error goes straight to the callback.
        if (isOnline) {
            Api.register(mobile, captcha, new RequestCallback<UserLoginActModel>() {
                @Override
                public void onSuccess(String logStr, UserLoginActModel userLoginAct) {
                    UserLoginActModel.UserModel data = userLoginAct.getData();
                    if (data != null) {
                        String user_id = data.getId();
                        String supplier_id = data.getSupplier_id();
                        String location_id = data.getLocation_id();
                        // An empty user id means the server refused the login, so its msg is
                        // passed on. A user with no supplier id is refused with a fixed message
                        // instead.
                        if (!TextUtils.isEmpty(user_id)) {
                            if (!TextUtils.isEmpty(supplier_id)) {
                                String supplier_name = data.getSupplier_name();
                                bindLocation(user_id, supplier_id, supplier_name, location_id, callback);
                            } else {
                                callback.onError("非商户用户");
                            }
                        } else {
                            callback.onError(userLoginAct.getMsg());
                        }
                    } else {
                        callback.onError(userLoginAct.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    // Dismisses the progress dialog when this request finishes. bindLocation's
                    // follow-up request does not touch the dialog.
                    super.onFinish();
                    DialogUtils.dismissProgressDialog();
                }
            });
        } else {
            callback.onError("无网络连接");
        }
    }

    /**
     * Password login through Api.login. Only the first user in the returned list is used.
     * onSuccess fires with its id before the locations are fetched, so onComplete or onError can
     * still follow from bindLocation.
     */
    public void loginAccount(String loginName, String password, final LoginCallback callback) {
        boolean isOnline = NetworkUtils.isOnline(App.instance);
        if (isOnline) {
            Api.login(loginName, password, new RequestCallback<LoginActModel>() {
                @Override
                public void onSuccess(String logStr, LoginActModel logInAct) {
                    LogUtils.d("login", logStr);
                    LoginActModel.LoginData data = logInAct.getData();
                    if (data != null) {
                        List<LoginActModel.LoginData.UserModel> userList = data.getData();
                        // An absent or empty user list counts as a failed login and forwards the
                        // server msg.
                        if (userList != null && userList.size() > 0) {
                            LoginActModel.LoginData.UserModel userModel = userList.get(0);
                            String user_id = userModel.getId();
                            String supplier_id = userModel.getSupplier_id();
                            String location_id = userModel.getLocation_id();
                            if (!TextUtils.isEmpty(user_id)) {
                                if (!TextUtils.isEmpty(supplier_id)) {
                                    callback.onSuccess(user_id);
                                    LoginActModel.LoginData.LoginSupplierModel loginSupplier = data.getSupplier();
                                    // A missing supplier block gives an empty name, and
                                    // bindLocation then skips setSupplier_name for it.
                                    String supplier_name = loginSupplier != null ? loginSupplier.getSupplier_name() : "";
                                    bindLocation(user_id, supplier_id, supplier_name, location_id, callback);
                                } else {
                                    callback.onError("未获取到商户信息");
                                }
                            } else {
                                callback.onError(logInAct.getMsg());
                            }
                        } else {
                            callback.onError(logInAct.getMsg());
                        }
                    } else {
                        callback.onError(logInAct.getMsg());
                    }
                }

                // Timeout, connection and parse failures only show a toast. The LoginCallback gets
                // no onError for them.
                @Override
                public void onTimeout() {
                    super.onTimeout();
                    ToastUtil.showToast("请求超时");
                }

                @Override
                public void onConnectError() {
                    super.onConnectError();
                    ToastUtil.showToast("请求失败");
                }

                @Override
                public void onParseError() {
                    super.onParseError();
                    ToastUtil.showToast("请求失败");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    DialogUtils.dismissProgressDialog();
                }
            });
        } else {
            callback.onError("无网络连接");
        }
    }

    /**
     * Fetches the locations of supplier_id and chooses the current one from them. With no
     * location_id, every entry flagged is_default "1" is saved. If
     * CurrentLocationInfo.hasDefault() is still false after that, the first entry is used. With a
     * location_id, only the entry whose id matches is saved.
     */
    public void bindLocation(final String user_id, final String supplier_id, final String supplier_name, final String location_id, final LoginCallback callback) {
        Api.getLocationLine(supplier_id, new RequestCallback<LocationActModel>() {
            @Override
            public void onSuccess(String logStr, LocationActModel locationAct) {
                LocationActModel.LocationData data = locationAct.getData();
                if (data != null) {
                    List<LocationActModel.LocationData.LocationModel> locationList = data.getLocationList();
                    if (locationList != null && locationList.size() > 0) {
                        SupplierInfo supplierInfo = SupplierInfo.getInstance();
                        // The saved supplier id comes from the first location entry, not from the
                        // supplier_id parameter.
                        supplierInfo.setSupplier_id(locationList.get(0).getSupplier_id());
                        if (!TextUtils.isEmpty(supplier_name)) {
                            supplierInfo.setSupplier_name(supplier_name);
                        }
                        supplierInfo.save();
                        if (TextUtils.isEmpty(location_id)) {
                            // Every entry flagged "1" is written in list order. The loop does not
                            // stop after the first match.
                            for (LocationActModel.LocationData.LocationModel locationModel : locationList) {
                                if ("1".equals(locationModel.getIs_default())) {
                                    CurrentLocationInfo currentLocationInfo = CurrentLocationInfo.getInstance();
                                    currentLocationInfo.setCurrentLocationId(locationModel.getId());
                                    currentLocationInfo.setCurrentLocationName(locationModel.getLocation_name());
                                    currentLocationInfo.save();
                                }
                            }
                            // Fallback for a list without a default. For example, two entries both
                            // flagged "0" make entry 0 current.
                            if (!CurrentLocationInfo.hasDefault()) {
                                CurrentLocationInfo currentLocationInfo = CurrentLocationInfo.getInstance();
                                currentLocationInfo.setCurrentLocationId(locationList.get(0).getId());
                                currentLocationInfo.setCurrentLocationName(locationList.get(0).getLocation_name());
                                currentLocationInfo.save();
                            }
                            UserInfo userInfo = UserInfo.getInstance();
                            userInfo.setUser_id(user_id);
                            // The user is saved asynchronously, and onComplete fires only on a
                            // successful save. A failed save produces neither onComplete nor
                            // onError.
                            userInfo.saveAsync().listen(new SaveCallback() {
                                @Override
                                public void onFinish(boolean success) {
                                    if (success) {
                                        ToastUtil.showToast("登录成功");
                                        callback.onComplete();
                                    }
                                }
                            });
                        } else {
                            for (LocationActModel.LocationData.LocationModel locationModel : locationList) {
                                // Matching is by exact id string. location_id is non-empty in this
                                // branch, so calling equals on it cannot throw.
                                if (location_id.equals(locationModel.getId())) {
                                    CurrentLocationInfo currentLocationInfo = CurrentLocationInfo.getInstance();
                                    currentLocationInfo.setCurrentLocationId(locationModel.getId());
                                    currentLocationInfo.setCurrentLocationName(locationModel.getLocation_name());
                                    currentLocationInfo.save();
                                }
                            }
                            // hasDefault() decides whether login completes. When it is false, the
                            // login ends in onError even though the user was accepted.
                            if (CurrentLocationInfo.hasDefault()) {
                                UserInfo userInfo = UserInfo.getInstance();
                                userInfo.setUser_id(user_id);
                                // Only this branch stores a location id on the user. The other
                                // branch sets the user id alone.
                                userInfo.setLocation_id(location_id);
                                userInfo.saveAsync().listen(new SaveCallback() {
                                    @Override
                                    public void onFinish(boolean success) {
                                        if (success) {
                                            ToastUtil.showToast("登录成功");
                                            callback.onComplete();
                                        }
                                    }
                                });
                            } else {
                                callback.onError("无可管理门店");
                            }
                        }
                    } else {
                        // An empty or absent location list fails the login, even after a
                        // successful user check.
                        callback.onError("无可管理门店");
                    }
                } else {
                    // A null data block forwards the server's msg.
                    callback.onError(locationAct.getMsg());
                }
            }
        });
    }
}
