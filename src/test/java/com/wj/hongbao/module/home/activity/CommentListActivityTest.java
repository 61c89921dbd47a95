/*
 * Exercises CommentListActivity against the server behind AppTestBase. The task list loads, and
 * rows are read through their RecyclerView holders. A click on a taken task toasts the server's
 * refusal and starts nothing, while a click on an open task starts CommentDetailActivity. After a
 * resume, the user's own list shows the grabbed task. The second test takes task 1 through
 * grabbing, both step commits, the final commit and a failed review, then reopens the screen and
 * reads the refusal text. Each test first needs a cached login, made by registerUser or
 * CommentDetailActivityTest.grabTask.
 */
package com.wj.hongbao.module.home.activity;

import static com.wj.hongbao.module.home.activity.CommentDetailActivityTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wj.hongbao.AppTestBase;
import com.wj.hongbao.R;
import com.wj.hongbao.network.service.CommentCommitService;
import com.wj.hongbao.network.service.CommentCommitStepService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class CommentListActivityTest extends AppTestBase {

    /**
     * Returns null while no holder is bound for that adapter position, so callers can poll it
     * inside waitFor until the rows arrive.
     */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    private static TextView money(View row) {
        return row.findViewById(R.id.tv_money);
    }

    /**
     * Reads the latest started intent and checks that it targets CommentDetailActivity with a long
     * extra "id" of 1; the default of 0 makes a missing extra fail.
     */
    private static void assertOpensDetail(CommentListActivity a) {
        Intent next = nextStarted(a);
        assertEquals(CommentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1L, next.getLongExtra("id", 0));
    }

    @Test
    public void listsTasksGrabsOneAndListsItAsMine() {
        registerUser();
        ActivityController<CommentListActivity> controller = Robolectric.buildActivity(CommentListActivity.class).setup();
        CommentListActivity a = controller.get();
        RecyclerView list = a.findViewById(R.id.rv_comment_list);
        // Waiting for position 2 ensures that rows 0 through 2 are bound before rows 0 and 2 are
        // read.
        waitFor(() -> row(list, 2) != null);
        TextView open = money(row(list, 0)), taken = money(row(list, 2));
        assertEquals("+1.5元", open.getText().toString());
        // The colour is compared as a resolved int, so the row's text colour must equal red_main
        // exactly.
        assertEquals(a.getResources().getColor(R.color.red_main), open.getCurrentTextColor());
        assertEquals("已抢完", taken.getText().toString());
        assertEquals(a.getResources().getColor(R.color.text_color_71), taken.getCurrentTextColor());

        // no place left: the server's refusal is toasted and nothing opens
        row(list, 2).performClick();
        waitFor(() -> "任务已抢完".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).peekNextStartedActivity());

        row(list, 0).performClick();
        assertOpensDetail(a);

        // back from the detail: the grabbed task is in the user's own list
        controller.pause().resume();
        RecyclerView mine = a.findViewById(R.id.rv_comment_my_list);
        waitFor(() -> row(mine, 0) != null);
        assertEquals("进行中", money(row(mine, 0)).getText().toString());
        row(mine, 0).performClick();
        assertOpensDetail(a);
    }

    @Test
    public void rejectedTaskShowsItsReason() {
        long user = CommentDetailActivityTest.grabTask();
        // Steps 1 and 2 of task 1 are committed in that order, and then the task is committed with
        // one image name, so it can be reviewed.
        for (String body : new String[]{"id=1&step=1", "id=1&step=2"}) {
            call(new CommentCommitStepService(RuntimeEnvironment.getApplication()), body);
        }
        call(new CommentCommitService(RuntimeEnvironment.getApplication()), "id=1&img=[\"x\"]");
        // The review of the user's task 1 fails with the given reason, which the row must later
        // show after its label.
        server.review(user, 1, false, "截图不清晰");
        // A new activity is set up, so the own list is fetched after the review.
        RecyclerView mine = Robolectric.setupActivity(CommentListActivity.class).findViewById(R.id.rv_comment_my_list);
        waitFor(() -> row(mine, 0) != null);
        assertEquals("审核不通过", money(row(mine, 0)).getText().toString());
        TextView refuse = row(mine, 0).findViewById(R.id.tv_refuse);
        assertEquals(View.VISIBLE, refuse.getVisibility());
        assertEquals("不通过原因： 截图不清晰", refuse.getText().toString());
    }
}
