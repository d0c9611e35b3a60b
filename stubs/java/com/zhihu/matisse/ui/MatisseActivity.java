// Stand-in for Matisse (com.zhihu.android:matisse): the picker screen, built in code. It lists the
// pictures/videos of the chosen types found in the device's public media folders and the app's own
// pictures folder, newest first, lets the user tick up to maxSelectable of them (or take a photo when
// capture is on) and returns their Uris and paths in the result intent.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike Matisse's picker, which shows a grid of media from MediaStore with albums and a preview
 * screen, this screen is a plain list built in code.
 */
public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    private static final int REQUEST_CODE_CAPTURE = 24;
    /** 向下查找子目录的层数 */
    private static final int MAX_DEPTH = 3;

    private SelectionSpec mSpec;
    private final List<File> mItems = new ArrayList<>();
    private final List<File> mSelected = new ArrayList<>();
    private BaseAdapter mAdapter;
    private Button mApply;
    private File mCaptureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mSpec = SelectionSpec.getInstance();
        // A themeId of 0, the default here, keeps the activity's own theme, while Matisse defaults
        // to its Zhihu style.
        if (mSpec.themeId != 0) {
            setTheme(mSpec.themeId);
        }
        super.onCreate(savedInstanceState);
        if (mSpec.orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(mSpec.orientation);
        }
        setContentView(buildView());
        loadMedia();
    }

    private View buildView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        bar.setPadding(padding, padding, padding, padding);
        TextView cancel = new TextView(this);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        bar.addView(cancel);
        TextView title = new TextView(this);
        title.setText(titleText());
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // Without a CaptureStrategy the camera button is silently left out, while Matisse throws a
        // RuntimeException when capture is on and no strategy is set.
        if (mSpec.capture && mSpec.captureStrategy != null) {
            TextView capture = new TextView(this);
            capture.setText("拍照");
            capture.setOnClickListener(v -> capture());
            bar.addView(capture);
        }
        root.addView(bar);

        ListView list = new ListView(this);
        mAdapter = new MediaAdapter();
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> toggle(mItems.get(position)));
        TextView empty = new TextView(this);
        empty.setText("没有找到" + titleText());
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        list.setEmptyView(empty);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        mApply = new Button(this);
        mApply.setOnClickListener(v -> finishWith(mSelected));
        root.addView(mApply);
        updateApply();
        return root;
    }

    private String titleText() {
        boolean image = false, video = false;
        for (MimeType type : mSpec.mimeTypeSet) {
            if (type.isImage()) {
                image = true;
            } else {
                video = true;
            }
        }
        return image && video ? "图片和视频" : video ? "视频" : "图片";
    }

    /**
     * Walks these folders on disk instead of querying MediaStore as Matisse does, so media in
     * other folders or nested deeper than MAX_DEPTH never appear.
     */
    private void loadMedia() {
        List<File> dirs = new ArrayList<>();
        dirs.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        dirs.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        dirs.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
        dirs.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        dirs.add(getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        mItems.clear();
        for (File dir : dirs) {
            collect(dir, 0);
        }
        Collections.sort(mItems, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        mAdapter.notifyDataSetChanged();
    }

    private void collect(File dir, int depth) {
        File[] files = dir != null ? dir.listFiles() : null;
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                if (depth < MAX_DEPTH) {
                    collect(file, depth + 1);
                }
            } else if (matches(file) && !mItems.contains(file)) {
                mItems.add(file);
            }
        }
    }

    private boolean matches(File file) {
        for (MimeType type : mSpec.mimeTypeSet) {
            if (type.checkType(file.getName())) {
                return true;
            }
        }
        return false;
    }

    private void toggle(File file) {
        if (mSelected.remove(file)) {
            // 取消勾选
        } else if (mSelected.size() >= mSpec.maxSelectable) {
            Toast.makeText(this, "最多只能选择 " + mSpec.maxSelectable + " 个", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelected.add(file);
        }
        mAdapter.notifyDataSetChanged();
        updateApply();
    }

    private void updateApply() {
        mApply.setText("确定(" + mSelected.size() + "/" + mSpec.maxSelectable + ")");
        mApply.setEnabled(!mSelected.isEmpty());
    }

    private void capture() {
        CaptureStrategy strategy = mSpec.captureStrategy;
        File dir = strategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        mCaptureFile = new File(dir, "JPEG_" + System.currentTimeMillis() + ".jpg");
        try {
            Uri uri = FileProvider.getUriForFile(this, strategy.authority, mCaptureFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CODE_CAPTURE);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            Toast.makeText(this, "无法拍照", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍好的照片直接作为选择结果
        if (requestCode == REQUEST_CODE_CAPTURE && resultCode == RESULT_OK
                && mCaptureFile != null && mCaptureFile.exists()) {
            finishWith(Collections.singletonList(mCaptureFile));
        }
    }

    private void finishWith(List<File> files) {
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            uris.add(Uri.fromFile(file));
            paths.add(file.getAbsolutePath());
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris);
        result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
        setResult(RESULT_OK, result);
        finish();
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class MediaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public File getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(MatisseActivity.this);
                row.setGravity(Gravity.CENTER_VERTICAL);
                int padding = dp(8);
                row.setPadding(padding, padding, padding, padding);
                ImageView thumb = new ImageView(MatisseActivity.this);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(thumb, new LinearLayout.LayoutParams(dp(64), dp(64)));
                TextView name = new TextView(MatisseActivity.this);
                name.setPadding(padding, 0, padding, 0);
                row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                CheckBox check = new CheckBox(MatisseActivity.this);
                check.setClickable(false);
                check.setFocusable(false);
                row.addView(check);
            }
            File file = mItems.get(position);
            ImageView thumb = (ImageView) row.getChildAt(0);
            if (mSpec.imageEngine != null) {
                mSpec.imageEngine.loadThumbnail(MatisseActivity.this,
                        (int) (dp(64) * mSpec.thumbnailScale * 2), thumb, Uri.fromFile(file));
            }
            ((TextView) row.getChildAt(1)).setText(file.getName());
            ((CheckBox) row.getChildAt(2)).setChecked(mSelected.contains(file));
            return row;
        }
    }
}
