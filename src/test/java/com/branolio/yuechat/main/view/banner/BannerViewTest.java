/*
 * Fetches banners through BannerRequest and hands them to a new BannerView, then checks the count
 * and first image. The view is filled only when the callback's onSuccess runs, so the test polls
 * for the Banner's adapter before reading it.
 */
package com.branolio.yuechat.main.view.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.branolio.yuechat.AppDriver;
import com.branolio.yuechat.MainActivity;
import com.branolio.yuechat.R;
import com.branolio.yuechat.ServerTest;
import com.branolio.yuechat.main.model.YueBannerModel;
import com.lzy.okgo.model.Response;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.youth.banner.Banner;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerViewTest extends ServerTest {

    @Test
    public void showsTheServersBanners() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first fragment of the activity is passed to setBanners as the banner's host.
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        BannerView view = new BannerView(main);
        new BannerRequest().requestBanners(main, new JsonCallback<LzyResponse<List<YueBannerModel>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<YueBannerModel>>> response) {
                // response.body().data is the banner list carried inside the LzyResponse wrapper.
                view.setBanners(response.body().data, home);
            }
        });
        Banner banner = view.findViewById(R.id.banner_home);
        assertTrue(AppDriver.waitFor(() -> banner.getAdapter() != null, 5000));
        // This request returns six banners.
        assertEquals(6, banner.getRealCount());
        YueBannerModel first = (YueBannerModel) banner.getAdapter().getData(0);
        // Only the path suffix is compared, so the check doesn't depend on the server's host.
        assertTrue(first.getBannerUrl().endsWith("/static/img/banner-recipe-101.png"));
    }
}
