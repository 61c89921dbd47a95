/*
 * Shows one review task and walks the user through its steps. The task id arrives as an intent
 * extra, the detail is fetched from the server, and refreshUI paints the reward, a countdown, the
 * app icon and name, the instructions and two sample screenshots. The detail's finished step
 * decides which of the download and commit buttons are active. Clicks report progress with commit,
 * which on success copies the comment or opens the app market, or they start the submit screen or
 * preview a sample image. bean is shared by all of these and stays null until the first successful
 * response, so each click that needs it checks it first.
 */
package com.wj.hongbao.module.home.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.wj.hongbao.Base.BaseActivity;
import com.wj.hongbao.R;
import com.wj.hongbao.common.Constant;
import com.wj.hongbao.network.IOpenApiDataServiceCallback;
import com.wj.hongbao.network.Response;
import com.wj.hongbao.network.bean.CommentDetailBean;
import com.wj.hongbao.network.response_wrapper.CommentDetailResponse;
import com.wj.hongbao.network.service.CommentCommitStepService;
import com.wj.hongbao.network.service.CommentDetailService;
import com.wj.hongbao.utils.SpannableStringUtils;
import com.wj.hongbao.utils.UIUtils;
import com.wj.hongbao.utils.Util;
import com.wj.hongbao.widget.ShowImagesDialog;
import com.wj.hongbao.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailActivity extends BaseActivity {

    @InjectView(R.id.title)
    TitleBarView title;
    @InjectView(R.id.tv_comment_money)
    TextView tvCommentMoney;
    @InjectView(R.id.tv_comment_time)
    TextView tvCommentTime;
    @InjectView(R.id.iv_comment_icon)
    ImageView ivCommentIcon;
    @InjectView(R.id.tv_comment_name)
    TextView tvCommentName;
    @InjectView(R.id.tv_comment_step)
    TextView tvCommentStep;
    @InjectView(R.id.tv_comment_copy_content)
    TextView tvCommentCopyContent;
    @InjectView(R.id.tv_comment_download)
    TextView tvCommentDownload;
    @InjectView(R.id.tv_comment_commit)
    TextView tvCommentCommit;
    @InjectView(R.id.iv_detail1)
    ImageView ivDetail1;
    @InjectView(R.id.iv_detail2)
    ImageView ivDetail2;

    /**
     * Task id read once from the intent. It is the only parameter of the detail request, is
     * repeated in every step request and is handed to the submit screen.
     */
    private long id;
    /**
     * Null until getData succeeds. refreshUI, commit's success path and the click handler all read
     * it.
     */
    private CommentDetailBean bean;
    /**
     * Created only when the task still has time left, and kept so onDestroy can stop it.
     */
    private CountDownTimer timer;


    @Override
    protected void findViewById() {
        // Runs the generated injector, which fills the view fields and wires the click listeners.
        // initView uses title, so the views must already be bound by then.
        ButterKnife.inject(this);
    }

    @Override
    protected void initView() {
        // An absent extra gives 0, and that value is still sent to the server.
        id = getIntent().getLongExtra("id", 0);

        title.setCommonTitle(View.VISIBLE, View.VISIBLE);
        title.setBtnLeft(R.mipmap.back, R.string.whitespace);
        title.setBtnLeftOnclickListener(view -> finish());
        title.setTitleText(R.string.comment_detail);

        // Screen size is recorded before the request goes out, so it does not wait on the network.
        getDeviceDensity();

        getData(id);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_comment_detail;
    }

    /**
     * For example, id 42 is posted as the body "id=42". On success the detail replaces bean and
     * the whole screen is redrawn. On failure only a toast with the server message appears and
     * bean stays as it was, so the guarded buttons keep doing nothing if it is still null.
     */
    private void getData(long id) {
        CommentDetailService service = new CommentDetailService(this);
        service.setCallback(new IOpenApiDataServiceCallback<CommentDetailResponse>() {
            @Override
            public void onGetData(CommentDetailResponse data) {
                bean = data.data.detail;
                refreshUI();
            }

            @Override
            public void onGetError(int errorCode, String errorMsg, Throwable error) {
                UIUtils.showToast(CommentDetailActivity.this, errorMsg);
            }
        });
        service.postAES("id=" + id, true);
    }

    public void refreshUI() {
        tvCommentMoney.setText(SpannableStringUtils.getBuilder("任务奖励 = ")
                .append(bean.getTaskMoney().toString()).setForegroundColor(getResources().getColor(R.color.hongbao_main2))
                .append(" 元好评").create());

        // Either starts the countdown or, when no seconds are left, shows the expiry dialog
        // straight away.
        showCountTime(bean.getLeftSeconds());

        Glide.with(this).load(bean.getAppIcon()).into(ivCommentIcon);

        tvCommentName.setText(bean.getAppName());

        tvCommentStep.setText(SpannableStringUtils.getBuilder("1.点击")
                .append(" 复制评论 ").setForegroundColor(getResources().getColor(R.color.hongbao_main2))
                .append("按钮复制评论内容\n2.前往“" + bean.getAppMarket() + "应用市场”下载安装 ")
                .append(bean.getAppName()).setForegroundColor(getResources().getColor(R.color.hongbao_main2))
                .append(" 应用\n3.发布评论，评论成功后 ")
                .append("截图").setForegroundColor(getResources().getColor(R.color.hongbao_main2))
                .append("\n4.提交")
                .append("评论成功页面截图").setForegroundColor(getResources().getColor(R.color.hongbao_main2))
                .append("和")
                .append("应用商店我的页面截图").setForegroundColor(getResources().getColor(R.color.hongbao_main2))
                .append("审核")
                .create());

        Glide.with(this).load(bean.getSuccessImg()).into(ivDetail1);
        Glide.with(this).load(bean.getMyImg()).into(ivDetail2);

        // Both buttons start disabled. A finish step outside 0 to 2 matches no case below and
        // leaves them unclickable, with whatever background they already had.
        tvCommentDownload.setClickable(false);
        tvCommentCommit.setClickable(false);

        // 0 greys out both buttons, 1 enables only download, and 2 enables download and commit.
        // The copy button is never disabled here.
        switch (bean.getFinishStep()) {
            case 0:
                tvCommentDownload.setBackground(getResources().getDrawable(R.drawable.shape_comment_no_copy));
                tvCommentCommit.setBackground(getResources().getDrawable(R.drawable.shape_comment_no_copy));

                tvCommentDownload.setClickable(false);
                tvCommentCommit.setClickable(false);
                break;
            case 1:
                tvCommentDownload.setBackground(getResources().getDrawable(R.drawable.shape_comment_copy));
                tvCommentCommit.setBackground(getResources().getDrawable(R.drawable.shape_comment_no_copy));

                tvCommentDownload.setClickable(true);
                tvCommentCommit.setClickable(false);
                break;
            case 2:
                tvCommentDownload.setBackground(getResources().getDrawable(R.drawable.shape_comment_copy));
                tvCommentCommit.setBackground(getResources().getDrawable(R.drawable.shape_comment_commit));

                tvCommentDownload.setClickable(true);
                tvCommentCommit.setClickable(true);
                break;
        }
    }


    /**
     * Reports one finished step to the server with the body "id=<id>&step=<step>"; for example, id
     * 42 and step 2 give "id=42&step=2". The button states set on success mirror cases 1 and 2 of
     * refreshUI. The step's side effect runs only after the server accepts it.
     */
    @SuppressWarnings("deprecation")
    private void commit(final int step) {
        CommentCommitStepService service = new CommentCommitStepService(this);
        service.setCallback(new IOpenApiDataServiceCallback<Response>() {
            @Override
            public void onGetData(Response data) {
                switch (step) {
                    case 1:
                        tvCommentDownload.setBackground(getResources().getDrawable(R.drawable.shape_comment_copy));
                        tvCommentCommit.setBackground(getResources().getDrawable(R.drawable.shape_comment_no_copy));

                        tvCommentDownload.setClickable(true);
                        tvCommentCommit.setClickable(false);

                        //评论内容已复制到剪贴板
                        ClipboardManager mCM = (ClipboardManager) CommentDetailActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The comment text goes onto the clipboard with no label. bean is loaded
                        // here because the click guard checks it before step 1 is posted.
                        mCM.setPrimaryClip(ClipData.newPlainText(null, bean.getAppComment()));

                        UIUtils.showToast(CommentDetailActivity.this, "已复制评论内容");
                        break;
                    case 2:
                        tvCommentDownload.setBackground(getResources().getDrawable(R.drawable.shape_comment_copy));
                        tvCommentCommit.setBackground(getResources().getDrawable(R.drawable.shape_comment_commit));

                        tvCommentDownload.setClickable(true);
                        tvCommentCommit.setClickable(true);

                        // Step 2 ends by sending the user to the market page of the task's
                        // package.
                        openApplicationMarket(bean.getAppPackage());

                        break;
                }
            }

            @Override
            public void onGetError(int errorCode, String errorMsg, Throwable error) {
                UIUtils.showToast(CommentDetailActivity.this, errorMsg);
            }
        });
        service.postAES("id=" + id + "&step=" + step, true);
    }

    //打开应用商店
    private void openApplicationMarket(String packageName) {
        try {
            String url = "market://details?id=" + packageName;
            Intent localIntent = new Intent(Intent.ACTION_VIEW);
            localIntent.setData(Uri.parse(url));
            startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "打开应用商店失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Touching outside does not dismiss this expiry notice, and its positive button finishes the
     * activity.
     */
    private void timeOut() {
        new MaterialDialog.Builder(this).title("提示").content("该任务时间已经到期，重新抢任务去吧！")
                .canceledOnTouchOutside(false)
                .positiveText("ok")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * The check reads bean directly, and refreshUI passes that same value as time. Zero or fewer
     * seconds go straight to the expiry dialog. Otherwise, 90 seconds left gives a 90000 ms timer
     * that ticks every 1000 ms, and each tick redraws the remaining-time label until onFinish
     * shows the same dialog.
     */
    private void showCountTime(int time) {
        if (bean.getLeftSeconds() <= 0) {
            timeOut();
        } else {
            timer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // millisUntilFinished is narrowed to int for Util.ms2MS.
                    tvCommentTime.setText("任务剩余时间  " + Util.ms2MS((int) millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    timeOut();
                }
            }.start();
        }
    }

    @OnClick({R.id.tv_comment_copy_content, R.id.tv_comment_download,R.id.tv_comment_commit, R.id.iv_detail1, R.id.iv_detail2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comment_copy_content:
                // Step 1 is posted only once the detail is loaded, because its success path copies
                // bean's comment.
                if (bean != null)
                    commit(1);
                break;
            case R.id.tv_comment_download:
                // Download also waits for the detail: step 2 opens the market for bean's package.
                if (bean != null)
                    commit(2);
                break;
            case R.id.tv_comment_commit:
                // The commit screen gets the task id and both sample image URLs, so it and the
                // sample images below wait for the detail too.
                if (bean == null)
                    break;
                Intent intent = new Intent();
                intent.setClass(this, CommentCommitActivity.class);
                // The submit screen receives the task id and the two sample image URLs under these
                // keys.
                intent.putExtra("id", id);
                intent.putExtra("img_simple_path1", bean.getSuccessImg());
                intent.putExtra("img_simple_path2", bean.getMyImg());
                startActivity(intent);
                break;
            // Each sample image previews its own URL: the first uses getSuccessImg and the second
            // getMyImg, matching what refreshUI loaded into them.
            case R.id.iv_detail1:
                if (bean != null)
                    showPreview(bean.getSuccessImg());
                break;
            case R.id.iv_detail2:
                if (bean != null)
                    showPreview(bean.getMyImg());
                break;
        }
    }

    private void showPreview(String url) {
        // The dialog takes a list, so the single URL is wrapped in a one-element list.
        List<String> urls = new ArrayList<>();
        urls.add(url);
        new ShowImagesDialog(this, urls).show();
    }

    /**
     * Writes the current display's pixel height and width into static fields of Constant, where
     * any other code reading them sees these values.
     */
    protected void getDeviceDensity() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        Constant.EXACT_SCREEN_HEIGHT = dm.heightPixels;
        Constant.EXACT_SCREEN_WIDTH = dm.widthPixels;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no further tick or finish callback runs after the activity is
        // gone. timer is null when the task had already expired on load or when the detail never
        // arrived.
        if (timer != null) timer.cancel();
    }
}
