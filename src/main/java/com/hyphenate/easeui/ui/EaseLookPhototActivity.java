/*
 * Full-screen image viewer: loads the Uri passed in the launching intent into a zoomable photo
 * view through Glide, and closes when the back icon is tapped.
 */
package com.hyphenate.easeui.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.photoview.EasePhotoView;

public class EaseLookPhototActivity extends EaseBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ease_look_photot);
        ImageView ivBack = findViewById(R.id.ivBack);
        EasePhotoView photoView = findViewById(R.id.image);
        // The caller must put the image as a Parcelable Uri extra under the key "uri".
        Uri uri = getIntent().getParcelableExtra("uri");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Glide.with(this).load(uri).into(photoView);
    }
}
