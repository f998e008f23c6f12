/*
 * Plays a movie packaged as a raw resource in a full-screen, title-less activity, and closes the
 * activity when playback completes, on any touch or on the back key. The intent's "moviePath"
 * extra selects the resource and its "mute" extra silences it. Once the player is prepared, the
 * movie's dimensions are handed to the ZVideoView so it can size itself. Playback pauses and
 * resumes with the activity.
 */
package com.zaldelix.zframework;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import com.zaldelix.zbuild.ZR;

public class ZVideoActivity extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, View.OnTouchListener {
	native public static void nativePlaybackFinished();

	@Override
	public void onCompletion(final MediaPlayer mediaPlayer)
	{
		finish();
	}
	
	private VideoView videoView;
	private boolean mute;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The no-title feature has to be requested before setContentView, because Android throws
		// if it is requested afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View content = View.inflate(this, ZR.layout.video_view, null);
		videoView = (VideoView) content.findViewById(ZR.id.video_player);
		videoView.setOnCompletionListener(this);
		videoView.setOnTouchListener(this);
		videoView.setOnPreparedListener(this);
		videoView.requestFocus();
		setContentView(content);
		mute = getIntent().getBooleanExtra("mute", false);
		// A missing extra leaves moviePath null, and a name without a dot makes lastIndexOf return
		// -1 so substring throws; either case aborts onCreate.
		String moviePath = getIntent().getStringExtra("moviePath");
		// raw resources are addressed by file name without extension
		String fileName = moviePath.substring(0, moviePath.lastIndexOf('.'));
		Uri uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + fileName);
		videoView.setVideoURI(uri);
		videoView.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg)
	{
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finish();
				return true;
		}
		return super.onKeyDown(keyCode, msg);
	}

	@Override
	public void onPause()
	{
		videoView.pause();
		super.onPause();
	}

	@Override
	public void onPrepared(MediaPlayer mp)
	{
		if (mute) {
			mp.setVolume(0, 0);
		}
		// ZVideoView keeps the movie's aspect ratio once it knows the movie's size.
		((ZVideoView) videoView).mVideoWidth = mp.getVideoWidth();
		((ZVideoView) videoView).mVideoHeight = mp.getVideoHeight();
		// Remeasuring after the sizes are stored lets onMeasure fit the view to the movie's aspect
		// ratio. The casts fail if the layout's video_player view is not a ZVideoView.
		videoView.requestLayout();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Restarts playback paused in onPause; it also runs right after onCreate, when the video
		// has already been started.
		videoView.start();
	}

	@Override
	public boolean onSearchRequested()
	{
		// Returning false suppresses the search UI so the search key cannot interrupt the movie.
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		finish();
		return true;
	}
}
