/*
 * Checks image upload and submit on CommentCommitActivity for comment task 1. open grabs the task
 * through the app's own step service and records the copy step, plus the download step when asked.
 * pick taps an image slot, checks that the album is asked for single mode, then feeds back a
 * result naming a cache file that is either written or left absent. The tests cover a full upload
 * and submit, a failed upload that keeps the screen open, and a refused submit after which a
 * second submit stores the image only once.
 */
package com.wj.hongbao.module.home.activity;

import static com.wj.hongbao.module.home.activity.CommentDetailActivityTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.wj.hongbao.AppTestBase;
import com.wj.hongbao.R;
import com.wj.hongbao.network.service.CommentCommitStepService;
import com.wj.hongbao.widget.album.activity.AlbumActivity;
import com.wj.hongbao.widget.album.bean.ImageBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

public class CommentCommitActivityTest extends AppTestBase {

    /**
     * Set by open; the assertions use it to query the server's records for this user.
     */
    private long user;

    /** Task 1 grabbed, copied and (when downloaded) downloaded; its commit screen. */
    private CommentCommitActivity open(boolean downloaded) {
        user = CommentDetailActivityTest.grabTask();
        // Step 1 records the copy; step 2, added when downloaded is true, records the download.
        call(new CommentCommitStepService(RuntimeEnvironment.getApplication()), "id=1&step=1");
        if (downloaded) {
            call(new CommentCommitStepService(RuntimeEnvironment.getApplication()), "id=1&step=2");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentCommitActivity.class).putExtra("id", 1L);
        return Robolectric.buildActivity(CommentCommitActivity.class, intent).setup().get();
    }

    /** Taps a slot and answers the album with a file holding the given text. */
    private static void pick(CommentCommitActivity a, int slot, String content, boolean exists) throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        a.findViewById(slot).performClick();
        Intent album = nextStarted(a);
        // Mode 1 is single selection.
        assertEquals(1, album.getIntExtra(AlbumActivity.ARG_MODE, 0));
        // Each file is named after its content so stored objects can be told apart; with exists
        // false the path names no file, which makes the upload fail.
        File file = new File(a.getCacheDir(), content + ".png");
        if (exists) {
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        }
        ImageBean image = new ImageBean();
        image.setImage_path(file.getPath());
        // receiveResult delivers the album's answer as if AlbumActivity had returned it.
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra(AlbumActivity.ARG_DATA, image));
    }

    @Test
    public void uploadsBothPickedImagesAndSubmits() throws Exception {
        CommentCommitActivity a = open(true);
        // Storage is not yet granted, so the tap starts a permission request, whose intent must
        // list only that permission.
        a.findViewById(R.id.iv_commit1).performClick(); // the album needs storage, not phone state
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(a).getNextStartedActivity().getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        // Slot 1 is picked twice, so "first" replaces "replaced", and only "first" and "second"
        // may be stored.
        pick(a, R.id.iv_commit1, "replaced", true);
        pick(a, R.id.iv_commit1, "first", true);
        pick(a, R.id.iv_commit2, "second", true);
        long start = System.currentTimeMillis();
        a.findViewById(R.id.tv_comment_commit).performClick();
        // Finishing the screen marks a successful submit.
        waitFor(a::isFinishing);
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());
        // the stand-in's OSS holds both images under img/<upload time><slot>
        Set<String> stored = new HashSet<>();
        // Object names are img/ plus the upload time in ms plus the slot, so every millisecond
        // from start to now is probed for both slots; e.g. slot 2 at t = 5000 is img/50002.
        for (long t = start; t <= System.currentTimeMillis(); t++) {
            for (String slot : new String[]{"1", "2"}) {
                byte[] object = server.uploadedObject("img/" + t + slot);
                if (object != null) {
                    stored.add(new String(object, StandardCharsets.UTF_8));
                }
            }
        }
        assertEquals(Set.of("first", "second"), stored);
        // The server records both images against the user's task 1.
        assertEquals(2, server.commentImages(user, 1).size());
    }

    @Test
    public void failedUploadIsToastedAndScreenStays() throws Exception {
        CommentCommitActivity a = open(true);
        // With exists false the file is never written, so its upload must fail.
        pick(a, R.id.iv_commit1, "missing", false);
        a.findViewById(R.id.tv_comment_commit).performClick();
        waitFor(() -> "上传失败！".equals(ShadowToast.getTextOfLatestToast()));
        // The failure keeps the screen open for another try.
        assertFalse(a.isFinishing());
    }

    @Test
    public void refusedSubmitSendsTheImagesOnceWhenCommittedAgain() throws Exception {
        CommentCommitActivity a = open(false);
        pick(a, R.id.iv_commit1, "shot", true);
        a.findViewById(R.id.tv_comment_commit).performClick();
        // A refused submit shows the upload-failed text, a newline and the server's reason.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("上传失败！\n"));
        // Recording the download step now lets the second commit go through.
        call(new CommentCommitStepService(RuntimeEnvironment.getApplication()), "id=1&step=2");
        a.findViewById(R.id.tv_comment_commit).performClick();
        waitFor(a::isFinishing);
        // Two commits stored only one image for the task.
        assertEquals(1, server.commentImages(user, 1).size());
    }
}
