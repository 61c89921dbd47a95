package com.wj.hongbao.module.home.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.wj.hongbao.AppTestBase;
import com.wj.hongbao.R;
import com.wj.hongbao.common.cache.CacheManager;
import com.wj.hongbao.network.ServiceUrl;
import com.wj.hongbao.network.bean.AliyunOssBean;
import com.wj.hongbao.network.bean.PersonLoginBean;
import com.wj.hongbao.network.service.RegisterLoginService;
import com.wj.hongbao.widget.album.activity.AlbumActivity;
import com.wj.hongbao.widget.album.bean.ImageBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;

/** WithdrawActivity, BindAlipayActivity and WithdrawRecordActivity against the stand-in. */
public class WithdrawActivityTest extends AppTestBase {

    /** Waits for the MaterialDialog holding the text to be the latest shown, and taps its button. */
    private static void answer(String text, DialogAction button) {
        // Polls because dialogs appear only after asynchronous answers; contains lets callers
        // match part of the dialog content.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().contains(text));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(button).performClick();
    }

    private static String started(Activity a) {
        // Gives the class name of the next started activity, for comparison with the expected
        // screen.
        return nextStarted(a).getComponent().getClassName();
    }

    private static WithdrawActivity open() {
        WithdrawActivity a = Robolectric.setupActivity(WithdrawActivity.class);
        // The sixth amount label reading "100元" marks the amount list as loaded.
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_zhifubao_money6)).getText().toString().equals("100元"));
        return a;
    }

    @Test
    public void showsAmountsPicksAndShowsCacheOffline() {
        registerUser();
        WithdrawActivity a = open();
        // A newly registered user starts with a balance of 0.30.
        assertEquals("0.30", ((TextView) a.findViewById(R.id.tv_zhifubao_come_money)).getText().toString());
        a.findViewById(R.id.ll_zhifubao_btn_3).performClick();
        assertTrue(a.findViewById(R.id.ll_zhifubao_btn_3).isSelected());
        assertFalse(a.findViewById(R.id.ll_zhifubao_btn_1).isSelected());
        a.findViewById(R.id.tv_withdraw_record).performClick();
        assertEquals(WithdrawRecordActivity.class.getName(), started(a));

        // The url stays changed for the rest of this test; the second open still waits for "100元",
        // so the amounts must come from the cache.
        ServiceUrl.URL_API_OFFICIAL = "http://localhost:1";
        a = open();
        // With no active network, the commit toasts before any request is made.
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        a.findViewById(R.id.tv_commit).performClick();
        assertEquals("请连接网络后重试！", ShadowToast.getTextOfLatestToast());
    }

    /** Registers devices with the cached user's invitation code: 1元 to that user for each. */
    private static void invite(Context context, int devices) {
        // Each device gets the imei "8619" + i and an empty imsi. The posts are not awaited, so
        // callers wait on the balance.
        String code = CacheManager.getObject(CacheManager.TYPE_USER_INFO, "hongbao-useId", PersonLoginBean.class).getInvitationCode();
        for (int i = 0; i < devices; i++) {
            new RegisterLoginService(context).post("imei=8619" + i + "&imsi=&invitationCode=" + code, false);
        }
    }

    @Test
    public void insufficientUnactivatedUnboundAccepted() throws Exception {
        long id = registerUser();
        ServiceUrl.URL_API_OFFICIAL = "http://localhost:1"; // no amounts and no balance, none cached
        // This screen's loads fail, and the wait for a toast ensures the failure has happened
        // before the url is restored.
        WithdrawActivity failed = Robolectric.setupActivity(WithdrawActivity.class);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The url is restored so the commit that follows reaches the server.
        ServiceUrl.URL_API_OFFICIAL = server.url();
        failed.findViewById(R.id.tv_commit).performClick();
        answer("余额不足", DialogAction.POSITIVE);
        assertEquals(NewTrialsActivity.class.getName(), started(failed));

        WithdrawActivity a = open();
        a.findViewById(R.id.tv_commit).performClick(); // no amount picked: the highlighted 1元, over 0.30
        assertTrue(a.findViewById(R.id.ll_zhifubao_btn_1).isSelected());
        assertEquals("1元", ((TextView) a.findViewById(R.id.tv_zhifubao_money1)).getText().toString());
        answer("余额不足", DialogAction.POSITIVE);
        assertEquals(NewTrialsActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());

        invite(a, 1);
        // Waiting until the balance is above 1 means the 1 from the invite has landed, giving
        // 1.30.
        waitFor(() -> server.userBalance(id).compareTo(BigDecimal.ONE) > 0);
        CacheManager.saveString(CacheManager.TYPE_USER_INFO, "hongbao-qq", null); // a device check's login has no qq
        a = open();
        a.findViewById(R.id.tv_commit).performClick();
        answer("未认证", DialogAction.NEGATIVE);
        assertEquals(ActivateActivity.class.getName(), started(a));
        ActivateActivity activate = Robolectric.setupActivity(ActivateActivity.class);
        activate.findViewById(R.id.tv_activate_add_qq).performClick();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800123456", nextStarted(activate).getDataString());
        // The account is activated on the server, so the next commit passes the activation check
        // and goes on to binding.
        server.activate(id);
        a.findViewById(R.id.tv_commit).performClick();
        assertEquals(BindAlipayActivity.class.getName(), started(a));
        // bind is given one byte as the image, and started() reads the WithdrawActivity it opened.
        started(bind(new byte[]{1}));
        a.findViewById(R.id.tv_commit).performClick();
        waitFor(a::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // 1.30 - 1 = 0.30 on the server. The cached login is compared with compareTo, so the scale
        // of 0.3 does not matter.
        assertEquals(new BigDecimal("0.30"), server.userBalance(id));
        assertEquals(0, CacheManager.getObject(CacheManager.TYPE_USER_INFO, "hongbao-useId", PersonLoginBean.class).getUserMoney().compareTo(new BigDecimal("0.3")));
    }

    /** Picks an image through the album, fills the form, commits and confirms. */
    private static BindAlipayActivity bind(byte[] image) throws Exception {
        // Storage is granted before the screen opens, so the album can be started from the image
        // view.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BindAlipayActivity a = Robolectric.setupActivity(BindAlipayActivity.class);
        a.findViewById(R.id.tv_commit).performClick();
        assertEquals("请上传支付宝收钱码！", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.iv_img).performClick();
        Intent album = nextStarted(a);
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        ImageBean picked = new ImageBean();
        // The picked image is a temp file holding the given bytes; it comes back as "ARG_DATA"
        // with RESULT_OK.
        picked.setImage_path(Files.write(File.createTempFile("alipay", ".png").toPath(), image).toString());
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("ARG_DATA", picked));
        ((EditText) a.findViewById(R.id.et_name)).setText("张三");
        ((EditText) a.findViewById(R.id.et_account)).setText("zs@example.com");
        a.findViewById(R.id.tv_commit).performClick();
        // The confirmation text puts the name and account on separate lines.
        answer("支付宝姓名: 张三\n支付宝账号: zs@example.com", DialogAction.POSITIVE);
        return a;
    }

    @Test
    public void bindUploadsImageOnceAnAccountAndRetriesAfterRefusals() throws Exception {
        long id = registerUser();
        // These bytes must come back unchanged from the object the server stored.
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        BindAlipayActivity a = bind(image);
        assertEquals(WithdrawActivity.class.getName(), started(a));
        assertEquals("支付宝绑定成功！", ShadowToast.getTextOfLatestToast());
        AliyunOssBean oss = CacheManager.getObject(CacheManager.TYPE_USER_INFO, "oss-server-info", AliyunOssBean.class);
        String url = server.alipayQrCode(id);
        // The bound QR code url is the OSS image host followed by the object key, so removing the
        // host prefix gives the key.
        assertArrayEquals(image, server.uploadedObject(url.substring(oss.getImgHost().length())));

        long other = registerUser(); // the same account for another user: code 0
        a = bind(image);
        answer("已绑定", DialogAction.POSITIVE);
        ((EditText) a.findViewById(R.id.et_name)).setText(""); // refused with another code
        a.findViewById(R.id.tv_commit).performClick();
        answer("支付宝账号: zs@example.com", DialogAction.POSITIVE);
        // This toast arrives only after the confirmed commit is refused for the empty name.
        waitFor(() -> "请填写支付宝账号和姓名".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, no dialog may still be showing.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        ServiceUrl.URL_API_OFFICIAL = "http://localhost:1"; // no OSS token
        a.findViewById(R.id.tv_commit).performClick();
        answer("支付宝账号: zs@example.com", DialogAction.POSITIVE);
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        ServiceUrl.URL_API_OFFICIAL = server.url(); // 重新填写: the picked image is uploaded again
        ((EditText) a.findViewById(R.id.et_name)).setText("李四");
        ((EditText) a.findViewById(R.id.et_account)).setText("ls@example.com");
        a.findViewById(R.id.tv_commit).performClick();
        answer("支付宝账号: ls@example.com", DialogAction.POSITIVE);
        assertEquals(WithdrawActivity.class.getName(), started(a));
        // The second user's binding stores the same bytes again under its own key.
        assertArrayEquals(image, server.uploadedObject(server.alipayQrCode(other).substring(oss.getImgHost().length())));
    }

    /**
     * Returns the root view of the fragment whose "index" argument matches, or null if none does.
     */
    private static View tab(WithdrawRecordActivity a, int index) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("index") == index) {
                return f.getView();
            }
        }
        return null;
    }

    private static void scrollDown(ListView lv) {
        AbsListView.OnScrollListener scroll = shadowOf(lv).getOnScrollListener();
        // Reports first visible 5, 5 visible and 11 in total (the first page's size), then an idle
        // state to request the next page.
        scroll.onScroll(lv, 5, 5, 11);
        scroll.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void recordTabsPageAndShowFailed() throws Exception {
        // 12 records: new-user packet, 10 invitation rewards, refused withdrawal
        long id = registerUser();
        server.activate(id);
        BindAlipayActivity b = bind(new byte[]{1});
        started(b);
        invite(b, 10);
        // 0.30 plus ten invites at 1 each is 10.30, whose intValue is 10.
        waitFor(() -> server.userBalance(id).intValue() == 10);
        WithdrawActivity w = open();
        // Withdraws 1元 and waits for the accepted request to finish the screen, before the server
        // refuses it.
        w.findViewById(R.id.ll_zhifubao_btn_1).performClick();
        w.findViewById(R.id.tv_commit).performClick();
        waitFor(w::isFinishing);
        server.refuseWithdraw(id);

        WithdrawRecordActivity a = Robolectric.setupActivity(WithdrawRecordActivity.class);
        ListView all = tab(a, 0).findViewById(R.id.lv_cash_fragment);
        // Of the 12 records, the first page shows 10 plus the footer; the second page brings the
        // total to 13.
        waitFor(() -> all.getAdapter().getCount() == 11); // 10 rows and the footer
        TextView refused = all.getAdapter().getView(0, null, all).findViewById(R.id.tv_withdraw_record_content);
        // The refused withdrawal is the first row, shown as -1元 in the withdraw_failed colour.
        assertEquals("-1元", refused.getText().toString());
        assertEquals(a.getResources().getColor(R.color.withdraw_failed), refused.getCurrentTextColor());
        scrollDown(all);
        scrollDown(all); // stopped again before the page came: it is added once
        waitFor(() -> all.getAdapter().getCount() == 13);
        scrollDown(all);
        TextView footer = all.getAdapter().getView(12, null, all).findViewById(R.id.tv_loading);
        waitFor(() -> footer.getText().toString().equals("没有更多了"));
        assertEquals(13, all.getAdapter().getCount());

        // the fourth tab asks for type 1 (未结算), which this user has none of
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.psts_withdraw_record)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        // After the fourth tab is clicked, the first tab's text takes the text_navigation colour.
        assertEquals(a.getResources().getColor(R.color.text_navigation), ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
        waitFor(() -> tab(a, 3).findViewById(R.id.withdraw_record_nodata).getVisibility() == View.VISIBLE);
    }
}
