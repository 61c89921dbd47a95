/*
 * Tests TrialAdapter, which shows each category as two rows. The first is a header: view type 0,
 * disabled, and its item is "name:flag". The second has view type 1 and holds a MyListView of that
 * category's trials. group builds a category with a given name, flag and number of trials. The
 * tests check positions, view types and items. They also check that a row recycled from another
 * category follows its own category's flag and trials. The last test checks that TrialListAdapter
 * shows the label views again on a row recycled from a trial with no labels.
 */
package com.wj.hongbao.module.home.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wj.hongbao.R;
import com.wj.hongbao.network.bean.TrialBean;
import com.wj.hongbao.network.bean.TrialVo;
import com.wj.hongbao.widget.MyListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrialAdapterTest {

    /**
     * Each trial gets an empty, non-null label list, so binding sees zero labels.
     */
    private static TrialBean group(String name, String flag, int trials) {
        TrialBean b = new TrialBean();
        b.setName(name);
        b.setFlag(flag);
        List<TrialVo> list = new ArrayList<>();
        for (int i = 0; i < trials; i++) {
            TrialVo t = new TrialVo();
            t.setAppLabel(new ArrayList<>());
            list.add(t);
        }
        b.setTrialList(list);
        return b;
    }

    @Test
    public void eachCategoryIsAHeaderThenItsTrialList() {
        TrialAdapter adapter = new TrialAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(group("今日试玩", "0", 1), group("明日预告", "1", 2)));
        // Two categories give two rows each: 2 × 2 = 4.
        assertEquals(4, adapter.getCount());
        assertEquals(Arrays.asList(0, 1, 0, 1), Arrays.asList(adapter.getItemViewType(0), adapter.getItemViewType(1),
                adapter.getItemViewType(2), adapter.getItemViewType(3)));
        assertFalse(adapter.isEnabled(2));
        assertTrue(adapter.isEnabled(3));
        // Position 2 is the header of the second category. Position 4 lies past the last row, so
        // getItem gives null.
        assertEquals("明日预告:1", adapter.getItem(2));
        assertNull(adapter.getItem(4));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals("明日预告", ((TextView) adapter.getView(2, null, parent).findViewById(R.id.trial_account_tv)).getText().toString());
        MyListView trials = adapter.getView(3, null, parent).findViewById(R.id.mylist_trial_account);
        // The row at position 3 lists the two trials of 明日预告.
        assertEquals(2, trials.getAdapter().getCount());
    }

    @Test
    public void rowsFollowTheirOwnCategoryWhenRecycled() {
        TrialAdapter adapter = new TrialAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
                group("今日试玩", "0", 1), group("明日预告", "1", 2), group("已结束", "2", 1), group("空", "0", 0)));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Layout: 0 and 1 are 今日试玩, 2 and 3 are 明日预告 (flag "1"), 4 and 5 are 已结束 (flag "2"), and 6
        // and 7 are 空. This list row is then handed back as convertView.
        View coming = adapter.getView(3, null, parent);
        // a row of flag "2" in the recycled row of 明日预告 takes no clicks
        MyListView ended = adapter.getView(5, coming, parent).findViewById(R.id.mylist_trial_account);
        // The click goes to the inner list's item 0 with a null view and id 0.
        ended.performItemClick(null, 0, 0);
        // 今日试玩's row bound after the header of 明日预告 still starts its trial
        adapter.getView(2, null, parent);
        MyListView today = adapter.getView(1, null, parent).findViewById(R.id.mylist_trial_account);
        today.performItemClick(null, 0, 0);
        // ShadowToast keeps the latest toast of the test, so a toast from either click, including
        // the one on the ended row, fails here.
        assertNull(ShadowToast.getTextOfLatestToast());
        // an empty category shows no rows of the one it recycles
        assertNull(((MyListView) adapter.getView(7, adapter.getView(3, null, parent), parent)
                .findViewById(R.id.mylist_trial_account)).getAdapter());
    }

    @Test
    public void recycledTrialRowShowsAllThreeLabels() {
        // Two separate groups, so the two trials are distinct objects.
        TrialVo none = group("", "0", 1).getTrialList().get(0);
        TrialVo three = group("", "0", 1).getTrialList().get(0);
        three.setAppLabel(Arrays.asList("a", "b", "c"));
        TrialListAdapter list = new TrialListAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(none, three));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The row for the trial with three labels reuses the row of the trial with none, so the
        // label views hidden there must be shown again.
        View row = list.getView(1, list.getView(0, null, parent), parent);
        // The three label texts and the two spots between them.
        for (int id : new int[]{R.id.tv_new_underway_one, R.id.tv_new_underway_two, R.id.tv_new_underway_three, R.id.spot_one, R.id.spot_two}) {
            assertEquals(View.VISIBLE, row.findViewById(id).getVisibility());
        }
    }
}
