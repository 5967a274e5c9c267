/*
 * Callbacks a presenter uses to hand a view data, lists or errors, each tagged with the
 * presenter's type value.
 */
package com.teldario.common.mvp;

import com.teldario.common.http.model.ErrorModel;

import java.util.ArrayList;

public interface BaseView {

    void showData(int type, Object object);

    void showList(int type, ArrayList dataList);

    void showNetError(int type, ErrorModel model);

    void showError(int type, ErrorModel model);
}
