/*
 * Single SQLite helper for reader.db, reached through getDatabaseHelper, which builds it from the
 * application context. Version 1 creates one sections table, keyed by catalog id, that holds each
 * section's name and page range. getSections reads those rows back as Section objects.
 */
package com.velrotor.reader.base.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velrotor.reader.Application;
import com.velrotor.reader.base.model.Catalog;
import com.velrotor.reader.base.model.Section;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper sDatabaseHelper;
    private final Context mContext;

    private DatabaseHelper(Context context) {
        super(context, "reader.db", null, 1);
        mContext = context;
    }

    /**
     * One helper per application context.
     */
    public static synchronized DatabaseHelper getDatabaseHelper() {
        // A new helper is made when none exists or when the application context differs from the
        // one the last helper was built with.
        if (sDatabaseHelper == null || sDatabaseHelper.mContext != Application.getContext()) {
            sDatabaseHelper = new DatabaseHelper(Application.getContext());
        }
        return sDatabaseHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE sections (catalog_id INTEGER, name TEXT, first_page INTEGER, last_page INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the catalog's sections, ordered by first page.
     */
    public List<Section> getSections(Catalog catalog) {
        List<Section> sections = new ArrayList<>();
        // Try-with-resources closes the cursor. Column indices 0 to 2 follow the projection order
        // name, first_page, last_page. A catalog with no rows gives an empty list.
        try (Cursor cursor = getReadableDatabase().query("sections", new String[]{"name", "first_page", "last_page"},
                "catalog_id = ?", new String[]{String.valueOf(catalog.getId())}, null, null, "first_page")) {
            while (cursor.moveToNext()) {
                sections.add(new Section(cursor.getString(0), cursor.getInt(1), cursor.getInt(2)));
            }
        }
        return sections;
    }
}
