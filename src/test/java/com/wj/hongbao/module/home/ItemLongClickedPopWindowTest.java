/*
 * Shows an ItemLongClickedPopWindow of the image type over a bare Activity, then checks that it is
 * showing and that its save-image text view carries the expected label.
 */
package com.wj.hongbao.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wj.hongbao.AppTestBase;
import com.wj.hongbao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ItemLongClickedPopWindowTest extends AppTestBase {

    @Test
    public void imageTypeShowsTheSaveImageView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ItemLongClickedPopWindow pop = new ItemLongClickedPopWindow(activity,
                ItemLongClickedPopWindow.IMAGE_VIEW_POPUPWINDOW, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The decor view of the plain host Activity serves as the anchor the window is shown over.
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        assertTrue(pop.isShowing());
        assertEquals("保存图片", ((TextView) pop.getView(R.id.tv_save_image)).getText().toString());
    }
}
