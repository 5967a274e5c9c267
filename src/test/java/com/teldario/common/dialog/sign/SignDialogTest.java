/*
 * Drives the sign-in dialog against the test server. Each test loads the sign info through
 * SignPersenter, builds a SignDialog from it with a listener that counts sign-ins, then clicks its
 * controls and checks the dialog, toasts and store. The first test signs in and then tries again
 * on the same day. The second flips the reminder switch. The third binds SignAdapter directly to
 * check that a reused cell loses its signed mark.
 */
package com.teldario.common.dialog.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.branolio.yuechat.AppDriver;
import com.lzy.okgo.model.Response;
import com.teldario.common.LibraryTest;
import com.teldario.common.R;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.model.task.SignListModel;
import com.teldario.common.model.task.SignModel;
import com.teldario.common.utils.GsonUtils;
import com.teldario.common.model.task.SignPersenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SignDialogTest extends LibraryTest {

    /**
     * Counts listener calls from every dialog opened in one test; JUnit makes a fresh instance per
     * test, so each test starts from zero.
     */
    private final AtomicInteger signed = new AtomicInteger();

    /** The sign info as a caller loads it (SignPersenter.getSignData), shown in a SignDialog. */
    private SignDialog openSignDialog(Activity activity) {
        // The callback may run on another thread, so the loaded model is handed over through an
        // AtomicReference. The test waits until it is set before building the dialog.
        AtomicReference<SignModel> info = new AtomicReference<>();
        new SignPersenter().getSignData(activity, new JsonCallback<LzyResponse<SignModel>>() {
            @Override
            public void onSuccess(Response<LzyResponse<SignModel>> response) {
                info.set(response.body().data);
            }
        });
        assertTrue(AppDriver.waitFor(() -> info.get() != null, 5000));
        SignDialog dialog = new SignDialog(activity, info.get());
        // Every dialog opened in a test adds to the same counter, so a second sign-in that wrongly
        // went through would show up as a count of 2.
        dialog.setListener(signed::incrementAndGet);
        dialog.show();
        return dialog;
    }

    @Test
    public void signingInMarksTheDayAndShowsTheStreakAndReward() {
        Activity activity = openActivity();
        int before = store().balance();
        SignDialog dialog = openSignDialog(activity);
        RecyclerView list = dialog.findViewById(R.id.base_list);
        // Seven day cells; the last one reports view type 1, a layout distinct from the other six.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(6));
        dialog.findViewById(R.id.tv_submit).performClick();
        // Submitting closes this dialog at once; the success dialog only appears later, once the
        // server has replied.
        assertFalse(dialog.isShowing());

        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignSuccessDialog, 5000));
        String shown = AppDriver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The shown text is the assertion message, so a failure prints everything the success
        // dialog displayed. A first sign-in expects a streak of one day and a reward of 5.
        assertTrue(shown, shown.contains("已连续签到1天") && shown.contains("5花豆"));
        assertEquals(1, signed.get());
        assertTrue(store().signedToday());
        // The reward of 5 shown in the success dialog is also credited to the stored balance.
        assertEquals(before + 5, store().balance());

        // a second sign-in the same day is refused with the server's message
        openSignDialog(activity).findViewById(R.id.tv_submit).performClick();
        assertTrue(AppDriver.waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The refused attempt must not reach the listener, so the count stays at 1.
        assertEquals(1, signed.get());
    }

    @Test
    public void theReminderSwitchShowsAndTogglesTheServersSetting() {
        int remind = store().signRemind();
        View remindView = openSignDialog(openActivity()).findViewById(R.id.v_sign_remind);
        // The switch's selected state mirrors the stored setting, where 1 means on.
        assertEquals(remind == 1, remindView.isSelected());
        remindView.performClick();
        assertTrue(AppDriver.waitFor(() -> remindView.isSelected() == (remind == 0), 5000));
        // 1 - remind maps 0 to 1 and 1 to 0, the value the click should have saved.
        assertEquals(1 - remind, store().signRemind());
    }

    @Test
    public void aCellReusedFromASignedDayDropsTheMark() {
        RecyclerView list = new RecyclerView(openActivity());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        SignAdapter adapter = new SignAdapter();
        list.setAdapter(adapter);
        // JSON template for one day cell; %d fills the day number and %b the signed flag before
        // Gson parses it into a SignListModel.
        String day = "{\"title\":\"第%d天\",\"signStatus\":%b,\"reward\":{\"title\":\"5花豆\",\"imageUrl\":\"\"}}";
        adapter.setList(List.of(GsonUtils.fromJson(String.format(day, 1, true), SignListModel.class),
                GsonUtils.fromJson(String.format(day, 2, false), SignListModel.class)));
        // One holder is created and then bound twice, as a RecyclerView does when it reuses a
        // cell, so the second bind must undo what the first set.
        BaseViewHolder cell = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(cell, 0);
        assertTrue(cell.getView(R.id.iv_image).getBackground() != null);
        adapter.bindViewHolder(cell, 1);
        // Day 2 is unsigned, so binding it onto the holder of signed day 1 has to clear the
        // background the first bind set.
        assertEquals(null, cell.getView(R.id.iv_image).getBackground());
    }
}
