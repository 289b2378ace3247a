/*
 * Builds the region database file from assets/region.sql when it does not yet exist. The script is
 * run line by line into a temporary file, which is then renamed to the real path. The open-helper
 * callbacks do nothing.
 */
package com.teltenex.myapplication.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 地区数据库：不存在时用 assets/region.sql 建立（表 sys_region）
 */
public class DBHelper extends SQLiteOpenHelper {
    private Context context;
    private String path;

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
        // The name given to the open helper is kept as a file path, so callers pass a full path.
        this.path = name;
    }

    /**
     * 数据库不存在时建立目录和数据
     */
    public void createDataBase() throws IOException {
        File file = new File(path);
        // An existing file is taken as complete and is not rebuilt.
        if (file.exists()) {
            return;
        }
        File dir = file.getParentFile();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Building into a separate .tmp file and renaming it at the end means a partly built
        // database never sits at the final path.
        File temp = new File(path + ".tmp");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(temp, null);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("region.sql"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Each non-blank line is run as one SQL statement, so the script must keep one
                // statement per line.
                if (line.trim().length() > 0) {
                    db.execSQL(line);
                }
            }
            reader.close();
        } finally {
            // The database is closed even if a statement fails, before the rename is tried.
            db.close();
        }
        if (!temp.renameTo(file)) {
            throw new IOException("cannot create " + file);
        }
    }

    /**
     * Empty on purpose: the schema and rows come from createDataBase, not from the helper's create
     * callback.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
