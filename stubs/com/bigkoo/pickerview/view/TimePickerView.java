// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), not served by Maven Central:
// time picker with one NumberPicker per shown field (year, month, day, hours, minutes, seconds as
// chosen by setType); returnData reports the date, kept inside setRangDate's range.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initViews();
        int startYear = pickerOptions.startDate != null ? pickerOptions.startDate.get(Calendar.YEAR) : 1900;
        int endYear = pickerOptions.endDate != null ? pickerOptions.endDate.get(Calendar.YEAR) : 2100;
        // Months and days keep fixed ranges here, with day up to 31 in every month. The library
        // narrows them to the chosen month and to the start and end dates, which this stub
        // enforces only in returnData.
        int[][] ranges = {{startYear, endYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setMinValue(ranges[i][0]);
            wheel.setMaxValue(ranges[i][1]);
            wheel.setWrapSelectorWheel(pickerOptions.cyclic);
            wheels[i] = wheel;
            if (pickerOptions.type == null || pickerOptions.type.length <= i || pickerOptions.type[i]) {
                wheelsLayout.addView(wheel);
            }
        }
        setDate(pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        for (int i = 0; i < 6; i++) {
            int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            value = Math.max(wheels[i].getMinValue(), Math.min(wheels[i].getMaxValue(), value));
            wheels[i].setValue(value);
        }
    }

    /** The wheel of one field, 0 = year ... 5 = seconds. */
    public NumberPicker getWheel(int index) {
        return wheels[index];
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1,
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        int day = Math.min(wheels[2].getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, day);
        if (mPickerOptions.startDate != null && calendar.before(mPickerOptions.startDate)) {
            calendar = (Calendar) mPickerOptions.startDate.clone();
        }
        if (mPickerOptions.endDate != null && calendar.after(mPickerOptions.endDate)) {
            calendar = (Calendar) mPickerOptions.endDate.clone();
        }
        mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), clickView);
    }
}
