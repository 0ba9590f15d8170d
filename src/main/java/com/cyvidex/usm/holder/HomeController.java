/*
 * Runs the home dashboard inside rootView: it binds the count texts and buttons, acts as their
 * click listener and as the SurfaceView's holder callback, and shows one live camera at a time.
 * refreshData fetches the current location's camera list and restarts playback from the first
 * camera. It then requests today's turnover and order counts for the current supplier and
 * location. The refresh callback, the play methods, the surface callbacks and the click handler
 * all share cameras, cameraIndex, player and surfaceHolder. Playback starts when message 0 is
 * posted to startHandler after a player is created.
 */
package com.cyvidex.usm.holder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.simple.http.core.RequestCallback;
import com.cyvidex.usm.R;
import com.cyvidex.usm.contants.Constant;
import com.cyvidex.usm.dbmodel.CurrentLocationInfo;
import com.cyvidex.usm.dbmodel.SupplierInfo;
import com.cyvidex.usm.dbmodel.UserInfo;
import com.cyvidex.usm.dialog.DialogUtils;
import com.cyvidex.usm.models.BaseActModel;
import com.cyvidex.usm.models.CamerasActModel;
import com.cyvidex.usm.models.GetOrderTurnOverActModel;
import com.cyvidex.usm.models.LocationOrderListActModel;
import com.cyvidex.usm.api.Api;
import com.cyvidex.usm.ui.activity.ApplyListActivity;
import com.cyvidex.usm.ui.activity.MarketingDataActivity;
import com.cyvidex.usm.ui.activity.StockInventoryActivity;
import com.cyvidex.usm.ui.activity.StockTransferActivity;
import com.cyvidex.usm.ui.activity.StockWarningActivity;
import com.cyvidex.usm.utils.LogUtils;
import com.cyvidex.usm.utils.ResourceUtils;
import com.cyvidex.usm.utils.ToastUtil;
import com.cyvidex.usm.utils.ViewBinder;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;

import java.util.Calendar;
import java.util.List;

/**
 * 数据控制类
 */

