/*
 * Keeps a local list of diagnostic tests in a single SQLite table, DIA_TEST, and serves it through
 * one shared helper that callers get from instance(). Rows are added with add_test and flagged as
 * chosen or not through the check_yes column with updateTest. They are read back per diagnostic id
 * as all rows, only flagged rows, or a name search, and sum_of_column totals the amount of the
 * flagged rows. Every column except id is TEXT, so amounts and flags are strings. instance() must
 * run before the constructor because it sets the DB_PATH that the constructor's existence check
 * reads.
 */
package com.ralbezo.digidocpatient.dbHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralbezo.digidocpatient.retrofit.Response.TestRes.Test_Dia;

import java.util.ArrayList;

public class DatabasePatient extends SQLiteOpenHelper {

    /**
     * The one shared helper; instance() creates it on the first call and returns the same object
     * on later calls.
     */
    private static DatabasePatient mInstance = null;

    public static String DATABASE_NAME = "DigidocPat_db";
    public static int DATABASE_VERSION = 3;

    public static String TABLE_DIA_TEST = "DIA_TEST";

    public static String COLUMN_ID = "id";
    /**
     * Set by instance() on every call from context.getDatabasePath; the constructor's
     * checkDataBase and openDataBase read it.
     */
    private static String DB_PATH = "";
    /**
     * Handle from openDataBase, getReadableDatabase or onCreate; the query methods below do not
     * use it and ask the helper for a database each time.
     */
    private SQLiteDatabase myDataBase;
    public static String COLUMN_TID = "t_id";
    public static String COLUMN_DIAGNOSTIC_ID = "diagnostic_id";
    public static String COLUMN_TEST_NAME = "test_name";
    public static String COLUMN_TEST_DESC = "test_description";
    public static String COLUMN_AMOUNT = "amount";
    public static String COLUMN_TURN_AROUND_TIME = "turn_around_time";
    public static String COLUMN_TEST_STATUS = "status";
    public static String COLUMN_COVID = "covid";
    /**
     * Holds the chosen flag of a test; sum_of_column counts only rows where it equals 1.
     */
    public static String COLUMN_TEST_SELECT = "check_yes";
    public static String COLUMN_TEST_TYPE = "test_type";


    /**
     * Because id is INTEGER PRIMARY KEY, SQLite fills it with the rowid when add_test leaves it
     * out, so ordering by id DESC lists the newest rows first. IF NOT EXISTS means running this
     * statement again leaves an existing table and its rows untouched.
     */
    public static final String DATABASE_TEST_DIA = "CREATE TABLE IF NOT EXISTS " + TABLE_DIA_TEST + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY,"
            + COLUMN_TID + " TEXT,"
            + COLUMN_DIAGNOSTIC_ID + " TEXT,"
            + COLUMN_TEST_NAME + " TEXT,"
            + COLUMN_TEST_DESC + " TEXT,"
            + COLUMN_AMOUNT + " TEXT,"
            + COLUMN_COVID + " TEXT,"
            + COLUMN_TURN_AROUND_TIME + " TEXT,"
            + COLUMN_TEST_SELECT + " TEXT,"
            + COLUMN_TEST_TYPE + " TEXT,"
            + COLUMN_TEST_STATUS + " TEXT);";


    /**
     * If the file at DB_PATH already opens, this object keeps its own read-write handle; otherwise
     * getReadableDatabase creates the file, which calls onCreate. Any exception in these steps is
     * caught and ignored, so the constructor does not throw here.
     */
    public DatabasePatient(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        try {

            boolean dbExist = checkDataBase();
            if (dbExist) {
                openDataBase();
            } else {
                myDataBase = this.getReadableDatabase();
            }

        } catch (Exception e) {

        }
    }

    /**
     * DB_PATH is refreshed on every call, but the helper is only built the first time; later
     * contexts do not create a new one.
     */
    public static DatabasePatient instance(Context context) {
        DB_PATH = context.getDatabasePath(DATABASE_NAME).getPath();
        if (null == mInstance) {
            mInstance = new DatabasePatient(context);
        }
        return mInstance;
    }

