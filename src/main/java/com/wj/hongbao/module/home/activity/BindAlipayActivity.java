/*
 * Lets the user enter a name and account, pick a QR-code image, confirm, and bind them. A tap on
 * the image asks for storage permission and opens the album picker, whose result sets img_path and
 * the preview. Commit shows a confirm dialog, and its positive button opens a spinner and starts a
 * chain: getOssToken, then startUpload on a new thread, then notifyServer back on the main thread.
 * progressDialog is opened before the chain and dismissed by the steps that report its outcome. A
 * successful bind brings WithdrawActivity to the front.
 */
package com.wj.hongbao.module.home.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wj.hongbao.Base.BaseActivity;
import com.wj.hongbao.R;
import com.wj.hongbao.common.cache.CacheKeys;
import com.wj.hongbao.common.cache.CacheManager;
import com.wj.hongbao.network.IOpenApiDataServiceCallback;
import com.wj.hongbao.network.bean.AliyunOssBean;
import com.wj.hongbao.network.bean.OSSTokenInfo;
import com.wj.hongbao.network.response_wrapper.BindAlipayResponse;
import com.wj.hongbao.network.response_wrapper.OssTokenResponse;
import com.wj.hongbao.network.service.BindAlipayService;
import com.wj.hongbao.network.service.OssTokenService;
import com.wj.hongbao.utils.OssUtils;
import com.wj.hongbao.utils.UIUtils;
import com.wj.hongbao.widget.TitleBarView;
import com.wj.hongbao.widget.album.activity.AlbumActivity;
import com.wj.hongbao.widget.album.bean.ImageBean;

import io.reactivex.functions.Consumer;

import java.io.File;

public class BindAlipayActivity extends BaseActivity {

