package com.valvoLin.jBd3hYI4.e6Az08yK.helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valvoLin.jBd3hYI4.e6Az08yK.CoreContext;

/**
 * A key/value table of the SDK's cached device values and its last slot config.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "adsdk.db";
    private static final String TABLE = "deviceinfo";

    public DBHelper() {
        // The constructor reads CoreContext's context at this point, so construct a DBHelper only
        // after AdSdk.InitSDKContext.
        super(CoreContext.getInstance().getContext(), DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (key TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The value saved under the key, "" when there is none.
     */
    public String getDeviceInfoValueFromDB(String key) {
        // The cursor closes first, then close() in finally closes the database after every read.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"value"}, "key = ?",
                new String[]{key}, null, null, null)) {
            return cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : "";
        } finally {
            close();
        }
    }

    public void saveDeviceInfoValue2DB(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        try {
            // The key is the primary key, so CONFLICT_REPLACE makes a save under an existing key
            // overwrite its value.
            getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            close();
        }
    }
}
