/*
 * Holds integer counters and one text value for intimacy data, each behind a plain getter and
 * setter, with no logic of its own; every int starts at 0 and the text starts at null until set.
 */
package com.teldario.common.dialog.intimacy.model;

public class IntimacyModel {

    private int freeVideoTime;

    private int intimacy;

    /**
     * The text and video values each come with a Num counterpart, but nothing here keeps a pair
     * consistent; each field is set on its own.
     */
    private int intimacyLevelText;
    private int intimacyLevelTextNum;
    private int intimacyLevelVideo;
    private int intimacyLevelVideoNum;

    public String getIntimacyLevelTextRemind() {
        return intimacyLevelTextRemind;
    }

    public void setIntimacyLevelTextRemind(String intimacyLevelTextRemind) {
        this.intimacyLevelTextRemind = intimacyLevelTextRemind;
    }

    /**
     * This field is declared below its accessors, and Java allows that, so its position has no
     * effect on them.
     */
    private String intimacyLevelTextRemind;

    /**
     * This value is stored as given, with no check against intimacy, so nothing stops it from
     * being lower than the current value.
     */
    private int nextLevelIntimacy;

    public void setNextLevelIntimacy(int nextLevelIntimacy) {
        this.nextLevelIntimacy = nextLevelIntimacy;
    }

    public int getNextLevelIntimacy() {
        return nextLevelIntimacy;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    public int getFreeVideoTime() {
        return freeVideoTime;
    }

    public void setFreeVideoTime(int freeVideoTime) {
        this.freeVideoTime = freeVideoTime;
    }

    public int getIntimacyLevelText() {
        return intimacyLevelText;
    }

    public void setIntimacyLevelText(int intimacyLevelText) {
        this.intimacyLevelText = intimacyLevelText;
    }

    public int getIntimacyLevelTextNum() {
        return intimacyLevelTextNum;
    }

    public void setIntimacyLevelTextNum(int intimacyLevelTextNum) {
        this.intimacyLevelTextNum = intimacyLevelTextNum;
    }

    public int getIntimacyLevelVideo() {
        return intimacyLevelVideo;
    }

    public void setIntimacyLevelVideo(int intimacyLevelVideo) {
        this.intimacyLevelVideo = intimacyLevelVideo;
    }

    public int getIntimacyLevelVideoNum() {
        return intimacyLevelVideoNum;
    }

    public void setIntimacyLevelVideoNum(int intimacyLevelVideoNum) {
        this.intimacyLevelVideoNum = intimacyLevelVideoNum;
    }
}
