// Stand-in for Matisse (com.zhihu.android:matisse): loads the picker's thumbnails.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    /**
     * Matisse's loadThumbnail also takes a placeholder Drawable, and its ImageEngine has methods
     * for full images and GIFs.
     */
    void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri);
}
