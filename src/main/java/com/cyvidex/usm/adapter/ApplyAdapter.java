/*
 * Binds replenishment application rows into the shared inventory-warning item layout. Text and
 * button styling depend on whether the current location is the head office. convert hands each row
 * to bindApplyItem, which first wires the button to open ReplenishActivity and fills the image,
 * name and stock text. It then sets the location, time, counts and button for that role.
 * Head-office rows vary further by the item's agree value, while branch rows show both counts and
 * the confirm-receipt button.
 */
package com.cyvidex.usm.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvidex.usm.R;
import com.cyvidex.usm.dbmodel.CurrentLocationInfo;
import com.cyvidex.usm.models.ApplyListActModel;
import com.cyvidex.usm.ui.activity.ReplenishActivity;
import com.cyvidex.usm.utils.GlideUtil;
import com.cyvidex.usm.utils.ViewBinder;

import java.util.List;

public class ApplyAdapter extends BaseQuickAdapter<ApplyListActModel.ApplyListData.ApplyModel, BaseViewHolder> {
    public ApplyAdapter(List<ApplyListActModel.ApplyListData.ApplyModel> data) {
        // The layout is fixed here, so callers pass only the data list.
        super(R.layout.item_inventory_warning, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyListActModel.ApplyListData.ApplyModel item) {
        bindApplyItem(helper, item);
    }

    protected void bindApplyItem(final BaseViewHolder holder, final ApplyListActModel.ApplyListData.ApplyModel item) {
        ImageView ivImg = holder.getView(R.id.iv_good);
        TextView tvName = holder.getView(R.id.tv_good_name);
        TextView tvInventory = holder.getView(R.id.tv_inventory);
        Button btnOption = holder.getView(R.id.btn_operate);
        // The head-office check runs when the button is tapped, not when the row is bound. Branch
        // taps pass the item id, head-office taps pass location id, agree status and location name
        // instead, and both pass the apply and agree counts through ViewBinder.parseInt.
        ViewBinder.setOnClickListener(btnOption, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CurrentLocationInfo.isHeadOffice()) {
                    ReplenishActivity.startTransferFromContext(mContext, 1, item.getId(), item.getBar_code(), ViewBinder.parseInt(item.getApply_number()), ViewBinder.parseInt(item.getAgree_number()), item.getReplenishment_id());
                } else {
                    ReplenishActivity.startTransferWithLocationFromContext(mContext, item.getLocation_id(), 1, item.getBar_code(), ViewBinder.parseInt(item.getApply_number()), ViewBinder.parseInt(item.getAgree_number()), item.getReplenishment_id(), item.getAgree(), item.getLocation_name());
                }
            }
        });
        TextView tvLocation = holder.getView(R.id.tv_location);
        TextView tvTime = holder.getView(R.id.tv_warning_time);
        TextView tvApplyNum = holder.getView(R.id.tv_apply_num);
        TextView tvAgreeNum = holder.getView(R.id.tv_agree_num);
        // Both counts are hidden at the start of every bind because holders are reused; the
        // branches below show only what the role and status need.
        ViewBinder.gone(tvAgreeNum);
        ViewBinder.gone(tvApplyNum);

        GlideUtil.load(item.getImage(), ivImg);
        ViewBinder.text(tvName, item.getCate_name());
        // Shows current stock over the warning threshold, so stock 3 and threshold 10 display as
        // "3/10".
        ViewBinder.text(tvInventory, item.getStock() + "/" + item.getStock_warning());

        /**
         * 根据是否为总店来确定显示字段
         */
        if (CurrentLocationInfo.isHeadOffice()) {
            // Head office lists applications from several locations, so each row names its own
            // location; a branch shows its own location name.
            ViewBinder.text(tvLocation, item.getLocation_name());
        } else {
            ViewBinder.text(tvLocation, CurrentLocationInfo.getLocationName());
        }
        /**
         * 分店：确认收货　总店：确认发货
         */
        if (!TextUtils.isEmpty(item.getApply_time())) {
            // The time line appears only when apply_time is non-null and non-empty, with the apply
            // suffix appended; otherwise it is hidden.
            ViewBinder.visiable(tvTime);
            ViewBinder.text(tvTime, item.getApply_time() + "申请");
        } else {
            ViewBinder.gone(tvTime);
        }
        if (!CurrentLocationInfo.isHeadOffice()) {
            /**
             * 分店
             */
            ViewBinder.background(btnOption, R.drawable.shape_btn_confirm_receipt_gradient_999dp);
            // Branch rows get the white-text confirm-receipt button plus both counts, for example
            // "申请5" and "发货4".
            ViewBinder.text(btnOption, "确认收货");
            ViewBinder.textColor(btnOption, R.color.white);

            ViewBinder.visiable(tvAgreeNum);
            ViewBinder.visiable(tvApplyNum);

            ViewBinder.text(tvApplyNum, "申请" + item.getApply_number());
            ViewBinder.text(tvAgreeNum, "发货" + item.getAgree_number());
        } else {
            /**
             * 总店
             */
            String status = item.getAgree();
            // Agree "0" shows only the applied count with the yellow confirm-shipment button. "1"
            // shows both counts with the gray awaiting-receipt button. A null or any other value
            // leaves both counts hidden from the reset above.
            if ("0".equals(status)) {
                ViewBinder.gone(tvAgreeNum);
                ViewBinder.visiable(tvApplyNum);
                ViewBinder.text(tvApplyNum, "申请" + item.getApply_number());
                ViewBinder.background(btnOption, R.drawable.shape_btn_yellow_gradient_999dp);
                ViewBinder.text(btnOption, "确认发货");
                ViewBinder.textColor(btnOption, R.color.six_three);

            } else if ("1".equals(status)) {
                ViewBinder.visiable(tvAgreeNum);
                ViewBinder.visiable(tvApplyNum);
                ViewBinder.text(tvApplyNum, "申请" + item.getApply_number());
                ViewBinder.text(tvAgreeNum, "发货" + item.getAgree_number());
                ViewBinder.background(btnOption, R.drawable.shape_btn_gray_999dp);
                ViewBinder.text(btnOption, "待收货");
                ViewBinder.textColor(btnOption, R.color.six_nine);
            }
        }
    }
}
