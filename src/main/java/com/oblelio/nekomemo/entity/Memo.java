/*
 * Immutable value for one memo row as the list reads it. Its getters turn the stored password into
 * a lock flag and the millisecond timestamp into display text.
 */
package com.oblelio.nekomemo.entity;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * メモ
 * memoテーブルの1行を表します
 */
public final class Memo {

	// 更新日時の表示形式
	private static final String DATE_FORMAT = "yyyy/MM/dd HH:mm";

	private final long mId;
	private final String mTitle;
	private final String mPassword;
	private final long mUpdatedAt;
	private final boolean mAttached;

	/**
	 * コンストラクタ
	 * @param id _id
	 * @param title タイトル
	 * @param password パスワード（なければnull）
	 * @param updatedAt 更新日時（エポックからのミリ秒）
	 * @param attached 画像が添付されているか
	 */
	public Memo( long id, String title, String password, long updatedAt, boolean attached ){
		mId = id;
		mTitle = title;
		mPassword = password;
		mUpdatedAt = updatedAt;
		mAttached = attached;
	}

	public long getId(){
		return mId;
	}

	public String getTitle(){
		return mTitle;
	}

	/**
	 * @return 更新日時（例: 2026/12/15 09:30）
	 */
	public String getFormattedUpdatedAt(){
		// A new SimpleDateFormat is built on every call, with the default locale and time zone, so
		// the text follows the device's zone.
		return new SimpleDateFormat( DATE_FORMAT ).format( new Date( mUpdatedAt ) );
	}

	/**
	 * @return パスワードが設定されているか
	 */
	public boolean isLocked(){
		// Null and empty passwords both count as no lock.
		return !TextUtils.isEmpty( mPassword );
	}

	public boolean isAttached(){
		return mAttached;
	}
}
