/*
 * Receives the application list MainPresenter.loadApplies collects, possibly empty.
 */
package com.cyvidex.usm.presenter;

import com.cyvidex.usm.models.ApplyListActModel;

import java.util.List;

public interface ApplyListView {
    void showApplies(List<ApplyListActModel.ApplyListData.ApplyModel> applyList);
}
