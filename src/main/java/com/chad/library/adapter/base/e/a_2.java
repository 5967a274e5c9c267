package com.chad.library.adapter.base.e;

public abstract class a_2 implements c {

    @Override
    public int getItemType() {
        // Returns one of two fixed type codes: -99 when a() is true, otherwise -100.
        return a() ? -99 : -100;
    }
}
