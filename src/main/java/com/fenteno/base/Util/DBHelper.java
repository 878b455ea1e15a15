/*
 * Keeps trip data in a SQLite database with two tables. One holds per-stretch distances keyed by
 * track id, which fetchTotalTripDistance sums. The other holds one summary row per saved trip,
 * which fetchTrips lists for the history screen. Each call gets the database through the helper's
 * readable or writable accessor, and onCreate builds the schema once at version 1.
 */
package com.fenteno.base.Util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The trip store: the distance of each stretch between two fixes under its track id (metres),
 * and one row for each saved trip (kilometres).
 */
public class DBHelper extends SQLiteOpenHelper {
    static final String TABLE_TRACK = "track";
    static final String TABLE_TRIP = "trip";

    DBHelper(Context context) {
        // A single database file at version 1; the null cursor factory gives the default cursors.
        super(context, "speedometer.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT makes ids only grow, which is why ordering by id DESC in fetchTrips lists
        // trips newest first.
        db.execSQL("CREATE TABLE " + TABLE_TRACK + " (id INTEGER PRIMARY KEY AUTOINCREMENT, track_id INTEGER, distance REAL)");
        db.execSQL("CREATE TABLE " + TABLE_TRIP + " (id INTEGER PRIMARY KEY AUTOINCREMENT, vehicle TEXT, duration TEXT,"
                + " distance REAL, cur_lat REAL, cur_lng REAL, start_lat REAL, start_lng REAL, altitude REAL,"
                + " speed REAL, avg_speed REAL, max_speed REAL, track_id INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertDistance(long trackId, double distance) {
        ContentValues values = new ContentValues();
        values.put("track_id", trackId);
        values.put("distance", distance);
        getWritableDatabase().insert(TABLE_TRACK, null, values);
    }

    /** The trip's distance in metres, 0 when none is stored. */
    public double fetchTotalTripDistance(long trackId) {
        // TOTAL returns 0.0 rather than NULL when no row matches, so an unknown track id sums to
        // 0. The id is bound as a query argument, not concatenated.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT TOTAL(distance) FROM " + TABLE_TRACK + " WHERE track_id = ?",
                new String[]{String.valueOf(trackId)});
        try {
            // An aggregate query yields one row, so the 0 branch is a guard; the finally block
            // closes the cursor even if reading throws.
            return cursor.moveToFirst() ? cursor.getDouble(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** Saves one trip; its row id, or -1 when the insert fails. */
    public long insert(String vehicle, String duration, double distance, double curLat, double curLng, double startLat,
                       double startLng, double altitude, double speed, double avgSpeed, double maxSpeed, long trackId) {
        ContentValues values = new ContentValues();
        values.put("vehicle", vehicle);
        values.put("duration", duration);
        values.put("distance", distance);
        values.put("cur_lat", curLat);
        values.put("cur_lng", curLng);
        values.put("start_lat", startLat);
        values.put("start_lng", startLng);
        values.put("altitude", altitude);
        values.put("speed", speed);
        values.put("avg_speed", avgSpeed);
        values.put("max_speed", maxSpeed);
        values.put("track_id", trackId);
        return getWritableDatabase().insert(TABLE_TRIP, null, values);
    }

    /** The saved trips, newest first, with an _id column for a CursorAdapter. */
    public Cursor fetchTrips() {
        // The cursor is returned open and the caller owns it. Aliasing id to _id is needed because
        // CursorAdapter requires a column of that name.
        return getReadableDatabase().rawQuery("SELECT id AS _id, duration, distance, avg_speed, max_speed FROM " + TABLE_TRIP
                + " ORDER BY id DESC", null);
    }
}
