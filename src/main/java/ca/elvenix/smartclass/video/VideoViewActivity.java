/*
 * Streams one video from a URL given in the launching intent and keeps the playback position
 * across pause, rotation and resume. onCreate binds the views, sets up the toolbar, restores any
 * saved position and then calls Init. Init sends the request with the auth header and registers
 * the listeners. When the stream is prepared, the listener seeks to the stored position and starts
 * playing. onPause records the current position, onSaveInstanceState writes it to the bundle, and
 * onDestroy stops playback.
 */
package ca.elvenix.smartclass.video;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import ca.elvenix.smartclass.Activity.BaseActivity;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.app.SmartClassApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays one album video from the server. Callers pass the absolute URL under "vPath" and the
 * file's name under "fileName"; the stream is requested with the AuthToken header, as the album's
 * images are.
 */
public class VideoViewActivity extends BaseActivity {

    public static final String VIDEO_PATH = "vPath";
    public static final String FILE_NAME = "fileName";

    Toolbar toolbar;
    VideoView videoView;
    ProgressBar progressBar;
    /**
     * Playback position kept across pause and resume, in milliseconds.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        toolbar = findViewById(R.id.toolbar);
        videoView = findViewById(R.id.videoView);
        progressBar = findViewById(R.id.progressBar);
        setHeaderInfo();
        // The bundle is non-null only when the activity is recreated, for example after rotation;
        // the position is restored before Init so that onPrepared seeks to it, e.g. a pause at
        // 42000 ms resumes at 42000 ms.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position", 0);
        }
        Init();
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        String fileName = getIntent().getStringExtra(FILE_NAME);
        // Without a file name extra, the title falls back to the photo album string.
        getSupportActionBar().setTitle(fileName != null ? fileName : getString(R.string.photo_album));
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.photo_album) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void Init() {
        String path = getIntent().getStringExtra(VIDEO_PATH);
        // A missing or empty path shows a toast and closes the screen; the return keeps the player
        // from being set up with no source.
        if (path == null || path.isEmpty()) {
            Toast.makeText(this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);

        Map<String, String> headers = new HashMap<>();
        // The token is read from the app singleton when the screen opens and is sent as a request
        // header through the two-argument setVideoURI overload.
        headers.put("AuthToken", SmartClassApp.getInstance().AuthToken());
        progressBar.setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.parse(path), headers);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                progressBar.setVisibility(View.GONE);
                // On a fresh start position is 0, so playback begins at the start.
                videoView.seekTo(position);
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(VideoViewActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                // true: the error is handled here, so the platform shows no dialog of its own.
                return true;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position must be read before pause(); onSaveInstanceState then saves this field.
        position = videoView.getCurrentPosition();
        videoView.pause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key "position" must match the one read back in onCreate.
        outState.putInt("position", position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed finishes the screen with the slide animation; the superclass result is
        // returned unchanged.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called after finish() so the slide-out animation applies to this exit.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
