/*
 * The record list is copied under observerLock and then written without the lock, so choices can
 * be added during the file write. The output is a historical-records root holding one
 * historical-record element per record, in list order, which HistoryLoader reads back.
 */
package com.mivorio.dev35450.app36363;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the model's history to its file, each record's activity, time and weight.
 */
final class HistoryPersister implements Runnable {
    static final String RECORD = "historical-record";
    static final String ACTIVITY = "activity";
    static final String TIME = "time";
    static final String WEIGHT = "weight";

    final ShareTargetModel model;

    HistoryPersister(final ShareTargetModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        final List<HistoricalRecord> records;
        synchronized (model.observerLock) {
            records = new ArrayList<>(model.historicalRecords);
        }
        // MODE_PRIVATE replaces the whole file on each run, so the copy must hold the full
        // history.
        try (OutputStream out = model.context.openFileOutput(model.historyFileName, Context.MODE_PRIVATE)) {
            final XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(out, "UTF-8");
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "historical-records");
            for (final HistoricalRecord record : records) {
                serializer.startTag(null, RECORD);
                // flattenToString pairs with the loader's unflattenFromString.
                serializer.attribute(null, ACTIVITY, record.activity.flattenToString());
                serializer.attribute(null, TIME, String.valueOf(record.time));
                serializer.attribute(null, WEIGHT, String.valueOf(record.weight));
                serializer.endTag(null, RECORD);
            }
            serializer.endTag(null, "historical-records");
            serializer.endDocument();
        } catch (IOException e) {
            // A failed write is only logged, and the in-memory records stay as they were.
            Log.e(ShareTargetModel.TAG, "Cannot write " + model.historyFileName, e);
        }
    }
}
