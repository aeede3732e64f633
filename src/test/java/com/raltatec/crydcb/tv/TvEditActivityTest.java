package com.raltatec.crydcb.tv;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.testing.StandInTest;
import com.raltatec.crydcb.ui.act.mytvmanuscript.MyTvManuscriptListActivity;
import com.raltatec.crydcb.ui.act.tvedit.TvEditActivity;
import com.raltatec.crydcb.utils.FastClickUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 8: write a TV manuscript: entries, pictures and videos uploaded with progress, release.
 */
public class TvEditActivityTest extends StandInTest {
    private TvEditActivity activity;

    private TvEditActivity open() throws Exception {
        loginAs("u1");
        activity = Robolectric.buildActivity(TvEditActivity.class).setup().get();
        return activity;
    }

    private View row(int id, int position) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Type from the first dialog (0 body, 1 introduction, 2 sound), then the text in the second. */
    private void addEntry(int type, String words) {
        activity.findViewById(R.id.iv_addintroduction).performClick();
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        types.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        types.layout(0, 0, 600, types.getMeasuredHeight());
        types.findViewHolderForAdapterPosition(type).itemView.performClick();
        Dialog textDialog = ShadowDialog.getLatestDialog();
        ((EditText) textDialog.findViewById(R.id.et_name)).setText(words);
        textDialog.findViewById(R.id.tv_right).performClick();
    }

    private void fill(String title, String content, String link, String source) {
        ((EditText) activity.findViewById(R.id.et_title)).setText(title);
        ((EditText) activity.findViewById(R.id.et_details_content)).setText(content);
        ((EditText) activity.findViewById(R.id.et_link)).setText(link);
        ((TextView) activity.findViewById(R.id.et_sourcetwo)).setText(source);
    }

    /** A tap on release, a second after the last one. */
    private void release() throws Exception {
        java.lang.reflect.Field last = FastClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        activity.findViewById(R.id.tv_release).performClick();
    }

    /** Picks a file through the grid's add cell, as the picker hands it back. */
    private void pick(int gridId, String name, int size) throws Exception {
        row(gridId, 0).performClick();
        Intent pickIntent = shadowOf(activity).getNextStartedActivity();
        File file = new File(activity.getCacheDir(), name);
        Files.write(file.toPath(), new byte[size]);
        shadowOf(activity).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static String repeat(char c, int n) {
        return new String(new char[n]).replace('\0', c);
    }

    @Test
    public void entriesShowCountAndReadingTimeMoveAndDelete() throws Exception {
        open();
        addEntry(1, repeat('导', 200));
        addEntry(0, repeat('正', 250));
        assertEquals("450", text(activity.getWindow().getDecorView(), R.id.tv_num));
        assertEquals("2.25分钟", text(activity.getWindow().getDecorView(), R.id.tv_time));
        assertEquals("导语", text(row(R.id.recyclerview_introduction_list, 0), R.id.tv_type));
        assertEquals("正文", text(row(R.id.recyclerview_introduction_list, 1), R.id.tv_type));

        row(R.id.recyclerview_introduction_list, 1).findViewById(R.id.tv_topmove).performClick();
        assertEquals("正文", text(row(R.id.recyclerview_introduction_list, 0), R.id.tv_type));
        assertEquals(repeat('正', 250), text(row(R.id.recyclerview_introduction_list, 0), R.id.tv_activity_type));
        row(R.id.recyclerview_introduction_list, 0).findViewById(R.id.tv_bottommove).performClick();
        assertEquals("导语", text(row(R.id.recyclerview_introduction_list, 0), R.id.tv_type));

        row(R.id.recyclerview_introduction_list, 0).findViewById(R.id.iv_del).performClick();
        RecyclerView list = activity.findViewById(R.id.recyclerview_introduction_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("正文", text(row(R.id.recyclerview_introduction_list, 0), R.id.tv_type));
    }

    @Test
    public void releaseUploadsPictureAndVideoWithProgressThenSavesAndItLists() throws Exception {
        open();
        pick(R.id.recyclerpicture, "photo.jpg", 2048);
        pick(R.id.recyclervideo, "clip.mp4", 256 * 1024);
        fill("电视稿一", "今天的新闻", "http://example.com/a", "张明");
        release();

        Set<String> seen = new HashSet<>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10_000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
            if (ShadowDialog.getLatestDialog() instanceof ProgressDialog) {
                seen.add(String.valueOf(shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage()));
            }
        }
        assertTrue(seen.toString(), seen.contains("文件上传中\n(100%)"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, backend.callsTo("/Api/Upload/BatchUploadFile").size());

        Map<String, Object> clue = backend.clues.clues.get(0);
        assertEquals("电视稿一", clue.get("F_Title"));
        assertEquals("u1", clue.get("F_CreatorUserId"));
        List<Map<String, Object>> files = (List<Map<String, Object>>) clue.get("F_Accessories");
        assertEquals(2, files.size());
        assertEquals("photo.jpg", files.get(0).get("F_FileName"));
        assertEquals("2", files.get(0).get("F_FileType"));
        assertEquals("clip.mp4", files.get(1).get("F_FileName"));
        assertEquals("0", files.get(1).get("F_FileType"));

        MyTvManuscriptListActivity list = Robolectric.buildActivity(MyTvManuscriptListActivity.class,
                new Intent().putExtra("from", "my")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview_task_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("电视稿一", MyTvManuscriptListTest.title(rows, 0));
    }

    @Test
    public void anInvalidLinkOrAnEmptyFieldShowsItsToastAndSendsNothing() throws Exception {
        open();
        String[][] cases = {
                {"标题", "内容", "not a link", "张明", "请输入正确的链接地址"},
                {"", "内容", "", "张明", "请输入标题"},
                {"标题", "", "", "张明", "请输入内容"},
                {"标题", "内容", "", "", "请输入信息来源"},
        };
        for (String[] c : cases) {
            fill(c[0], c[1], c[2], c[3]);
            release();
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, backend.calls.size());
    }

    @Test
    public void aRefusedSaveShowsAddFailedAndLogsTheErrorWithTheFields() throws Exception {
        open();
        backend.on("/Api/APP/EditClue", call -> {
            throw new Backend.Failure(500, "保存出错");
        });
        fill("电视稿二", "内容二", "", "张明");
        release();
        waitFor(() -> !backend.accounts.log.isEmpty());
        assertEquals("添加失败", ShadowToast.getTextOfLatestToast());
        String log = backend.accounts.log.get(0);
        assertTrue(log, log.startsWith("保存出错{"));
        assertTrue(log, log.contains("\"title\":\"电视稿二\"") && log.contains("\"details\":\"内容二\"")
                && log.contains("\"userid\":\"u1\"") && log.contains("\"source\":\"张明\""));
        assertEquals(0, backend.clues.clues.size());
    }
}
