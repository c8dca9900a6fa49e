/*
 * Reads the XML that HistoryPersister writes, touches the shared record list only under
 * observerLock, and hands sorting back through model.handler.
 */
package com.mivorio.dev35450.app36363;

import android.content.ComponentName;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the model's history file and puts its records before those chosen since, then re-sorts.
 */
final class HistoryLoader implements Runnable {
    final ShareTargetModel model;

    HistoryLoader(final ShareTargetModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        final List<HistoricalRecord> records = new ArrayList<>();
        // A missing file means an empty history, and the merge and sort still happen.
        try (InputStream in = model.context.openFileInput(model.historyFileName)) {
            final XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals(HistoryPersister.RECORD)) {
                    // The tag and attribute names are HistoryPersister's constants, so the two
                    // classes read and write the same format.
                    records.add(new HistoricalRecord(ComponentName.unflattenFromString(parser.getAttributeValue(null, HistoryPersister.ACTIVITY)),
                            Long.parseLong(parser.getAttributeValue(null, HistoryPersister.TIME)),
                            Float.parseFloat(parser.getAttributeValue(null, HistoryPersister.WEIGHT))));
                }
            }
        } catch (FileNotFoundException e) {
            // No history yet.
        } catch (IOException | XmlPullParserException e) {
            // Records read before a read or parse error are kept and still merged.
            Log.e(ShareTargetModel.TAG, "Cannot read " + model.historyFileName, e);
        }
        synchronized (model.observerLock) {
            // Index 0 puts the loaded, older records ahead of any chosen while loading, which
            // keeps the list oldest first.
            model.historicalRecords.addAll(0, records);
        }
        // Sorting is posted to model.handler rather than run here, so it runs on that handler's
        // thread.
        model.handler.post(model::sortActivities);
    }
}
