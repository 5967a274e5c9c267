package com.teldario.common.model.task;

import java.util.List;

/**
 * The task list of one mission type (v1/mission/get-list-by-type).
 */
public class TaskModel {
    private List<TaskListModel> list;

    public List<TaskListModel> getList() {
        return list;
    }

    public void setList(List<TaskListModel> list) {
        this.list = list;
    }
}
