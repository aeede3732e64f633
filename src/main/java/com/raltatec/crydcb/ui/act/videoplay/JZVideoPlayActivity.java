/*
 * Plays one video with the platform VideoView. initData attaches a MediaController, sets the URI
 * from the intent and starts playback at once. onDestroy stops playback before the base class
 * teardown.
 */
package com.raltatec.crydcb.ui.act.videoplay;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.BaseActivity;
import com.raltatec.crydcb.base.mvp.BasePresenter;

import butterknife.BindView;

/**
 * 视频播放：播放 "videoPath"，标题为 "videoName"
 */
public class JZVideoPlayActivity extends BaseActivity<BasePresenter> {
    @BindView(R.id.video_view)
    VideoView videoView;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jzvideo_play;
    }

    @Override
    protected int getLoadViewId() {
        return -1;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setShowTitle(true, getIntent().getStringExtra("videoName"), false, "");
    }

    @Override
    protected void initData() {
        videoView.setMediaController(new MediaController(this));
        // Uri.parse takes either a local path or a network URL; the "videoPath" extra has to be
        // set, since parsing null throws.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videoPath")));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // Stopping before super.onDestroy releases the player while the view still exists.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
