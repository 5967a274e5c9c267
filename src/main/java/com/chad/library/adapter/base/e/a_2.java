package com.chad.library.adapter.base.e;

import com.chad.library.adapter.base.entity.SectionEntity;

public abstract class a_2 implements SectionEntity {

    @Override
    public int getItemType() {
        // Returns one of two fixed type codes: -99 when isHeader() is true, otherwise -100.
        return isHeader() ? -99 : -100;
    }
}
