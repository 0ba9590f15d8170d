/*
 * Binds stock-warning goods for the current location into the inventory-warning item layout. Each
 * row shows the image, name, stock over threshold and warning time. Button text and style follow
 * apply_status: "0" offers a replenishment request, and any other value marks the row as pending
 * with its applied quantity. Tapping the button opens the apply detail in ReplenishActivity with
 * that quantity.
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
import com.cyvidex.usm.models.StockWarningActModel;
import com.cyvidex.usm.ui.activity.ReplenishActivity;
import com.cyvidex.usm.utils.GlideUtil;
import com.cyvidex.usm.utils.ViewBinder;

import java.util.List;

public class InventoryWarningAdapter extends BaseQuickAdapter<StockWarningActModel.StockWarningData.CommodityModel, BaseViewHolder> {

    public InventoryWarningAdapter(List<StockWarningActModel.StockWarningData.CommodityModel> data) {
        super(R.layout.item_inventory_warning, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockWarningActModel.StockWarningData.CommodityModel item) {
        bindWarningItem(helper, item);
    }

    protected void bindWarningItem(final BaseViewHolder holder, final StockWarningActModel.StockWarningData.CommodityModel model) {
        ImageView ivImg = holder.getView(R.id.iv_good);
        TextView tvName = holder.getView(R.id.tv_good_name);
        TextView tvInventory = holder.getView(R.id.tv_inventory);
        Button btnOption = holder.getView(R.id.btn_operate);
        // Applied quantity defaults to "0" when the item has no apply-deal record. The final copy
        // below exists because the click listener can only capture a variable that is never
        // reassigned.
        String applyNumber = "0";
        StockWarningActModel.StockWarningData.CommodityModel.ApplyDealModel dealModel = model.getApplyDeal();
        if (dealModel != null) {
            applyNumber = dealModel.getApply_number();
        }
        final String finalApplyNumber = applyNumber;
        ViewBinder.setOnClickListener(btnOption, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the row view's own context; the item id, bar code, the 0 argument, apply
                // status and parsed quantity go to ReplenishActivity.
                ReplenishActivity.startApplyDetailFromContext(holder.itemView.getContext(), model.getId(), model.getBar_code(), 0, model.getApply_status(), ViewBinder.parseInt(finalApplyNumber));
            }
        });
        TextView tvLocation = holder.getView(R.id.tv_location);
        TextView tvTime = holder.getView(R.id.tv_warning_time);
        TextView tvApplyNum = holder.getView(R.id.tv_apply_num);
        TextView tvAgreeNum = holder.getView(R.id.tv_agree_num);
        // The agree count is never shown in this list.
        ViewBinder.gone(tvAgreeNum);

        GlideUtil.load(model.getImage(), ivImg);
        ViewBinder.text(tvName, model.getCate_name());
        ViewBinder.text(tvInventory, model.getStock() + "/" + model.getStock_warning());

        /**
         * 库存预警列表，按钮是申请补货还是申请中
         */
        ViewBinder.text(tvLocation, CurrentLocationInfo.getLocationName());
        // Only an exact "0" counts as not applied. Null or any other status takes the pending
        // branch, where a quantity of "5" shows as "申请5".
        if ("0".equals(model.getApply_status())) {
            ViewBinder.gone(tvApplyNum);
            ViewBinder.background(btnOption, R.drawable.shape_btn_yellow_gradient_999dp);
            ViewBinder.text(btnOption, "申请补货");
            ViewBinder.textColor(btnOption, R.color.six_three);
        } else {
            ViewBinder.visiable(tvApplyNum);
            ViewBinder.text(tvApplyNum, "申请" + applyNumber);
            ViewBinder.background(btnOption, R.drawable.shape_btn_gray_999dp);
            ViewBinder.text(btnOption, "申请中");
            ViewBinder.textColor(btnOption, R.color.six_nine);
        }

        // The warning time shows only when present, with the warning suffix appended; otherwise
        // the line is hidden.
        if (!TextUtils.isEmpty(model.getWarning_time())) {
            ViewBinder.visiable(tvTime);
            ViewBinder.text(tvTime, model.getWarning_time() + "预警");
        } else {
            ViewBinder.gone(tvTime);
        }
    }
}
