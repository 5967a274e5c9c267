/*
 * Opens ReturnsDetailDialog and waits for its total to equal the sum of this month's earnings in
 * the store. It then picks March 2025 in the time picker and checks the year and month labels, the
 * total "35" and the two listed rows. The picker is found as the latest Dialog, and its wheels are
 * collected as NumberPickers.
 */
package com.teldario.common.profit.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.BasePickerView;
import com.branolio.standin.AccountStore;
import com.branolio.yuechat.AppDriver;
import com.teldario.common.LibraryTest;
import com.teldario.common.R;
import com.teldario.common.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReturnsDetailDialogTest extends LibraryTest {

    /** The picker's wheels in order (year, month). */
    public static void wheels(View view, List<NumberPicker> out) {
        // Walks the views depth-first in child index order, so wheels are added in layout order.
        // For a year-month picker, index 0 is the year wheel and index 1 the month wheel.
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theMonthPickedShowsThatMonthsEarningsAndTotal() {
        ReturnsDetailDialog dialog = new ReturnsDetailDialog(openActivity());
        dialog.show();
        TextView total = dialog.findViewById(R.id.tv_disbuse);
        RecyclerView list = dialog.findViewById(R.id.base_list);
        // first this month's earnings
        int thisMonth = 0;
        for (AccountStore.Entry e : store().earnings()) {
            // An entry counts only when its createTime begins with DateUtils.getCurrentDate(). The
            // expected total therefore relies on that string being a prefix of the stored
            // timestamps.
            thisMonth += e.createTime.startsWith(DateUtils.getCurrentDate()) ? e.amount : 0;
        }
        String expected = String.valueOf(thisMonth);
        // Also requiring the earnings-detail request keeps the text check from passing on whatever
        // the label showed before that request was made.
        assertTrue(AppDriver.waitFor(() -> server.lastCall("v1/account/earnings-detail") != null
                && expected.equals(total.getText().toString()), 5000));
        AppDriver.settle();

        dialog.findViewById(R.id.btn_time).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> shown = new java.util.ArrayList<>();
        wheels(picker, shown);
        // NumberPicker.setValue does not fire the value-change listener. The picker must therefore
        // read the wheels' current values when submit is clicked for 2025 and 3 to take effect.
        shown.get(0).setValue(2025);
        shown.get(1).setValue(3);
        picker.findViewWithTag(BasePickerView.TAG_SUBMIT).performClick();

        assertTrue(AppDriver.waitFor(() -> "35".equals(total.getText().toString()), 5000));
        assertEquals("2025", ((TextView) dialog.findViewById(R.id.tv_time_year)).getText().toString());
        assertEquals("03", ((TextView) dialog.findViewById(R.id.tv_time_month)).getText().toString());
        AppDriver.settle();
        String rows = AppDriver.text(list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(rows, rows.contains("打赏收益\n2025-03-18 12:40:00\n25"));
    }
}
