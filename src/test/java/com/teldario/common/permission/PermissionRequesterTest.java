/*
 * Checks PermissionRequester through one callback that records each answer in got. With
 * WRITE_EXTERNAL_STORAGE and CAMERA already granted, a camera request yields a single "granted".
 * With nothing granted, a media request asks the system for three permissions, and denying all of
 * them yields the one fixed denial message.
 */
package com.teldario.common.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.branolio.yuechat.AppDriver;
import com.teldario.common.LibraryTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest extends LibraryTest {

    /**
     * JUnit creates a new test instance for each test method, so got starts empty. The exact-list
     * assertions also prove the callback fired only once.
     */
    private final List<String> got = new ArrayList<>();
    private final PermissionRequester.PermissionCallback callback = new PermissionRequester.PermissionCallback() {
        @Override
        public void onGranted() {
            got.add("granted");
        }

        @Override
        public void onDenied(String msg) {
            got.add(msg);
        }
    };

    @Test
    public void grantedPermissionsAnswerAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PermissionRequester.getInstance().requestCameraPermissions(openActivity(), "需要相机权限", callback);
        assertTrue(AppDriver.waitFor(() -> !got.isEmpty(), 5000));
        assertEquals(List.of("granted"), got);
    }

    @Test
    public void aRefusalAsksTheSystemAndReportsTheDenial() {
        FragmentActivity activity = openActivity();
        PermissionRequester.getInstance().requestMediaPermissions(activity, "需要录音和相机权限", callback);
        AppDriver.settle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA}, request.requestedPermissions);
        // Builds one PERMISSION_DENIED per requested permission. It is fed back with the request's
        // own code and array, so it answers the request the requester actually made.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertTrue(AppDriver.waitFor(() -> !got.isEmpty(), 5000));
        // The reported text is this fixed message, not the rationale string given to
        // requestMediaPermissions.
        assertEquals(List.of("您拒绝了相关权限，影响您正常使用哦"), got);
    }
}
