/*
 * Keeps twenty-two float settings for beauty adjustment in one mutable object, each with a preset
 * default and a plain getter and setter pair. Nothing links the fields: a setter changes only its
 * own value and no method reads another field, so the object is a bag of values passed between
 * whatever code reads and writes it. Accessor names keep the lowercase s of each field, so the
 * calls are getsColorLevel and setsColorLevel, and bean-style introspection sees properties named
 * like the fields.
 */
package com.teldario.common.model;

public class MyBeautyParams {
    //美颜大小参数
    private float sColorLevel = 0.3f;
    /**
     * Blur starts at 0.7, the largest default here; colour and red both start at 0.3.
     */
    private float sBlurLevel = 0.7f;
    private float sRedLevel = 0.3f;
    /**
     * This setting and the next five start at 0, so a new instance leaves them at zero until a
     * setter is called.
     */
    private float sEyeBright = 0f;
    private float sToothWhiten = 0f;
    private float sMicroPouch = 0f;
    private float sMicroNasolabialFolds = 0f;
    private float sMicroSmile = 0f;
    private float sMicroCanthus = 0f;
    /**
     * The four settings from here through sMicroEyeRotate start at 0.5, not 0, so setting one of
     * them to 0 moves it away from its default rather than back to it.
     */
    private float sMicroPhiltrum = 0.5f;
    private float sMicroLongNose = 0.5f;
    private float sMicroEyeSpace = 0.5f;
    private float sMicroEyeRotate = 0.5f;
    /**
     * Of the four cheek settings only sCheekV starts at 0.5; the other three start at 0.
     */
    private float sCheekThinning = 0f;
    private float sCheekV = 0.5f;
    private float sCheekNarrow = 0f;
    private float sCheekSmall = 0f;
    /**
     * The last five defaults range from 0.3 to 0.5: eye enlarging and mouth 0.4, chin and forehead
     * 0.3, nose 0.5.
     */
    private float sEyeEnlarging = 0.4f;
    private float sIntensityChin = 0.3f;
    private float sIntensityForehead = 0.3f;
    private float sIntensityNose = 0.5f;
    private float sIntensityMouth = 0.4f;

    /**
     * Getters return the stored float directly; with no setter call they return the defaults
     * above, for example 0.7 for blur.
     */
    public float getsColorLevel() {
        return sColorLevel;
    }

    /**
     * Every setter stores its argument as given, with no range check or clamping, so a negative
     * value, a value above 1 or NaN is kept and returned by the matching getter.
     */
    public void setsColorLevel(float sColorLevel) {
        this.sColorLevel = sColorLevel;
    }

    public float getsBlurLevel() {
        return sBlurLevel;
    }

    public void setsBlurLevel(float sBlurLevel) {
        this.sBlurLevel = sBlurLevel;
    }

    public float getsRedLevel() {
        return sRedLevel;
    }

    public void setsRedLevel(float sRedLevel) {
        this.sRedLevel = sRedLevel;
    }

    public float getsEyeBright() {
        return sEyeBright;
    }

    public void setsEyeBright(float sEyeBright) {
        this.sEyeBright = sEyeBright;
    }

    public float getsToothWhiten() {
        return sToothWhiten;
    }

    public void setsToothWhiten(float sToothWhiten) {
        this.sToothWhiten = sToothWhiten;
    }

    public float getsMicroPouch() {
        return sMicroPouch;
    }

    public void setsMicroPouch(float sMicroPouch) {
        this.sMicroPouch = sMicroPouch;
    }

    public float getsMicroNasolabialFolds() {
        return sMicroNasolabialFolds;
    }

    public void setsMicroNasolabialFolds(float sMicroNasolabialFolds) {
        this.sMicroNasolabialFolds = sMicroNasolabialFolds;
    }

    public float getsMicroSmile() {
        return sMicroSmile;
    }

    public void setsMicroSmile(float sMicroSmile) {
        this.sMicroSmile = sMicroSmile;
    }

    public float getsMicroCanthus() {
        return sMicroCanthus;
    }

    public void setsMicroCanthus(float sMicroCanthus) {
        this.sMicroCanthus = sMicroCanthus;
    }

    public float getsMicroPhiltrum() {
        return sMicroPhiltrum;
    }

    public void setsMicroPhiltrum(float sMicroPhiltrum) {
        this.sMicroPhiltrum = sMicroPhiltrum;
    }

    public float getsMicroLongNose() {
        return sMicroLongNose;
    }

    public void setsMicroLongNose(float sMicroLongNose) {
        this.sMicroLongNose = sMicroLongNose;
    }

    public float getsMicroEyeSpace() {
        return sMicroEyeSpace;
    }

    public void setsMicroEyeSpace(float sMicroEyeSpace) {
        this.sMicroEyeSpace = sMicroEyeSpace;
    }

    public float getsMicroEyeRotate() {
        return sMicroEyeRotate;
    }

    public void setsMicroEyeRotate(float sMicroEyeRotate) {
        this.sMicroEyeRotate = sMicroEyeRotate;
    }

    public float getsCheekThinning() {
        return sCheekThinning;
    }

    public void setsCheekThinning(float sCheekThinning) {
        this.sCheekThinning = sCheekThinning;
    }

    public float getsCheekV() {
        return sCheekV;
    }

    public void setsCheekV(float sCheekV) {
        this.sCheekV = sCheekV;
    }

    public float getsCheekNarrow() {
        return sCheekNarrow;
    }

    public void setsCheekNarrow(float sCheekNarrow) {
        this.sCheekNarrow = sCheekNarrow;
    }

    public float getsCheekSmall() {
        return sCheekSmall;
    }

    public void setsCheekSmall(float sCheekSmall) {
        this.sCheekSmall = sCheekSmall;
    }

    public float getsEyeEnlarging() {
        return sEyeEnlarging;
    }

    public void setsEyeEnlarging(float sEyeEnlarging) {
        this.sEyeEnlarging = sEyeEnlarging;
    }

    public float getsIntensityChin() {
        return sIntensityChin;
    }

    public void setsIntensityChin(float sIntensityChin) {
        this.sIntensityChin = sIntensityChin;
    }

    public float getsIntensityForehead() {
        return sIntensityForehead;
    }

    public void setsIntensityForehead(float sIntensityForehead) {
        this.sIntensityForehead = sIntensityForehead;
    }

    public float getsIntensityNose() {
        return sIntensityNose;
    }

    public void setsIntensityNose(float sIntensityNose) {
        this.sIntensityNose = sIntensityNose;
    }

    public float getsIntensityMouth() {
        return sIntensityMouth;
    }

    public void setsIntensityMouth(float sIntensityMouth) {
        this.sIntensityMouth = sIntensityMouth;
    }
}
