/*
 * Searches goods as the user types and, depending on the mode passed in the intent, opens stock
 * taking, goods details or a transfer for the tapped result. setupViews reads the intent extras,
 * then picks one of three adapters from the mode and the head-office flag. search must later fill
 * that same adapter, so both methods branch on type and headOffice in the same way. Shop-side
 * searches go to getGoodsInfoByName for the given location and head-office searches go to
 * querySupplierGoods for the current supplier. Each reply is dropped if the search text has
 * changed since the request, and in detail mode both kinds of result are copied into
 * GoodsByDealIdModel so one adapter serves both.
 */
package com.cyvidex.usm.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.simple.http.core.RequestCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvidex.usm.R;
import com.cyvidex.usm.adapter.CommoditySearchAdapter;
import com.cyvidex.usm.adapter.LocationGoodInfoAdapter;
import com.cyvidex.usm.adapter.QuerySupplierGoodAdapter;
import com.cyvidex.usm.base.BaseTitleActivity;
import com.cyvidex.usm.api.Api;
import com.cyvidex.usm.dbmodel.SupplierInfo;
import com.cyvidex.usm.dialog.DialogUtils;
import com.cyvidex.usm.models.BaseActModel;
import com.cyvidex.usm.models.CheckGoodInfoActModel;
import com.cyvidex.usm.models.GoodsByDealIdActModel;
import com.cyvidex.usm.models.QuerySupplierGoodActModel;
import com.cyvidex.usm.utils.ResourceUtils;
import com.cyvidex.usm.utils.ToastUtil;
import com.cyvidex.usm.utils.ViewBinder;

import java.util.ArrayList;
import java.util.List;

public class CommoditySearchActivity extends BaseTitleActivity {

    /**
     * 0：跳转到库存盘点
     * 1：查看商品详情
     * 2：跳转到配货单
     */
    private int type;

    @BindView(R.id.et_commodity_name)
    EditText et_commodity_name;

