/*
 * The bitmap is decoded once from the Intent's data. matrix maps bitmap pixels to view coordinates
 * and is the state shared by fit, the touch handlers and clip: fit sets it after layout, gestures
 * change it, and clip inverts it to find which pixels lie under the frame.
 */
package com.example.administrator.zhengxinguoxue.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.administrator.zhengxinguoxue.R;
import com.example.administrator.zhengxinguoxue.base.BaseActicvity;
import com.example.administrator.zhengxinguoxue.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crops the picture of the Intent's data to a square: the picture is moved and pinched under a
 * fixed frame; 确定 writes what the frame holds to a JPEG file and returns its Uri as the result's
 * data, the back arrow returns RESULT_CANCELED.
 */
public class ClipImageActivity extends BaseActicvity {
    private ImageView ivClip;
    private View vFrame;
    private Bitmap bitmap;
    /**
     * Bitmap-to-view transform; every gesture posts onto it and clip inverts it.
     */
    private final Matrix matrix = new Matrix();
    /**
     * The frame's square in view coordinates, set by fit.
     */
    private final RectF frame = new RectF();
    /**
     * Previous pointer position, turned into a drag delta on the next ACTION_MOVE.
     */
    private float lastX;
    private float lastY;

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_clip_image;
    }

    @Override
    protected void initTitle() {
        titleTV.setText("裁剪图片");
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText("确定");
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clip();
            }
        });
    }

    @Override
    protected void initView() {
        ivClip = findViewById(R.id.iv_clip);
        vFrame = findViewById(R.id.v_clip_frame);
        // A missing or undecodable picture ends the screen as cancelled before any view setup.
        bitmap = decode(getIntent().getData());
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ivClip.setImageBitmap(bitmap);
        ivClip.setScaleType(ImageView.ScaleType.MATRIX);
        // Posted so fit runs after layout, when the view has its real width and height rather than
        // 0.
        ivClip.post(new Runnable() {
            @Override
            public void run() {
                fit();
            }
        });
        final ScaleGestureDetector scale = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales around the pinch focus; a factor of 1.1 at focus (200, 300) grows the
                // picture by 10% while that point stays still. The scale has no limit.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                ivClip.setImageMatrix(matrix);
                return true;
            }
        });
        ivClip.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector sees every event first; a one-finger move then drags by the change
                // since the previous event.
                scale.onTouchEvent(event);
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    ivClip.setImageMatrix(matrix);
                }
                // When the first finger lifts, index 1 is the finger that stays, so lastX and
                // lastY follow it and the next move does not jump.
                int i = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(i);
                lastY = event.getY(i);
                return true;
            }
        });
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    /** Places the square frame in the middle and the picture so that it covers the frame. */
    private void fit() {
        float w = ivClip.getWidth();
        float h = ivClip.getHeight();
        // The frame takes 80% of the shorter side; a 1000×1500 view gives side 800 and the frame
        // (100, 350, 900, 1150).
        float side = Math.min(w, h) * 0.8f;
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        vFrame.setLayoutParams(new FrameLayout.LayoutParams((int) side, (int) side, Gravity.CENTER));
        // The larger ratio makes the bitmap's shorter side equal the frame side, so the picture
        // covers the frame; a 400×200 bitmap with side 800 gives s = max(2, 4) = 4, that is
        // 1600×800.
        float s = Math.max(side / bitmap.getWidth(), side / bitmap.getHeight());
        matrix.setScale(s, s);
        // Centres the scaled picture on the view's centre, which is also the frame's; with the
        // numbers above the offset is (-300, 350), so the picture spans exactly the frame's
        // height.
        matrix.postTranslate((w - bitmap.getWidth() * s) / 2, (h - bitmap.getHeight() * s) / 2);
        ivClip.setImageMatrix(matrix);
    }

    private void clip() {
        Matrix inverse = new Matrix();
        // The inverse maps the frame from view coordinates back to bitmap pixels.
        matrix.invert(inverse);
        RectF r = new RectF(frame);
        inverse.mapRect(r);
        // The mapped square is cut to the bitmap's bounds; if it no longer overlaps the picture or
        // the overlap is under one pixel, the whole bitmap is used.
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || r.width() < 1 || r.height() < 1) {
            r.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        // The int casts truncate, so the crop can be up to one pixel smaller than r on each axis.
        Bitmap clipped = Bitmap.createBitmap(bitmap, (int) r.left, (int) r.top, (int) r.width(), (int) r.height());
        // getExternalCacheDir gives null when external storage is unavailable, so the internal
        // cache is used then.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // The millisecond timestamp gives each crop its own file name.
        File file = new File(dir, "clip_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            clipped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The result's data is a file Uri, not a content Uri.
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }

    private Bitmap decode(Uri uri) {
        // A resolvable file path is decoded directly; otherwise the picture is read through the
        // content resolver.
        String path = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
        if (path != null) {
            return BitmapFactory.decodeFile(path);
        }
        if (uri == null) {
            return null;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
