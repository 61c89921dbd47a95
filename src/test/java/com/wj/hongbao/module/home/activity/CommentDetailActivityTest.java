/*
 * Checks CommentDetailActivity for comment task 1 against the test server. Helpers shared with the
 * commit-screen test register a user, grab the task and run an app service until the server
 * accepts it. The main test checks that taps before the detail arrives do nothing and that the
 * copy, download and commit buttons unlock only in step order, with the server refusing steps out
 * of order. It also checks that a reopened screen resumes at the recorded step. A second test
 * checks that an expired task shows a dialog whose confirm button closes the screen.
 */
package com.wj.hongbao.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.wj.hongbao.AppTestBase;
import com.wj.hongbao.R;
import com.wj.hongbao.network.IOpenApiDataServiceCallback;
import com.wj.hongbao.network.OpenApiDataServiceBase;
import com.wj.hongbao.network.ServiceUrl;
import com.wj.hongbao.network.service.CommentTaskService;
import com.wj.hongbao.widget.ShowImagesDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CommentDetailActivityTest extends AppTestBase {

    /** Runs an app service and waits for the server to accept the request. */
    static void call(OpenApiDataServiceBase service, String body) {
        // A one-element array lets the anonymous callback set a flag the waiting lambda can read.
        boolean[] accepted = {false};
        service.setCallback(new IOpenApiDataServiceCallback<Object>() {
            @Override
            public void onGetData(Object data) {
                accepted[0] = true;
            }

            @Override
            public void onGetError(int errorCode, String errorMsg, Throwable error) {
                // An error reply fails the test with the server's message.
                fail(errorMsg);
            }
        });
        // The reply arrives on another thread, so waitFor runs the main looper until the callback
        // sets the flag.
        service.postAES(body, false);
        waitFor(() -> accepted[0]);
    }

    static long grabTask() {
        long user = registerUser();
        // Grabs task 1 for the newly registered user.
        call(new CommentTaskService(RuntimeEnvironment.getApplication()), "id=1");
        return user;
    }

    private static String text(CommentDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static CommentDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class).putExtra("id", 1L);
        CommentDetailActivity a = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        // The task name appearing is taken as the sign that the detail reply has been shown.
        waitFor(() -> text(a, R.id.tv_comment_name).equals("记账本"));
        return a;
    }

    @Test
    public void stepsGoCopyDownloadCommitInOrder() {
        grabTask();
        // taps before the detail has come: nothing opens
        ServiceUrl.URL_API_OFFICIAL = "http://localhost:1";
        Intent task = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class).putExtra("id", 1L);
        CommentDetailActivity waiting = Robolectric.buildActivity(CommentDetailActivity.class, task).setup().get();
        for (int id : new int[]{R.id.tv_comment_commit, R.id.tv_comment_download, R.id.iv_detail1, R.id.iv_detail2}) {
            waiting.findViewById(id).performClick();
        }
        // No screen started and no image dialog: taps without a detail do nothing.
        assertNull(shadowOf(waiting).peekNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShowImagesDialog);
        // Restores the real server so the next screen loads its detail.
        ServiceUrl.URL_API_OFFICIAL = server.url();

        CommentDetailActivity a = open();
        assertEquals("任务奖励 = 1.5 元好评", text(a, R.id.tv_comment_money));
        assertTrue(text(a, R.id.tv_comment_step).contains("2.前往“演示应用市场”下载安装 记账本 应用"));
        // The countdown comes from the task's time on the server, so it is read once the text
        // shows 29 minutes left.
        waitFor(() -> text(a, R.id.tv_comment_time).startsWith("任务剩余时间  29:"));
        View download = a.findViewById(R.id.tv_comment_download), commit = a.findViewById(R.id.tv_comment_commit);
        // Before the copy step neither later button is clickable.
        assertFalse(download.isClickable());
        assertFalse(commit.isClickable());

        // download before copy: the server refuses the step and no market opens
        download.performClick();
        waitFor(() -> "请按顺序完成步骤".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).peekNextStartedActivity());

        a.findViewById(R.id.tv_comment_copy_content).performClick();
        // Copying records step 1 and unlocks download once the server accepts it.
        waitFor(download::isClickable);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("界面简洁，记账很方便，推荐！", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        download.performClick();
        // Download opens the market details URI for the task's package.
        assertEquals("market://details?id=com.demo.account", nextStarted(a).getDataString());
        assertTrue(commit.isClickable());
        // no market app on the device
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        download.performClick();
        waitFor(() -> "打开应用商店失败".equals(ShadowToast.getTextOfLatestToast()));

        commit.performClick();
        Intent next = nextStarted(a);
        assertEquals(CommentCommitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1L, next.getLongExtra("id", 0));
        // The commit intent also carries the sample image path from the detail.
        assertTrue(next.getStringExtra("img_simple_path2").endsWith("mine.png"));

        a.findViewById(R.id.iv_detail1).performClick();
        // With the detail loaded, tapping a detail image now opens the image dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShowImagesDialog);

        // opened again, the buttons follow the recorded step
        assertTrue(open().findViewById(R.id.tv_comment_commit).isClickable());
    }

    @Test
    public void expiredTaskShowsDialogWhoseOkCloses() {
        // Zero seconds makes the task already expired when the detail loads.
        server.setCommentTaskSeconds(0);
        grabTask();
        CommentDetailActivity a = open();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("该任务时间已经到期，重新抢任务去吧！", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button finishes the screen.
        assertTrue(a.isFinishing());
    }
}
