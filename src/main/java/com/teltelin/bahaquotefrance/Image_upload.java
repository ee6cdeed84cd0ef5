package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks one image from the camera or the gallery and hands it back through MyApp, then closes.
 * Product_Edit (extra isProductImage) reads one image from arrays of eight slots; InvoiceEditForm
 * reads every slot but the last one and keeps adding images to the same string array.
 */
public class Image_upload extends Activity implements View.OnClickListener {

	private static final int CAMERA_REQUEST = 1;
	private static final int GALLERY_REQUEST = 2;
	MyApp app = MyApp.getInstance();
	Button camera, gallery;
	boolean isProductImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.image_upload_page);
		isProductImage = getIntent().getBooleanExtra("isProductImage", false);
		camera = (Button) findViewById(R.id.cameraimg);
		camera.setOnClickListener(this);
		gallery = (Button) findViewById(R.id.gallaryimg);
		gallery.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cameraimg:
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
			break;
		case R.id.gallaryimg:
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY_REQUEST);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		Bitmap bm = null;
		if (requestCode == CAMERA_REQUEST) {
			bm = (Bitmap) data.getExtras().get("data");
		} else if (requestCode == GALLERY_REQUEST) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				bm = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Gallery photos are scaled to at most 600 px wide so the Base64 text stays small.
			if (bm != null && bm.getWidth() > 600) {
				bm = Bitmap.createScaledBitmap(bm, 600, bm.getHeight() * 600 / bm.getWidth(), true);
			}
		}
		if (bm == null) {
			return;
		}
		String image = BitMapToString(bm);
		if (isProductImage) {
			// Product_Edit shows and stores the first length - 7 entries, i.e. slot 0 of eight.
			Bitmap[] bitmaps = new Bitmap[8];
			bitmaps[0] = bm;
			String[] images = new String[8];
			images[0] = image;
			app.setBitmap(bitmaps);
			app.setStringimage(images);
		} else {
			// InvoiceEditForm shows every bitmap but the last slot, so only the new image is
			// handed over; the strings keep the earlier picks and end with one empty slot.
			List<String> images = new ArrayList<String>();
			for (String s : app.getStringimage()) {
				if (s != null) {
					images.add(s);
				}
			}
			images.add(image);
			images.add(null);
			app.setBitmap(new Bitmap[] { bm, null });
			app.setStringimage(images.toArray(new String[images.size()]));
		}
		app.setImage(true);
		finish();
	}

	public String BitMapToString(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
	}
}
