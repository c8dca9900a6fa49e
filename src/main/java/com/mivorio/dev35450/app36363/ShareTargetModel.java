package com.mivorio.dev35450.app36363;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.DataSetObservable;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 *
 * Holds the activities that can handle a share intent, ordered by the
 * history of earlier choices.
 *
 */
class ShareTargetModel extends DataSetObservable {
    /**
     * Instances are cached per history file name for the whole process.
     */
    static final String TAG = ShareTargetModel.class.getSimpleName();

    private static final Object sLock = new Object();
    private static final Map<String, ShareTargetModel> sRepositories = new HashMap<>();
    /**
     * A single thread runs history loads and saves one at a time, in the order they were
     * submitted.
     */
    private static final Executor sExecutor = Executors.newSingleThreadExecutor();

    final Object observerLock = new Object();

    private final List<ActivityResolveInfo> activities = new ArrayList<>();
    final List<HistoricalRecord> historicalRecords = new ArrayList<>();

    final Context context;

    private ActivitySorter sorter = new DefaultSorter(this);

    private int historySize = 50;

    private boolean canReadHistory = true;

    private boolean historyRead = false;

    boolean needsPersist = true;
    final String historyFileName;
    final Handler handler = new Handler();

    private Intent intent;

    private OnChooseActivityListener listener;

    /**
     * Returns a shared instance of this class backed by a given file.
     *
     * @param context Context for loading resources.
     * @param historyFileName The history file name; ".xml" is appended
     *            when missing. An empty name means no history file.
     * @return The model.
     */
    public static ShareTargetModel get(final Context context, final String historyFileName) {
        ShareTargetModel dataModel;
        // sLock guards the cache, so two callers with the same name get one instance.
        synchronized (sLock) {
            dataModel = sRepositories.get(historyFileName);
            if (dataModel == null) {
                dataModel = new ShareTargetModel(context, historyFileName);
                sRepositories.put(historyFileName, dataModel);
            }
            // Start reading the history file in the background.
            synchronized (dataModel.observerLock) {
                // canReadHistory is cleared so that later calls do not schedule another load.
                if (dataModel.canReadHistory && dataModel.needsPersist) {
                    dataModel.canReadHistory = false;
                    // historyRead is set even when the name is empty and nothing is loaded.
                    // addHistoricalRecordInternal throws while it is false.
                    dataModel.historyRead = true;
                    if (!TextUtils.isEmpty(dataModel.historyFileName)) {
                        sExecutor.execute(new HistoryLoader(dataModel));
                    }
                }
            }
        }
        return dataModel;
    }

    /**
     * Change the intent used to select activities.
     *
     * @param intent The Intent.
     */
    public final void setIntent(final Intent intent) {
        synchronized (observerLock) {
            // The check is by identity, so an equal but distinct Intent still causes a new query.
            if (this.intent == intent) {
                return;
            }
            this.intent = intent;
            activities.clear();
            // A null intent leaves the list empty and still notifies observers.
            if (intent != null) {
                // Query activities for the intent.
                final List<ResolveInfo> activities=context.getPackageManager().queryIntentActivities(intent, 0);
                final int size = activities.size();
                for (int index = 0; index < size; index++) {
                    this.activities.add(new ActivityResolveInfo(this, activities.get(index)));
                }
                // Recompute the activities.
                sortActivities();
            } else {
                notifyChanged();
            }
        }
    }

    /**
     * Get the count of activities that can handle the given Intent.
     *
     * @return The activity count.
     */
    public final int getActivityCount() {
        synchronized (observerLock) {
            return activities.size();
        }
    }

    /**
     * Get an activity by index.
     *
     * @param index The index.
     * @return The activity.
     */
    public final ResolveInfo getActivity(final int index) {
        synchronized (observerLock) {
            // An index outside the list throws.
            return activities.get(index).resolveInfo;
        }
    }

