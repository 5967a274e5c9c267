/*
 * Lets the user pick images through the Album library, uploads picked album files to object
 * storage, and launches a system crop activity. pickImages and openAlbum reject oversized or
 * unreadable images, record accepted paths, and pass the selection to the SelectionListener. The
 * caller then hands AlbumFiles to uploadAlbumFiles, which requests temporary credentials for the
 * current userId and type. PhotoUploadTask then compresses and uploads each file and reports
 * object keys to the PhotoUploadListener. cropImage and cropImageSimple build a crop intent that
 * startCrop completes with input and output URIs, returning where the cropped image will be
 * written. setUserId and setType should be called before uploading; otherwise the empty id and
 * type "1" are used.
 */
package com.branolio.yuechat.common.upload;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.lzy.okgo.model.Response;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.oss.OssClientFactory;
import com.teldario.common.oss.model.OssModel;
import com.teldario.common.utils.DialogUtils;
import com.teldario.common.utils.ImageUtils;
import com.teldario.common.utils.LogUtils;
import com.teldario.common.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.common.FileResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择器
 */

public class PhotoPicker {

    /**
     * Values passed to setType as the credential type; TYPE_ONE is the default.
     */
    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";
    public static final String TYPE_THREE = "3";
    public static final String TYPE_FOUR = "4";
    public static final String TYPE_FIVE = "5";

    private Context context;

    /**
     * Set only by the two-argument constructor; the crop methods take their own Activity parameter
     * instead.
     */
    private Activity activity;

    /**
     * Created on first accepted pick and appended to by every later pick; nothing in this class
     * clears it.
     */
    private List<String> selectedPaths;

    /**
     * Created eagerly in the constructor so the first onPreExecute has a dialog to mark
     * non-cancelable. After dismissProgress nulls it, showProgress recreates it through
     * DialogUtils.
     */
    private ProgressDialog progressDialog;

    private PhotoUploadListener uploadListener;

    private SelectionListener selectionListener;

    private boolean dialogEnabled = true;

    /**
     * 用户的id
     */
    private String userId = "";

    /**
     * 传递的oss认证的类型， 默认为1
     */
    private String type = TYPE_ONE;

    /**
     * Starts as a default client from the constructor; each successful uploadAlbumFiles replaces
     * it with an STS client.
     */
    private OSS oss;

    public PhotoPicker(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
        this.progressDialog = new ProgressDialog(activity);

        oss = OssClientFactory.createClient(activity);
    }


    public PhotoPicker(Context context) {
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
     * 多选取图片(可以有拍照和本地图片)
     */
    public void pickImages(final int pickNums) {
        // Multiple choice of up to pickNums images, with a camera tile and four columns.
        Album.image(context)
                .multipleChoice()
                .camera(true)
                .columnCount(4)
                .selectCount(pickNums)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // An empty result does nothing.
                        if (result.size() > 0) {
                            ArrayList<AlbumFile> items = new ArrayList<>();
                            for (int i = 0; i < result.size(); i++) {

                                // 图片超过10M时不允许选择
                                if (result.get(i).getSize() > 1000 * 1000 * 10) {
                                    Toast.makeText(PhotoPicker.this.context, "图片不能超过10M哦！", Toast.LENGTH_SHORT).show();
                                    return;
                                } else {
                                    LogUtils.debug("当前选择的图片地址" + i + "----->" + result.get(i).getPath());
                                    if (!ImageUtils.isImageValid(result.get(i).getPath())) {
                                        ToastUtils.showError(context, "图片已损坏， 请选择其他图片");
                                        return;
                                    }
                                    items.add(result.get(i));
                                    if (selectedPaths == null) {
                                        selectedPaths = new ArrayList<>();
                                    }
                                    selectedPaths.add(result.get(i).getPath());
                                }
                            }
                            if (selectionListener != null) {
                                // This is reached only when every file passed both checks, so the
                                // full result list equals the accepted files.
                                selectionListener.onSelected(result);
                            }
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    // Cancelling the picker leaves selectedPaths and the listeners untouched.
                    @Override
                    public void onAction(@NonNull String result) {
                    }
                }).start();
    }

