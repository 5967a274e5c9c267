/*
 * Drives RechargePresenter from startRecharge, through its PaymentDialog, to the order the server
 * creates, for VIP, SVIP and diamond products. start opens the dialog for an order type and
 * product id. pay clicks a payment row and the pay button, then checks that one order was added
 * and that CheckOrderStatusService was started with its order number. Each test then checks the
 * order's kind, pay type and product, and what follows the hand-off.
 */
package com.teldario.common.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.branolio.standin.AccountStore;
import com.branolio.yuechat.AppDriver;
import com.teldario.common.AppPreferences;
import com.teldario.common.LibraryTest;
import com.teldario.common.R;
import com.teldario.common.dialog.PaymentDialog;
import com.teldario.common.model.enums.OrderTypeEnum;
import com.teldario.common.service.CheckOrderStatusService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RechargePresenterTest extends LibraryTest {

    private static PaymentDialog start(AppCompatActivity activity, OrderTypeEnum type, String typeId) {
        new RechargePresenter(activity, type).startRecharge(typeId);
        // The dialog appears only after the presenter's request is answered, so the test waits for
        // it.
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() instanceof PaymentDialog, 5000));
        return (PaymentDialog) AppDriver.dialog();
    }

    /** Pays with the row and returns the order the server made, after checking the polling service started for it. */
    private static AccountStore.Order pay(AppCompatActivity activity, PaymentDialog dialog, int row) {
        // Counted before paying so the new order can be taken as the last one in the list.
        int before = store().orders().size();
        dialog.findViewById(row).performClick();
        dialog.findViewById(R.id.btn_pay).performClick();
        // A one-element array lets the lambda store the started service intent it finds.
        Intent[] polling = new Intent[1];
        assertTrue(AppDriver.waitFor(() -> (polling[0] = shadowOf(activity).getNextStartedService()) != null, 5000));
        List<AccountStore.Order> orders = store().orders();
        assertEquals(before + 1, orders.size());
        AccountStore.Order order = orders.get(orders.size() - 1);
        assertEquals(CheckOrderStatusService.class.getName(), polling[0].getComponent().getClassName());
        assertEquals(order.orderNo, polling[0].getStringExtra("extra_name_order_num"));
        // Creating the order does not pay it; the polling service is what watches for payment.
        assertTrue(!order.isPaid());
        return order;
    }

    @Test
    public void aVipRechargeByAlipayMakesAnOrderThatThePaymentLeavesUnpaid() {
        signIn("2");
        AppCompatActivity activity = openActivity();
        PaymentDialog dialog = start(activity, OrderTypeEnum.TYPE_VIP, "1");
        String shown = AppDriver.text(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("《VIP会员服务协议》"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_pay_zhifu).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_pay_weixin).getVisibility());
        AccountStore.Order order = pay(activity, dialog, R.id.btn_pay_zhifu);
        assertEquals("vip", order.kind);
        assertEquals("alipay", order.payType);
        assertEquals("1", order.typeId);
        // the Alipay hand-off comes back unpaid: the polling service is stopped
        assertTrue(AppDriver.waitFor(() -> shadowOf(activity).getNextStoppedService() != null, 20000));
        // The order is read back from the store by its number to confirm it is still unpaid after
        // polling ended.
        assertTrue(!store().order(order.orderNo).isPaid());
    }

    @Test
    public void anSvipRechargeByWeChatHandsThePreOrderToWeChat() {
        signIn("2");
        AppCompatActivity activity = openActivity();
        PaymentDialog dialog = start(activity, OrderTypeEnum.TYPE_SVIP, "2");
        AccountStore.Order order = pay(activity, dialog, R.id.btn_pay_weixin);
        assertEquals("s-vip", order.kind);
        assertEquals("wxpay_sdk", order.payType);
        // With no WeChat package installed, the order is still made, but the hand-off stops at
        // this toast.
        assertEquals("您还未安装微信APP，无法使用微信支付", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("0badcafe")};
        // Registering a package under this name with a signature makes the payment app count as
        // installed. The second attempt then gets as far as storing an app id in AppPreferences.
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        order = pay(activity, start(activity, OrderTypeEnum.TYPE_SVIP, "2"), R.id.btn_pay_weixin);
        assertTrue(AppDriver.waitFor(() -> "wxstandin".equals(AppPreferences.getWxAppId()), 5000));
    }

    @Test
    public void aDiamondRechargeGoesToTheMiniProgramWhenTheServerOffersIt() {
        signIn("2");
        // The store's first pay type is renamed so the server offers the mini program instead;
        // finally restores its name.
        AccountStore.PayType weChat = store().payTypes().get(0);
        weChat.typeName = "appletspay";
        try {
            AppCompatActivity activity = openActivity();
            PaymentDialog dialog = start(activity, OrderTypeEnum.TYPE_DIAMOND, "3");
            assertTrue(AppDriver.text(dialog.getWindow().getDecorView()).contains("《充值服务协议》"));
            AccountStore.Order order = pay(activity, dialog, R.id.btn_pay_weixin);
            assertEquals("diamond", order.kind);
            // The order records the renamed pay type, showing the mini-program path was taken.
            assertEquals("appletspay", order.payType);
            assertEquals("3", order.typeId);
        } finally {
            weChat.typeName = "wxpay_sdk";
        }
    }
}
