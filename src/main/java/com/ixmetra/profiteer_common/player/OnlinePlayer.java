/*
 * A HumanPlayer for a remote participant, identified by an id that getTitle returns. Name and
 * avatar start empty and are filled through the listener's turn-based match: onPurchased sets the
 * name, and onSold requests the image. The image's callback, onImageLoaded, draws it into a
 * portrait frame and stores the result as the icon. setSelected records the sex and flags it as
 * set, which isActive reports.
 */
package com.ixmetra.profiteer_common.player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.common.images.ImageManager;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.OnProfiteerListener;
import com.ixmetra.profiteer_common.data.GlobalData;

public class OnlinePlayer extends HumanPlayer implements ImageManager.OnImageLoadedListener {

    private String id;

    private Drawable avatar;

    static int cacheLimit = 200000;
    boolean maleSet;

    public OnlinePlayer(boolean male, String id) {
        // No name is given, so getName shows "?" until onPurchased assigns one.
        super(null, male);
        setNote(id);
        this.avatar = null;
        this.maleSet = false;
    }


    @Override
    public String getTitle() {
        return id;
    }

    @Override
    public boolean isLocked() {
        return true;
    }

    @Override
    public String getName() {
        return name == null ? "?" : name;
    }

    @Override
    public int getSize() {
        return portraitId;
    }

    @Override
    public void onPurchased(OnProfiteerListener listener) {
        // Without an id nothing is looked up and the name stays null.
        if(getTitle() != null) {
            name = listener.getTurnBasedMatch().a_(getTitle()).f();
        }
    }

    @Override
    public void setNote(String id) {
        this.id = id;
    }

    @Override
    public boolean isActive() {
        return maleSet;
    }

    @Override
    public void setSelected(boolean selected) {
        maleSet = true;
        male = selected;
    }

    @Override
    public Drawable getIcon() {
        return avatar;
    }

    @Override
    public void onSold(OnProfiteerListener listener) {
        if(getTitle() != null) {
            Uri imageUri = listener.getTurnBasedMatch().a_(getTitle()).i();

            // portraitId is passed to ImageManager as the default image resource, and this object
            // receives the onImageLoaded callback.
            if (imageUri != null)
                ImageManager.create(GlobalData.getInstance().getContext())
                        .loadImage(this, imageUri, portraitId);
        }
    }

    @Override
    public void onImageLoaded(Uri uri, Drawable drawable, boolean wasResultCached) {
        int sh = drawable.getIntrinsicWidth();
        int sv = drawable.getIntrinsicHeight();

        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bg = BitmapFactory.decodeResource(GlobalData.getInstance().getResources(), DrawableIds.portrait_placeholder, options);

        //create a mutable copy of the frame bitmap and draw the image on to it
        Bitmap bitmap = bg.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);

        //width of the frame border
        int bx = canvas.getWidth() * 6 / 175;
        // The border is 6/175 of each frame side, using integer division: a 175x175 frame gives bx
        // = by = 6 and an inner area of 163x163.
        int by = canvas.getHeight() * 6 / 175;

        int dih = canvas.getWidth() - 2 * bx;
        int div = (canvas.getHeight() - 2 * by);

        //work out how to scale the image to fit inside the frame border
        //fit to the frame height first
        float scale = (float) div / sv;
        // The image is fitted to the height, then to the width if that is still too wide: a
        // 100x200 image in a 163x163 area gets scale 0.815 and is drawn at 81x163.
        if (sh * scale > dih) {
            //too wide
            scale = (float) dih / sh;
        }

        int dw = (int) (sh * scale);
        int dh = (int) (sv * scale);

        //centre it
        dw = canvas.getWidth() - dw;
        dh = canvas.getHeight() - dh;

        // dw and dh now hold the leftover margins, split evenly on both sides: in the example they
        // are 94 and 12, giving bounds from 47,6 to 128,169.
        drawable.setBounds(dw / 2, dh / 2, canvas.getWidth() - dw / 2, canvas.getHeight() - dh / 2);
        drawable.draw(canvas);

        avatar = new BitmapDrawable(GlobalData.getInstance().getResources(), bitmap);
        // The drawing went onto a separate mutable copy, so the decoded frame can be freed while
        // the copy lives on inside the avatar.
        bg.recycle();
    }
}