    /**
     * A SQLException from the open is caught, so myDataBase keeps its earlier value.
     */
    private void openDataBase() throws Exception {
        try {
            myDataBase = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);

        } catch (SQLException e) {
        }
    }


    /**
     * Opening read-only acts as an existence probe: a successful open returns true and is closed
     * at once, and any failure returns false.
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try {
            checkDB = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READONLY);

        } catch (Exception e) {

        }

        if (checkDB != null) {

            checkDB.close();

        }

        return checkDB != null ? true : false;

    }


    /**
     * SQLiteOpenHelper calls this only when it creates the database file. The statement runs
     * twice, and IF NOT EXISTS makes the second run leave the table as it is.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        myDataBase = db;
        try {
            myDataBase.execSQL(DATABASE_TEST_DIA);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        myDataBase.execSQL(DATABASE_TEST_DIA);
    }


    /**
     * Runs when the stored version is below DATABASE_VERSION (3). Both calls use CREATE TABLE IF
     * NOT EXISTS, so an existing table keeps its rows and its columns as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("" + DATABASE_TEST_DIA);
        onCreate(db);
    }

    /**
     * Inserts one test with status always "1" and returns the new rowid as a string, for example
     * "7". SQLiteDatabase.insert returns -1 on error, giving "-1", and "" is returned only if a
     * SQLiteConstraintException escapes. The database is closed after the insert.
     */
    public String add_test(String diagnostic_id, String tid, String test_name, String desc,
                           String ammount, String tat, String covid, String check_yes, String test_type) {

        String row_id = "";
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(COLUMN_TID, tid);
            values.put(COLUMN_DIAGNOSTIC_ID, diagnostic_id);
            values.put(COLUMN_TEST_NAME, test_name);
            values.put(COLUMN_TEST_DESC, desc);
            values.put(COLUMN_AMOUNT, ammount);
            values.put(COLUMN_TURN_AROUND_TIME, tat);
            values.put(COLUMN_COVID, covid);
            values.put(COLUMN_TEST_STATUS, "1");
            values.put(COLUMN_TEST_SELECT, check_yes);
            values.put(COLUMN_TEST_TYPE, test_type);


            //insert row in test table
            long insert = database.insert(TABLE_DIA_TEST, null, values);

            row_id = String.valueOf(insert);

            database.close();

        } catch (SQLiteConstraintException exception) {
            exception.printStackTrace();
        }
        return row_id;
    }


    /**
     * check_yes must not be null, because .equals is called on it. An empty check_yes drops the
     * selection filter. For example, ("5", "1") returns only the chosen tests of diagnostic 5,
     * newest first, and ("5", "") returns all of them.
     */
    public ArrayList<Test_Dia> getAll_Test(String diagnostic_id, String check_yes) {

        ArrayList<Test_Dia> test_dia = new ArrayList<>();
        String selectQuery;
        String[] selectArgs;

        if (!check_yes.equals("")) {
            selectQuery = "SELECT  * FROM " + TABLE_DIA_TEST +
                    " WHERE " + COLUMN_DIAGNOSTIC_ID + "=?" +
                    " AND " + COLUMN_TEST_SELECT + "=?" +
                    " ORDER BY " + COLUMN_ID + " DESC";
            selectArgs = new String[]{diagnostic_id, check_yes};
        } else {
            selectQuery = "SELECT  * FROM " + TABLE_DIA_TEST +
                    " WHERE " + COLUMN_DIAGNOSTIC_ID + "=?" +
                    " ORDER BY " + COLUMN_ID + " DESC";
            selectArgs = new String[]{diagnostic_id};
        }

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, selectArgs);
        // The cursor is closed on both the empty and the non-empty path.
        if (cursor.getCount() != 0) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String t_id = cursor.getString(cursor.getColumnIndex(COLUMN_TID));
                        String test_name = cursor.getString(cursor.getColumnIndex(COLUMN_TEST_NAME));
                        String test_desc = cursor.getString(cursor.getColumnIndex(COLUMN_TEST_DESC));
                        String tat = cursor.getString(cursor.getColumnIndex(COLUMN_TURN_AROUND_TIME));
                        String covid = cursor.getString(cursor.getColumnIndex(COLUMN_COVID));
                        String status = cursor.getString(cursor.getColumnIndex(COLUMN_TEST_STATUS));
                        String tset_select = cursor.getString(cursor.getColumnIndex(COLUMN_TEST_SELECT));
                        String diag_id = cursor.getString(cursor.getColumnIndex(COLUMN_DIAGNOSTIC_ID));
                        String amount = cursor.getString(cursor.getColumnIndex(COLUMN_AMOUNT));
                        String test_type = cursor.getString(cursor.getColumnIndex(COLUMN_TEST_TYPE));

                        // The argument order (t_id, name, desc, tat, amount, covid, status,
                        // select, diagnostic id, type) differs from the column order and must
                        // match the Test_Dia constructor.
                        Test_Dia test_s = new Test_Dia(t_id, test_name, test_desc, tat, amount,
                                covid, status, tset_select, diag_id, test_type);
                        test_dia.add(test_s);

                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        } else {
            cursor.close();
        }
        return test_dia;
    }


    /**
     * Matches test names containing key anywhere, so "cbc" is bound as "%cbc%". SQLite LIKE
     * ignores case for ASCII letters, and % or _ inside key act as wildcards. There is no ORDER
     * BY, so the row order is whatever SQLite returns.
     */
    public ArrayList<Test_Dia> getSearchAll_Test(String diagnostic_id, String key) {

        ArrayList<Test_Dia> test_dia = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + TABLE_DIA_TEST
                + " WHERE " + COLUMN_DIAGNOSTIC_ID + "=?"
                + " AND " + COLUMN_TEST_NAME + " LIKE ?";

        SQLiteDatabase database = this.getWritableDatabase();
        // the search key is bound as an argument so quotes in it cannot break the query
        Cursor cursor = database.rawQuery(selectQuery, new String[]{diagnostic_id, "%" + key + "%"});
        if (cursor.getCount() != 0) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String t_id = cursor.getString(cursor.getColumnIndex(COLUMN_TID));
                        String test_name = cursor.getString(cursor.getColumnIndex(COLUMN_TEST_NAME));
                        String test_desc = cursor.getString(cursor.getColumnIndex(COLUMN_TEST_DESC));
                        String tat = cursor.getString(cursor.getColumnIndex(COLUMN_TURN_AROUND_TIME));
                        String covid = cursor.getString(cursor.getColumnIndex(COLUMN_COVID));
                        String status = cursor.getString(cursor.getColumnIndex(COLUMN_TEST_STATUS));
                        String tset_select = cursor.getString(cursor.getColumnIndex(COLUMN_TEST_SELECT));
                        String diag_id = cursor.getString(cursor.getColumnIndex(COLUMN_DIAGNOSTIC_ID));
                        String amount = cursor.getString(cursor.getColumnIndex(COLUMN_AMOUNT));
                        String test_type = cursor.getString(cursor.getColumnIndex(COLUMN_TEST_TYPE));

                        Test_Dia test_s = new Test_Dia(t_id, test_name, test_desc, tat, amount,
                                covid, status, tset_select, diag_id, test_type);
                        test_dia.add(test_s);

                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        } else {
            cursor.close();
        }
        return test_dia;
    }


    /**
     * Sets check_yes on every row with this t_id, so if add_test stored the same t_id twice, all
     * of those rows change.
     */
    public void updateTest(String t_id, String size_selected) {
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(COLUMN_TEST_SELECT, size_selected);

            //update test table
            database.update(TABLE_DIA_TEST, values, COLUMN_TID + "=?", new String[]{t_id});
            database.close();

        } catch (SQLiteConstraintException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * SUM converts the TEXT amounts to numbers, and the integer 1 is compared with the text-typed
     * check_yes column as "1". For example, flagged amounts "100" and "250.5" give 350.5. With no
     * flagged rows SUM yields NULL, which getDouble reads as 0.0.
     */
    public double sum_of_column(String diagnostic_id) {

        String countQuery = "SELECT SUM(" + COLUMN_AMOUNT + ") FROM " + TABLE_DIA_TEST +
                " WHERE " + COLUMN_DIAGNOSTIC_ID + "=? AND " + COLUMN_TEST_SELECT + "=1";

        double total = 0;

        SQLiteDatabase database = this.getWritableDatabase();

        Cursor cursor = database.rawQuery(countQuery, new String[]{diagnostic_id});

        if (cursor.moveToFirst()) {
            total = cursor.getDouble(0);
        }
        cursor.close();

        return total;
    }


    /**
     * Returns true as soon as any row has this t_id; a SQLException is printed and the method
     * returns false.
     */
    public boolean isDataExist(String tid) {
        SQLiteDatabase database = this.getReadableDatabase();

        boolean exists = false;
        try {

            Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_DIA_TEST +
                    " WHERE " + COLUMN_TID + "=?", new String[]{tid});
            //if TABLE has rows
            if (cursor.getCount() > 0) {
                //Definitely exists
                exists = true; //set exists true
            }
            cursor.close();
        } catch (SQLException e) {
            //handle exception
            e.printStackTrace();
        }
        return exists; //return exists
    }

    //table name, id field name, my value, pass values
    public Integer deleteRow(String table_name, String id_name, String _id_val) {

        // Returns the number of rows deleted. The table and column names are joined into the SQL
        // as given, and only the value is bound; the database is left open.
        SQLiteDatabase database = this.getWritableDatabase();

        return database.delete(table_name, id_name + " = ? ", new String[]{_id_val});
    }

    /**
     * Removes every row of the named table and keeps the table itself.
     */
    public void deleteTableDetail(String given_table) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete(given_table, null, null);
        database.close();
    }


    /**
     * Empties DIA_TEST while keeping its schema, then closes the database.
     */
    public void deleteAllDetails() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete(TABLE_DIA_TEST, null, null);
        database.close();
    }
}
