/*
 * Checks that WelfareActivity fills its navigation grid, type list and mission list from one load,
 * with 4, 2 and 4 entries, and that the first mission row shows its item's title.
 */
package com.wj.hongbao.module.home.activity;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.wj.hongbao.AppTestBase;
import com.wj.hongbao.R;
import com.wj.hongbao.network.bean.MissionInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WelfareActivityTest extends AppTestBase {

    @Test
    public void welfarePageFilledFromOneRequest() {
        WelfareActivity welfare = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        GridView navigation = welfare.findViewById(R.id.gv_welfare_navigation);
        ListView types = welfare.findViewById(R.id.lv_welfare_type);
        ListView list = welfare.findViewById(R.id.lv_welfare);
        // Only the grid is polled; the other two counts are asserted with no wait of their own, so
        // they must already be filled when the grid is.
        waitFor(() -> navigation.getCount() > 0);
        assertEquals(4, navigation.getCount());
        assertEquals(2, types.getCount());
        assertEquals(4, list.getCount());
        TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.welfare_model_title);
        // The title is compared with the adapter's own MissionInfo, not with a fixed string.
        assertEquals(((MissionInfo) list.getAdapter().getItem(0)).getMissionTitle(), title.getText().toString());
    }
}
