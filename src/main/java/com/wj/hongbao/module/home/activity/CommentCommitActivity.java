/*
 * Lets the user pick up to two images and submit them for the item whose id came in the intent;
 * two sample images from the intent open in a preview dialog. Each pick lands in imageModelList,
 * tagged with its slot. Submit opens a spinner and hands that list to MultiImageUploadManager on a
 * new thread. Its success callback collects the uploaded URLs into urlString and posts them with
 * the id through CommentCommitService on the main thread, and the activity finishes when that post
 * succeeds.
 */
package com.wj.hongbao.module.home.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wj.hongbao.Base.BaseActivity;
import com.wj.hongbao.R;
import com.wj.hongbao.common.Constant;
import com.wj.hongbao.common.cache.CacheKeys;
import com.wj.hongbao.common.cache.CacheManager;
import com.wj.hongbao.network.IOpenApiDataServiceCallback;
import com.wj.hongbao.network.Response;
import com.wj.hongbao.network.bean.AliyunOssBean;
import com.wj.hongbao.network.bean.ImageModel;
import com.wj.hongbao.network.service.CommentCommitService;
import com.wj.hongbao.utils.MultiImageUploadManager;
import com.wj.hongbao.utils.UIUtils;
import com.wj.hongbao.widget.ShowImagesDialog;
import com.wj.hongbao.widget.TitleBarView;
import com.wj.hongbao.widget.album.activity.AlbumActivity;
import com.wj.hongbao.widget.album.bean.ImageBean;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommentCommitActivity extends BaseActivity {

    @InjectView(R.id.title)
    TitleBarView title;
    @InjectView(R.id.iv_commit1)
    ImageView ivCommit1;
    @InjectView(R.id.iv_commit2)
    ImageView ivCommit2;
    @InjectView(R.id.tv_comment_commit)
    TextView tvCommentCommit;
    @InjectView(R.id.iv_simple1)
    ImageView ivSimple1;
    @InjectView(R.id.iv_simple2)
    ImageView ivSimple2;

    /**
     * Defaults to 0 when the intent has no "id" extra, and notify_commit sends it as is.
     */
    private long id;
    /**
     * The two sample image sources, taken from intent extras; getStringExtra gives null when an
     * extra is absent.
     */
    private String img_simple_path1;
    private String img_simple_path2;
    private ProgressDialog progressDialog;
    /**
     * Created anew on each submit from the current imageModelList and kept in a field so the
     * worker thread can reach it.
     */
    private MultiImageUploadManager manager;
    /**
     * The non-empty remote URLs of the latest successful upload, which notify_commit serializes to
     * JSON.
     */
    private List<String> urlString = new ArrayList<>();
    /**
     * Holds at most one ImageModel per slot, tagged "1" or "2", with the picked local path;
     * onActivityResult keeps it that way.
     */
    private List<ImageModel> imageModelList = new ArrayList<>();

    @Override
    protected void findViewById() {
        ButterKnife.inject(this);
    }

    @Override
    protected void initView() {
        id = getIntent().getLongExtra("id", 0);
        img_simple_path1 = getIntent().getStringExtra("img_simple_path1");
        img_simple_path2 = getIntent().getStringExtra("img_simple_path2");

        title.setCommonTitle(View.VISIBLE, View.VISIBLE);
        title.setBtnLeft(R.mipmap.back, R.string.whitespace);
        title.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setTitleText(R.string.comment_commit);

        getDeviceDensity();

        Glide.with(this).load(img_simple_path1).into(ivSimple1);
        Glide.with(this).load(img_simple_path2).into(ivSimple2);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_comment_commit;
    }

    @OnClick({R.id.iv_commit1, R.id.iv_commit2, R.id.tv_comment_commit, R.id.iv_simple1, R.id.iv_simple2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_commit1:
                getPermission(1);
                break;
            case R.id.iv_commit2:
                getPermission(2);
                break;
            case R.id.tv_comment_commit:
                // This spinner can be cancelled by the user (last argument true). Otherwise the
                // upload-failure or commit callbacks dismiss it.
                progressDialog = ProgressDialog.show(this, null, "上传中...", true, true);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();
                startUpload();
                break;
            case R.id.iv_simple1:
                showPreview(img_simple_path1);
                break;
            case R.id.iv_simple2:
                showPreview(img_simple_path2);
                break;
        }
    }

    /**
     * Opens AlbumActivity in mode 1; the request code is the slot number, 1 or 2, and comes back
     * in onActivityResult.
     */
    public void picSingleSelect(int REQUEST_CODE) {
        Intent intent = new Intent(this, AlbumActivity.class);
        intent.putExtra(AlbumActivity.ARG_MODE, 1);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * ShowImagesDialog takes a list, so the single URL is wrapped in a one-element list.
     */
    private void showPreview(String url) {
        List<String> urls = new ArrayList<>();
        urls.add(url);
        ShowImagesDialog dialog = new ShowImagesDialog(this, urls);
        dialog.show();
    }

    /**
     * Needs read-storage access: a grant opens the picker for the slot. A denial that still allows
     * a rationale asks again with the same slot, and any other denial does nothing.
     */
    private void getPermission(final int requestCode) {
        RxPermissions rxPermission = new RxPermissions(CommentCommitActivity.this);
        rxPermission
                .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted == true) {
                            picSingleSelect(requestCode);
                        } else if (permission.shouldShowRequestPermissionRationale == true) {
                            getPermission(requestCode);
                        }
                    }
                });
    }

    /**
     * Writes the default display's pixel height and width into the static
     * Constant.EXACT_SCREEN_HEIGHT and EXACT_SCREEN_WIDTH.
     */
    protected void getDeviceDensity() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Constant.EXACT_SCREEN_HEIGHT = metrics.heightPixels;
        Constant.EXACT_SCREEN_WIDTH = metrics.widthPixels;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1 and 2 fill the first and second picker views and tag the ImageModel with the
        // matching slot; a new pick replaces the slot's earlier one.
        for (int i = imageModelList.size() - 1; resultCode == Activity.RESULT_OK && i >= 0; i--) {
            // Walking backwards lets remove(i) run without skipping an element. For example, with
            // slots ["1","2"] and code 1, i=1 keeps "2" and i=0 removes "1".
            if (imageModelList.get(i).getId().equals(String.valueOf(requestCode))) {
                imageModelList.remove(i);
            }
        }
        // Other request codes and cancelled picks change nothing, neither the list nor the views.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            ImageBean imageBean = (ImageBean) data.getSerializableExtra(AlbumActivity.ARG_DATA);
            File file = new File(imageBean.getImage_path());
            Glide.with(this).load(file).into(ivCommit1);
            imageModelList.add(new ImageModel("1", imageBean.getImage_path()));
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            ImageBean imageBean = (ImageBean) data.getSerializableExtra(AlbumActivity.ARG_DATA);
            File file = new File(imageBean.getImage_path());
            Glide.with(this).load(file).into(ivCommit2);
            imageModelList.add(new ImageModel("2", imageBean.getImage_path()));
        }
    }

    private void startUpload() {
        // Without cached OSS settings, no upload is attempted and only a toast is shown.
        AliyunOssBean bean = CacheManager.getObject(CacheManager.TYPE_USER_INFO, CacheKeys.OSS_SERVER_INFO, AliyunOssBean.class);
        if (bean == null) {
            Toast.makeText(this, "服务暂不可使用！", Toast.LENGTH_SHORT).show();
        } else {
            // A new manager per submit takes the current list, this activity and the cached OSS
            // settings.
            manager = new MultiImageUploadManager(imageModelList, this, bean);
            manager.setListener(new MultiImageUploadManager.UploadResultListener() {
                @Override
                public void onUploadSuccess(List<ImageModel> imageModelList) {
                    // Only this upload's URLs are sent, also when an earlier commit failed.
                    urlString.clear();
                    for (ImageModel imageModel : imageModelList) {
                        // Models with an empty URL are left out, so the posted JSON array holds
                        // only non-empty URLs.
                        if (!imageModel.getUrl().isEmpty()) {
                            urlString.add(imageModel.getUrl());
                        }
                    }
                    // notify_commit starts a request and shows toasts, so it is posted to the main
                    // thread, as the failure path is.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            notify_commit();
                        }
                    });
                }

                @Override
                public void onUploadFail() {
                    // An OSS failure arrives on the SDK's thread: toast from the main thread.
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        UIUtils.showToast(CommentCommitActivity.this, "上传失败！");
                    });
                }

                @Override
                public int onUploadProgress() {
                    return 0;
                }
            });
            // manager.startUpload runs on a plain new thread, so the uploads stay off the main
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    manager.startUpload();
                }
            }).start();
        }
    }

    /**
     * On success it toasts, closes the spinner and finishes the activity. On error it shows
     * errorMsg and keeps the activity and its picks, so the user can submit again.
     */
    private void notify_commit() {
        CommentCommitService service = new CommentCommitService(this);
        service.setCallback(new IOpenApiDataServiceCallback<Response>() {
            @Override
            public void onGetData(Response data) {
                UIUtils.showToast(CommentCommitActivity.this, "上传成功！");
                progressDialog.dismiss();
                finish();
            }

            @Override
            public void onGetError(int errorCode, String errorMsg, Throwable error) {
                UIUtils.showToast(CommentCommitActivity.this, "上传失败！\n" + errorMsg);
                progressDialog.dismiss();
            }
        });
        // With id 42 and URLs u1 and u2, this posts id=42&img=["u1","u2"], the list serialized as
        // a JSON array by fastjson.
        service.postAES("id=" + id + "&img=" + JSON.toJSONString(urlString), false);
    }
}
