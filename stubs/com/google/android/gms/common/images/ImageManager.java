// Stand-in for Google Play services: ImageManager, which loads a player's picture from a Uri.
// Loading is synchronous: the listener is called before loadImage returns, with the picture read
// through the ContentResolver, or with the default drawable when the Uri can't be read. Nothing is
// cached, so wasResultCached is always false.
package com.google.android.gms.common.images;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.InputStream;

public final class ImageManager {
	public interface OnImageLoadedListener {
		void onImageLoaded(Uri uri, Drawable drawable, boolean wasResultCached);
	}

	private final Context context;

	private ImageManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static ImageManager create(Context context) {
		return new ImageManager(context);
	}

	public void loadImage(OnImageLoadedListener listener, Uri uri, int defaultResId) {
		Drawable drawable = null;
		try (InputStream in = context.getContentResolver().openInputStream(uri)) {
			drawable = Drawable.createFromStream(in, uri.toString());
		} catch (Exception e) {
			drawable = null;
		}
		if (drawable == null) {
			drawable = context.getDrawable(defaultResId);
		}
		listener.onImageLoaded(uri, drawable, false);
	}
}
