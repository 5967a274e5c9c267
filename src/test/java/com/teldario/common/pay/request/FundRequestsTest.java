/*
 * Drives the three fund presenters for signed-in account "2" and checks what each one pushes to a
 * recording view. It loads earnings and withdrawals for "2026-12", then spending after a gift is
 * sent, then recharge records after a diamond preorder is marked paid, then the pay list. Each
 * load is followed by next() before the following load starts, so every payload is matched to the
 * request that produced it. The gift and the paid order change the store, so the later assertions
 * depend on these steps running in this order.
 */
package com.teldario.common.pay.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branolio.yuechat.AppDriver;
import com.teldario.common.LibraryTest;
import com.teldario.common.gift.api.GiftApi;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.callback.StringCallback;
import com.teldario.common.model.V4AliPayPreOrderBean;
import com.teldario.common.utils.GsonUtils;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.http.model.ErrorModel;
import com.teldario.common.mvp.BaseView;
import com.teldario.common.pay.model.RechargeRecordModel;
import com.teldario.common.pay.model.detailed.BaseEarningsModel;
import com.teldario.common.pay.model.detailed.BasePayDetailsModel;
import com.teldario.common.pay.model.detailed.BaseWithdrawalModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FundRequestsTest extends LibraryTest {

    /** The earnings screen as a view: what the presenters hand it. */
    private static class Screen implements BaseView {
        /**
         * Every BaseView callback appends here, the two error callbacks included. A failed request
         * therefore arrives as an ErrorModel, and the cast after next() throws ClassCastException
         * instead of comparing a wrong field.
         */
        final List<Object> shown = new ArrayList<>();

        @Override
        public void showData(int type, Object object) {
            shown.add(object);
        }

        @Override
        public void showList(int type, ArrayList dataList) {
            shown.add(dataList);
        }

        @Override
        public void showNetError(int type, ErrorModel model) {
            shown.add(model);
        }

        @Override
        public void showError(int type, ErrorModel model) {
            shown.add(model);
        }

        Object next() {
            // Fails the test when waitFor returns false. A presenter that never calls back then
            // ends the test here, instead of remove(0) throwing IndexOutOfBoundsException on the
            // empty list.
            assertTrue(AppDriver.waitFor(() -> !shown.isEmpty(), 5000));
            // Removes the oldest entry, so payloads are read in the order they were shown.
            return shown.remove(0);
        }
    }

    @Test
    public void theEarningsScreensGetTheAccountsDetails() {
        signIn("2");
        Screen screen = new Screen();
        FundQueryPresenter query = new FundQueryPresenter();
        query.attachView(screen);
        query.loadEarningsByDate("2026-12", this);
        BaseEarningsModel earnings = (BaseEarningsModel) screen.next();
        assertEquals(116, earnings.getTotal());
        assertEquals("收到打赏", earnings.getList().get(0).getRemark());
        assertEquals("50", earnings.getList().get(0).getAmount());
        query.loadWithdrawalsByDate("2026-12", this);
        assertEquals(10, ((BaseWithdrawalModel) screen.next()).getTotalCash());

        // A one-slot array is used because the anonymous callback can only capture effectively
        // final locals, yet it must hand its result to the waitFor condition.
        boolean[] sent = new boolean[1];
        new GiftApi().sendGift("20001", "2", "1", this, new JsonCallback<LzyResponse>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<LzyResponse> response) {
                sent[0] = response.body().OK();
            }
        });
        assertTrue(AppDriver.waitFor(() -> sent[0], 5000));
        // The spending details are loaded only after the gift request reports OK. That is why
        // their first entry, asserted below with total 5 and the gift's remark, is this gift.
        FundDetailPresenter detail = new FundDetailPresenter();
        detail.attachView(screen);
        detail.loadPayDetails(this);
        BasePayDetailsModel spending = (BasePayDetailsModel) screen.next();
        assertEquals(5, spending.getTotal());
        assertEquals("赠送鸡蛋x1", spending.getList().get(0).getRemark());

        PayRequestPresenter pay = new PayRequestPresenter();
        pay.attachView(screen);
        String[] preorder = new String[1];
        pay.submitDiamondPreorder("alipay", "3", this, new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                preorder[0] = response.body();
            }
        });
        assertTrue(AppDriver.waitFor(() -> preorder[0] != null, 5000));
        // The order number comes from the preorder body parsed as V4AliPayPreOrderBean. Marking
        // that order paid in the store is what gives the recharge records below exactly one entry,
        // with amount "980".
        store().markPaid(GsonUtils.fromJson(preorder[0], V4AliPayPreOrderBean.class).getData().getOrderNo());
        pay.loadRechargeRecords(this);
        ArrayList<?> records = (ArrayList<?>) screen.next();
        assertEquals(1, records.size());
        assertEquals("980", ((RechargeRecordModel) records.get(0)).getAmount());
        pay.loadPayList(this);
        assertEquals(4, ((ArrayList<?>) screen.next()).size());
    }
}
