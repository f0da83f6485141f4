/*
 * Starts MemoListActivity against a database seeded through DatabaseHelper and inspects the rows
 * its adapter builds. The tests cover schema creation and the sample memo on first start, order
 * with lock and picture marks, and check-box selection, including rows that are reused. Seeding
 * opens and closes the database before the activity starts, so that first open already adds the
 * sample memo that every list then begins with.
 */
package com.oblelio.nekomemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class MemoListActivityTest {

	/**
	 * GregorianCalendar months count from 0, so 11 is the twelfth month; it is built in the local
	 * zone, the same one Memo formats with, so the row text matches exactly.
	 */
	private static final long UPDATED_AT = new GregorianCalendar( 2026, 11, 15, 9, 30 ).getTimeInMillis();

	private static ListView startList(){
		ListView list = (ListView)Robolectric.buildActivity( MemoListActivity.class ).setup().get().findViewById( R.id.memoList );
		// populateItems makes the shadow ListView create its child rows, so getChildAt returns
		// them without a layout pass.
		shadowOf( list ).populateItems();
		return list;
	}

	private static String text( View row, int id ){
		return ((TextView)row.findViewById( id )).getText().toString();
	}

	private static boolean shown( View row, int id ){
		return row.findViewById( id ).getVisibility() == View.VISIBLE;
	}

	/**
	 * The body is filled with the title. created_at sets the list order, while updated_at is the
	 * same for every row. db.insert returns the new _id, or -1 if the insert fails.
	 */
	private static long insertMemo( SQLiteDatabase db, String title, String password, long createdAt ){
		ContentValues values = new ContentValues();
		values.put( "title", title );
		values.put( "body", title );
		values.put( "password", password );
		values.put( "created_at", createdAt );
		values.put( "updated_at", UPDATED_AT );
		return db.insert( "memo", null, values );
	}

	@Test
	public void firstStartCreatesTheDatabaseAndListsTheInsertedMemo(){
		ListView list = startList();
		Context context = RuntimeEnvironment.getApplication();

		SQLiteDatabase db = new DatabaseHelper( context ).getReadableDatabase();
		// Both tables and the created_at index must exist after the first open.
		assertEquals( 3, DatabaseUtils.longForQuery( db,
				"SELECT COUNT(*) FROM sqlite_master WHERE name IN ('memo', 'picture', 'idx_memo_created_at')", null ) );
		db.close();

		assertEquals( 1, list.getAdapter().getCount() );
		View row = list.getChildAt( 0 );
		String content = context.getString( R.string.content_pre_text );
		// The sample title is the first title_length characters of content_pre_text, so that
		// string must be at least that long or substring throws.
		assertEquals( content.substring( 0, context.getResources().getInteger( R.integer.title_length ) ), text( row, R.id.title ) );
		// Only the shape is checked, since the sample's time is whenever the database was made.
		assertTrue( text( row, R.id.createdAt ).matches( "\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}" ) );
		assertFalse( shown( row, R.id.isLocked ) );
		assertFalse( shown( row, R.id.isAttached ) );
	}

	@Test
	public void rowsShowNewestFirstWithLockAndPictureMarksOnlyWhereTheyBelong(){
		SQLiteDatabase db = new DatabaseHelper( RuntimeEnvironment.getApplication() ).getWritableDatabase();
		// Creation times 1000, 2000 and 3000 are listed in reverse; only the third memo gets a
		// picture row pointing at its _id.
		insertMemo( db, "plain", null, 1000 );
		insertMemo( db, "locked", "secret", 2000 );
		ContentValues picture = new ContentValues();
		picture.put( "memo_id", insertMemo( db, "with picture", null, 3000 ) );
		picture.put( "bin", new byte[]{ 1 } );
		db.insert( "picture", null, picture );
		db.close();

		ListView list = startList();
		// The memo inserted at the first open is the newest.
		assertEquals( 4, list.getAdapter().getCount() );
		String[] titles = { "with picture", "locked", "plain" };
		boolean[] locked = { false, true, false };
		boolean[] attached = { true, false, false };
		for( int i = 0; i < titles.length; i++ ){
			// i + 1 skips the sample memo in row 0.
			View row = list.getChildAt( i + 1 );
			assertEquals( titles[i], text( row, R.id.title ) );
			assertEquals( "2026/12/15 09:30", text( row, R.id.createdAt ) );
			// The title is the failure message, so it names the row that broke.
			assertEquals( titles[i], locked[i], shown( row, R.id.isLocked ) );
			assertEquals( titles[i], attached[i], shown( row, R.id.isAttached ) );
		}
	}

	@Test
	public void checkingRowsSelectsTheirMemosAndUncheckingDeselects(){
		SQLiteDatabase db = new DatabaseHelper( RuntimeEnvironment.getApplication() ).getWritableDatabase();
		long first = insertMemo( db, "first", null, 1000 );
		long second = insertMemo( db, "second", null, 2000 );
		db.close();

		ListView list = startList();
		MemoListAdapter adapter = (MemoListAdapter)list.getAdapter();
		// R.id.id is the row's check box. Clicking row 1 and then row 2 selects second and then
		// first.
		list.getChildAt( 1 ).findViewById( R.id.id ).performClick();
		list.getChildAt( 2 ).findViewById( R.id.id ).performClick();
		// The list comparison is order-sensitive, so the selection must keep click order.
		assertEquals( Arrays.asList( second, first ), adapter.getSelectedMemoIds() );

		// Clicking the same row again unchecks it and removes only that memo's id.
		list.getChildAt( 1 ).findViewById( R.id.id ).performClick();
		assertEquals( Arrays.asList( first ), adapter.getSelectedMemoIds() );
	}

	@Test
	public void aRecycledRowShowsItsOwnMemosCheckAndLeavesTheSelectionAlone(){
		SQLiteDatabase db = new DatabaseHelper( RuntimeEnvironment.getApplication() ).getWritableDatabase();
		long checked = insertMemo( db, "checked", null, 1000 );
		db.close();

		ListView list = startList();
		MemoListAdapter adapter = (MemoListAdapter)list.getAdapter();
		// Row 1 holds the memo made at 1000. Checking its box here selects that memo.
		View row = list.getChildAt( 1 );
		((CheckBox)row.findViewById( R.id.id )).setChecked( true );

		// The checked memo's row is reused for the unchecked one and back.
		adapter.getView( 0, row, list );
		// Rebinding the row to position 0, the unchecked sample memo, must clear the box without
		// its listener dropping the checked memo from the selection.
		assertFalse( ((CheckBox)row.findViewById( R.id.id )).isChecked() );
		assertEquals( Arrays.asList( checked ), adapter.getSelectedMemoIds() );
		adapter.getView( 1, row, list );
		// Back at position 1 the box is checked again, restored from the selection rather than
		// from the view.
		assertTrue( ((CheckBox)row.findViewById( R.id.id )).isChecked() );
	}
}
