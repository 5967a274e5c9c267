// Stand-in for citypicker (com.lljjcoder, citypickerview), not served by Maven Central: a Dialog
// with a title bar (cancel / title / confirm) and linked NumberPicker wheels for province, city and
// district over a small built-in data set; confirm reports the chosen beans to the listener.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.List;

public class CityPickerView {
    /** province, then its cities; each city "name:district,district,..." */
    private static final String[][] DATA = {
            {"北京市", "北京市:东城区,西城区,朝阳区,海淀区"},
            {"上海市", "上海市:黄浦区,徐汇区,浦东新区"},
            {"浙江省", "杭州市:上城区,西湖区,滨江区,余杭区", "宁波市:海曙区,江北区,鄞州区"},
            {"广东省", "广州市:越秀区,天河区,海珠区", "深圳市:福田区,罗湖区,南山区"},
            {"四川省", "成都市:锦江区,青羊区,武侯区"},
    };

    private Context context;
    private CityConfig config;
    private OnCityItemClickListener listener;
    private final List<ProvinceBean> provinces = new ArrayList<>();
    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker districtWheel;
    private Dialog dialog;

    public void init(Context context) {
        this.context = context;
        provinces.clear();
        for (int p = 0; p < DATA.length; p++) {
            ProvinceBean province = new ProvinceBean(String.valueOf(p + 1), DATA[p][0]);
            for (int c = 1; c < DATA[p].length; c++) {
                String[] parts = DATA[p][c].split(":");
                CityBean city = new CityBean(province.getId() + c, parts[0]);
                String[] districts = parts[1].split(",");
                for (int d = 0; d < districts.length; d++) {
                    city.getCityList().add(new DistrictBean(city.getId() + (d + 1), districts[d]));
                }
                province.getCityList().add(city);
            }
            provinces.add(province);
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        if (config == null) {
            config = new CityConfig.Builder().build();
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(parse(config.getTitleBackgroundColor(), 0xFFE9E9E9));
        TextView cancel = text(config.getCancelText(), config.getCancelTextColor(), config.getCancelTextSize());
        TextView title = text(config.getTitle(), config.getTitleTextColor(), config.getTitleTextSize());
        title.setGravity(Gravity.CENTER);
        TextView confirm = text(config.getConfirmText(), config.getConfirmTextColor(), config.getConfirmTextSize());
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        provinceWheel = wheel(config.isProvinceCyclic());
        cityWheel = wheel(config.isCityCyclic());
        districtWheel = wheel(config.isDistrictCyclic());
        wheels.addView(provinceWheel);
        if (config.getWheelType() != CityConfig.WheelType.PRO) {
            wheels.addView(cityWheel);
        }
        if (config.getWheelType() == CityConfig.WheelType.PRO_CITY_DIS) {
            wheels.addView(districtWheel);
        }
        root.addView(wheels, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        String[] provinceNames = new String[provinces.size()];
        int provinceIndex = 0;
        for (int i = 0; i < provinces.size(); i++) {
            provinceNames[i] = provinces.get(i).getName();
            if (provinceNames[i].equals(config.getDefaultProvinceName())) {
                provinceIndex = i;
            }
        }
        fill(provinceWheel, provinceNames, provinceIndex);
        fillCities(config.getDefaultCityName(), config.getDefaultDistrict());
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(null, null);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts(null);
            }
        });

        // The wheels are shown in a Dialog pinned to the bottom of the window, whereas citypicker
        // shows them in a PopupWindow, so getDialog has no counterpart there.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    ProvinceBean province = provinces.get(provinceWheel.getValue());
                    CityBean city = province.getCityList().get(cityWheel.getValue());
                    DistrictBean district = config.getWheelType() == CityConfig.WheelType.PRO_CITY_DIS
                            ? city.getCityList().get(districtWheel.getValue()) : new DistrictBean("", "");
                    listener.onSelected(province, city, district);
                }
            }
        });
        dialog.show();
    }

    /** The shown dialog (null before showCityPicker), so a caller or test can reach its views. */
    public Dialog getDialog() {
        return dialog;
    }

    private void fillCities(String defaultCity, String defaultDistrict) {
        List<CityBean> cities = provinces.get(provinceWheel.getValue()).getCityList();
        String[] names = new String[cities.size()];
        int index = 0;
        for (int i = 0; i < cities.size(); i++) {
            names[i] = cities.get(i).getName();
            if (names[i].equals(defaultCity)) {
                index = i;
            }
        }
        fill(cityWheel, names, index);
        fillDistricts(defaultDistrict);
    }

    private void fillDistricts(String defaultDistrict) {
        CityBean city = provinces.get(provinceWheel.getValue()).getCityList().get(cityWheel.getValue());
        String[] names = new String[city.getCityList().size()];
        int index = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = city.getCityList().get(i).getName();
            if (names[i].equals(defaultDistrict)) {
                index = i;
            }
        }
        fill(districtWheel, names, index);
    }

    private static void fill(NumberPicker wheel, String[] names, int index) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(index);
    }

    private NumberPicker wheel(boolean cyclic) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(cyclic);
        return wheel;
    }

    private TextView text(String text, String color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(parse(color, Color.BLACK));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static int parse(String color, int fallback) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
