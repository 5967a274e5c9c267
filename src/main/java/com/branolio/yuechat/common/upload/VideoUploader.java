/*
 * Lets the user pick a video and uploads its thumbnail and a compressed copy to Alibaba OSS.
 * pickVideo checks the size and integrity of the first pick and hands it to the select listener;
 * the caller then passes that file to uploadVideo. uploadVideo fetches temporary credentials,
 * replaces ossClient with an STS client and starts UploadTask. The task shows a dialog, compresses
 * and uploads in the background, then gives the object keys to the upload listener on the main
 * thread. folder, fileType and maxCount must be set before the call that reads them.
 */
package com.branolio.yuechat.common.upload;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.lzy.okgo.model.Response;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.oss.OssClientFactory;
import com.teldario.common.oss.model.OssModel;
import com.teldario.common.utils.DialogUtils;
import com.teldario.common.utils.ToastUtils;
import com.teldario.common.utils.VideoUtils;
import com.vincent.videocompressor.VideoController;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.common.FileResult;

import java.util.ArrayList;
import java.util.List;

public class VideoUploader {
    private final Context context;
    private ProgressDialog progressDialog;
    private OSS ossClient;
    private List<String> uploadedUrls;
    private OnUploadFinishedListener uploadListener;
    private OnVideoSelectedListener selectListener;
    /**
     * When false, showProgress returns null and hideProgress does nothing; nothing in this class
     * changes it.
     */
    private boolean progressEnabled = true;
    /**
     * Sent to the credential request and used twice in each object key. An empty value gives keys
     * such as "Uploads//_video_123.mp4".
     */
    private String folder = "";
    private String fileType = "1";
    /**
     * Caps how many videos the picker lets the user select.
     */
    private int maxCount = 1;

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public VideoUploader(Context context) {
        this.context = context;
        this.progressDialog = new ProgressDialog(context);
        // This client has no temporary credentials; uploadVideo replaces it before any upload
        // starts.
        this.ossClient = OssClientFactory.createClient(context);
    }

