/*
 * Uploads a list of in-memory bitmaps to object storage under a per-user folder and reports the
 * resulting object keys. upload() stores the context and id and requests temporary credentials
 * through OssModel.load. On a non-null body with status 200 it builds an STS client and starts
 * ImageUploadTask on the thread pool. The task shows a non-cancelable progress dialog and
 * compresses each bitmap with Tiny into a file. It puts that file under a timestamped key, then
 * dismisses the dialog and hands the key list to the registered listener. The two static helpers
 * write a bitmap to a JPEG file and are independent of that flow.
 */
package com.branolio.yuechat.common.upload;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.lzy.okgo.model.Response;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.oss.OssClientFactory;
import com.teldario.common.oss.model.OssModel;
import com.teldario.common.utils.DialogUtils;
import com.teldario.common.utils.LogUtils;
import com.teldario.common.utils.ToastUtils;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.common.FileResult;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageUploader {
    /**
     * Set through setCallback; while it is null, a finished upload only dismisses the dialog and
     * its keys are dropped.
     */
    private ImageUploadListener callback;

    private List<String> uploadedUrls;

    /**
     * Assigned in upload()'s success callback just before the task starts, so the task always uses
     * the client built from the credentials fetched for that call.
     */
    private OSS oss;


    /**
     * Overwritten by each upload() call; used to create the progress dialog and to show toasts.
     */
    private Context context;

    /**
     * Created lazily by showProgress and set back to null by dismissProgress, so each upload run
     * gets a fresh dialog.
     */
    private ProgressDialog progressDialog;

    /**
     * When false, showProgress returns null and dismissProgress does nothing.
     */
    private boolean dialogEnabled = true;

    /**
     * 用户的id
     */
    private String userId = "";

    /**
     * Only the last directory level of path is created, so its parent directories must already
     * exist. The bitmap is written as a JPEG at quality 80 to path/bitName, replacing any file
     * already there. IO errors propagate to the caller.
     */
    public static File saveBitmap(Bitmap bitmap, String path, String bitName) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }

        File fileP = new File(path, bitName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(fileP));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);

        bos.flush();
        bos.close();
        return fileP;
    }

    /**
     * Always targets the same temp.jpg in the external storage root, so each call overwrites the
     * previous file. If an exception occurs, null is returned, as the file may be missing or
     * partial.
     */
    public static File compressToTempFile(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The whole JPEG is encoded into memory at a fixed quality of 50 before the file is
        // touched.
        int options = 50;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        File file = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
        try {
            // createNewFile returns false when temp.jpg already exists; the FileOutputStream below
            // truncates it anyway, so the old contents are replaced.
            file.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(file)) {
                InputStream is = new ByteArrayInputStream(baos.toByteArray());
                int x = 0;
                // Copies in 102,400-byte chunks; a 250,000-byte JPEG takes three reads of 102,400,
                // 102,400 and 45,200 bytes before read returns -1.
                byte[] b = new byte[1024 * 100];
                while ((x = is.read(b)) != -1) {
                    fos.write(b, 0, x);
                }
            }
            return file;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Each upload() call creates a new instance; it reads the outer oss, userId and callback
     * fields.
     */
    private class ImageUploadTask extends AsyncTask<List<Bitmap>, Void, List<String>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress("加载中...");
            // Stops the user from dismissing the dialog mid-upload; this relies on showProgress
            // having just assigned progressDialog.
            progressDialog.setCancelable(false);
        }

        @Override
        protected List<String> doInBackground(List<Bitmap>... params) {
            // Default Tiny options are used here, unlike the quality-90 options in PhotoPicker.
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            ArrayList<String> url = new ArrayList<>();
            LogUtils.debug("打印准备处理的图片" + params[0].size());
            for (Bitmap bitmap : params[0]) {
                LogUtils.debug("打印正在处理的图片");
                // 按压缩参数压缩图片
                FileResult result = Tiny.getInstance().source(bitmap).asFile().withOptions(options).compressSync();
                String folderName = "Uploads/" + userId + "/";
                // With userId "42" and a clock reading of 123456 ms, the key is
                // "Uploads/42/42_123456.jpg".
                String objectKey = folderName + userId + "_" + System.currentTimeMillis() + ".jpg";
                // The bucket name is a fixed literal, and the compressed file written by Tiny is
                // the upload source.
                PutObjectRequest put = new PutObjectRequest("huazhi2", objectKey, result.outfile);
                try {
                    // The put is synchronous on the background thread. Either exception ends the
                    // loop and returns null, which discards the keys of images already uploaded,
                    // so the listener receives null.
                    oss.putObject(put);
                } catch (ClientException e) {
                    // 本地异常如网络异常等
                    e.printStackTrace();
                    return null;
                } catch (ServiceException e) {
                    // 服务异常
                    e.printStackTrace();
                    return null;
                }
                // The object key is collected, not a full URL.
                url.add(objectKey);
            }
            LogUtils.debug("打印处理完成后的图片" + url.toString());
            return url;
        }

        @Override
        protected void onPostExecute(List<String> urls) {
            onUploadFinished(urls);
        }

        protected void onUploadFinished(List<String> urls) {
            super.onPostExecute(urls);
            // The dialog is closed before the listener runs, so the listener is free to show its
            // own UI.
            dismissProgress();
            if (callback != null) {
                // urls is null when any put failed; there is no null check here, so the listener
                // must handle it.
                callback.onUploaded(urls);
            }
        }
    }

    /**
     * Each call starts its own credential request and task. An empty images list ends with the
     * listener receiving an empty list.
     */
    public void upload(Context context, String id, final List<Bitmap> images) {
        this.context = context;
        this.userId = id;
        // The credential type comes from OssModel.OssType.COMPLAINT_TYPE rather than from a
        // settable field.
        OssModel.load(id, OssModel.OssType.COMPLAINT_TYPE.getType(), this, new JsonCallback<OssModel>() {
            @Override
            public void onSuccess(Response<OssModel> response) {
                OssModel ossModel = response.body();
                // Any other response only shows a toast: no dialog appears and the callback is
                // never called.
                if (ossModel != null && ossModel.getStatusCode() == 200) {
                    oss = OssClientFactory.createStsClient(context, ossModel.getAccessKeyId(), ossModel.getAccessKeySecret(), ossModel.getSecurityToken());
                    // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks
                    // instead of queuing on the default serial executor.
                    new ImageUploadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, images);
                } else {
                    ToastUtils.showError(context, "网络异常");
                }
            }
        });
    }

    public interface ImageUploadListener {
        void onUploaded(List<String> uploadedUrls);
    }

    /**
     * Reuses an existing dialog and only updates its message. An exception from show() is printed
     * and swallowed. Returns the dialog, or null when dialogs are disabled.
     */
    private ProgressDialog showProgress(String message) {
        if (dialogEnabled) {
            if (progressDialog == null) {
                progressDialog = DialogUtils.createProgressDialog(context, message);
            }

            if (progressDialog != null) {
                try {
                    progressDialog.setMessage(message);
                    progressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return progressDialog;
        }
        return null;
    }

    /**
     * Nulling the field makes the next showProgress build a new dialog; if dismiss() throws, the
     * field keeps the old dialog.
     */
    public void dismissProgress() {
        if (dialogEnabled) {
            if (progressDialog != null) {
                try {
                    progressDialog.dismiss();
                    progressDialog = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setCallback(ImageUploadListener callback) {
        this.callback = callback;
    }
}
