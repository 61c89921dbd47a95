/*
 * Shows the cached user's invite code, earnings and apprentice count, and can render the code onto
 * a background image saved to external storage and the gallery. onResume reads the login object
 * that registration cached under TYPE_USER_INFO. When one is present, it fills in the code,
 * fetches figures through InviteService and shows the save button. Pull-to-refresh repeats the
 * fetch, or shows zeros when nothing is cached. Saving goes through a permission request or runs
 * directly, drawing with drawTextAtBitmap and writing with saveImageToGallery.
 */
package com.wj.hongbao.module.home.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wj.hongbao.Base.BaseActivity;
import com.wj.hongbao.R;
import com.wj.hongbao.common.cache.CacheKeys;
import com.wj.hongbao.common.cache.CacheManager;
import com.wj.hongbao.network.IOpenApiDataServiceCallback;
import com.wj.hongbao.network.bean.PersonLoginBean;
import com.wj.hongbao.network.response_wrapper.InviteResponse;
import com.wj.hongbao.network.service.InviteService;
import com.wj.hongbao.utils.FileUtils;
import com.wj.hongbao.utils.PermissionsUtil;
import com.wj.hongbao.utils.UIUtils;
import com.wj.hongbao.widget.PtrHTFrameLayout;
import com.wj.hongbao.widget.TitleBarView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.functions.Consumer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class InviteActivity extends BaseActivity implements View.OnClickListener {
    private TitleBarView title;
    /**
     * Null until onResume finds a cached login. Copy, refresh and image generation all depend on
     * it, and getInviteCodeImgpath reads it without a null check.
     */
    private PersonLoginBean personLoginBean;
    private TextView tv_total_profit;//总收益
    private TextView tv_apprentice;//徒弟数
    private TextView tv_invite_code;//邀请码
    private TextView tv_copy;//复制邀请码
    private ImageView iv_invite;//邀请图
    private TextView tv_creat;//生成保存
    private PtrHTFrameLayout mPtrFrame;

    @Override
    protected void findViewById() {

        iv_invite = (ImageView) findViewById(R.id.iv_invite);
        tv_total_profit = (TextView) findViewById(R.id.tv_total_profit);
        tv_apprentice = (TextView) findViewById(R.id.tv_apprentice);
        tv_invite_code = (TextView) findViewById(R.id.tv_invite_code);
        tv_copy = (TextView) findViewById(R.id.tv_copy);
        tv_creat = (TextView) findViewById(R.id.tv_creat);

        // Both buttons go to this activity's onClick, which switches on the view id.
        tv_copy.setOnClickListener(this);
        tv_creat.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        //标题栏
        title = (TitleBarView) findViewById(R.id.title);
        title.setCommonTitle(View.VISIBLE, View.VISIBLE);
        title.setBtnLeft(R.mipmap.back, R.string.whitespace);
        //标题栏左侧返回按钮监听
        title.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //标题栏标题
        title.setTitleText(R.string.cash);
        initPtrFrame();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_invite;
    }

    /**
     * showDailog is passed straight to postAES: false from onResume and true from pull-to-refresh.
     * The request body is empty.
     */
    private void getData(boolean showDailog) {
        InviteService service = new InviteService(this);
        service.setCallback(new IOpenApiDataServiceCallback<InviteResponse>() {
            @Override
            public void onGetData(final InviteResponse data) {
                // The views are updated inside runOnUiThread, so the update lands on the main
                // thread whichever thread delivers the callback.
                InviteActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrame.refreshComplete();
                        Glide.with(InviteActivity.this).load(data.data.imgUrl).into(iv_invite);
                        tv_total_profit.setText(data.data.totalMoney.toString());
                        tv_apprentice.setText(data.data.secondLevel+"");

                    }
                });

            }

            @Override
            public void onGetError(int errorCode, String errorMsg, Throwable error) {
                // The refresh is ended on error too, so the kept header closes. An empty message
                // shows no toast.
                mPtrFrame.refreshComplete();
                if (!errorMsg.equals("")) {
                    UIUtils.showToast(InviteActivity.this, errorMsg);
                }
            }
        });
        service.postAES("", showDailog);
    }

    private void initPtrFrame() {
        mPtrFrame = (PtrHTFrameLayout) this.findViewById(R.id.ptfrefresh_view);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With no cached login there is nothing to fetch, so placeholders are shown and
                // the refresh completes at once.
                if(personLoginBean!=null){
                    getData(true);
                }else{
                    tv_total_profit.setText("0.00");
                    tv_apprentice.setText("0");
                    mPtrFrame.refreshComplete();
                }

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the content can be pulled down, as decided by the
                // library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        // Pull resistance is 1.7, and a refresh triggers at 1.2 times the header height. Closing
        // takes 200 ms, or 1000 ms for the header. setPullToRefresh(false) fires on release rather
        // than during the pull, and the header stays visible while refreshing.
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy:
                // Without a cached login, the copy button does nothing.
                if(personLoginBean!=null){
                    ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    //将邀请码放到系统剪贴板里
                    clip.setText(personLoginBean.getInvitationCode());
                    UIUtils.showToast(this, "已复制邀请码到剪贴板");
                }
                break;
            case R.id.tv_creat:
                // Deletes any earlier image first. The folder is written out literally here while
                // saveImageToGallery uses getPackageName(), so both name the same file only when
                // the package is com.wj.hongbao.
                File imgFile = new File(Environment.getExternalStorageDirectory() + "/com.wj.hongbao/快和我一起来全民红包领现金红包吧.jpg");
                if (imgFile.exists()) {
                    imgFile.delete();
                }
                // When isPermissionValid returns true, the save waits for the RxPermissions
                // result; otherwise it saves at once. Either way, the toast shows the path or a
                // failure message.
                if (PermissionsUtil.isPermissionValid(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    getPermission();
                } else {
                    String path = getInviteCodeImgpath();
                    UIUtils.showToast(this, path != null ? "图片已经保存在" + path : "图片保存失败");
                }
                break;
        }
    }

    private void getPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        // requestEach emits one Permission per requested name, here one. Only a granted result
        // saves the image; any other result does nothing.
        rxPermission
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            String path = getInviteCodeImgpath();
                            UIUtils.showToast(InviteActivity.this, path != null ? "图片已经保存在" + path : "图片保存失败");
                        } else if (permission.shouldShowRequestPermissionRationale) {
                        }
                    }

                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a login cached while this activity was in the background is
        // picked up on return.
        personLoginBean = CacheManager.getObject(CacheManager.TYPE_USER_INFO, CacheKeys.HONGBAO_USEID, PersonLoginBean.class);
        if (personLoginBean != null) {
            tv_invite_code.setText(personLoginBean.getInvitationCode());
            getData(false);
            tv_copy.setText("复制邀请码");
            tv_creat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds and saves the image as a side effect, then returns its path, or null when saving
     * failed. personLoginBean must be non-null; onResume shows tv_creat once it finds one.
     */
    public String getInviteCodeImgpath() {
        Bitmap background = BitmapFactory.decodeResource(getResources(), R.mipmap.invite_code_bg);
        Bitmap share_code = drawTextAtBitmap(background, personLoginBean.getInvitationCode());
        if (!saveImageToGallery(share_code)) {
            return null;
        }
        // The returned path is rebuilt from the same directory, package name and file name that
        // saveImageToGallery uses; it is not read back from that method.
        String file_path = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/" + "快和我一起来全民红包领现金红包吧.jpg";
        return file_path;
    }

    private Bitmap drawTextAtBitmap(Bitmap bitmap, String str) {
        int x = bitmap.getWidth();
        int y = bitmap.getHeight();
        // Draws onto a new ARGB_8888 bitmap the size of the background, so the decoded background
        // itself stays unchanged.
        Bitmap newbit = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newbit);
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0, 0, paint);
        paint.setColor(Color.parseColor("#000000"));
        // Text size and position scale with the image. For 1100 x 1650 pixels, the size is 1100 /
        // 10 = 110 and the text starts at x = 1100 / 2.75 = 400, with its baseline at y = 1650 /
        // 3.3 = 500. Integer division drops the remainder in the size, so a width of 1105 also
        // gives 110.
        paint.setTextSize(x / 10);
        canvas.drawText(str, x / 2.75f, y / 3.3f, paint);
        // 保存画布状态
        canvas.save(Canvas.ALL_SAVE_FLAG);
        // 恢复画布状态
        canvas.restore();
        return newbit;
    }

    public void saveBitmapFile(Bitmap bitmap) {

        FileUtils.getInstance(this);
        // Writes a quality-100 JPEG under the same file name into FileUtils.ROOT_CACHE. An
        // IOException is printed and the method returns normally.
        String filepath = FileUtils.ROOT_CACHE + "快和我一起来全民红包领现金红包吧.jpg";

        File file = new File(filepath);
        try {

            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(file));

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean saveImageToGallery(Bitmap bmp) {
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getPackageName();
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            // mkdir creates only the last folder level. If it fails, FileOutputStream throws and
            // the method returns false.
            appDir.mkdir();
        }
        String fileName = "快和我一起来全民红包领现金红包吧.jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            //把文件插入到系统图库
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.fromFile(file);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return isSuccess ? true : false;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

}
