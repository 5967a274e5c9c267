/*
 * Checks FollowPresenter against the test server. A listener set in an instance initializer turns
 * each callback into a string in results. Each test waits for the expected number of entries, then
 * checks them and the store's follow state.
 */
package com.teldario.common.follow.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.branolio.yuechat.AppDriver;
import com.teldario.common.LibraryTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FollowPresenterTest extends LibraryTest {

    private final List<String> results = new ArrayList<>();
    private final FollowPresenter presenter = new FollowPresenter();

    {
        presenter.setListener(new FollowPresenter.FollowListener() {
            @Override
            public void onFollowChanged(boolean isFollow) {
                results.add("changed " + isFollow);
            }

            @Override
            public void onFailure(int code, String msg) {
                results.add(code + " " + msg);
            }
        });
    }

    @Test
    public void followAndUnfollowAreKeptByTheServer() {
        presenter.follow("10001", "20001", this);
        assertTrue(AppDriver.waitFor(() -> results.size() == 1, 5000));
        assertEquals("changed true", results.get(0));
        // Follow state is read back from the store, so the test sees what the server kept, not
        // just what the callback said.
        assertTrue(store().isFollowing("10001", "20001"));

        presenter.unfollow("10001", "20001", this);
        assertTrue(AppDriver.waitFor(() -> results.size() == 2, 5000));
        assertEquals("changed false", results.get(1));
        assertFalse(store().isFollowing("10001", "20001"));
    }

    @Test
    public void aRefusalReachesTheListenerWithTheServersCodeAndMessage() {
        // Account 99999 is one the server does not know, so it answers with code 404 and its
        // message, which onFailure records as code then message.
        presenter.follow("10001", "99999", this);
        assertTrue(AppDriver.waitFor(() -> results.size() == 1, 5000));
        assertEquals("404 用户不存在", results.get(0));
    }
}
