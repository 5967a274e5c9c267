/*
 * Describes one task row: its id, icon and title, the required and completed counts, the diamond
 * and charm rewards with a summary, separate Android and iOS jump targets, a finish status, a
 * label and a RedModel red envelope. It has no logic beyond its getters and setters.
 */
package com.teldario.common.model.task;

import com.teldario.common.model.RedModel;

public class TaskListModel {
    /**
     * Three public int codes, 0, 1 and 2, for task states; finishStatus is stored as a plain int
     * and is not checked against them.
     */
    public static final int TASK_TYPE_NO_RECEIVE = 0;
    public static final int TASK_TYPE_NO_FINISH = 1;
    public static final int TASK_TYPE_REWARD = 2;

    private RedModel redEnvelope;
    private String id;
    private String icon;
    private String title;
    /**
     * amount and finishAmount are independent ints; nothing here keeps finishAmount at or below
     * amount, so a count such as 7 of 5 is passed through unchanged.
     */
    private int amount;         //任务指定数量
    private int rewardDiamond;  //完成奖励钻石
    /**
     * The charm reward is a String while the diamond reward is an int, so using the charm reward
     * as a number requires parsing it.
     */
    private String rewardCharmValue;    //完成奖励魅力值
    private String rewardSummary;   //完成奖励描述
    private String jumpAndroid; //跳转链接
    private String jumpIos;
    private int finishAmount;       //已完成数量
    private int finishStatus;
    private int label;

    public RedModel getRedEnvelope() {
        return redEnvelope;
    }

    public void setRedEnvelope(RedModel redEnvelope) {
        this.redEnvelope = redEnvelope;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getRewardDiamond() {
        return rewardDiamond;
    }

    public void setRewardDiamond(int rewardDiamond) {
        this.rewardDiamond = rewardDiamond;
    }

    public String getRewardCharmValue() {
        return rewardCharmValue;
    }

    public void setRewardCharmValue(String rewardCharmValue) {
        this.rewardCharmValue = rewardCharmValue;
    }

    public String getRewardSummary() {
        return rewardSummary;
    }

    public void setRewardSummary(String rewardSummary) {
        this.rewardSummary = rewardSummary;
    }

    public String getJumpAndroid() {
        return jumpAndroid;
    }

    public void setJumpAndroid(String jumpAndroid) {
        this.jumpAndroid = jumpAndroid;
    }

    public String getJumpIos() {
        return jumpIos;
    }

    public void setJumpIos(String jumpIos) {
        this.jumpIos = jumpIos;
    }

    public int getFinishAmount() {
        return finishAmount;
    }

    public void setFinishAmount(int finishAmount) {
        this.finishAmount = finishAmount;
    }

    public int getFinishStatus() {
        return finishStatus;
    }

    public void setFinishStatus(int finishStatus) {
        this.finishStatus = finishStatus;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public int getLabel() {
        return label;
    }
}
