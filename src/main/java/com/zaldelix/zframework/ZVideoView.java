/*
 * Resizes a VideoView to keep the movie's aspect ratio inside the space its parent offers, using
 * the width and height that ZVideoActivity stores before requesting a new layout.
 */
package com.zaldelix.zframework;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class ZVideoView extends VideoView {

	protected int mVideoWidth;
	protected int mVideoHeight;

	public ZVideoView(Context context) {
		super(context);
	}

	public ZVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
		int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
		// Until both sizes are positive, the view keeps its default size. Otherwise the longer
		// side shrinks: 1920x1080 in 1000x1000 gives height 1080*1000/1920 = 562 by integer
		// division.
		if (mVideoWidth > 0 && mVideoHeight > 0) {
			if (mVideoWidth * height > mVideoHeight * width)
				height = mVideoHeight * width / mVideoWidth;
			else
				if (mVideoWidth * height < mVideoHeight * width)
					width = mVideoWidth * height / mVideoHeight;
		}
		setMeasuredDimension(width, height);
	}
}
