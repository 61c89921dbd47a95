/*
 * Runs the withdraw screen: six fixed amounts to pick from, the user's balance, a submit button
 * and a link to the withdraw history. On start, initView calls getData, whose index request fills
 * moneyList and userMoney, or restores them from the cached copy when the request fails. refreshUI
 * then writes the six amounts onto the buttons. Clicks arrive in onViewClicked, which keeps
 * withdraw_money and id in step with the highlighted button. Submit checks connectivity and the
 * balance, and commitWithDraw posts the amount and then routes to verification, Alipay binding or
 * closing, depending on the reply.
 */
package com.wj.hongbao.module.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.wj.hongbao.Base.BaseActivity;
import com.wj.hongbao.R;
import com.wj.hongbao.common.cache.CacheKeys;
import com.wj.hongbao.common.cache.CacheManager;
import com.wj.hongbao.network.IOpenApiDataServiceCallback;
import com.wj.hongbao.network.IsNetWork;
import com.wj.hongbao.network.bean.PersonLoginBean;
import com.wj.hongbao.network.response_wrapper.WithDrawCheckResponse;
import com.wj.hongbao.network.response_wrapper.WithDrawIndexResponse;
import com.wj.hongbao.network.service.WithDrawCheckService;
import com.wj.hongbao.network.service.WithDrawIndexService;
import com.wj.hongbao.utils.UIUtils;
import com.wj.hongbao.widget.TitleBarView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 提现界面页面
 */
public class WithdrawActivity extends BaseActivity {
    @InjectView(R.id.title)
    TitleBarView title;

    @InjectView(R.id.tv_zhifubao_money1)
    TextView tvZhifubaoMoney1;
    @InjectView(R.id.ll_zhifubao_btn_1)
    LinearLayout llZhifubaoBtn1;
    @InjectView(R.id.tv_zhifubao_money2)
    TextView tvZhifubaoMoney2;
    @InjectView(R.id.ll_zhifubao_btn_2)
    LinearLayout llZhifubaoBtn2;
    @InjectView(R.id.tv_zhifubao_money3)
    TextView tvZhifubaoMoney3;
    @InjectView(R.id.ll_zhifubao_btn_3)
    LinearLayout llZhifubaoBtn3;
    @InjectView(R.id.tv_zhifubao_money4)
    TextView tvZhifubaoMoney4;
    @InjectView(R.id.ll_zhifubao_btn_4)
    LinearLayout llZhifubaoBtn4;
    @InjectView(R.id.tv_zhifubao_money5)
    TextView tvZhifubaoMoney5;
    @InjectView(R.id.ll_zhifubao_btn_5)
    LinearLayout llZhifubaoBtn5;
    @InjectView(R.id.tv_zhifubao_money6)
    TextView tvZhifubaoMoney6;
    @InjectView(R.id.ll_zhifubao_btn_6)
    LinearLayout llZhifubaoBtn6;

    @InjectView(R.id.tv_zhifubao_come_money)
    TextView tvZhifubaoComeMoney;

    @InjectView(R.id.tv_commit)
    TextView tvCommit;


    /**
     * Amounts offered, in button order: index 0 is button 1 and index 5 is button 6. refreshUI and
     * onViewClicked read exactly these six positions, so a list shorter than six throws
     * IndexOutOfBoundsException.
     */
    private List<BigDecimal> moneyList = new ArrayList<>();
    /**
     * The balance is 0 until the index response, or its cached copy, arrives, so the check at
     * commit lets no amount through before then. withdraw_money follows the highlighted button:
     * the first amount once the amounts arrive.
     */
    private BigDecimal userMoney = BigDecimal.ZERO;
    private BigDecimal withdraw_money = new BigDecimal("1");
    /**
     * The builder and dialog are shared by the low-balance dialog and the verification dialog.
     * Each new dialog overwrites both, and the button callbacks dismiss whatever mMaterialDialog
     * holds at that moment.
     */
    private MaterialDialog.Builder mBuilder;
    private MaterialDialog mMaterialDialog;
    @InjectView(R.id.tv_withdraw_record)
    TextView tvWithdrawRecord;

    /**
     * Resource id of the last amount button picked, starting at button 1. Commit uses it to put
     * the highlight back after its own click has moved it.
     */
    private int id=R.id.ll_zhifubao_btn_1;

