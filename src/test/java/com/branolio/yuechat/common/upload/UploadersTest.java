/*
 * Drives each uploader in the package end to end against the server ServerTest starts.
 * PhotoPicker, ImageUploader, SoundUploader and VideoUploader each report their uploaded keys to a
 * listener that stores them in keys. A test then waits for those keys and reads the matching bytes
 * back from the server's object map. Before every test, Album is reset and a bare activity is
 * built. Tests that go through a picker first set the picked files on Album. Keys are matched by
 * pattern because they contain a varying number.
 */
package com.branolio.yuechat.common.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.branolio.yuechat.AppDriver;
import com.branolio.yuechat.ServerTest;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** Each uploader fetches credentials from the sts endpoint and puts its objects to the stand-in OSS endpoint. */
@RunWith(RobolectricTestRunner.class)
public class UploadersTest extends ServerTest {

    /**
     * A bare Activity that only serves as the context for the uploaders.
     */
    private Activity activity;
    /**
     * Set once, by an upload listener; null means no upload was reported.
     */
    private final AtomicReference<List<String>> keys = new AtomicReference<>();

    @Before
    public void setUp() {
        Album.resetForTest();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The object the stand-in OSS endpoint stored under this key. */
    private static byte[] stored(String key) {
        for (Map.Entry<String, byte[]> e : server.getObjects().entrySet()) {
            // Matched by the "/key" suffix because the server's map keys carry a prefix in front
            // of the object key.
            if (e.getKey().endsWith("/" + key)) return e.getValue();
        }
        // No stored object ends with this key.
        return null;
    }

    private List<String> awaitKeys(int count) {
        // Waits up to 10 s for a listener call, then requires exactly count keys.
        assertTrue(AppDriver.waitFor(() -> keys.get() != null, 10000));
        assertEquals(count, keys.get().size());
        return keys.get();
    }

    private static File file(String suffix, byte[] bytes) throws Exception {
        File f = File.createTempFile("upload", suffix);
        Files.write(f.toPath(), bytes);
        return f;
    }

    private static File png() throws Exception {
        File f = File.createTempFile("photo", ".png");
        // A real 64x48 PNG file, all black, so the file is an actual image.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    @Test
    public void photoPickerUploadsThePickedImage() throws Exception {
        File photo = png();
        // The file Album will return when the picker asks it to pick.
        Album.setPickedFiles(Collections.singletonList(new AlbumFile(photo.getPath(), photo.length(), AlbumFile.TYPE_IMAGE)));
        PhotoPicker picker = new PhotoPicker(activity);
        picker.setUserId("10001");
        // The selection is fed straight into the upload, so pickImages runs the whole chain.
        picker.setSelectionListener(picker::uploadAlbumFiles);
        picker.setUploadListener(keys::set);
        picker.pickImages(1);
        String key = awaitKeys(1).get(0);
        // The key is Uploads/<user>/<user>_<digits>.jpg, with .jpg even though a PNG was picked.
        assertTrue(key, key.matches("Uploads/10001/10001_\\d+\\.jpg"));
        // Only the length is checked, not the bytes.
        assertTrue(stored(key).length > 0);
    }

    @Test
    public void photoPickerReportsARefusedCredential() throws Exception {
        File photo = png();
        PhotoPicker picker = new PhotoPicker(activity);
        picker.setUserId("10001");
        // An empty type, with which this test expects the credential request to be refused.
        picker.setType("");
        picker.setUploadListener(keys::set);
        picker.uploadAlbumFiles(Collections.singletonList(new AlbumFile(photo.getPath(), photo.length(), AlbumFile.TYPE_IMAGE)));
        // the toast, then the Umeng event, run on the main thread: an error there fails the wait
        assertTrue(AppDriver.waitFor(() -> "上传次数已达上限".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // After the toast, runs what is left and confirms the listener was never given keys.
        AppDriver.settle();
        assertEquals(null, keys.get());
    }

    @Test
    public void cropOutputLandsInTheExternalCache() throws Exception {
        File origin = new File(activity.getExternalCacheDir(), "photo.jpg");
        Files.write(origin.toPath(), new byte[]{1});
        // 7 is passed through as given.
        PhotoPicker.CropResult result = new PhotoPicker(activity).cropImageSimple(activity, origin, 7);
        // The cropped output is written next to the original, in the external cache.
        assertEquals(activity.getExternalCacheDir(), new File(result.getPath()).getParentFile());
    }

    @Test
    public void imageUploaderUploadsTheBitmaps() {
        ImageUploader uploader = new ImageUploader();
        uploader.setCallback(keys::set);
        uploader.upload(activity, "10001", Collections.singletonList(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        String key = awaitKeys(1).get(0);
        // The same key pattern as PhotoPicker's uploads.
        assertTrue(key, key.matches("Uploads/10001/10001_\\d+\\.jpg"));
        assertTrue(stored(key).length > 0);
    }

    @Test
    public void soundUploaderUploadsTheRecording() throws Exception {
        // Arbitrary bytes, so the stored object can be compared byte for byte.
        byte[] sound = "m4a sound bytes".getBytes("UTF-8");
        SoundUploader uploader = new SoundUploader(activity);
        uploader.setUserId("10001");
        uploader.setUploadListener(keys::set);
        uploader.uploadSound(file(".m4a", sound).getPath());
        String key = awaitKeys(1).get(0);
        // Sound keys carry "sound_" before the number and end in .m4a.
        assertTrue(key, key.matches("Uploads/10001/10001_sound_\\d+\\.m4a"));
        // The recording is stored unchanged.
        assertArrayEquals(sound, stored(key));
    }

    @Test
    public void videoUploaderUploadsThePickedVideoAndItsCover() throws Exception {
        byte[] video = "mp4 video bytes".getBytes("UTF-8");
        File videoFile = file(".mp4", video);
        // the device can read the video's length: it is a valid video
        ShadowMediaMetadataRetriever.addMetadata(videoFile.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        AlbumFile picked = new AlbumFile(videoFile.getPath(), video.length, AlbumFile.TYPE_VIDEO);
        // A real PNG, used as the cover image that goes with the video.
        picked.setThumbPath(png().getPath());
        Album.setPickedFiles(Collections.singletonList(picked));
        VideoUploader uploader = new VideoUploader(activity);
        uploader.setFolder("10001");
        uploader.setSelectListener(uploader::uploadVideo);
        uploader.setUploadListener(keys::set);
        uploader.pickVideo();
        // Two keys come back: the cover first, then the video.
        List<String> uploaded = awaitKeys(2);
        assertTrue(uploaded.get(0), uploaded.get(0).matches("Uploads/10001/10001_video_\\d+\\.jpg"));
        // The video key is the cover key with .mp4 in place of .jpg, so both share the same
        // number.
        assertEquals(uploaded.get(0).replace(".jpg", ".mp4"), uploaded.get(1));
        assertNotNull(stored(uploaded.get(0)));
        // The video bytes are stored unchanged; for the cover, only its presence is checked.
        assertArrayEquals(video, stored(uploaded.get(1)));
    }
}
