package com.bravora.baby.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravora.anime.R;
import com.bravora.baby.model.SkinInfo;
import com.bravora.baby.presenter.ItemActionsPresenter;
import com.bravora.baby.presenter.MainPresenter;
import com.bravora.baby.type.Tab;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class MainActivity extends Activity implements MainView, ActionsView, View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    private MainPresenter presenter;
    private ItemActionsPresenter actionsPresenter;
    private SharedPreferences preferences;
    private ListView list;
    private ArrayAdapter<SkinInfo> skinsAdapter;
    private ArrayAdapter<SkinInfo> favoritesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        list = findViewById(R.id.listView);
        skinsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        presenter = new MainPresenter(this, this);
        actionsPresenter = new ItemActionsPresenter(this, this);
        findViewById(R.id.linearLayoutSkins).setOnClickListener(this);
        findViewById(R.id.linearLayoutFavorites).setOnClickListener(this);
        findViewById(R.id.buttonShare).setOnClickListener(this);
        list.setOnItemClickListener(this);
        list.setOnItemLongClickListener(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.registerOnSharedPreferenceChangeListener(this);
        showSkins();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonShare) {
            presenter.shareApp();
        } else {
            presenter.onTabSelected(v.getId());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(new Intent(this, SkinActivity.class)
                .putExtra("skin", (SkinInfo) parent.getItemAtPosition(position)));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getAdapter() != favoritesAdapter) {
            return false;
        }
        actionsPresenter.showActionsDialog(position, favoritesAdapter.getItem(position).getId());
        return true;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("Db".equals(key)) {
            showSkins();
        }
    }

    private void showSkins() {
        skinsAdapter.clear();
        try {
            JSONArray db = new JSONArray(preferences.getString("Db", "[]"));
            for (int i = 0; i < db.length(); i++) {
                JSONObject skin = db.getJSONObject(i);
                skinsAdapter.add(new SkinInfo(-1, skin.optString("name"), skin.optString("title"),
                        skin.optString("preview"), skin.optString("download_url")));
            }
        } catch (JSONException e) {
            skinsAdapter.clear();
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
    public void onBackPressed() {
        presenter.confirmExit();
    }

    @Override
    public void setTypeface(Typeface typeface) {
        for (int tab : new int[]{R.id.linearLayoutSkins, R.id.linearLayoutFavorites}) {
            ((TextView) ((ViewGroup) findViewById(tab)).getChildAt(0)).setTypeface(typeface);
        }
    }

    @Override
    public void showSection(Tab tab) {
        if (tab == Tab.SKINS) {
            list.setAdapter(skinsAdapter);
        } else {
            actionsPresenter.onStart();
        }
    }

    @Override
    public void showFavorites(List<SkinInfo> favorites) {
        favoritesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, favorites);
        list.setAdapter(favoritesAdapter);
    }

    @Override
    public void removeItem(int position) {
        favoritesAdapter.remove(favoritesAdapter.getItem(position));
    }
}
