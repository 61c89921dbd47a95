/*
 * Checks that three home-page list adapters bind a row from a bean that fastjson parses out of a
 * single-quoted JSON string. Each test puts an empty bean at position 0 and the real one at
 * position 1. It then calls bind, which inflates row 1, waits for the icon, checks the title and
 * returns the description. colored turns that description's colour spans into "piece:colour"
 * strings, and piece builds the expected strings from the colour resources.
 */
package com.wj.hongbao.module.home.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.wj.hongbao.AppTestBase;
import com.wj.hongbao.R;
import com.wj.hongbao.network.bean.AsoMissionBean;
import com.wj.hongbao.network.bean.RecommandMissionBean;
import com.wj.hongbao.network.bean.WithdrawBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RowAdaptersTest extends AppTestBase {
    private Activity activity;
    private String icon;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The icon URL points at an image the test server serves, so bind has an image it can
        // load.
        icon = server.url() + "/hongbao/img/splash.png";
    }

    /** Binds row 1, waits for its icon, checks the title and returns the coloured text. */
    private Spanned bind(BaseAdapter adapter, int iconId, int titleId, String title, int textId) {
        // Position 1 makes each adapter bind the filled bean rather than the empty one at 0. The
        // FrameLayout gives the inflated row a parent to take its layout parameters from.
        View row = adapter.getView(1, null, new FrameLayout(activity));
        ImageView iv = row.findViewById(iconId);
        // The check passes as soon as any drawable is set on the image view.
        waitFor(() -> iv.getDrawable() != null);
        assertEquals(title, ((TextView) row.findViewById(titleId)).getText().toString());
        // The cast needs the adapter to set styled text; a plain String here fails with
        // ClassCastException.
        return (Spanned) ((TextView) row.findViewById(textId)).getText();
    }

    /** The coloured pieces of the text, each as "piece:colour". */
    private List<String> colored(Spanned text) {
        List<String> pieces = new ArrayList<>();
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            // Example: a span over "进行中" with colour int c gives "进行中:c". The expected lists
            // depend on the order getSpans returns the spans in.
            pieces.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)) + ":" + span.getForegroundColor());
        }
        return pieces;
    }

    private String piece(String text, int colorId) {
        // getColor turns the resource id into the packed ARGB int, the same form
        // getForegroundColor returns, so both sides build comparable strings.
        return text + ":" + activity.getResources().getColor(colorId);
    }

    @Test
    public void asoMissionRows() {
        AsoMissionBean bean = JSON.parseObject("{'missionIcon':'" + icon + "','missionTitle':'搜索下载','missionDesc':'奖励1元','statusContent':'进行中'}", AsoMissionBean.class);
        Spanned desc = bind(new AsoMissionAdapter(Arrays.asList(new AsoMissionBean(), bean), activity),
                R.id.iv_mission_img, R.id.tv_mission_title, "搜索下载", R.id.tv_mission_desc);
        // The description and the status are joined by two spaces.
        assertEquals("奖励1元  进行中", desc.toString());
        // Both pieces are coloured: the description in text_9E and the status in hongbao_main2.
        assertEquals(Arrays.asList(piece("奖励1元", R.color.text_9E), piece("进行中", R.color.hongbao_main2)), colored(desc));
    }

    @Test
    public void missionListRows() {
        RecommandMissionBean bean = JSON.parseObject("{'icon':'" + icon + "','title':'试玩游戏','desc':'玩三分钟','award':'+2元'}", RecommandMissionBean.class);
        Spanned desc = bind(new MissionListAdapter(Arrays.asList(new RecommandMissionBean(), bean), activity),
                R.id.iv_mission_img, R.id.tv_mission_title, "试玩游戏", R.id.tv_mission_desc);
        // Only the award is coloured, and it follows the description after one space.
        assertEquals("玩三分钟 +2元", desc.toString());
        assertEquals(Arrays.asList(piece("+2元", R.color.red_main)), colored(desc));
    }

    @Test
    public void withdrawRows() {
        WithdrawBean bean = JSON.parseObject("{'portrait':'" + icon + "','phone':'1234','money':'10','time':'1分钟前'}", WithdrawBean.class);
        Spanned desc = bind(new WithdrawAdapter(Arrays.asList(new WithdrawBean(), bean), activity),
                R.id.iv_withdraw_img, R.id.tv_withdraw_time, "1分钟前", R.id.tv_withdraw_desc);
        // The phone and the amount sit inside fixed text, while the title field holds the time.
        assertEquals("手机尾号1234提现10元", desc.toString());
        // Only the amount "10" carries a colour, not the phone digits.
        assertEquals(Arrays.asList(piece("10", R.color.red_main)), colored(desc));
    }
}