    /**
     * Get the index of the given activity.
     *
     * @param info The activity.
     * @return The activity index or -1 if there is no such activity.
     */
    public final int getActivityIndex(final ResolveInfo info) {
        // Matches by identity, not equality.
        final int size = activities.size();
        for (int i = 0; i < size; i++) {
            final ActivityResolveInfo activity = activities.get(i);
            if (activity.resolveInfo == info) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds the intent for the activity at the given index and records the
     * choice.
     *
     * @param index The index of the chosen activity.
     * @return The intent to start, or null if the listener handled the choice.
     */
    public final Intent chooseActivity(final int index) {
        // The activity is recorded in the history with weight 1.0 only when no listener consumed
        // the choice.
        final ActivityResolveInfo chosenActivity = activities.get(index);
        final ComponentName chosenName = new ComponentName(chosenActivity.resolveInfo.activityInfo.packageName, chosenActivity.resolveInfo.activityInfo.name);
        final Intent choiceIntent = new Intent(intent);
        choiceIntent.setComponent(chosenName);
        if (listener != null) {
            if (listener.onChooseActivity()) {
                return null;
            }
        }
        addHistoricalRecordInternal(new HistoricalRecord(chosenName, System.currentTimeMillis(), 1.0F));
        return choiceIntent;
    }

    /**
     * Makes the activity at the given index the default by giving it a weight
     * above the current default.
     *
     * @param index The index of the activity to become the default.
     */
    public final void setDefaultActivity(final int index) {
        final ActivityResolveInfo newDefaultActivity=activities.get(index);
        final ActivityResolveInfo oldDefaultActivity=activities.get(0);
        // With an old default of weight 3 and a new one of weight 1, the record gets weight 3 - 1
        // + 5 = 7.
        final float weight = oldDefaultActivity != null ? oldDefaultActivity.weight - newDefaultActivity.weight + 5.0F : 1.0F;
        addHistoricalRecordInternal(new HistoricalRecord(new ComponentName(newDefaultActivity.resolveInfo.activityInfo.packageName, newDefaultActivity.resolveInfo.activityInfo.name), System.currentTimeMillis(), weight));
    }

    /**
     * Get the default activity.
     *
     * @return The default activity.
     */
    public final ResolveInfo getDefaultActivity() {
        synchronized (observerLock) {
            // Returns null when no activity matches the intent.
            if (!activities.isEmpty()) {
                return activities.get(0).resolveInfo;
            }
        }
        return null;
    }

    /**
     * Set the OnChooseActivityListener.
     *
     * @param listener The listener.
     */
    public final void setOnChooseActivityListener(final OnChooseActivityListener listener) {
        this.listener = listener;
    }

    private ShareTargetModel(final Context context, final String historyName) {
        // Keeps the application context, so the cached model does not hold on to an activity.
        this.context = context.getApplicationContext();
        // For example, "share_history" becomes "share_history.xml".
        if (!TextUtils.isEmpty(historyName) && !historyName.endsWith(".xml")) {
            historyFileName = historyName+".xml";
        } else {
            historyFileName = historyName;
        }
    }

    /**
     * Adds a historical record, saves the history and re-sorts the activities.
     *
     * @param historicalRecord The record to add.
     * @return Whether adding was successful.
     */
    private boolean addHistoricalRecordInternal(final HistoricalRecord historicalRecord) {
        synchronized (observerLock) {
            final boolean success = historicalRecords.add(historicalRecord);
            if (success) {
                needsPersist = true;
                // Trims before saving, so the saved file never holds more than historySize
                // records.
                trimHistory();
                synchronized (observerLock) {
                    if (!historyRead) {
                        throw new IllegalStateException("No preceding call to #readHistoricalData");
                    }
                    if (needsPersist) {
                        needsPersist = false;
                        canReadHistory = true;
                        if (!TextUtils.isEmpty(historyFileName)) {
                            // Saving runs on sExecutor, after any load scheduled by get().
                            sExecutor.execute(new HistoryPersister(this));
                        }
                    }
                }
                sortActivities();
            }
            return success;
        }
    }

    /**
     * Sort the activities to reflect the history choice.
     */
    final void sortActivities() {
        synchronized (observerLock) {
            if (sorter != null && !activities.isEmpty()) {
                // The sorter gets a read-only view of the history.
                sorter.sort(activities, Collections.unmodifiableList(historicalRecords));
                notifyChanged();
            }
        }
    }

    /**
     * Make sure that the size of the history does not exceed a limit.
     */
    final void trimHistory() {
        // The caller must hold observerLock.
        final List<HistoricalRecord> records = historicalRecords;
        // With 53 records and historySize 50, the 3 oldest records are removed from the front.
        final int trimCount = records.size() - historySize;
        if (trimCount <= 0) {
            return;
        }
        needsPersist = true;
        for (int i = 0; i < trimCount; i++) {
            records.remove(0);
        }
    }
}
