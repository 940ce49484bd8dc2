package com.bravora.baby.view;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bravora.anime.R;
import com.bravora.baby.model.SkinInfo;
import com.bravora.baby.presenter.DownloadPresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class SkinActivity extends Activity implements DownloadView, View.OnClickListener {

    private DownloadPresenter presenter;
    private TextView title;
    private CheckBox favorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin);
        title = findViewById(R.id.textViewTitle);
        favorite = findViewById(R.id.checkBoxFavorite);
        favorite.setOnClickListener(this);
        findViewById(R.id.buttonDownload).setOnClickListener(this);
        findViewById(R.id.buttonInstall).setOnClickListener(this);
        presenter = new DownloadPresenter(this, this);
        presenter.onSkinLoaded((SkinInfo) getIntent().getSerializableExtra("skin"));
    }

    @Override
    public void onClick(View v) {
        if (v == favorite) {
            presenter.onFavoriteToggled();
        } else if (v.getId() == R.id.buttonDownload) {
            presenter.onDownloadClicked();
        } else {
            presenter.onPlayClicked();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        presenter.onPermissionResult(requestCode, grantResults);
    }

    @Override
    public void setTypeface(Typeface typeface) {
        title.setTypeface(typeface);
    }

    @Override
    public void showTitle(String text) {
        title.setText(text);
    }

    @Override
    public void showPreview(String url) {
        Glide.with(this).load(url).into(new GlideDrawableImageViewTarget(findViewById(R.id.imageViewPreview)));
    }

    @Override
    public void setFavorite(boolean isFavorite, boolean byUser) {
        favorite.setChecked(isFavorite);
    }

    @Override
    public void onDownloadComplete() {
    }
}
