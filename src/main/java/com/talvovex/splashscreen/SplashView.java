/*
 * A view that reveals a logo through a moving brush mask on black. Starting at update(0), the
 * brush is set to the first of six points, scaled by screen density. Each later update moves it
 * along straight segments between successive points. onDraw stamps the brush onto an off-screen
 * bitmap that is never cleared, then draws the logo over it with SRC_IN. Logo pixels therefore
 * show only where brush strokes have built up, and the result is centred in the view.
 */
package com.talvovex.splashscreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import com.talvovex.cowdefence.R;

public class SplashView extends View {
	private Bitmap brush, logo, mlogo;

	private Paint maskPaint, logoPaint;
	private Canvas logoCanvas;
	private int width, height, step, delta = 15, currentNode = 1;
	private float pX, pY, r, screenDensity = 1f;
	/**
	 * Path vertices are in density-independent units inside the logo bitmap, because the brush is
	 * drawn on logoCanvas.
	 */
	final int points[][] = new int[][] { { 23, 118 }, { 54, 10 }, { 82, 98 },
			{ 115, 11 }, { 131, 96 }, { 157, 35 } };

	public SplashView(Context context, int width, int height) {
		super(context);
		this.width = width;
		this.height = height;
		this.screenDensity = context.getResources().getDisplayMetrics().density;
		pX = pY = r = 0;
		// Until update(0), the brush sits far outside the bitmap, so draws leave nothing visible.
		this.pY = -500f;
		this.pX = -500f;
		this.step = 0;
		this.init(context);
	}

	private void init(Context context) {
		setFocusable(true);
		this.setBackgroundColor(Color.BLACK);
		logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// SRC_IN keeps logo pixels only where the bitmap already has alpha from brush stamps.
		logoPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		mlogo = BitmapFactory
				.decodeResource(context.getResources(), R.drawable.logo);
		logo = Bitmap.createBitmap(mlogo.getWidth(), mlogo.getHeight(),
				Bitmap.Config.ARGB_8888);
		logoCanvas = new Canvas(logo);
		brush = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.brush);
		maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Nothing to do...
	}

	/**
	 * The Update-method of the StartUp stage. The parameter index is between 0
	 * and 100.
	 * 
	 * @param index
	 */
	public void update(int index) {
		if (index == 0) {
			pX = points[0][0] * screenDensity;
			pY = points[0][1] * screenDensity;
		}
		// After the last vertex, currentNode equals 6 and updates only trigger redraws.
		if (currentNode < points.length)
			this.move();
		invalidate();
	}

	/**
	 * Draw the mask, then the logo through it, centred on the view.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		width = this.getWidth();
		height = this.getHeight();
		drawMask(logoCanvas);
		logoCanvas.drawBitmap(mlogo, 0, 0, logoPaint);
		canvas.drawBitmap(logo, (width - logo.getWidth()) / 2,
				(height - logo.getHeight()) / 2, null);
	}

	private void move() {
		float dx = points[currentNode][0] - points[currentNode - 1][0];
		float dy = points[currentNode][1] - points[currentNode - 1][1];

		dx = dx * screenDensity;
		dy = dy * screenDensity;

		// With delta 15 at density 1, the first segment (31, -108) moves about 2.07 and -7.2 per
		// step. Segments take 15, 12, 9, 6 and 3 steps; delta reaches 0 only after move stops
		// being called.
		float velx = dx / delta;
		float vely = dy / delta;
		pX += velx;
		pY += vely;
		step++;
		if (step >= delta) {
			step = 0;
			// Snapping to the exact vertex discards float drift accumulated over the segment's
			// steps.
			pX = points[currentNode][0] * screenDensity;
			pY = points[currentNode][1] * screenDensity;
			currentNode++;
			delta -= 3;
		}
	}

	/**
	 * Draw the current mask onto the canvas.
	 * 
	 * @param canvas
	 */
	private void drawMask(Canvas canvas) {
		canvas.drawBitmap(brush, pX - 15f, pY, maskPaint);
	}

}
