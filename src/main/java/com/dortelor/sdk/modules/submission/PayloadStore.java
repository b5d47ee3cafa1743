/*
 * Keeps payloads awaiting upload as a database row plus a gzip file named by a random UUID. The
 * row holds only the payload type and the file name. store checks the DiskQuota, writes the file
 * and then inserts the row. query returns rows in id order for the caller to send; delete then
 * removes the row first and the file second.
 */
package com.dortelor.sdk.modules.submission;

import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.LocalBroadcastManager;

import com.dortelor.core.model.thrift.Payload;
import com.dortelor.sdk.modules.housekeeping.SdkDatabaseHelper;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.util.Optional;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The queue of payloads waiting for submission: one row per payload in the "payloads" database,
 * the payload itself a gzipped thrift file in the payload directory, which the uploader sends as
 * it is.
 */
public final class PayloadStore extends SdkDatabaseHelper {

    /**
     * A stored payload, as the rows give them back in the order they were stored.
     */
    static final class StoredPayload {
        /**
         * The row's autoincrement key, which delete uses to remove exactly this row.
         */
        final long id;
        /**
         * This is null when the payload carried no person property.
         */
        final String type;
        final File file;

        StoredPayload(long id, String type, File file) {
            this.id = id;
            this.type = type;
            this.file = file;
        }
    }

    private final Logger logger;
    private final PayloadSerializer serializer;
    private final File dir;
    private final DiskQuota diskQuota;

    PayloadStore(Context context, Logger logger, PayloadSerializer serializer, File dir,
                 DiskQuota diskQuota) {
        // This opens version 2 of the "payloads" database; a database at an older version goes
        // through onUpgrade.
        super(context, "payloads", null, 2, logger);
        this.logger = logger;
        this.serializer = serializer;
        this.dir = dir;
        this.diskQuota = diskQuota;
        // Answered with com.dortelor.PayloadStore.NUM_PAYLOADS_RESPONSE_ACTION for as long as the
        // store lives.
        LocalBroadcastManager.getInstance(context).registerReceiver(new PayloadCountReceiver(this),
                new IntentFilter("com.dortelor.PayloadStore.NUM_PAYLOADS_REQUEST_ACTION"));
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids rising and never reuses a deleted one, so ordering by id gives
        // the storing order.
        db.execSQL("CREATE TABLE payloads (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, file TEXT NOT NULL)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The upgrade drops the table with every queued row in it, then recreates the table empty.
        db.execSQL("DROP TABLE IF EXISTS payloads");
        onCreate(db);
    }

    /**
     * Nothing is stored once the disk quota is used up.
     */
    final void store(Payload payload) {
        Optional<String> type = serializer.getType(payload);
        // The quota check comes first, so when the quota is used up no database is opened and no
        // file is written.
        if (diskQuota.isExceeded()) {
            logger.warn("Not storing %s payload: disk quota exceeded", type.orNull());
            return;
        }
        Optional<SQLiteDatabase> db = openWritable();
        // A random name keeps payload files from colliding; the .gz suffix matches the gzip flag
        // passed below.
        File file = new File(dir, UUID.randomUUID() + ".gz");
        // The || stops at the first true operand, so the file is only written once the database
        // has opened.
        if (db.isAbsent() || !serializer.serialize(payload, file, true)) {
            logger.error("Couldn't store %s payload", type.orNull());
            // This removes any partial file, so no file is left without a row; when nothing was
            // written, the delete changes nothing.
            file.delete();
            return;
        }
        ContentValues values = new ContentValues();
        values.put("type", type.orNull());
        values.put("file", file.getName());
        // The row goes in only after the file is complete, so a row never names a half-written
        // file.
        db.get().insert("payloads", null, values);
        logger.debug("Stored %s payload as %s", type.orNull(), file.getName());
    }

    /**
     * @return the selected payloads, oldest first
     */
    final List<StoredPayload> query(PayloadSelection selection) {
        List<StoredPayload> payloads = new ArrayList<>();
        Optional<SQLiteDatabase> db = openReadable();
        if (db.isPresent()) {
            Cursor cursor = db.get().query("payloads", new String[]{"id", "type", "file"},
                    selection.selection, selection.selectionArgs, null, null, "id");
            try {
                while (cursor.moveToNext()) {
                    payloads.add(new StoredPayload(cursor.getLong(0), cursor.getString(1),
                            new File(dir, cursor.getString(2))));
                }
            } finally {
                // The cursor is closed even if reading a row throws.
                cursor.close();
            }
        }
        return payloads;
    }

    final void delete(StoredPayload payload) {
        Optional<SQLiteDatabase> db = openWritable();
        if (db.isPresent()) {
            db.get().delete("payloads", "id = ?", new String[]{String.valueOf(payload.id)});
        }
        // The file is deleted even when the database couldn't be opened; in that case the row
        // stays.
        payload.file.delete();
    }

    final boolean hasPayloads(PayloadSelection selection) {
        Optional<SQLiteDatabase> db = openReadable();
        // If the database can't be opened, or the selection matches zero rows, the result is
        // false.
        return db.isPresent()
                && DatabaseUtils.queryNumEntries(db.get(), "payloads", selection.selection, selection.selectionArgs) > 0;
    }

    public final int getPayloadCount() {
        Optional<SQLiteDatabase> db = openReadable();
        // The long count is narrowed to int, and the result is 0 when the database can't be
        // opened.
        return db.isPresent() ? (int) DatabaseUtils.queryNumEntries(db.get(), "payloads") : 0;
    }

    /**
     * Drops every stored payload, rows and files.
     */
    public final void clearPayloads() {
        Optional<SQLiteDatabase> db = openWritable();
        if (db.isPresent()) {
            db.get().delete("payloads", null, null);
        }
        // The whole payload directory is listed, so files without rows are removed too; listFiles
        // returns null when the directory doesn't exist.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        logger.info("Cleared stored payloads");
    }
}
