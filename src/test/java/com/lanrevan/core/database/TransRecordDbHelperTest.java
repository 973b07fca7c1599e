/*
 * Opens the transaction record database through TransRecordDbHelper and checks its file, its
 * table's columns and what a version upgrade does to stored rows.
 */
package com.lanrevan.core.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The transaction record store. */
@RunWith(RobolectricTestRunner.class)
public class TransRecordDbHelperTest {
	@Test
	public void theStoreHasTransRecordAndRaisingTheVersionRecreatesItEmpty() {
		Context ctx = RuntimeEnvironment.getApplication();
		SQLiteDatabase db = new TransRecordDbHelper(ctx).getWritableDatabase();
		assertEquals(ctx.getDatabasePath("lanrevan.db").getPath(), db.getPath());
		List<String> columns = new ArrayList<String>();
		try (Cursor c = db.rawQuery("PRAGMA table_info(transRecord)", null)) {
			while (c.moveToNext()) {
				columns.add(c.getString(c.getColumnIndex("name")));
			}
		}
		assertEquals(List.of("_id", "transactionId", "productId", "promotinId", "imsi", "imei", "timestamp",
				"sdkVersion", "romVersion", "payType", "uploadflag"), columns);

		db.execSQL("insert into transRecord (transactionId) values (?)", new Object[] { "t1" });
		// Marking the file as version 3 makes the next open run the helper's upgrade to 4, which
		// leaves transRecord empty even though a row was inserted.
		db.setVersion(3);
		db.close();
		db = new TransRecordDbHelper(ctx).getWritableDatabase();
		assertEquals(4, db.getVersion());
		assertEquals(0, DatabaseUtils.queryNumEntries(db, "transRecord"));
	}
}
