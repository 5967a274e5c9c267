package com.teldario.common.task;

public interface Task {
    void begin();

    int getCount2();

    void pause();

    void finish2();
}
