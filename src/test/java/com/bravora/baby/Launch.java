package com.bravora.baby;

import android.view.ViewGroup;
import android.widget.*;

import com.bravora.anime.R;
import com.bravora.baby.view.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The start, storage allowed: prints the tab labels and the skins. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        MainActivity activity = AppTest.answer(Robolectric.buildActivity(MainActivity.class).setup().get(), 0, 0);
        for (int tab : new int[]{R.id.linearLayoutSkins, R.id.linearLayoutFavorites}) {
            System.out.println(((TextView) activity.<ViewGroup>findViewById(tab).getChildAt(0)).getText());
        }
        ListView skins = activity.findViewById(R.id.listView);
        for (int i = 0; i < skins.getCount(); i++) {
            System.out.println("  " + skins.getItemAtPosition(i));
        }
    }
}
