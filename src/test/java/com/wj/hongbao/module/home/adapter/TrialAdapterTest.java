package com.wj.hongbao.module.home.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrialAdapterTest {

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
        assertEquals(4, adapter.getCount());
        assertEquals(Arrays.asList(0, 1, 0, 1), Arrays.asList(adapter.getItemViewType(0), adapter.getItemViewType(1),
                adapter.getItemViewType(2), adapter.getItemViewType(3)));
        assertFalse(adapter.isEnabled(2));
        assertTrue(adapter.isEnabled(3));
        assertEquals("明日预告:1", adapter.getItem(2));
        assertNull(adapter.getItem(4));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals("明日预告", ((TextView) adapter.getView(2, null, parent).findViewById(R.id.trial_account_tv)).getText().toString());
        MyListView trials = adapter.getView(3, null, parent).findViewById(R.id.mylist_trial_account);
        assertEquals(2, trials.getAdapter().getCount());
    }
}
