/*
 * Checks the launch screen's toolbar title, its two buttons and its share action. The field
 * initialiser runs setup for every test, since JUnit makes a new instance per test, so each test
 * starts with a fresh resumed activity. Started intents are read back from the activity's shadow
 * rather than launched.
 */
package com.norrerex.dailyprayer.main.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norrerex.dailyprayer.main.alarm.AlarmActivity;
import com.norrerex.dailyprayer.main.categorieslist.HomeActivity;
import com.tozer.devotionals.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnterActivityTest {

    private final EnterActivity activity = Robolectric.buildActivity(EnterActivity.class).setup().get();

    @Test
    public void showsAppNameInToolbar() {
        TextView title = activity.findViewById(R.id.enter_toolbar_title);
        assertEquals("Devotionals", title.getText().toString());
    }

    @Test
    public void buttonsOpenHomeAndAlarm() {
        activity.findViewById(R.id.enter_button).performClick();
        // getNextStartedActivity takes the next recorded intent off the list, so each click is
        // checked right after it.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.alarm_button).performClick();
        assertEquals(AlarmActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsAppName() {
        // Runs pending main-looper tasks so the share item exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.enter_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_share_action, 0);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // Only the start is fixed: the app name and a newline, then whatever follows.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Devotionals\n"));
    }
}
