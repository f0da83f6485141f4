/*
 * Shows every memo as the launch screen. onCreate reads each memo row, with a flag for whether any
 * picture row points at it, into Memo objects, then hands the finished list to MemoListAdapter.
 */
package com.oblelio.nekomemo;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;

import com.oblelio.nekomemo.entity.Memo;

import java.util.ArrayList;
import java.util.List;

/**
 * メモ一覧を表示します（起動画面）
 */
public class MemoListActivity extends Activity {

	// 新しい順にメモを取得し、画像の有無も合わせて読む
	private static final String SELECT_MEMOS =
		"SELECT _id, title, password, updated_at,"
		+ " EXISTS (SELECT 1 FROM picture WHERE picture.memo_id = memo._id)"
		+ " FROM memo ORDER BY created_at DESC";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);

		// 初回はここでデータベースが作られる
		SQLiteDatabase db = new DatabaseHelper(this).getReadableDatabase();
		List<Memo> memos = new ArrayList<Memo>();
		Cursor cursor = db.rawQuery(SELECT_MEMOS, null);
		try {
			while (cursor.moveToNext()) {
				// Column 4 is the EXISTS result, 0 or 1, which becomes the attached flag; a NULL
				// password column reaches Memo as null.
				memos.add(new Memo(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
						cursor.getLong(3), cursor.getInt(4) != 0));
			}
		} finally {
			// The list is fully built before closing, so the adapter never touches the cursor or
			// the database.
			cursor.close();
			db.close();
		}

		ListView list = (ListView)findViewById(R.id.memoList);
		list.setAdapter(new MemoListAdapter(this, memos));
	}
}