    public void pickVideo() {
        Album.video(context)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(maxCount)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // Only the first selected file is checked and passed on, even when
                        // maxCount allows more.
                        if (result.size() > 0) {
                            AlbumFile file = result.get(0);
                            // 50000000 bytes is the 50 MB limit named in the toast.
                            if (file.getSize() > 50000000L) {
                                ToastUtils.showError(context, "视频大小不能超过50M哦！");
                            } else {
                                //判断视频完整性
                                if (VideoUtils.isVideoValid(file.getPath())) {
                                    if (selectListener != null) {
                                        selectListener.onVideoSelected(file);
                                    }
                                } else {
                                    ToastUtils.showError(context, "视频已损坏， 请重新选择其他视频");
                                }
                            }
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        //用户取消请求
                    }
                })
                .start();
    }

    //上传视频
    public void uploadVideo(AlbumFile file) {
        // Credentials are requested for the current folder and fileType, with this object passed
        // as the request tag.
        OssModel.load(folder, fileType, this, new JsonCallback<OssModel>() {
            @Override
            public void onSuccess(Response<OssModel> response) {
                OssModel ossModel = response.body();
                // A null body or any status other than 200 shows the limit toast and starts no
                // upload.
                if (ossModel != null && ossModel.getStatusCode() == 200) {
                    // The field shared with UploadTask is replaced here, before the task starts,
                    // so the background upload uses these credentials.
                    ossClient = OssClientFactory.createStsClient(context, ossModel.getAccessKeyId(),
                            ossModel.getAccessKeySecret(), ossModel.getSecurityToken());
                    //执行上传
                    new UploadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, file);
                } else {
                    ToastUtils.showError(context, "上传次数已达上限");
                }
            }

            @Override
            public void onError(Response<OssModel> response) {
                super.onError(response);
                ToastUtils.showError(context, "网络异常");
            }
        });
    }

    /**
     * If hideProgress cleared the dialog, a new one is built here. Errors from setMessage or show
     * are printed, not thrown.
     */
    public ProgressDialog showProgress(String message) {
        if (progressEnabled) {
            if (progressDialog == null) {
                progressDialog = DialogUtils.createProgressDialog(context, message);
            }
            if (progressDialog != null) {
                try {
                    //可能会崩溃
                    progressDialog.setMessage(message);
                    progressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return progressDialog;
        } else {
            return null;
        }
    }

    public void hideProgress() {
        if (progressEnabled) {
            if (progressDialog != null) {
                try {
                    //可能会崩溃
                    progressDialog.dismiss();
                    // Clearing the field makes the next showProgress build a fresh dialog.
                    progressDialog = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public void setUploadListener(OnUploadFinishedListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    public void setSelectListener(OnVideoSelectedListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OnUploadFinishedListener {
        void onUploaded(List<String> urls);
    }

    public interface OnVideoSelectedListener {
        void onVideoSelected(AlbumFile file);
    }

    /**
     * Runs on the shared thread pool. onPreExecute and onPostExecute run on the main thread, and
     * compressAndUpload runs in the background.
     */
    private class UploadTask extends AsyncTask<AlbumFile, String, ArrayList<String>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            showProgress("加载中...");

            // Stops the user from dismissing the dialog while the upload runs.
            progressDialog.setCancelable(false);
        }

        @Override
        protected ArrayList<String> doInBackground(AlbumFile... files) {
            return compressAndUpload(files);
        }

        @Override
        protected void onPostExecute(ArrayList<String> keys) {
            finishUpload(keys);
        }

        /**
         * Keys share one timestamped base, with the cover first and the video second. For folder
         * "a" at time 123 they are "Uploads/a/a_video_123.jpg" and "Uploads/a/a_video_123.mp4".
         */
        protected ArrayList<String> compressAndUpload(AlbumFile... files) {
            ArrayList<String> keys = new ArrayList<>();
            try {
                // 文件名带时间戳，避免重名
                String name = "Uploads/" + folder + "/" + folder + "_video_" + System.currentTimeMillis();
                //封面
                String coverName = name + ".jpg";
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                // The thumbnail is compressed synchronously with default options, and the
                // compressed output file is uploaded instead of the original.
                FileResult result = Tiny.getInstance().source(files[0].getThumbPath()).asFile().withOptions(options).compressSync();
                PutObjectRequest put = new PutObjectRequest("huazhi2", coverName, result.outfile);
                ossClient.putObject(put);
                keys.add(coverName);
                String videoPath = files[0].getPath();
                // 待输出的压缩视频的地址。
                String outFilePath = files[0].getPath() + "_low";
// 执行视频压缩操作。
                VideoController.getInstance().convertVideo(videoPath, outFilePath, VideoController.COMPRESS_QUALITY_LOW, null);
                // The video uploaded is the low-quality copy written beside the source with the
                // "_low" suffix.
                PutObjectRequest put0 = new PutObjectRequest("huazhi2", name + ".mp4", outFilePath);
                ossClient.putObject(put0);
                keys.add(name + ".mp4");
            } catch (ClientException e) {
                // On a client or service error, the keys gathered so far are still returned. The
                // listener can then get only the cover key, or an empty list.
                e.printStackTrace();
                hideProgress();
            } catch (ServiceException e) {
                e.printStackTrace();
                hideProgress();
            }
            return keys;
        }

        protected void finishUpload(ArrayList<String> keys) {
            // Called from onPostExecute, so the listener below runs on the main thread.
            super.onPostExecute(keys);

            hideProgress();

            if (keys == null) {
                return;
            }
            // The listener is optional; with none set, the uploaded keys go nowhere.
            if (uploadListener != null) {
                uploadListener.onUploaded(keys);
            }
        }
    }
}