    /**
     * 打开相册
     */
    public void openAlbum() {

        // Runs the same size and validity checks as pickImages, but in single-choice mode without
        // the per-item debug logging.
        Album.image(context)
                .singleChoice()
                .camera(true)
                .columnCount(4)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        if (result.size() > 0) {
                            ArrayList<AlbumFile> items = new ArrayList<>();
                            for (int i = 0; i < result.size(); i++) {

                                // 图片超过10M时不允许选择
                                if (result.get(i).getSize() > 1000 * 1000 * 10) {
                                    Toast.makeText(PhotoPicker.this.context, "图片不能超过10M哦！", Toast.LENGTH_SHORT).show();
                                    return;
                                } else {
                                    if (!ImageUtils.isImageValid(result.get(i).getPath())) {
                                        ToastUtils.showError(context, "图片已损坏， 请选择其他图片");
                                        return;
                                    }
                                    items.add(result.get(i));
                                    if (selectedPaths == null) {
                                        selectedPaths = new ArrayList<>();
                                    }
                                    selectedPaths.add(result.get(i).getPath());
                                }
                            }
                            if (selectionListener != null) {
                                selectionListener.onSelected(result);
                            }
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                    }
                }).start();
    }

    /**
     * 上传相册选取好的图片
     */
    public void uploadAlbumFiles(final List<AlbumFile> albumFiles) {

        // Credentials are requested for the current userId and type, so set both beforehand.
        OssModel.load(userId, type, this, new JsonCallback<OssModel>() {
            @Override
            public void onSuccess(Response<OssModel> response) {
                OssModel ossModel = response.body();
                // Only a non-null body with status 200 starts the upload. Any other response is
                // reported as the upload limit being reached and recorded as an analytics event.
                if (ossModel != null && ossModel.getStatusCode() == 200) {
                    oss = OssClientFactory.createStsClient(context, ossModel.getAccessKeyId(), ossModel.getAccessKeySecret(), ossModel.getSecurityToken());
                    // The list travels as the single varargs element that doInBackground reads as
                    // params[0].
                    new PhotoUploadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, albumFiles);
                } else {
                    ToastUtils.showError(context, "上传次数已达上限");
                    MobclickAgent.onEvent(context, "oss_error_1", "上传次数已达上限");
                }
            }

            @Override
            public void onError(Response<OssModel> response) {
                // On a request error no task starts and uploadListener is never called; only an
                // analytics event and a toast result.
                super.onError(response);
                MobclickAgent.onEvent(context, "oss_error_1", "获取图片网络异常");
                ToastUtils.showError(context, "获取图片网络异常");
            }
        });
    }

    private class PhotoUploadTask extends AsyncTask<List<AlbumFile>, Void, List<String>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress("加载中...");
            // This relies on progressDialog being non-null, which the constructor or a just-run
            // showProgress ensures.
            progressDialog.setCancelable(false);
        }

        @Override
        protected List<String> doInBackground(List<AlbumFile>... params) {
            // 设置压缩参数
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            // Compression works from the file path here, at quality 90.
            options.quality = 90;
            ArrayList<String> urls = new ArrayList<>();
            for (AlbumFile albumFile : params[0]) {
                FileResult result = Tiny.getInstance().source(albumFile.getPath()).asFile().withOptions(options).compressSync();
                String folderName = "Uploads/" + userId + "/";
                // Same key scheme as the image uploader, for example "Uploads/42/42_123456.jpg"
                // for userId "42" at 123456 ms.
                String objectKey = folderName + userId + "_" + System.currentTimeMillis() + ".jpg";
                PutObjectRequest put = new PutObjectRequest("huazhi2", objectKey, result.outfile);
                try {
                    // The first failure returns null and discards keys already uploaded. A
                    // ClientException also sends its message as an analytics event, while a
                    // ServiceException is only printed.
                    oss.putObject(put);
                } catch (ClientException e) {
                    // 本地异常如网络异常等
                    e.printStackTrace();
                    MobclickAgent.onEvent(context, "oss_error_1", e.getMessage());
                    return null;
                } catch (ServiceException e) {
                    // 服务异常
                    e.printStackTrace();
                    return null;
                }

                // Keys are appended in the same order as albumFiles.
                urls.add(objectKey);
            }
            return urls;
        }

        @Override
        protected void onPostExecute(List<String> urls) {
            onUploadFinished(urls);
        }

        protected void onUploadFinished(List<String> urls) {
            super.onPostExecute(urls);
            dismissProgress();
            // Null means a put failed, so the user gets an error toast and the listener is
            // skipped. An empty input list still reaches the listener as an empty list.
            if (urls == null) {
                ToastUtils.showError(context, "图片上传异常");
                return;
            }
            if (uploadListener != null) {
                uploadListener.onUploaded(urls);
            }
        }
    }

    public interface PhotoUploadListener {
        void onUploaded(List<String> uploadedUrls);
    }

    public interface SelectionListener {
        void onSelected(List<AlbumFile> albumFiles);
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
        // Nulling the field makes the next showProgress build a new dialog.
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

    public void setUploadListener(PhotoUploadListener listener) {
        this.uploadListener = listener;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * 请求截取图片的请求码
     */
    public static final int REQUEST_PICK = 3764;
    public static final int REQUEST_CROP = 3765;

    /**
     * 截取图片
     *
     * @param origin   图片的原始位置
     * @return 裁切后的图片信息
     */
    public CropResult cropImage(Activity activity, File origin, int requestCode) throws IOException {

        // Asks the crop activity for a square (1:1) selection scaled to 800 by 800 pixels; a
        // handler of this action may ignore these extras.
        Intent photoPickerIntent = new Intent("com.android.camera.action.CROP");

        photoPickerIntent.putExtra("aspectX", 1);
        photoPickerIntent.putExtra("aspectY", 1);
        photoPickerIntent.putExtra("outputX", 800);  //photo_size  自己定义宽度
        photoPickerIntent.putExtra("outputY", 800); //photo_size  自己定义高度

        return startCrop(activity, photoPickerIntent, origin, requestCode);
    }


    /**
     * No aspect or size extras are added, so the crop activity's own defaults apply.
     */
    public CropResult cropImageSimple(Activity activity, File origin, int requestCode) throws IOException {
        Intent photoPickerIntent = new Intent("com.android.camera.action.CROP");
        return startCrop(activity, photoPickerIntent, origin, requestCode);
    }

    /**
     * 截取图片(真正的调用方法)
     */
    private CropResult startCrop(Activity activity, Intent photoPickerIntent, File origin, int requestCode) throws IOException {
        Uri path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 待裁切的图片
            LogUtils.debug("裁剪前的图片路径：" + origin.getPath());
            Uri photoURI = FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".CommonFileProvider",
                    origin);
            photoPickerIntent.setDataAndType(photoURI, "image/*");
            // 授权
            grantUriPermissions(activity, photoPickerIntent, photoURI);
            photoPickerIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            photoPickerIntent.setDataAndType(Uri.fromFile(origin), "image/*");
        }

        // Shared crop extras: enable cropping, return JPEG, and skip face detection.
        photoPickerIntent.putExtra("crop", "true");
        photoPickerIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        photoPickerIntent.putExtra("noFaceDetection", true);
        // With an external cache dir of "/x/cache" and 123456 ms, this gives
        // "/x/cache/123456uCrop.jpg". The timestamp keeps successive crops from overwriting each
        // other.
        String returnPath = activity.getExternalCacheDir().getPath() + File.separator + System.currentTimeMillis() + "uCrop.jpg";
        File cameraFile = new File(returnPath);
        // The empty output file is created first so the URI points to an existing file the crop
        // app can write into.
        cameraFile.createNewFile();

        // 裁切后的储存位置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LogUtils.debug("裁剪后的存储的图片路径：" + returnPath);
            path = FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".CommonFileProvider",
                    cameraFile);
            // Intent grant flags cover only the data and clip URIs, not extras. So the output URI
            // also needs the explicit grant below for the crop app to write to it.
            photoPickerIntent.putExtra(MediaStore.EXTRA_OUTPUT, path);
            // 授权
            grantUriPermissions(activity, photoPickerIntent, path);
            photoPickerIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            path = Uri.fromFile(cameraFile);
            photoPickerIntent.putExtra(MediaStore.EXTRA_OUTPUT, path);
        }
        // The crop result arrives later in the activity's onActivityResult. Until then the file at
        // returnPath is empty, so the caller keeps the returned CropResult to read it afterwards.
        activity.startActivityForResult(photoPickerIntent, requestCode);
        return new CropResult(path, returnPath);
    }


    /**
     * 对启动相机，相册，裁剪intent 所使用的对应Uri进行授权
     */
    public static void grantUriPermissions(Context context, Intent intent, Uri uri) {
        // Every activity resolving the intent is given read and write access to uri. If none
        // resolves, nothing is granted, and the later startActivityForResult throws
        // ActivityNotFoundException.
        int flag = Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION;
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resInfo : resInfoList) {
            String packageName = resInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri, flag);
        }
    }

    public static class CropResult {
        private Uri uri;
        private String path;


        public CropResult(Uri uri, String path) {
            this.uri = uri;
            this.path = path;
        }

        public Uri getUri() {
            return uri;
        }

        public void setUri(Uri uri) {
            this.uri = uri;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
