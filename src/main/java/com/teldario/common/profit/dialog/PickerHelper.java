/*
 * Opens wheel-style dialogs for picking a year and month, one string from a list, or a province,
 * city and district, and passes each choice to a listener stored on the helper. Callers set a
 * listener and, for dates, pickerType on an instance, then call a show method. The listener fields
 * are read only when the user confirms, so a listener set after showing still takes effect.
 * Confirmed dates are formatted and also kept in selectedDate, which getToday overwrites with the
 * current day. Each show call builds a new picker, so no dialog state is carried from one call to
 * the next.
 */
package com.teldario.common.profit.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PickerHelper {

    /**
     * Each listener stays null until its setter runs, and a null listener makes the matching
     * selection callback do nothing.
     */
    private DateSelectListener dateListener;
    private OptionSelectListener optionListener;
    private CitySelectListener cityListener;

    /**
     * Holds the last formatted date, written by the date picker's confirm callback and by
     * getToday.
     */
    private String selectedDate;

    /**
     * Any value other than 1 falls back to the yyyy-MM-dd pattern in showDateWheel.
     */
    private int pickerType;//0:默认格式，Date  1：转变为年月 时间格式

    public void setPickerType(int type) {
        this.pickerType = type;
    }

    public PickerHelper() {
    }

    //显示时间选择器
    public void showDateWheel(Context context, int pickerViewType, Calendar ca) {
        // leftTime and rightTime both end up holding today's date, because the second set on
        // leftTime replaces the first. startData holds the lower bound of the range.
        final Calendar leftTime = Calendar.getInstance();
        final Calendar rightTime = Calendar.getInstance();
        final Calendar nowData = Calendar.getInstance();
        final Calendar startData = Calendar.getInstance();
        leftTime.set(2020, 5, 10);
        leftTime.set(nowData.get(Calendar.YEAR), nowData.get(Calendar.MONTH), nowData.get(Calendar.DATE));

        // Calendar months are zero-based, so month 0 is January and the earliest pickable month is
        // January 2010.
        startData.set(2010, 0, 1);

        // Today is the upper bound passed to setRangDate, so months after the current one cannot
        // be picked.
        rightTime.set(nowData.get(Calendar.YEAR), nowData.get(Calendar.MONTH), nowData.get(Calendar.DATE));

        // Only the year and month wheels are shown. The dialog closes only through its buttons,
        // because outside taps are disabled.
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The pattern is chosen at confirm time from the current pickerType. Type 1 yields
                // a four-digit year and a two-digit month joined by a dash, with no day.
                String timeFormat = "yyyy-MM-dd";
                if (pickerType == 1) {
                    timeFormat = "yyyy-MM";
                }
                SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
                // SimpleDateFormat built from a pattern alone uses the device's default locale and
                // time zone.
                selectedDate = sdf.format(date.getTime());

                if (dateListener != null) {
                    dateListener.onDateSelected(selectedDate);
                }
            }

        }).setType(new boolean[]{true, true, false, false, false, false})//6个对应的值，是否显示"年","月","日","时","分","秒"
                .setCancelText("取消").setSubmitText("确定").setTitleSize(20)
                .setTitleText("选择时间").setDate(leftTime).setOutSideCancelable(false)
                .isCyclic(false).setTitleColor(Color.BLACK)
                .setSubmitColor(Color.parseColor("#ff4500")).setCancelColor(Color.parseColor("#353535"))
                .setTitleBgColor(Color.WHITE).setBgColor(Color.WHITE)
                .setDate(nowData).setRangDate(startData, rightTime)

                .setLabel("-", "", "", "", "", "")//年月日之间的默认连接符
                .isCenterLabel(true).isDialog(true)
                .build()
                .show();


    }

    private String pendingText;


    /**
     * Left-pads a one-character string with a zero, so "7" becomes "07". Strings of any other
     * length, including the empty string, are returned unchanged.
     */
    private String padTwoDigits(String date) {
        if (date.length() == 1) {
            return "0" + date;
        }
        return date;
    }


    //获取当前时间
    public String getToday() {
        // Formats the current system time as yyyy-MM-dd and also stores the result in
        // selectedDate, replacing any earlier pick.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // 获取当前系统时间
        selectedDate = formatter.format(new Date(System.currentTimeMillis()));

        return selectedDate;
    }

    //显示单项选择器
    public void showOptionPicker(Context context, List<String> options) {
        // This is a single-column picker, so options2 and options3 are not used because only one
        // list is passed to setPicker.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                if (optionListener != null) {
                    // The listener holds the same options list, so options1 must stay a valid index
                    // into it. Editing the list after showing changes which string is reported.
                    optionListener.onOptionSelected(options.get(options1));
                }
            }
        }).setCancelColor(Color.parseColor("#000000"))
                .setSubmitColor(Color.parseColor("#ff4500"))
                .isDialog(true).build();
        // The wheel's items come from this call, which is made after build and before show.
        pvOptions.setPicker(options);
        pvOptions.show();
    }

    //显示三级联动城市选择器
    public void showCityPicker(Context context) {
        // The steps run in this order: init with the context, setConfig, register the click
        // listener, then showCityPicker. The three wheels open on the fixed province, city and
        // district named below.
        CityPickerView cityPickerView = new CityPickerView();
        cityPickerView.init(context);
        cityPickerView.setConfig(new CityConfig.Builder()
                .title("选择城市")
                .titleTextSize(18)
                .titleTextColor("#585858")
                .titleBackgroundColor("#E9E9E9")
                .confirTextColor("#ff4500")
                .confirmText("确定")
                .confirmTextSize(16)
                .cancelTextColor("#666666")
                .cancelText("取消")
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(true)
                .visibleItemsCount(7)
                .province("浙江省")
                .city("杭州市")
                .district("滨江区")
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(true)
                .drawShadows(false)
                .setLineColor("#03a9f4")
                .setLineHeigh(5)
                .setShowGAT(false)
                .build());
        cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                if (cityListener != null) {
                    // The names are forwarded in province, city, district order.
                    cityListener.onCitySelected(province.getName(), city.getName(), district.getName());
                }
            }
        });
        cityPickerView.showCityPicker();
    }

    //显示带默认值的三级联动城市选择器
    public void showCityPickerWithDefaults(Context context, String province, String city, String district) {
        // The configuration matches showCityPicker, except that the starting selection comes from
        // the three arguments instead of fixed names.
        CityPickerView cityPickerView = new CityPickerView();
        cityPickerView.init(context);
        cityPickerView.setConfig(new CityConfig.Builder()
                .title("选择城市")
                .titleTextSize(18)
                .titleTextColor("#585858")
                .titleBackgroundColor("#E9E9E9")
                .confirTextColor("#ff4500")
                .confirmText("确定")
                .confirmTextSize(16)
                .cancelTextColor("#666666")
                .cancelText("取消")
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(true)
                .visibleItemsCount(7)
                .province(province)
                .city(city)
                .district(district)
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(true)
                .drawShadows(false)
                .setLineColor("#03a9f4")
                .setLineHeigh(5)
                .setShowGAT(false)
                .build());
        cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean provinceBean, CityBean cityBean, DistrictBean districtBean) {
                if (cityListener != null) {
                    cityListener.onCitySelected(provinceBean.getName(), cityBean.getName(), districtBean.getName());
                }
            }
        });
        cityPickerView.showCityPicker();
    }

    //显示省级-市级二级联动选择器
    public void showProvinceCityPicker(Context context, String defaultProvince, String defaultCity) {
        // This differs from the three-level pickers only in its wheel type and in taking no
        // default district. The selection still goes through the same three-name
        // CitySelectListener.
        CityPickerView cityPickerView = new CityPickerView();
        cityPickerView.init(context);
        cityPickerView.setConfig(new CityConfig.Builder()
                .title("选择城市")
                .titleTextSize(18)
                .titleTextColor("#585858")
                .titleBackgroundColor("#E9E9E9")
                .confirTextColor("#ff4500")
                .confirmText("确定")
                .confirmTextSize(16)
                .cancelTextColor("#666666")
                .cancelText("取消")
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY)//显示类型（仅省市）
                .showBackground(true)
                .visibleItemsCount(7)
                .province(defaultProvince)
                .city(defaultCity)
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(true)
                .drawShadows(false)
                .setLineColor("#03a9f4")
                .setLineHeigh(5)
                .setShowGAT(false)
                .build());
        cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                if (cityListener != null) {
                    cityListener.onCitySelected(province.getName(), city.getName(), district.getName());
                }
            }
        });
        cityPickerView.showCityPicker();
    }

    //接口定义
    public interface DateSelectListener {
        /**
         * Receives the date formatted by showDateWheel, as yyyy-MM or yyyy-MM-dd depending on
         * pickerType.
         */
        void onDateSelected(String date);
    }

    public interface OptionSelectListener {
        /**
         * Receives the string at the confirmed index of the list given to showOptionPicker.
         */
        void onOptionSelected(String option);
    }

    public interface CitySelectListener {
        /**
         * Receives the names of the chosen province, city and district from any of the three city
         * picker methods.
         */
        void onCitySelected(String province, String city, String district);
    }

    //设置监听器
    public void setDateListener(DateSelectListener listener) {
        // Replaces any previous date listener; passing null makes later date picks do nothing.
        this.dateListener = listener;
    }

    public void setOptionListener(OptionSelectListener listener) {
        this.optionListener = listener;
    }

    public void setCityListener(CitySelectListener listener) {
        this.cityListener = listener;

    }


}
