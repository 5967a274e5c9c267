/*
 * Holds the signed-in account as a process-wide singleton: the instance is created eagerly when
 * the class loads, and its constructor reads the stored AccountInfoModel from AppPreferences once.
 * After that the held model changes only through setAccountInfo, and every getter reads that one
 * model, so callers see whatever was last loaded or set.
 */
package com.teldario.common.utils;

import com.teldario.common.AppPreferences;
import com.teldario.common.model.AccountInfoModel;

/**
 * 账户数据帮助类，用来记录账户
 */
public class AccountHelper {

    private String candyDisplay;
    private AccountInfoModel accountInfo;
    private static AccountHelper instance = new AccountHelper();


    private AccountHelper() {
        if (accountInfo == null) {
            accountInfo = AppPreferences.getAccountInfo();
        }
    }

    public static AccountHelper getInstance() {
        return instance;
    }

    /**
     * If the model is null or its getter throws, the catch turns that into a null result instead
     * of an exception.
     */
    public String getAccountId() {
        try {
            return accountInfo.getAccountId();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Adds the paid and gift amounts, e.g. 30 and 5 give "35"; there is no catch here, so a null
     * model throws.
     */
    public String getCandyTotal(){
        return String.valueOf(accountInfo.getCandyAmount()+ accountInfo.getGiftCandyAmount());
    }

    public String getUserId() {
        try {
            return accountInfo.getUserId();
        } catch (Exception e) {
            return null;
        }
    }

    public int getAuthStatus () {
        return accountInfo.getAuthStatus();
    }

    /**
     * Only status 1 counts as authenticated; any other code, such as 0 or 2, does not.
     */
    public Boolean isAuthenticated () {
        return getAuthStatus() == 1;
    }

    public boolean isAnchor() {
        return  accountInfo.getAnchorAuth() == 1;
    }

    public String getImId() {
        return AppPreferences.getImId();
    }

    public Boolean isMale() {
        try {
            // Only the exact string "1" counts as male; a null gender or null model is caught and
            // reported as false.
            return accountInfo.getGender().equals("1");
        } catch (Exception e) {
           return false;
        }
    }

    public Boolean isNotRecharged() {
        return !accountInfo.isRecharged();
    }

    public Boolean isFemale () {
        try {
            // Any gender other than "1", including an empty string, counts as female; only a null
            // gender or null model gives false, and then isMale and isFemale are both false.
            return !accountInfo.getGender().equals("1");
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isVip(){
        // Any non-zero VIP status counts as VIP.
        return accountInfo.getVipStatus() != 0;
    }

    public boolean isPrivateMode() {
        // Private mode is on only for the value 2.
        return accountInfo.getPrivateMode() == 2;
    }

    public void setAccountInfo(AccountInfoModel accountInfo) {
        this.accountInfo = accountInfo;
        if(accountInfo.getGiftCandyAmount()==0){
            candyDisplay= String.valueOf(accountInfo.getCandyAmount());
        }else{
            candyDisplay= String.valueOf(accountInfo.getCandyAmount()+ accountInfo.getGiftCandyAmount());
        }
    }

    public AccountInfoModel getAccountInfo() {
        return accountInfo;
    }

    public int getFreeChatChance() {
        return accountInfo.getFreeChatChance();
    }
}
