/*
 * Creates the app's SQLite database on first open: a memo table, a picture table whose rows point
 * at memos, one seeded memo and an index on memo creation time. Name and version come from
 * resources, and onUpgrade does nothing, so a version change keeps the existing tables as they
 * are.
 */
package com.oblelio.nekomemo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

/**
 * データベースヘルパクラス
 * データベースの取得や生成をします
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

	// アプリケーションコンテキスト
	private Context mContext;
	
	/**
	 *  コンストラクタ
	 * @param context
	 */
	public DatabaseHelper( Context context ){
		super(
			 context
			,context.getString(R.string.database_name)
			,null
			,context.getResources().getInteger( R.integer.database_version ) 
		);
		
		// Kept for reading the seed text and title length in onCreate.
		mContext = context;
	}
	
	/**
	 * (非 Javadoc)
	 * @param db データベース
	 * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// memoテーブル作成
		String sql = "CREATE TABLE memo (_id INTEGER PRIMARY KEY,title TEXT,body TEXT,password TEXT,created_at INTEGER,updated_at INTEGER);";
		db.execSQL( sql );

		// pictureテーブル作成
		sql = "CREATE TABLE picture (_id INTEGER PRIMARY KEY,memo_id INTEGER,bin BLOB,FOREIGN KEY (memo_id) REFERENCES memo(_id));";
        db.execSQL( sql );

		// 挿入用ステートメント
		SQLiteStatement stmt = db.compileStatement("INSERT INTO memo(title, body, password, created_at, updated_at) VALUES (?, ?, ?, ?, ?)");
		
		// 初回インストール時に表示する「このメモについて」メモ
		final String content = mContext.getString( R.string.content_pre_text );

		// タイトルを取得
		String title = "";
		try{
			// The title is the first title_length characters of the seed text; when the text is
			// shorter, substring throws and the title stays empty.
			title = content.substring( 0, mContext.getResources().getInteger( R.integer.title_length ) );
		}catch( StringIndexOutOfBoundsException e ){
			// IGNORE
		}
		
		stmt.bindString ( 1, title );							   //title
		stmt.bindString ( 2, content );							  //body
		stmt.bindNull   ( 3 );									   //password
		// Both timestamps are milliseconds since the epoch, taken by two separate calls.
		stmt.bindLong   ( 4, System.currentTimeMillis() );			   //created_at
		stmt.bindLong   ( 5, System.currentTimeMillis() );			   //updated_at
		stmt.executeInsert();

	    // インデックス作成
	    sql = "CREATE INDEX idx_memo_created_at ON memo(created_at)";
        db.execSQL( sql );
	}

	/**
	 * (非 Javadoc)
	 * @param db データベース
	 * @param oldVersion
	 * @param newVersion
	 * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, int, int)
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// do nothing.
	}
}
