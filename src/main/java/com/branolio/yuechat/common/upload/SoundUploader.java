/*
 * Uploads a single audio file to object storage and reports its object key. uploadSound requests
 * temporary credentials for the current userId and type. On a 200 response it replaces the default
 * client with an STS client and runs SoundUploadTask on the thread pool. The task uploads the file
 * under a timestamped .m4a key while a non-cancelable progress dialog shows. It then dismisses the
 * dialog and passes the key list to the listener.
 */
package com.branolio.yuechat.common.upload;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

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

import java.util.ArrayList;
import java.util.List;

public class SoundUploader {

    private Context context;

    /**
     * Created in the constructor, nulled by dismissProgress, and recreated through DialogUtils by
     * the next showProgress.
     */
    private ProgressDialog progressDialog;

    private SoundUploadListener uploadListener;

    private List<String> uploadedUrls;

    private boolean dialogEnabled = true;

    /**
     * Starts as a default client and is replaced by an STS client on each successful credential
     * response.
     */
    private OSS oss;

    private String userId = "";

    /**
     * 传递的oss认证的类型， 默认为1
     */
    private String type = "1";


    /**
     * Builds the dialog and a default client immediately; userId and type should be set before
     * uploadSound.
     */
    public SoundUploader(Context context) {
        this.context = context;
        this.progressDialog = new ProgressDialog(context);

        oss = OssClientFactory.createClient(context);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 上传声音的任务主体
     *
     */
    private class SoundUploadTask extends AsyncTask<String, Void, ArrayList<String>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress("加载中...");
            // This relies on progressDialog being non-null, which the constructor or a just-run
            // showProgress ensures.
            progressDialog.setCancelable(false);
        }

        @Override
        protected ArrayList<String> doInBackground(String... params) {
            // Holds at most one key, since only params[0] is uploaded; on failure it stays empty
            // and is still returned.
            ArrayList<String> keys = new ArrayList<String>();
            try {
                String folderName = "Uploads/" + userId + "/";
                // For userId "42" at 123456 ms the key becomes "Uploads/42/42_sound_123456.m4a".
                // The .m4a extension is added regardless of the file's real format.
                String objectKey = folderName + userId + "_sound_" + System.currentTimeMillis();
                objectKey = objectKey + ".m4a";
                // params[0] is the local file path given to uploadSound; the put runs
                // synchronously on the background thread.
                PutObjectRequest put = new PutObjectRequest("huazhi2", objectKey, params[0]);
                oss.putObject(put);
                keys.add(objectKey);
            } catch (ClientException e) {
                // 本地异常如网络异常等
                e.printStackTrace();
                dismissProgress();
            } catch (ServiceException e) {
                // 服务异常
                e.printStackTrace();
                dismissProgress();
            }
            return keys;
        }

        @Override
        protected void onPostExecute(ArrayList<String> keys) {
            onUploadFinished(keys);
        }

        protected void onUploadFinished(ArrayList<String> keys) {
            super.onPostExecute(keys);
            dismissProgress();
            // doInBackground returns an empty list rather than null on failure, so the listener is
            // still called and must check for zero keys.
            if (keys == null) {
                return;
            }
            if (uploadListener != null) {
                uploadListener.onUploaded(keys);
            }
        }
    }

    /**
     * 上传声音
     *
     * @param path 声音路径
     */
    public void uploadSound(final String path) {
        LogUtils.info("数据Id是：" + userId);
        // Each call starts its own credential request and task; nothing prevents overlapping
        // uploads.
        OssModel.load(userId, type, this, new JsonCallback<OssModel>() {
            @Override
            public void onSuccess(Response<OssModel> response) {
                OssModel ossModel = response.body();
                if (ossModel != null && ossModel.getStatusCode() == 200) {
                    oss = OssClientFactory.createStsClient(context, ossModel.getAccessKeyId(), ossModel.getAccessKeySecret(), ossModel.getSecurityToken());
                    new SoundUploadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, path);
                } else {
                    // Any response other than a non-null body with status 200 is reported as the
                    // upload limit being reached; no task starts.
                    ToastUtils.showError(context, "上传次数已达上限");
                }
            }

            @Override
            public void onError(Response<OssModel> response) {
                super.onError(response);
                // On a request error only a toast is shown, and the listener is not called.
                ToastUtils.showError(context, "网络异常");
            }
        });
    }

    /**
     * 显示等待框
     */
    public ProgressDialog showProgress(String message) {
        // Reuses the current dialog with a new message. Exceptions from show() are printed and
        // swallowed.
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
     * 隐藏等待框
     */
    public void dismissProgress() {
        // Nulling the field makes the next showProgress build a new dialog; if dismiss() throws,
        // the old dialog stays.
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

    public void setUploadListener(SoundUploadListener listener) {
        this.uploadListener = listener;
    }

    /**
     * Receives object keys, not full URLs: a list of one key on success, or an empty list on
     * failure.
     */
    public interface SoundUploadListener {
        void onUploaded(List<String> uploadedUrls);
    }
}