    @InjectView(R.id.title)
    TitleBarView title;
    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.et_account)
    EditText etAccount;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.iv_img)
    ImageView ivImg;

    /**
     * The confirm dialog and dialog_fail both use these two fields; each call replaces the earlier
     * builder and dialog.
     */
    private MaterialDialog.Builder mBuilder;
    private MaterialDialog mMaterialDialog;
    /**
     * Holds the local file path of the picked image; a retry uploads it again. It stays empty
     * until the picker returns a result.
     */
    private String img_path = "";
    /**
     * Set from the token response before the upload thread starts, then read by startUpload for
     * the temporary key, secret and security token.
     */
    private OSSTokenInfo ossTokenInfo;
    /**
     * Created when the user confirms, then dismissed by the callbacks of the token, upload and
     * bind steps.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void findViewById() {
        ButterKnife.inject(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bind_alipay;
    }

    @Override
    protected void initView() {
        // Reassigns title from the view found by its id before the title bar is set up.
        title = (TitleBarView) findViewById(R.id.title);
        title.setCommonTitle(View.VISIBLE, View.VISIBLE);
        title.setBtnLeft(R.mipmap.back, R.string.whitespace);
        title.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setTitleText(R.string.bind_alipay);
    }

    /**
     * Asks for write-storage access. Only a grant opens the picker, with request code 1000, which
     * onActivityResult checks for; a denial does nothing.
     */
    private void requestPermissions() {
        RxPermissions rxPermission = new RxPermissions(BindAlipayActivity.this);
        rxPermission
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted == true) {
                            picSingleSelect(1000);
                        } else if (permission.shouldShowRequestPermissionRationale == true) {
                        }
                    }
                });
    }

    /**
     * Opens AlbumActivity in mode 1 for a result under the given code; the picked image comes back
     * as an ImageBean under ARG_DATA.
     */
    public void picSingleSelect(int REQUEST_CODE) {
        Intent intent = new Intent(this, AlbumActivity.class);
        intent.putExtra(AlbumActivity.ARG_MODE, 1);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return under code 1000 is handled; a cancelled pick leaves img_path
        // and the preview as they were.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            ImageBean imageBean = (ImageBean) data.getSerializableExtra(AlbumActivity.ARG_DATA);
            File file = new File(imageBean.getImage_path());
            // Glide shows the local file in ivImg as a preview, while img_path keeps the same path
            // for the upload.
            Glide.with(this).load(file).into(ivImg);
            img_path = imageBean.getImage_path();
        }
    }

    @OnClick({R.id.tv_commit, R.id.iv_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // Commit is refused until an image has been picked; the name and account fields
                // are not checked here.
                if (img_path.isEmpty() || img_path == null) {
                    UIUtils.showToast(this, "请上传支付宝收钱码！");
                } else {
                    mBuilder = new MaterialDialog.Builder(this);
                    mBuilder.title("账号确认");
                    mBuilder.titleColor(Color.parseColor("#000000"));
                    // The Editable text is concatenated as is, so the dialog shows exactly what
                    // the two fields hold and what will be posted.
                    mBuilder.content("支付宝姓名: " + etName.getText() + "\n支付宝账号: " + etAccount.getText());
                    mBuilder.contentColor(Color.parseColor("#000000"));
                    mBuilder.positiveText("确定");
                    mBuilder.titleGravity(GravityEnum.CENTER);
                    mBuilder.buttonsGravity(GravityEnum.START);
                    mBuilder.negativeText("重新填写");
                    // With cancelable(false), back presses and outside taps do not close the
                    // dialog.
                    mBuilder.cancelable(false);
                    mMaterialDialog = mBuilder.build();
                    mMaterialDialog.show();
                    mBuilder.onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The spinner's last show argument is false, so the user cannot cancel
                            // it while the token, upload and bind steps run.
                            if (which == DialogAction.POSITIVE) {
                                mMaterialDialog.dismiss();
                                progressDialog = ProgressDialog.show(BindAlipayActivity.this, null, "上传中...", true, false);
                                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                progressDialog.show();
                                updateAvator2Server();
                            } else if (which == DialogAction.NEGATIVE) {
                                mMaterialDialog.dismiss();
                            }
                        }
                    });
                }
                break;
            case R.id.iv_img:
                requestPermissions();
                break;
        }
    }

    /**
     * Posts the account, name and the QR URL that the upload gave. It is called only after the
     * upload succeeded.
     */
    private void notifyServer(String qrCode) {
        // Every branch of this callback ends the spinner. errorCode 0 leads to dialog_fail, and
        // any other code toasts the server's errorMsg.
        BindAlipayService service = new BindAlipayService(this);
        service.setCallback(new IOpenApiDataServiceCallback<BindAlipayResponse>() {
            @Override
            public void onGetData(BindAlipayResponse data) {
                progressDialog.dismiss();
                Toast.makeText(BindAlipayActivity.this, "支付宝绑定成功！", Toast.LENGTH_SHORT).show();
                dialog_success();
            }

            @Override
            public void onGetError(int errorCode, String errorMsg, Throwable error) {
                if (errorCode == 0) {
                    progressDialog.dismiss();
                    dialog_fail();
                } else {
                    progressDialog.dismiss();
                    UIUtils.showToast(BindAlipayActivity.this, errorMsg);
                }
            }
        });
        // With account a, name n and URL u, this posts alipayAccount=a&fullName=n&qrCode=u.
        service.postAES("alipayAccount=" + etAccount.getText() + "&fullName=" + etName.getText() + "&qrCode=" + qrCode, true);
    }

    /**
     * Shows a non-cancelable message dialog whose positive button dismisses it. The form keeps its
     * values, so the user can edit them and commit again.
     */
    public void dialog_fail() {
        mBuilder = new MaterialDialog.Builder(BindAlipayActivity.this);
        mBuilder.title("绑定失败");
        mBuilder.titleColor(Color.parseColor("#000000"));
        mBuilder.content("该支付宝账号已绑定一个\n" + "全民红包账号");
        mBuilder.contentColor(Color.parseColor("#000000"));
        mBuilder.positiveText("重新填写");
        mBuilder.titleGravity(GravityEnum.CENTER);
        mBuilder.buttonsGravity(GravityEnum.START);
        mBuilder.cancelable(false);
        mMaterialDialog = mBuilder.build();
        mMaterialDialog.show();
        mBuilder.onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (which == DialogAction.POSITIVE) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses a WithdrawActivity already in the task and finishes the
     * activities above it, this one included. If none is in the task, a new one starts.
     */
    public void dialog_success() {
        Intent intent = new Intent(BindAlipayActivity.this, WithdrawActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Entry point of the upload chain: it only fetches a token, and the rest follows from
     * getOssToken's callback.
     */
    private void updateAvator2Server() {
        getOssToken();
    }

    private void getOssToken() {
        OssTokenService service = new OssTokenService(this);
        service.setCallback(new IOpenApiDataServiceCallback<OssTokenResponse>() {

            @Override
            public void onGetData(OssTokenResponse data) {

                try {
                    // The token must be stored before the thread starts, since startUpload reads
                    // it from the field. If data or data.data is null, this access throws, the
                    // catch prints the trace and no upload starts.
                    ossTokenInfo = data.data.ossToken;
                    // startUpload runs on a plain new thread, which is why its UI steps go through
                    // runOnUiThread.
                    new Thread(new Runnable() {
                        public void run() {
                            startUpload();
                        }
                    }).start();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onGetError(int errorCode, String errorMsg, Throwable error) {
                progressDialog.dismiss();
                Toast.makeText(BindAlipayActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        // The token request is posted with an empty body.
        service.postAES("", false);
    }

    // Runs on a worker thread; UI work is posted back to the main thread.
    private void startUpload() {
        // The bucket name, CDN name, image host and path come from the user-info cache; if nothing
        // is cached, the chain stops with a toast.
        final AliyunOssBean bean = CacheManager.getObject(CacheManager.TYPE_USER_INFO, CacheKeys.OSS_SERVER_INFO, AliyunOssBean.class);
        if (bean == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    Toast.makeText(BindAlipayActivity.this, "服务暂不可使用！", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // OssUtils is initialised with the fresh temporary credentials before every upload.
            OssUtils.initOss(this, ossTokenInfo.getTempAk(), ossTokenInfo.getTempSk(), bean.getNewCdnName(), ossTokenInfo.getSecurityToken());
            // The object key is imgPath plus the current time in milliseconds: with imgPath "qr/"
            // and a time of 123, the key is "qr/123".
            final String avatorName = System.currentTimeMillis() + "";
            OssUtils.uploadFile(bean.getBucketName(), bean.getImgPath() + avatorName, img_path, new OssUtils.OnUploadListener() {
                @Override
                public void onUploadSucc(String path) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Host plus path plus name is the public URL of the object just
                            // written; notifyServer sends it and img_path keeps the local file.
                            notifyServer(bean.getImgHost() + bean.getImgPath() + avatorName);
                        }
                    });
                }

                @Override
                public void onUploadFail(String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(BindAlipayActivity.this, "图片上传失败！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onUploadProgress(PutObjectRequest request, long currentSize, long totalSize) {

                }
            });
        }
    }
}