    @BindView(R.id.rl_clear_edit)
    RelativeLayout rl_clear_edit;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.rv)
    RecyclerView rv;

    private CommoditySearchAdapter searchAdapter;
    private QuerySupplierGoodAdapter supplierGoodAdapter;
    private LocationGoodInfoAdapter locationGoodAdapter;

    /**
     * When true, supplier-side adapters and queries are used; it is only assigned from the intent
     * in setupViews.
     */
    private boolean headOffice = false;

    /**
     * Source location, used by the shop-side search and passed on to stock taking and transfers;
     * the To pair is the target location given to checkAllot.
     */
    private String locationId;
    private String locationName;
    private String locationIdTo;
    private String locationNameTo;

    /**
     * Each value goes into an extra that setupViews reads back, so the keys must match there, e.g.
     * "location_id_to".
     */
    public static void start(Activity activity, int type, boolean headOffice, String locationId, String locationName, String locationIdTo, String locationNameTo) {
        Intent intent = new Intent(activity, CommoditySearchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("location_id", locationId);
        intent.putExtra("location_id_to", locationIdTo);
        intent.putExtra("location_name", locationName);
        intent.putExtra("location_name_to", locationNameTo);
        intent.putExtra("isHeadOffice", headOffice);
        activity.startActivity(intent);
    }

    @Override
    public String getTitleText() {

        return ResourceUtils.getString(R.string.commodity_search);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_good;
    }

    @Override
    public void initData() {
        setLightStatusBar();
        setupViews();
    }

    private void setupViews() {

        if (getIntent().hasExtra("type")) {
            // If the extra is absent, type keeps its field default of 0, so a start without it
            // opens stock-taking mode; a value other than 0, 1 or 2 leaves the list with no
            // adapter.
            type = getIntent().getIntExtra("type", -1);
        }

        if (getIntent().hasExtra("isHeadOffice")) {
            headOffice = getIntent().getBooleanExtra("isHeadOffice", false);
        }

        if (getIntent().hasExtra("location_id")) {
            locationId = getIntent().getStringExtra("location_id");
        }

        if (getIntent().hasExtra("location_id_to")) {
            locationIdTo = getIntent().getStringExtra("location_id_to");
        }

        if(getIntent().hasExtra("location_name_to")){
            locationNameTo = getIntent().getStringExtra("location_name_to");
        }

        if (getIntent().hasExtra("location_name")) {
            locationName = getIntent().getStringExtra("location_name");
        }

        rv.setLayoutManager(new LinearLayoutManager(context));

        // Modes 0 and 2 share a list. The shop side lists CheckGoodInfo results and the head
        // office lists supplier goods, each with its own adapter.
        if (type == 0 || type == 2) {
            if(!headOffice){
                //小店
                searchAdapter = new CommoditySearchAdapter(R.layout.item_search_commodity, new ArrayList<>());
                rv.setAdapter(searchAdapter);

                searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The listener's own adapter is cast here because it is the
                        // CommoditySearchAdapter set above.
                        CheckGoodInfoActModel.CheckGoodInfoData.GoodInfo goodModel = (CheckGoodInfoActModel.CheckGoodInfoData.GoodInfo) adapter.getItem(position);

                        if (goodModel != null) {
                            // On the shop side, stock taking is opened by bar code for this
                            // location.
                            if (type == 0) {
                                //type==0 ,跳转到库存盘点
                                InventoryActivity.startWithLocation(context,goodModel.getBar_code(), locationName, locationId, false);
                            }

                            if (type == 2) {
                                // A fixed progress message stays up while checkAllot is called
                                // with the target location and the goods id.
                                DialogUtils.showProgressDialog(context, "\u6b63\u5728\u83b7\u53d6\u5546\u54c1\u4fe1\u606f...", false);
                                Api.checkAllot(locationIdTo, goodModel.getGoods_id(), new RequestCallback<BaseActModel>() {
                                    @Override
                                    public void onSuccess(String json, BaseActModel model) {
                                        // Only an ok reply opens TransferActivity. The reply's
                                        // message is toasted in both cases, so a refusal still
                                        // reaches the user as text.
                                        if (model.isOk()) {
                                            //跳转到配货单
                                            TransferActivity.start(activity, goodModel.getBar_code(), locationId, locationName, locationIdTo, locationNameTo,headOffice);
                                        }

                                        ToastUtil.showToast(model.getMsg());
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        DialogUtils.dismissProgressDialog();
                                    }
                                });
                            }

                        }
                    }
                });
            }else{
                supplierGoodAdapter = new QuerySupplierGoodAdapter(R.layout.item_search_commodity, new ArrayList<>());
                rv.setAdapter(supplierGoodAdapter);

                supplierGoodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Here the adapter field is read directly, so no cast is needed.
                        QuerySupplierGoodActModel.QuerySupplierGoodData.QuerySupplierMap.QuerySupplierGoodModel goodModel = supplierGoodAdapter.getItem(position);

                        if (goodModel != null) {
                            // The head office opens stock taking by goods name instead of bar code
                            // and passes true where the shop side passes false.
                            if (type == 0) {
                                //type==0 ,跳转到库存盘点
                                InventoryActivity.startByName(context, goodModel.getName(), locationName, true);
                            }

                            if (type == 2) {
                                // Same check-then-transfer flow as the shop side, using the
                                // supplier goods' id and bar code.
                                DialogUtils.showProgressDialog(context, "\u6b63\u5728\u83b7\u53d6\u5546\u54c1\u4fe1\u606f...", false);
                                Api.checkAllot(locationIdTo, goodModel.getGoods_id(), new RequestCallback<BaseActModel>() {
                                    @Override
                                    public void onSuccess(String json, BaseActModel model) {
                                        if (model.isOk()) {
                                            //跳转到配货单
                                            TransferActivity.start(activity, goodModel.getBar_code(), locationId, locationName, locationIdTo, locationNameTo,headOffice);
                                        }

                                        ToastUtil.showToast(model.getMsg());
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        DialogUtils.dismissProgressDialog();
                                    }
                                });
                            }

                        }
                    }
                });
            }
        }else if(type == 1){
            // Detail mode uses this one adapter on both sides, since search converts every result
            // into GoodsByDealIdModel.
            locationGoodAdapter = new LocationGoodInfoAdapter(new ArrayList<>());
            locationGoodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    GoodsByDealIdActModel.GoodsByDealIdData.GoodsByDealIdModel goodsByDealIdModel = locationGoodAdapter.getItem(position);
                    if(goodsByDealIdModel != null){
                        Intent intent = new Intent(context,GoodInfoActivity.class);
                        // The whole model is passed as the "model" extra, so GoodsByDealIdModel
                        // must be a type that putExtra accepts, such as Serializable or
                        // Parcelable.
                        intent.putExtra("model",goodsByDealIdModel);
                        startActivity(intent);
                    }
                }
            });
            rv.setAdapter(locationGoodAdapter);
        }

        //输入内容变化时搜索
        et_commodity_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Every edit sends a request with the full text and nothing batches fast typing,
                // so the staleness check in search keeps the list in step with the field.
                search(content);
            }
        });
    }


    /**
     * Sends the query for the current mode and side and fills the matching adapter; empty text
     * sends no request and clears the list instead. The callbacks capture content and compare it
     * with the field when the reply arrives. For example, typing "ab" then "abc" sends two
     * requests; if the reply for "ab" lands last, it is ignored.
     */
    private void search(String content) {

        if (!TextUtils.isEmpty(content)) {

            // The clear button shows only while there is text; the empty-text branch hides it
            // again.
            ViewBinder.visiable(rl_clear_edit);

            if(!headOffice){

                // Shop-side query by name within locationId.
                Api.getGoodsInfoByName(locationId, "", content, new RequestCallback<CheckGoodInfoActModel>() {
                    @Override
                    public void onSuccess(String json, CheckGoodInfoActModel model) {
                        // A reply to text that has since changed is dropped.
                        if (!content.equals(et_commodity_name.getText().toString())) return;
                        CheckGoodInfoActModel.CheckGoodInfoData goodsData = model.getData();
                        // Modes 0 and 2 hand the GoodInfo list to searchAdapter unchanged. A
                        // missing data object or an empty list shows the empty label and empties
                        // the adapter, so old rows never stay beside the label.
                        if (type == 0 || type == 2) {
                            if (goodsData != null) {
                                List<CheckGoodInfoActModel.CheckGoodInfoData.GoodInfo> datas = goodsData.getRes();

                                if (datas != null && datas.size() > 0) {

                                    ViewBinder.gone(tv_empty);
                                    ViewBinder.setNewDatas(searchAdapter, datas);
                                } else {

                                    ViewBinder.visiable(tv_empty);
                                    ViewBinder.setNewDatas(searchAdapter, new ArrayList<>());
                                }

                            } else {

                                ViewBinder.visiable(tv_empty);
                                ViewBinder.setNewDatas(searchAdapter, new ArrayList<>());
                            }
                        }else if(type == 1){
                            if (goodsData != null) {
                                // Detail mode copies each GoodInfo into a new GoodsByDealIdModel,
                                // field by field, because locationGoodAdapter holds only that
                                // type.
                                List<GoodsByDealIdActModel.GoodsByDealIdData.GoodsByDealIdModel> goodsByDealIdModels = new ArrayList<>();
                                List<CheckGoodInfoActModel.CheckGoodInfoData.GoodInfo> datas = goodsData.getRes();
                                if(datas != null && datas.size()>0){
                                    for (CheckGoodInfoActModel.CheckGoodInfoData.GoodInfo goodInfo:datas) {
                                        GoodsByDealIdActModel.GoodsByDealIdData.GoodsByDealIdModel goodsByDealIdModel = new GoodsByDealIdActModel.GoodsByDealIdData.GoodsByDealIdModel();

                                        // Only these fields are carried over; anything else
                                        // GoodsByDealIdModel holds keeps its default.
                                        goodsByDealIdModel.setBar_code(goodInfo.getBar_code());
                                        goodsByDealIdModel.setUnit(goodInfo.getUnit());
                                        goodsByDealIdModel.setBuy_price(goodInfo.getBuy_price());
                                        goodsByDealIdModel.setCate_name(goodInfo.getCate_name());
                                        goodsByDealIdModel.setDeal_name(goodInfo.getDeal_name());
                                        goodsByDealIdModel.setDeviation(goodInfo.getDeviation());
                                        goodsByDealIdModel.setImage(goodInfo.getImage());
                                        goodsByDealIdModel.setRetail_price(goodInfo.getRetail_price());
                                        goodsByDealIdModel.setStock(goodInfo.getStock());
                                        goodsByDealIdModel.setStock_warning(goodInfo.getStock_warning());
                                        goodsByDealIdModel.setWeight(goodInfo.getWeight());

                                        goodsByDealIdModels.add(goodsByDealIdModel);
                                    }

                                    ViewBinder.gone(tv_empty);
                                    ViewBinder.setNewDatas(locationGoodAdapter, goodsByDealIdModels);
                                }else{

                                    ViewBinder.visiable(tv_empty);
                                    ViewBinder.setNewDatas(locationGoodAdapter, new ArrayList<>());
                                }

                            }else{

                                ViewBinder.visiable(tv_empty);
                                ViewBinder.setNewDatas(locationGoodAdapter, new ArrayList<>());
                            }
                        }
                    }
                });
            }else{

                // Head-office query by the supplier id from the SupplierInfo singleton; locationId
                // plays no part on this side.
                Api.querySupplierGoods(SupplierInfo.getInstance().getSupplier_id(), content, "", new RequestCallback<QuerySupplierGoodActModel>() {
                    @Override
                    public void onSuccess(String json, QuerySupplierGoodActModel model) {
                        // Same guard as the shop-side reply: a reply for older text leaves the
                        // list alone.
                        if (!content.equals(et_commodity_name.getText().toString())) return;
                        QuerySupplierGoodActModel.QuerySupplierGoodData goodsData = model.getData();
                        if (type == 0 || type == 2) {
                            if (goodsData != null) {
                                // Supplier results sit one level deeper, under resultmap.
                                QuerySupplierGoodActModel.QuerySupplierGoodData.QuerySupplierMap resultmap = goodsData.getResultmap();
                                if(resultmap != null){
                                    List<QuerySupplierGoodActModel.QuerySupplierGoodData.QuerySupplierMap.QuerySupplierGoodModel> datas = resultmap.getRes();
                                    if (datas != null && datas.size() > 0) {

                                        ViewBinder.gone(tv_empty);
                                        ViewBinder.setNewDatas(supplierGoodAdapter, datas);
                                    } else {

                                        ViewBinder.visiable(tv_empty);
                                        ViewBinder.setNewDatas(supplierGoodAdapter, new ArrayList<>());
                                    }
                                }

                            } else {

                                ViewBinder.visiable(tv_empty);
                                ViewBinder.setNewDatas(supplierGoodAdapter, new ArrayList<>());
                            }
                        }else if(type == 1){
                            if (goodsData != null) {
                                // Same conversion as the shop side, so locationGoodAdapter
                                // receives one item type whichever query ran.
                                List<GoodsByDealIdActModel.GoodsByDealIdData.GoodsByDealIdModel> goodsByDealIdModels = new ArrayList<>();
                                QuerySupplierGoodActModel.QuerySupplierGoodData.QuerySupplierMap resultmap = goodsData.getResultmap();
                                if(resultmap != null){
                                    List<QuerySupplierGoodActModel.QuerySupplierGoodData.QuerySupplierMap.QuerySupplierGoodModel> datas = resultmap.getRes();
                                    if(datas != null && datas.size()>0){
                                        for (QuerySupplierGoodActModel.QuerySupplierGoodData.QuerySupplierMap.QuerySupplierGoodModel goodInfo:datas) {
                                            GoodsByDealIdActModel.GoodsByDealIdData.GoodsByDealIdModel goodsByDealIdModel = new GoodsByDealIdActModel.GoodsByDealIdData.GoodsByDealIdModel();

                                            goodsByDealIdModel.setBar_code(goodInfo.getBar_code());
                                            goodsByDealIdModel.setUnit(goodInfo.getUnit());
                                            goodsByDealIdModel.setBuy_price(goodInfo.getBuy_price());
                                            // Unlike the shop side, cate_name gets the goods name
                                            // and deal_name gets the type name.
                                            goodsByDealIdModel.setCate_name(goodInfo.getName());
                                            goodsByDealIdModel.setDeal_name(goodInfo.getType_name());
                                            goodsByDealIdModel.setDeviation(goodInfo.getDeviation());
                                            goodsByDealIdModel.setImage(goodInfo.getImage());
                                            goodsByDealIdModel.setRetail_price(goodInfo.getRetail_price());
                                            goodsByDealIdModel.setStock(goodInfo.getStock());
                                            goodsByDealIdModel.setStock_warning(goodInfo.getStock_warning());
                                            goodsByDealIdModel.setWeight(goodInfo.getWeight());

                                            goodsByDealIdModels.add(goodsByDealIdModel);
                                        }

                                        ViewBinder.gone(tv_empty);
                                        ViewBinder.setNewDatas(locationGoodAdapter, goodsByDealIdModels);
                                    }else{

                                        ViewBinder.visiable(tv_empty);
                                        ViewBinder.setNewDatas(locationGoodAdapter, new ArrayList<>());
                                    }
                                }

                            }else{

                                ViewBinder.visiable(tv_empty);
                                ViewBinder.setNewDatas(locationGoodAdapter, new ArrayList<>());
                            }
                        }
                    }
                });
            }
        } else {
            //如果搜索框内容为空，清空列表显示
            ViewBinder.gone(tv_empty);
            // Empty text resets the view. The clear button and the empty label are hidden, and the
            // adapter for the current mode is emptied, chosen by the same type and headOffice
            // rules as in setupViews.
            ViewBinder.gone(rl_clear_edit);
            if (type == 0 || type == 2) {
                if(!headOffice){
                    ViewBinder.setNewDatas(searchAdapter, new ArrayList<>());
                }else{
                    ViewBinder.setNewDatas(supplierGoodAdapter, new ArrayList<>());
                }
            }else if(type == 1){
                ViewBinder.setNewDatas(locationGoodAdapter, new ArrayList<>());
            }
        }

    }

    /**
     * Bound to both views by the binding class. Clearing only empties the field; if that fires the
     * text watcher, the empty-text branch of search then clears the list.
     */
    @OnClick({R.id.rl_clear_edit, R.id.tv_search})
    public void onBindClick(View v) {

        switch (v.getId()) {

            case R.id.rl_clear_edit:
                //清除EditText显示内容
                ViewBinder.clearText(et_commodity_name);
                break;

            case R.id.tv_search:
                // Runs the same search the text watcher runs, for the text now in the field.
                search(et_commodity_name.getText().toString());
                break;
        }


    }
}
