package com.teltelin.bahaquotefrance;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image thumbnail the forms and detail screens add to their attachment row. Its users only
 * set layout parameters, padding and a bitmap, all from ImageView.
 */
public class SingleShotImageView extends ImageView
{
	public SingleShotImageView(Context context)
	{
		super(context);
	}

	public SingleShotImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