    /**
     * The fields injected here must be set before initView runs, since getData's callbacks and
     * setSelected work on the injected buttons.
     */
    @Override
    protected void findViewById() {
        ButterKnife.inject(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_withdraw_new;
    }

    @Override
    protected void initView() {

        /*默认标题栏配置*/
        title = (TitleBarView) findViewById(R.id.title);
        title.setCommonTitle(View.VISIBLE, View.VISIBLE);
        title.setBtnLeft(R.mipmap.back, R.string.whitespace);
        title.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setTitleText(R.string.cash);
        // The index request is sent from here. Amounts and balance arrive later in its callback,
        // and until then withdraw_money stays 1 and userMoney stays 0.
        getData();


    }

    /**
     * Clears the selected state of all six amount buttons, then sets it on whichever view has the
     * given id. Passing the commit or record id highlights that view instead and leaves no amount
     * button selected. onViewClicked depends on this and restores the amount highlight itself for
     * commit.
     */
    private void setSelected(int id) {
        llZhifubaoBtn1.setSelected(false);
        llZhifubaoBtn2.setSelected(false);
        llZhifubaoBtn3.setSelected(false);
        llZhifubaoBtn4.setSelected(false);
        llZhifubaoBtn5.setSelected(false);
        llZhifubaoBtn6.setSelected(false);
        findViewById(id).setSelected(true);

    }

    private void getData() {
        WithDrawIndexService service = new WithDrawIndexService(this);
        service.setCallback(new IOpenApiDataServiceCallback<WithDrawIndexResponse>() {
            @Override
            public void onGetData(WithDrawIndexResponse data) {
                // The whole response is cached as JSON under the withdraw index key. onGetError
                // reads this copy back when a later request fails.
                CacheManager.saveObject(CacheManager.TYPE_PUBLIC, CacheKeys.HONGBAO_WITHDRAW_INDEX, JSONObject.toJSONString(data));
                userMoney = data.data.userMoney;
                // addAll appends, so the amounts land at indices 0 to 5 only if the list starts
                // empty, as it does on the first response.
                moneyList.addAll(data.data.moneyList);
                // The text updates are posted with runOnUiThread so they run on the main thread,
                // whatever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvZhifubaoComeMoney.setText(userMoney + "");
                        refreshUI();
                    }
                });

            }

            @Override
            public void onGetError(int errorCode, String errorMsg, Throwable error) {
                // Falls back to the last cached index response: the amounts and the balance that
                // the commit check uses come back; the balance label keeps its earlier value.
                String cash_cache = CacheManager.getObject(CacheManager.TYPE_PUBLIC, CacheKeys.HONGBAO_WITHDRAW_INDEX, String.class);
                if (cash_cache != null) {
                    WithDrawIndexResponse response = JSONObject.parseObject(cash_cache, WithDrawIndexResponse.class);
                    moneyList = response.data.moneyList;
                    userMoney = response.data.userMoney;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshUI();

                        }
                    });

                } else {
                    // With no cached amounts, the six buttons stop taking clicks, because their
                    // handler would read amounts from an empty list.
                    llZhifubaoBtn1.setClickable(false);
                    llZhifubaoBtn2.setClickable(false);
                    llZhifubaoBtn3.setClickable(false);
                    llZhifubaoBtn4.setClickable(false);
                    llZhifubaoBtn5.setClickable(false);
                    llZhifubaoBtn6.setClickable(false);
                }
                // Only a non-empty message is shown as a toast.
                if (!errorMsg.equals("")) {
                    Toast.makeText(WithdrawActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
        service.postAES("", true);
    }

    /**
     * Reads the first six entries of moneyList and shows each in BigDecimal's string form followed
     * by the unit. For example, 10 shows as "10元" and 0.50 keeps its scale as "0.50元".
     */
    private void refreshUI() {
        // Until another is picked, the first button is the one that commit highlights.
        withdraw_money = moneyList.get(0);
        tvZhifubaoMoney1.setText( moneyList.get(0) + "元");
        tvZhifubaoMoney2.setText( moneyList.get(1) + "元");
        tvZhifubaoMoney3.setText( moneyList.get(2) + "元");
        tvZhifubaoMoney4.setText( moneyList.get(3) + "元");
        tvZhifubaoMoney5.setText( moneyList.get(4) + "元");
        tvZhifubaoMoney6.setText( moneyList.get(5) + "元");
    }

    @OnClick({R.id.ll_zhifubao_btn_1, R.id.ll_zhifubao_btn_2, R.id.ll_zhifubao_btn_3, R.id.ll_zhifubao_btn_4, R.id.ll_zhifubao_btn_5, R.id.ll_zhifubao_btn_6, R.id.tv_commit,R.id.tv_withdraw_record})
    public void onViewClicked(View view) {

        // The highlight moves first, to whatever view was clicked, before the switch decides what
        // the click means.
        setSelected(view.getId());

        // Each amount case updates withdraw_money and id together. For example, tapping button 3
        // sets withdraw_money to moneyList.get(2) and id to ll_zhifubao_btn_3.
        switch (view.getId()) {
            case R.id.ll_zhifubao_btn_1:
                withdraw_money = moneyList.get(0);
                id=R.id.ll_zhifubao_btn_1;
                break;
            case R.id.ll_zhifubao_btn_2:
                withdraw_money = moneyList.get(1);
                id=R.id.ll_zhifubao_btn_2;
                break;
            case R.id.ll_zhifubao_btn_3:
                withdraw_money = moneyList.get(2);
                id=R.id.ll_zhifubao_btn_3;
                break;
            case R.id.ll_zhifubao_btn_4:
                withdraw_money = moneyList.get(3);
                id=R.id.ll_zhifubao_btn_4;
                break;
            case R.id.ll_zhifubao_btn_5:
                withdraw_money = moneyList.get(4);
                id=R.id.ll_zhifubao_btn_5;
                break;
            case R.id.ll_zhifubao_btn_6:
                withdraw_money = moneyList.get(5);
                id=R.id.ll_zhifubao_btn_6;
                break;
            case R.id.tv_commit:
                // The call above selected the commit text and cleared the amount buttons, so this
                // puts the highlight back on the last amount picked.
                setSelected(id);
                if (!IsNetWork.isNetworkConnected(this)){
                    Toast.makeText(getApplicationContext(),"请连接网络后重试！",Toast.LENGTH_SHORT).show();
                }else {
                    // compareTo ignores scale, so an amount of 1 and a balance of 1.00 compare
                    // equal and the request goes ahead. With a balance of 0.50 and an amount of 1
                    // the result is 1, and the low-balance dialog opens instead.
                    if (withdraw_money.compareTo(userMoney) > 0) {
                        mBuilder = new MaterialDialog.Builder(this);
                        mBuilder.content("余额不足，先去做个任务吧！");
                        mBuilder.positiveText("确定");
                        mBuilder.buttonsGravity(GravityEnum.CENTER);
                        mMaterialDialog = mBuilder.build();
                        mMaterialDialog.show();
                        // Pressing the confirm button closes the dialog, opens NewTrialsActivity
                        // and finishes this screen.
                        mBuilder.onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (which == DialogAction.POSITIVE) {
                                    mMaterialDialog.dismiss();
                                    startActivity(new Intent(WithdrawActivity.this, NewTrialsActivity.class));
                                    finish();
                                }
                            }
                        });
                    } else {
                        commitWithDraw();
                    }
                }

                break;
            case R.id.tv_withdraw_record:
                // The history screen opens on top. setSelected above has just cleared the amount
                // highlight, while withdraw_money and id stay as they were.
                startActivity(new Intent(this, WithdrawRecordActivity.class));
                break;

        }
    }

    /**
     * Posts the chosen amount and acts on the first matching field of the reply. A non-empty qq
     * means the account must be verified first, a non-empty bind means Alipay must be bound, and
     * otherwise the request was accepted.
     */
    private void commitWithDraw() {
        WithDrawCheckService service = new WithDrawCheckService(this);
        service.setCallback(new IOpenApiDataServiceCallback<WithDrawCheckResponse>() {
            @Override
            public void onGetData(WithDrawCheckResponse data) {
                if (data.data.qq != null && !data.data.qq.isEmpty()) {
                    /*提示认证*/
                    CacheManager.saveString(CacheManager.TYPE_USER_INFO, CacheKeys.HONGBAO_QQ, data.data.qq);
                    mBuilder = new MaterialDialog.Builder(WithdrawActivity.this);
                    mBuilder.content("您当前的账号未认证，提现需要验证\n用户身份，是否立即认证？");
                    mBuilder.contentColor(Color.parseColor("#000000"));
                    // The labels are swapped: the positive button reads cancel and only dismisses,
                    // while the negative button reads verify now and opens ActivateActivity.
                    // Because cancelable is false, back or outside taps do not close the dialog,
                    // so the user must press one of the two buttons.
                    mBuilder.positiveText("取消");
                    mBuilder.buttonsGravity(GravityEnum.CENTER);
                    mBuilder.negativeText("立即认证");
                    mBuilder.cancelable(false);
                    mMaterialDialog = mBuilder.build();
                    mMaterialDialog.show();
                    mBuilder.onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (which == DialogAction.POSITIVE) {
                                mMaterialDialog.dismiss();
                            } else if (which == DialogAction.NEGATIVE) {
                                startActivity(new Intent(WithdrawActivity.this, ActivateActivity.class));
                            }

                        }
                    });
                    // Both early returns leave this screen open, so the user can submit again
                    // after verifying or binding.
                    return;
                } else if (data.data.bind != null && !data.data.bind.isEmpty()) {
                    /*绑定支付宝*/
                    startActivity(new Intent(WithdrawActivity.this, BindAlipayActivity.class));
                    return;
                } else {
                    /*提现申请已提交*/
                    UIUtils.showToast(WithdrawActivity.this, "提现申请已提交");
                    // The cached login bean takes the balance from the reply, so anything that
                    // later reads that cache sees the updated money. This screen then closes.
                    PersonLoginBean personLoginBean = CacheManager.getObject(CacheManager.TYPE_USER_INFO, CacheKeys.HONGBAO_USEID, PersonLoginBean.class);
                    personLoginBean.setUserMoney(data.data.userMoney);
                    CacheManager.saveObject(CacheManager.TYPE_USER_INFO, CacheKeys.HONGBAO_USEID, personLoginBean);
                    finish();
                }

            }

            // A failed submit leaves the screen as it is and shows the message.
            @Override
            public void onGetError(int errorCode, String errorMsg, Throwable error) {
                UIUtils.showToast(WithdrawActivity.this, errorMsg);
            }
        });
        // The amount is sent in BigDecimal's string form, e.g. "money=1" or "money=0.50". It is
        // the last button picked, the first amount after refreshUI, or 1 if no amounts have
        // arrived.
        service.postAES("money=" + withdraw_money, true);
    }
}
