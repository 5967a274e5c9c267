/*
 * Wraps an int mid and a DataDTO carrying one int noble_level; data is null and both ints are 0
 * until the setters run, and no method checks or combines them.
 */
package com.teldario.common.model;

public class SocketNobleUpgradeModel {

    private DataDTO data;
    private int mid;

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public DataDTO getData() {
        return data;
    }

    public int getMid() {
        return mid;
    }

    public static class DataDTO {
        private int noble_level;

        public void setNoble_level(int noble_level) {
            this.noble_level = noble_level;
        }

        public int getNoble_level() {
            return noble_level;
        }
    }
}
