/*
 * Runs AlbumActivity against Robolectric's FakeMediaProvider with two inserted JPEG entries. The
 * grid must list both. Tapping the second must finish the activity with RESULT_OK and an ImageBean
 * extra whose path equals the grid adapter's item at that position.
 */
package com.wj.hongbao.widget.album.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.widget.GridView;

import com.wj.hongbao.AppTestBase;
import com.wj.hongbao.R;
import com.wj.hongbao.widget.album.bean.ImageBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;

public class AlbumActivityTest extends AppTestBase {

    private void insertImage(String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Test
    public void tappingAnImageReturnsItsPath() {
        // The provider must be registered before the inserts, or the resolver has no MediaStore
        // provider to write to.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        insertImage("a.jpg");
        insertImage("b.jpg");
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        GridView grid = album.findViewById(R.id.album_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // The inflated view for position 1 is passed as the clicked view, with position and id
        // both 1.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        ImageBean picked = (ImageBean) shadowOf(album).getResultIntent().getSerializableExtra(AlbumActivity.ARG_DATA);
        // The grid adapter's items are compared directly with the picked image path.
        assertEquals(grid.getAdapter().getItem(1), picked.getImage_path());
        // The path must end in Pictures/ followed by a name that starts with a or b and ends in
        // .jpg. The path is also the failure message, so a mismatch shows it.
        assertTrue(picked.getImage_path(), picked.getImage_path().matches(".*/Pictures/[ab][^/]*\\.jpg"));
    }
}
