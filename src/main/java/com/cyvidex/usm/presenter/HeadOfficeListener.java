/*
 * Told by MainPresenter.chooseLocation whether the newly saved location is head office.
 */
package com.cyvidex.usm.presenter;

public interface HeadOfficeListener {
    void onHeadOfficeChanged(boolean is_head_office);
}
