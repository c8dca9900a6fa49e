/*
 * Tests the share flow of ReaderActivity on two registered send targets: the submenu order,
 * starting a chosen target, saving and reloading the history file, the default activity, weighting
 * by recency and trimming of the history. Each test clears the model cache first, so models built
 * by earlier tests do not carry over.
 */
package com.mivorio.dev35450.app36363;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.actionbarsherlock.internal.view.ActionProviderWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.fakes.RoboSubMenu;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Both are registered below for sending plain text, so the share intent resolves to them.
     */
    private static final ComponentName MAIL = new ComponentName("org.example.mail", "org.example.mail.Send");
    private static final ComponentName CHAT = new ComponentName("org.example.chat", "org.example.chat.Send");

    private ReaderActivity reader;

    @Before
    public void openReader() throws Exception {
        forgetModels();
        final IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        for (final ComponentName target : new ComponentName[] {MAIL, CHAT}) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(target);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(target, filter);
        }
        // The title and link extras become the subject and text of the send intent.
        reader = Robolectric.buildActivity(ReaderActivity.class, new Intent()
                .putExtra(ReaderActivity.TITLE, "Title").putExtra(ReaderActivity.LINK, "http://localhost/a.html")).setup().get();
    }

    // Models are kept for the whole process; this starts the next one afresh.
    private static void forgetModels() throws Exception {
        // The static map of models is reached by reflection; clearing it makes the next get build
        // a new model, which reads the history from the file.
        final Field models = ShareTargetModel.class.getDeclaredField("sRepositories");
        models.setAccessible(true);
        ((Map) models.get(null)).clear();
    }

    private static void await(final BooleanSupplier done) throws InterruptedException {
        // Polls up to 50 times, 100 ms apart (about five seconds), and idles the main looper each
        // time so that posted results land; it then fails if the condition is still false.
        for (int tries = 0; tries < 50 && !done.getAsBoolean(); tries++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private ShareTargetModel model() {
        // Uses the provider's history name, so this is the model the provider uses.
        return ShareTargetModel.get(reader, reader.shareProvider.historyFileName);
    }

    private RoboSubMenu shareMenu() {
        final RoboSubMenu menu = new RoboSubMenu(reader);
        // The wrapper calls the provider's onPrepareSubMenu, so each call lists the targets in the
        // model's current order.
        new ActionProviderWrapper(reader.shareProvider).onPrepareSubMenu(menu);
        return menu;
    }

    @Test
    public void theChosenTargetStartsAndComesFirst() {
        final RoboSubMenu menu = shareMenu();
        assertEquals(2, menu.size());
        final CharSequence chosen = menu.getItem(1).getTitle();
        ((RoboMenuItem) menu.getItem(1)).click();
        final Intent started = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, started.getAction());
        assertEquals("Title", started.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://localhost/a.html", started.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(started.getComponent().getClassName(), model().getActivity(0).activityInfo.name);
        assertEquals(chosen, shareMenu().getItem(0).getTitle());
    }

    @Test
    public void theHistoryIsSavedAndReadBack() throws Exception {
        final String chosen = model().getActivity(1).activityInfo.name;
        model().chooseActivity(1);
        // The history is written later, so the test waits until the file is non-empty before
        // dropping the model.
        await(() -> new File(reader.getFilesDir(), "share_history.xml").length() > 0);
        forgetModels();
        final ShareTargetModel model = model();
        // The new model loads the single record from the file.
        await(() -> model.historicalRecords.size() == 1);
        assertEquals(chosen, model.historicalRecords.get(0).activity.getClassName());
    }

    @Test
    public void theDefaultActivityComesFirst() {
        final String second = model().getActivity(1).activityInfo.name;
        // getDefaultActivity must then return the target that was at index 1.
        model().setDefaultActivity(1);
        assertEquals(second, model().getDefaultActivity().activityInfo.name);
    }

    /**
     * A resolve entry with only the package and class names set, which is enough for sorting.
     */
    private static ActivityResolveInfo target(final ComponentName name) {
        final ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = name.getPackageName();
        info.activityInfo.name = name.getClassName();
        return new ActivityResolveInfo(null, info);
    }

    @Test
    public void aNewerChoiceWeighsMore() {
        final ActivityResolveInfo mail = target(MAIL);
        final ActivityResolveInfo chat = target(CHAT);
        final List<ActivityResolveInfo> activities = new ArrayList<>(Arrays.asList(mail, chat));
        // Both choices weigh 1.0, so only recency decides: the record with the later time, 2, puts
        // its target first.
        new DefaultSorter(null).sort(activities, Arrays.asList(new HistoricalRecord(MAIL, 1L, 1.0F), new HistoricalRecord(CHAT, 2L, 1.0F)));
        assertEquals(Arrays.asList(chat, mail), activities);
        new DefaultSorter(null).sort(activities, Arrays.asList(new HistoricalRecord(CHAT, 1L, 1.0F), new HistoricalRecord(MAIL, 2L, 1.0F)));
        assertEquals(Arrays.asList(mail, chat), activities);
    }

    @Test
    public void theHistoryKeepsItsNewestFifty() {
        final ShareTargetModel model = model();
        // The list is edited and trimmed while the model's observerLock is held.
        synchronized (model.observerLock) {
            for (long time = 0; time < 53; time++) {
                model.historicalRecords.add(new HistoricalRecord(MAIL, time, 1.0F));
            }
            // Times 0 to 52 give 53 records; trimming keeps the newest 50, so the three oldest go
            // and the first time is 3.
            model.trimHistory();
            assertEquals(50, model.historicalRecords.size());
            assertEquals(3L, model.historicalRecords.get(0).time);
        }
    }
}
