/*
 * Declares hooks for starting a task, giving its layout, setting up views and requesting data.
 */
package com.teldario.common.task;

public interface Task {
    void begin();

    int getContentLayoutId();

    void setupViews();

    void requestData();
}