public class HomeController implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Simple name of the runtime class, used as the log tag for player status lines.
     */
    private final String tag = getClass().getSimpleName();
    /**
     * The index that playback starts from after a refresh and wraps back to after the last camera.
     */
    private final int firstCameraIndex = 0;

    private View rootView;
    private TextView totalSalesText;
    private TextView todayOrderText;
    private TextView refundOrderText;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * Null before the first camera response, and whenever a response is not ok or lacks data; the
     * play methods then only show a toast.
     */
    private List<CamerasActModel.CamerasData.CameraModel.MCamera> cameras;
    /**
     * Position in cameras of the camera now playing; it is reset to the first on each refresh and
     * advanced by the switch button.
     */
    private int cameraIndex;
    /**
     * At most one player is active, because each play stops and releases the previous one before a
     * new instance is assigned here.
     */
    private EZPlayer player;
    private TextView unusualOrderText;

    public HomeController(View rootView) {
        this.rootView = rootView;
        bindViews(rootView);
        // initSurface needs surfaceView, which bindViews sets, so this order is required.
        initSurface();
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        if (cameras != null && cameras.size() > firstCameraIndex) {
        }
        // The current location's cameras replace the list and playback starts from the first.
        Api.getCameraList(CurrentLocationInfo.getLocationId(), new RequestCallback<CamerasActModel>() {
            @Override
            public void onSuccess(String msg, CamerasActModel res) {
                CamerasActModel.CamerasData data = res.getData();
                // Any failure shape gives null, and playCurrentCamera turns that into the
                // no-camera toast instead of playing.
                cameras = res.isOk() && data != null && data.getRes() != null
                        ? data.getRes().getCameras() : null;
                // Reset before playing, so an index left over from a longer previous list cannot
                // point past the end of the new one.
                cameraIndex = firstCameraIndex;
                playCurrentCamera();
            }
        });
        // Started right after the camera request is issued; it does not depend on that request's
        // result.
        loadTodayStats();
    }

    /**
     * 绑定视图
     */
    private void bindViews(View rootView) {
        totalSalesText = ViewBinder.getView(rootView, R.id.tv_tta);
        todayOrderText = ViewBinder.getView(rootView, R.id.tv_today_order_num);
        refundOrderText = ViewBinder.getView(rootView, R.id.tv_refund_order_num);
        surfaceView = ViewBinder.getView(rootView, R.id.sv);
        ConstraintLayout clInventoryCheck = ViewBinder.getView(rootView, R.id.cl_inventory_check);
        ConstraintLayout clStockTransfer = ViewBinder.getView(rootView, R.id.cl_stock_transfer);
        Button btnSp = ViewBinder.getView(rootView, R.id.btn_sp);
        CardView cv = ViewBinder.getView(rootView, R.id.cv);
        unusualOrderText = ViewBinder.getView(rootView, R.id.tv_unusual_order_num);
        TextView tvMoreWarning = ViewBinder.getView(rootView, R.id.tv_more_warning);
        TextView tvMoreApply = ViewBinder.getView(rootView, R.id.tv_more_apply);
        Button btnOpenDoor = ViewBinder.getView(rootView, R.id.btn_open_door);
        // All seven views share this one listener, and onClick tells them apart by view id.
        ViewBinder.setOnClickListeners(this, btnSp, clInventoryCheck,
                clStockTransfer, cv, tvMoreWarning, tvMoreApply, btnOpenDoor);
        // Only the four number texts get the DIN Medium asset font.
        ViewBinder.typefaces(Constant.Font.DIN_MEDIUM, totalSalesText,
                todayOrderText, refundOrderText, unusualOrderText);
    }

    /**
     * 初始化surface
     */
    private void initSurface() {
        surfaceHolder = surfaceView.getHolder();
        // Registers for create and destroy events, so the player can be attached to the surface
        // and detached from it as the surface comes and goes.
        surfaceHolder.addCallback(this);
    }

    /**
     * 加载今日订单数量和营业额
     */
    private void loadTodayStats() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, hence the +1. Values are not zero-padded, so month 3, day
        // 5 gives a string ending in "-3-5". The date comes from the device clock in its default
        // time zone.
        String today = year + "-" + month + "-" + day;
        //今日营业额
        Api.getOrderTurnOver(SupplierInfo.getInstance().getSupplier_id(),
                CurrentLocationInfo.getLocationId(),
                today, "", "1",
                new RequestCallback<GetOrderTurnOverActModel>() {
                    @Override
                    public void onSuccess(String msg, GetOrderTurnOverActModel res) {
                        // On a failed response or missing data, the turnover text is left as it
                        // was, while the order counters below fall back to "0".
                        if (res.isOk()) {
                            GetOrderTurnOverActModel.GetOrderTurnOverData data = res.getData();
                            if (data != null) {
                                ViewBinder.text(totalSalesText, data.getTotalSales());
                            }
                        }
                    }
                });
        //今日订单
        Api.getLocationOrderList(SupplierInfo.getInstance().getSupplier_id(),
                CurrentLocationInfo.getLocationId(),
                today, today, "0", new RequestCallback<LocationOrderListActModel>() {
                    @Override
                    public void onSuccess(String msg, LocationOrderListActModel res) {
                        LogUtils.d("getLocationOrderList", msg);
                        // A failed response and a missing data object both reset all three
                        // counters to "0", so stale counts from an earlier location are not left
                        // showing.
                        if (res.isOk()) {
                            LocationOrderListActModel.LocationOrderListData data = res.getData();
                            if (data != null) {
                                String dayCount = data.getDay_count();
                                String refundCount = data.getRefund_count();
                                String unusualCount = data.getUnusual_count();
                                ViewBinder.text(todayOrderText, dayCount);
                                ViewBinder.text(refundOrderText, refundCount);
                                ViewBinder.text(unusualOrderText, unusualCount);
                            } else {
                                ViewBinder.text(todayOrderText, "0");
                                ViewBinder.text(refundOrderText, "0");
                                ViewBinder.text(unusualOrderText, "0");
                            }
                        } else {
                            ViewBinder.text(todayOrderText, "0");
                            ViewBinder.text(refundOrderText, "0");
                            ViewBinder.text(unusualOrderText, "0");
                        }
                    }
                });
    }

    /**
     * 停止播放
     */
    public void stopPlayer() {
        if (player != null) {
            // Stops the live stream before releasing the player; the field keeps the released
            // instance until the next play replaces it.
            player.stopRealPlay();
            player.release();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler startHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (player != null) {
                        player.startRealPlay();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 播放当前
     */
    private void playCurrentCamera() {
        // Covers both a null list and an empty one before any index is used.
        if (cameras == null || cameras.size() <= 0) {
            ToastUtil.showToast(ResourceUtils.getString(R.string.no_camera_can_use));
            return;
        }
        // The old player is stopped and released before its replacement is created.
        stopPlayer();
        if (cameraIndex == cameras.size()) {//当序号达到数量时归零
            cameraIndex = firstCameraIndex;
        }
        CamerasActModel.CamerasData.CameraModel.MCamera camera = cameras.get(cameraIndex);
        player = EZOpenSDK.getInstance().createPlayer(camera.getDevice_serial(),
                camera.getChannel_no());
        player.setSurfaceHold(surfaceHolder);
        // Status messages from this player go to playerHandler, which logs them and may replay the
        // camera on one error code.
        player.setHandler(playerHandler);
        // Playback starts on the handler's next turn rather than inside this call.
        startHandler.sendEmptyMessage(0);
    }

    /**
     * 播放下一个
     */
    private void playNextCamera() {
        if (cameras == null || cameras.size() <= 0) {
            ToastUtil.showToast(ResourceUtils.getString(R.string.no_camera_can_use));
            return;
        }
        stopPlayer();
        // With three cameras and index 2, the increment gives 3, which equals the size and wraps
        // to 0.
        cameraIndex++;
        if (cameraIndex == cameras.size()) {//当序号达到数量时归零
            cameraIndex = firstCameraIndex;
        }
        CamerasActModel.CamerasData.CameraModel.MCamera camera = cameras.get(cameraIndex);
        player = EZOpenSDK.getInstance().createPlayer(camera.getDevice_serial(),
                camera.getChannel_no());
        player.setSurfaceHold(surfaceHolder);
        player.setHandler(playerHandler);
        startHandler.sendEmptyMessage(0);
    }

    /**
     * Receives the player's status messages: play success and failure are logged, failure
     * together with the ErrorInfo from msg.obj, and 134 is ignored. Returning false leaves the
     * message marked as not handled by this callback.
     */
    private Handler playerHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case EZPlayer.MSG_REALPLAY_PLAY_SUCCESS://播放成功
                    LogUtils.d(tag, "=======playerHandler=======播放成功");
                    break;
                case EZPlayer.MSG_REALPLAY_PLAY_FAIL://播放失败
                    LogUtils.d(tag, "=======playerHandler=======播放失败");
                    // A fail message is expected to carry an ErrorInfo in obj; its fields are
                    // logged below.
                    ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                    int errorCode = errorInfo.errorCode;
                    LogUtils.d(tag, "=======playerHandler=======播放失败错误码" + errorCode);
                    // For this error code the same camera is played again, since cameraIndex is
                    // not advanced; other codes are only logged.
                    if (errorCode == 400034) {
                        playCurrentCamera();
                    }
                    String moduleCode = errorInfo.moduleCode;
                    LogUtils.d(tag, "=======playerHandler=======播放失败模块错误码" + moduleCode);
                    String description = errorInfo.description;
                    LogUtils.d(tag, "=======playerHandler=======" + description);
                    String solution = errorInfo.sulution;
                    LogUtils.d(tag, "=======playerHandler=======" + solution);
                    break;
                case 134:
                    break;
            }
            // When this returns false, Handler also calls its own handleMessage, which this
            // instance does not override.
            return false;
        }
    });

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // When the surface comes back, an existing player is attached to it and playback is
        // started again.
        if (player != null) {
            player.setSurfaceHold(holder);
            startHandler.sendEmptyMessage(0);
        }
        // Saved so that players created later draw on this surface.
        surfaceHolder = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            // Detaches the player so it stops drawing on a surface that is going away.
            player.setSurfaceHold(null);
        }
        // A player created while this is null gets a null holder until surfaceCreated attaches the
        // new one.
        surfaceHolder = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //库存盘点
            case R.id.cl_inventory_check:
                rootView.getContext().startActivity(new Intent(rootView.getContext(),
                        StockInventoryActivity.class));
                break;
            //库存调度
            case R.id.cl_stock_transfer:
                // Stock transfer opens only when the user has no location id; a user bound to a
                // location gets the not-manager toast instead.
                if (TextUtils.isEmpty(UserInfo.getLocation_Id())) {
                    rootView.getContext().startActivity(new Intent(rootView.getContext(),
                            StockTransferActivity.class));
                } else {
                    ToastUtil.showToast(ResourceUtils.getString(R.string.not_manager_hint));
                }
                break;
            //营销数据
            case R.id.cv:
                rootView.getContext().startActivity(new Intent(rootView.getContext(),
                        MarketingDataActivity.class));
                break;
            case R.id.btn_sp:
                playNextCamera();
                break;
            //发送远程开门指令
            case R.id.btn_open_door:
                // The dialog is closed in onFinish, not in onSuccess.
                DialogUtils.showProgressDialog(rootView.getContext(), "正在发送指令...", true);
                Log.d("autoRemote", UserInfo.getUser_Id() + " " + CurrentLocationInfo.getLocationId());
                Api.remoteOpenDoor(UserInfo.getUser_Id(), CurrentLocationInfo.getLocationId(),
                        new RequestCallback<BaseActModel>() {
                            @Override
                            public void onSuccess(String msg, BaseActModel res) {
                                LogUtils.d("autoRemote", msg);
                                // Shows the server's own message from the response.
                                ToastUtil.showToast(res.getMsg());
                            }

                            @Override
                            public void onFinish() {
                                // The base onFinish runs before the dialog is closed.
                                super.onFinish();
                                DialogUtils.dismissProgressDialog();
                            }
                        });
                break;
            case R.id.tv_more_warning:
                // Opens the warning screen with 0; the head-office branch below opens the same
                // screen with 1 instead of the apply list.
                StockWarningActivity.start(rootView.getContext(), 0);
                break;
            case R.id.tv_more_apply:
                // Locations other than the head office go to the apply list.
                if (!CurrentLocationInfo.isHeadOffice()) {
                    ApplyListActivity.start(rootView.getContext());
                } else {
                    StockWarningActivity.start(rootView.getContext(), 1);
                }
                break;
        }
    }
}
