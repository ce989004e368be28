/*
 * SQLite helper for the FavouriteDB database, which holds one table of favourites with every
 * column TEXT. The framework calls onCreate to build the table the first time the database is
 * opened. selectAllFavouriteList returns an open cursor over the rows whose status is "1"; the
 * caller reads it and closes it.
 */
package messenger.messengermultippleaccount.messenger.contentProvider;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favourites table. key_id holds a numeric string, the image column a drawable resource id as
 * text, and the status column "1" for a favourite.
 */
public class FavDb extends SQLiteOpenHelper {

    private static final int DB_VERSION = 1;
    private static final String DATABASE_NAME = "FavouriteDB";
    public static final String TABLE_NAME = "favouriteTable";
    public static final String KEY_ID = "id";
    public static final String ITEM_NAME = "itemName";
    public static final String ITEM_SUBNAME = "itemSubname";
    public static final String ITEM_CONTENT = "itemContent";
    public static final String ITEM_IMAGE = "itemImage";
    public static final String FAVOURITE_STATUS = "fStatus";

    /**
     * No column is a key, so inserting the same id twice keeps two rows.
     */
    private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
            + KEY_ID + " TEXT," + ITEM_NAME + " TEXT," + ITEM_SUBNAME + " TEXT,"
            + ITEM_CONTENT + " TEXT," + ITEM_IMAGE + " TEXT," + FAVOURITE_STATUS + " TEXT)";

    public FavDb(Context context) {
        super(context, DATABASE_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor selectAllFavouriteList() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Status compares as text: rows holding "0", null or any other string are left out, so a
        // row stored with "0" never shows.
        String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + FAVOURITE_STATUS + " = ?";
        return db.rawQuery(sql, new String[]{"1"});
    }

}
