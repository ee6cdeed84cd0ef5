// Plain stand-in for the HoloGraphLibrary library (not served by any registry), written from this app's calls.
package com.echo.holographlibrary;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Draws each slice as an arc of its value's share of the total, clockwise from the top. */
public class PieGraph extends View {

	private final List<PieSlice> slices = new ArrayList<PieSlice>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	/** Inner hole radius as a share of the outer radius, out of 255: 0 is a full pie. */
	private int innerCircleRatio;

	public PieGraph(Context context) {
		super(context);
	}

	public PieGraph(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addSlice(PieSlice slice) {
		slices.add(slice);
		invalidate();
	}

	public void setInnerCircleRatio(int ratio) {
		innerCircleRatio = ratio;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float total = 0;
		for (PieSlice slice : slices) {
			total += slice.getValue();
		}
		if (total <= 0) {
			return;
		}
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float outer = Math.min(cx, cy);
		float inner = outer * Math.min(innerCircleRatio, 255) / 255f;
		// one stroke from the inner to the outer radius leaves the hole empty
		float middle = (outer + inner) / 2;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(outer - inner);
		oval.set(cx - middle, cy - middle, cx + middle, cy + middle);
		float start = -90;
		for (PieSlice slice : slices) {
			float sweep = 360 * slice.getValue() / total;
			paint.setColor(slice.getColor());
			canvas.drawArc(oval, start, sweep, false, paint);
			start += sweep;
		}
	}
}
