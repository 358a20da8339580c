/*
 * Previews a theme from three intent extras: a background image shown blurred, a header thumbnail
 * and a name. When either image URI is missing or empty, it shows the bundled fallback drawables
 * and the app name instead. Loaded bitmaps go to PreviewBackgroundTarget and PreviewHeaderTarget,
 * which receive this activity. A text field is then focused and ShowSoftInputTask is posted. Back
 * goes to MainActivity and ends this screen.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.keyboard.listeners.PreviewBackgroundTarget;
import app.keyboard.listeners.PreviewHeaderTarget;
import app.keyboard.listeners.ShowSoftInputTask;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.imageview.ShapeableImageView;
import com.dalmero.redheartkeyboard.heartkeyboard.R;

import java.util.Objects;

import jp.wasabeef.glide.transformations.BlurTransformation;

import kotlin.jvm.internal.Ref;

public final class PreviewActivity extends AppCompatActivity {
    public RelativeLayout previewBackground;
    public ShapeableImageView smallPreviewIcon;
    public TextView themeNameText;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_preview);
        Intent intent = getIntent();
        this.previewBackground = (RelativeLayout) findViewById(R.id.previewactivitybg);
        this.smallPreviewIcon = (ShapeableImageView) findViewById(R.id.smallpreviewicon);
        this.themeNameText = (TextView) findViewById(R.id.themename);
        // The background comes from "ThemevaluePreview" and the header from the theme's thumbnail
        // in "smallpreviewicon".
        String backgroundUri = intent.getStringExtra("ThemevaluePreview");
        String thumbnailUri = intent.getStringExtra("smallpreviewicon");
        String themeName = intent.getStringExtra("themename");
        // Both URIs must pass for the image branch. With a background URI set but a thumbnail of
        // "", the test is true and neither image loads, so both images always come from the same
        // branch.
        if (backgroundUri == null || Objects.equals(backgroundUri, "") || thumbnailUri == null || Objects.equals(thumbnailUri, "")) {
            RelativeLayout relativeLayout = this.previewBackground;
            // findViewById returns null when the layout lacks the id, so each check fails with a
            // NullPointerException before its view is used.
            Objects.requireNonNull(relativeLayout);
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.blurr_previewscreen));
            ShapeableImageView shapeableImageView = this.smallPreviewIcon;
            Objects.requireNonNull(shapeableImageView);
            shapeableImageView.setBackground(getResources().getDrawable(R.drawable.icon));
            TextView nameView = this.themeNameText;
            Objects.requireNonNull(nameView);
            nameView.setText(getResources().getString(R.string.app_name));
        } else {
            if (backgroundUri != "") {
                // BlurTransformation(15, 2) blurs with radius 15 after sampling the image down by
                // 2, and Glide.with(this) ties both requests to this activity's lifecycle.
                com.bumptech.glide.RequestBuilder<Bitmap> blurredRequest = Glide.with(this).asBitmap().load(Uri.parse(backgroundUri)).apply(RequestOptions.bitmapTransform(new BlurTransformation(15, 2)));
                blurredRequest.into(new PreviewBackgroundTarget(this));
            }
            if (thumbnailUri != "") {
                // The header loads the thumbnail without the blur.
                com.bumptech.glide.RequestBuilder<Bitmap> request = Glide.with(this).asBitmap().load(Uri.parse(thumbnailUri));
                request.into(new PreviewHeaderTarget(this));
            }
            TextView nameView = this.themeNameText;
            Objects.requireNonNull(nameView);
            // themeName has no fallback here, unlike the missing-image branch, so a missing extra
            // gives a null name.
            nameView.setText(themeName);
        }
        // The EditText is held in a Ref.ObjectRef so the delayed task can reach it; soft input is
        // requested 200 ms after focus rather than inside onCreate.
        Ref.ObjectRef<EditText> mutableRef = new Ref.ObjectRef<>();
        EditText editText = (EditText) findViewById(R.id.edittextpreview);
        mutableRef.element = editText;
        editText.requestFocus();
        new Handler(Looper.getMainLooper()).postDelayed(new ShowSoftInputTask(this, mutableRef), 200L);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this activity by default, and MainActivity is then started
        // explicitly, so back leads to MainActivity whichever screen opened the preview.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
