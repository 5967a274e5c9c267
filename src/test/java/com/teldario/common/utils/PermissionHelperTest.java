/*
 * Calls getPermTask twice on a library activity. Without the four permissions the task does not
 * run, and the system is asked for them with REQUEST_CODE. After the shadow application grants
 * them, hasPermissions is true and the task runs.
 */
package com.teldario.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.teldario.common.dialog.GetRedPagetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    /**
     * Order matters, because assertArrayEquals compares the requested array position by position.
     */
    private static final String[] ASKED = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    @Test
    public void withThePermissionsTheTaskRunsElseTheSystemIsAskedForThem() {
        // a library screen (a BaseActivity) asks through EasyPermissions
        GetRedPagetActivity activity = Robolectric.buildActivity(GetRedPagetActivity.class).setup().get();
        List<String> got = new ArrayList<>();
        PermissionHelper helper = PermissionHelper.create(activity);
        helper.getPermTask(() -> got.add("granted"));
        // Checked right after the call: without the permissions, the task has not run.
        assertTrue(got.isEmpty());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(PermissionHelper.REQUEST_CODE, request.requestCode);
        assertArrayEquals(ASKED, request.requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        assertTrue(PermissionHelper.hasPermissions(activity));
        helper.getPermTask(() -> got.add("granted"));
        // This is checked without waiting, so with the permissions granted the task runs
        // synchronously inside getPermTask. The first task never ran, so got holds only this one
        // entry.
        assertEquals(List.of("granted"), got);
    }
}
