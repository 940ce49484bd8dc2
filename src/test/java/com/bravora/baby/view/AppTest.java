package com.bravora.baby.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.bravora.anime.R;
import com.bravora.baby.model.SkinInfo;
import com.bravora.baby.storage.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static final String SKIN = "stubs/server/red.png";
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPreferences preferences = AppPreferences.getInstance(app);

    /** Joins the app's threads (named "Thread-N"), then runs what they posted. */
    public static void settle() throws Exception {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Thread-")) {
                thread.join(5000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the image loader has set the view's image, for at most 5 s. */
    private static void loaded(ImageView image) throws Exception {
        for (int i = 0; i < 250 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private Intent positive() throws Exception {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        return shadowOf(app).getNextStartedActivity();
    }

    public static <T extends Activity> T answer(T activity, int... grants) throws Exception {
        activity.onRequestPermissionsResult(350, null, grants);
        settle();
        return activity;
    }

    private MainActivity start(String db, int... grants) throws Exception {
        preferences.putString("db_path", "file:" + db);
        return answer(Robolectric.buildActivity(MainActivity.class).setup().get(), grants);
    }

    private SkinActivity open(String url) {
        SkinInfo skin = new SkinInfo(-1, "Red Steve!", "Red Steve", new File(SKIN).toURI().toString(), url);
        return Robolectric.buildActivity(SkinActivity.class, new Intent(app, SkinActivity.class).putExtra("skin", skin))
                .setup().get();
    }

    private void press(SkinActivity activity, int button, int... grants) throws Exception {
        activity.findViewById(button).performClick();
        answer(activity, grants);
    }

    private static boolean saved(String file) {
        return new File(Environment.getExternalStorageDirectory(), file).length() == new File(SKIN).length();
    }

    @Test
    public void startListsTheSkinsOnlyOnceStorageIsAllowed() throws Exception {
        MainActivity activity = start("stubs/server/db.json", 0, -1);
        ListView skins = activity.findViewById(R.id.listView);
        assertEquals(0, skins.getCount());
        assertNull(toast());
        answer(activity, 0, 0);
        assertEquals("Green Alex", skins.getItemAtPosition(1).toString());
        TextView label = (TextView) activity.<ViewGroup>findViewById(R.id.linearLayoutSkins).getChildAt(0);
        assertEquals("font/disposable.ttf", shadowOf(label.getTypeface()).getFontDescription().getFamilyName());
        shadowOf(skins).performItemClick(0);
        assertEquals("Red Steve!", ((SkinInfo) shadowOf(app).getNextStartedActivity().getSerializableExtra("skin")).getName());
    }

    @Test
    public void failedLoadTellsOfflineFromOtherErrors() throws Exception {
        start("pom.xml", 0, 0);
        assertEquals("Error loading data...", toast());
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        start("stubs/server/db.json", 0, 0);
        assertEquals("No internet connection", toast());
    }

    @Test
    public void updateDialogShowsOnceAndGetNowOpensTheStore() throws Exception {
        preferences.putBoolean("is_alert", true);
        preferences.putString("update_title", "New");
        preferences.putString("update_message", "Fixes");
        preferences.putString("gif_link", new File("stubs/server/update.gif").toURI().toString());
        preferences.putString("market_package", "com.next");
        start("");
        AlertDialog dialog = dialog();
        assertEquals("New", shadowOf(dialog).getTitle());
        assertEquals("Fixes", shadowOf(dialog).getMessage());
        loaded(dialog.findViewById(R.id.imageViewGif));
        assertEquals(View.GONE, dialog.findViewById(R.id.progressBarGif).getVisibility());
        assertEquals("market://details?id=com.next", positive().getDataString());
        start("");
        assertSame(dialog, dialog());
        preferences.putBoolean("is_alert", true);
        preferences.putString("market_package", "");
        start("");
        assertEquals(View.GONE, dialog().getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        assertEquals("OK", dialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void tabsSwitchAndTheFavoritesActionsRemoveOne() throws Exception {
        DataStoreImpl store = new DataStoreImpl(app);
        store.addFavorite(new SkinInfo(-1, "a", "Alpha", "", ""));
        MainActivity activity = start("stubs/server/db.json", 0, 0);
        activity.findViewById(R.id.linearLayoutFavorites).performClick();
        ListView list = activity.findViewById(R.id.listView);
        assertEquals("Alpha", list.getItemAtPosition(0).toString());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        shadowOf(dialog()).clickOnItem(0);
        assertEquals(0, list.getCount());
        assertEquals(-1, store.getFavoriteId("a"));
        activity.findViewById(R.id.linearLayoutSkins).performClick();
        assertEquals("Red Steve", list.getItemAtPosition(0).toString());
    }

    @Test
    public void backAsksBeforeExit() throws Exception {
        start("").onBackPressed();
        assertEquals("Are you sure?", shadowOf(dialog()).getMessage());
    }

    @Test
    public void shareOpensAChooserWithTheStoreLink() throws Exception {
        start("").findViewById(R.id.buttonShare).performClick();
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Try these skins!\nhttps://play.google.com/store/apps/details?id=com.bravora.anime",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void skinScreenShowsTheSkinAndTogglesItsFavorite() throws Exception {
        SkinActivity activity = open("");
        ImageView preview = activity.findViewById(R.id.imageViewPreview);
        loaded(preview);
        assertEquals("Red Steve", activity.<TextView>findViewById(R.id.textViewTitle).getText().toString());
        assertNotNull(preview.getDrawable());
        CheckBox favorite = activity.findViewById(R.id.checkBoxFavorite);
        assertFalse(favorite.isChecked());
        favorite.performClick();
        favorite = open("").findViewById(R.id.checkBoxFavorite);
        assertTrue(favorite.isChecked());
        favorite.performClick();
        assertFalse(favorite.isChecked());
    }

    @Test
    public void downloadSavesTheSkinOrToastsWhatWentWrong() throws Exception {
        open("").findViewById(R.id.buttonDownload).performClick();
        assertEquals("Download failed", toast());
        press(open("file:" + SKIN), R.id.buttonDownload, 0, -1);
        assertEquals("Storage denied", toast());
        press(open("file:missing.png"), R.id.buttonDownload, 0, 0);
        assertEquals("Download failed", toast());
        press(open("file:" + SKIN), R.id.buttonDownload, 0, 0);
        assertEquals("Skin saved", shadowOf(dialog()).getMessage());
        assertTrue(saved("minecraft_skins/Red_Steve_.png"));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        press(open("file:" + SKIN), R.id.buttonDownload, 0, 0);
        assertEquals("No internet connection", toast());
    }

    @Test
    public void installOffersTheStoreOrWritesCustomPngAndOpensTheGame() throws Exception {
        open("").findViewById(R.id.buttonInstall).performClick();
        assertEquals("market://details?id=com.mojang.minecraftpe", positive().getDataString());
        ComponentName game = new ComponentName("com.mojang.minecraftpe", "Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, launcher);
        press(open("file:" + SKIN), R.id.buttonInstall, 0, 0);
        assertEquals("Skin installed", shadowOf(dialog()).getMessage());
        assertTrue(saved("games/com.mojang/minecraftpe/custom.png"));
        assertEquals(game, positive().getComponent());
    }
}
