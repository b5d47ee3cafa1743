/*
 * SQLiteOpenHelper base for SDK databases that returns connections in an Optional instead of
 * letting SQLiteException escape. openReadable and openWritable call the inherited getters; on a
 * SQLiteException they log it with the database name and return absent, so callers branch on
 * presence. The plain getters are overridden only to carry @Deprecated: they still delegate, but
 * direct calls now raise deprecation warnings.
 */
package com.dortelor.sdk.modules.housekeeping;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.util.Optional;

public abstract class SdkDatabaseHelper extends SQLiteOpenHelper {
    private final Logger logger;

    public SdkDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                             int version, Logger logger) {
        super(context, name, factory, version);
        this.logger = logger;
    }

    @Override
    @Deprecated
    public SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();

    }

    @Override
    @Deprecated
    public SQLiteDatabase getReadableDatabase() {
        return super.getReadableDatabase();
    }

    /**
     * Opens a readable database connection,
     * returning the absent if the database couldn't be opened.
     */
    public final Optional<SQLiteDatabase> openReadable() {
        Optional<SQLiteDatabase> optional;
        try {
            // fromNullable also turns a null database into absent, so callers handle a null result
            // and an exception the same way.
            optional = Optional.fromNullable(getReadableDatabase());
        } catch (SQLiteException e) {
            logger.error(e, "Error trying to open a readable database (%s)",
                    getDatabaseName());
            optional = Optional.absent();
        }
        return optional;
    }

    /**
     * Opens a writable database connection,
     * returning the absent if the database couldn't be opened.
     */
    public final Optional<SQLiteDatabase> openWritable() {
        Optional<SQLiteDatabase> optional;
        try {
            // Follows the same flow as openReadable but uses the writable getter. Only
            // SQLiteException is caught, so other runtime exceptions still propagate to the
            // caller.
            optional = Optional.fromNullable(getWritableDatabase());
        } catch (SQLiteException e) {
            logger.error(e, "Error trying to open a readable database (%s)",
                    getDatabaseName());
            optional = Optional.absent();
        }
        return optional;
    }
}
