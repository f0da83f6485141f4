package com.oblelio.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;

/**
 * サムネイル画像生成
 *
 */
public final class ThumbnailFactory {

	/**
	 * コンストラクタ
	 */
	private ThumbnailFactory(){
		
	}

	/**
	 * ビットマップ読み込み
	 * @param bitmap
	 * @return サムネイルオブジェクト
	 */
	public static Thumbnail loadBitmap( Bitmap bitmap ){
		// The bitmap is wrapped, not copied, so recycling the returned Thumbnail recycles the
		// caller's bitmap.
		return new Thumbnail( bitmap );
	}

	/**
	 * サムネイルデータ
	 *
	 */
	public static class Thumbnail{
		
		// ビットマップ
		private Bitmap mBitmap;
		
		/**
		 * コンストラクタ
		 * @param bitmap
		 */
		public Thumbnail( Bitmap bitmap ){
			mBitmap = bitmap;
		}
		
		/**
		 * ビットマップセット
		 * @param bitmap
		 */
		public void setBitmap( Bitmap bitmap ){
			mBitmap = bitmap;
		}
		
		/**
		 * ビットマップ解放
		 */
		public void recycle(){
			if( mBitmap instanceof Bitmap ){
				// Some methods below return this same bitmap object, so recycling here also
				// invalidates those results.
				mBitmap.recycle();
			}
		}
		
		/**
		 * リサイズ
		 * @param w
		 * @param h
		 * @return ビットマップ
		 */
		public Bitmap createScaledThumbnail( int w, int h ){

			// 描画領域
			Canvas canvas = new Canvas();
			Rect source   = new Rect();
			Rect dest     = new Rect();
			Paint paint   = new Paint();

			// 元画像サイズ
			int width  = mBitmap.getWidth();
			int height = mBitmap.getHeight();

			// ビットマップ再生成
			Bitmap result = null;

			// 描画属性
			canvas.setDrawFilter( new PaintFlagsDrawFilter( Paint.DITHER_FLAG, Paint.FILTER_BITMAP_FLAG ) );
			// dx and dy keep the requested size, while w and h are overwritten below with the size
			// that keeps the aspect ratio.
			int dx = w;
			int dy = h;
			paint.setDither(false);	   // ビットマップの画質劣化を許容し速度を優先
			paint.setFilterBitmap(true);  // フィルタを有効

			// デカイ？
			if( w < width || h < height ){

				// アスペクト比（横/縦）
				float ratio = (float)width/height;

				// 枠より縦長？
				if( ratio < (float)w/h ){
					// A source taller than the box's shape fits the height. A 200x400 source into
					// 100x100 gives a ratio of 0.5 and w = 50, and 400x300 into 200x50 gives 66x50.
					w = (int)(h * ratio);
				}else{
					// Any other source fits the width. A 400x200 source into 100x100 gives h = 50.
					h = (int)(w / ratio);
				}

				// 元イメージのサイズが同じ、かつ背景用意不要？
				if( dx == w && dy == h && mBitmap.getConfig() != null ){
					// The source's config is reused only when the fitted image fills the whole
					// target. Otherwise ARGB_8888 is used, and the margins are not painted here.
					result = Bitmap.createBitmap( dx, dy, mBitmap.getConfig() );
				}else{
					result = Bitmap.createBitmap( dx, dy, Bitmap.Config.ARGB_8888 );
				}
				canvas.setBitmap( result );
				source.set( 0, 0, width, height );
				// This centres the fitted image. For example, a 100x50 image in a 100x100 target
				// spans (0, 25) to (100, 75).
				dest.set( (dx-w)/2, (dy-h)/2, (dx-w)/2 + w, (dy-h)/2 + h );
				canvas.drawBitmap( mBitmap, source, dest, paint );

			// デカクない？
			}else{

				// 同じサイズ？
				if( width >= w && height >= h ){
					// This is reached only when the source equals the requested size, and it
					// returns the wrapped bitmap itself rather than a copy.
					result = mBitmap;
				}else{

					// 小さい場合は拡大せず平行移動だけ
					result = Bitmap.createBitmap( dx, dy, Bitmap.Config.ARGB_8888 );
					canvas.setBitmap( result );
					// A smaller source is drawn unscaled at the centre. For example, 50x50 in
					// 100x100 is drawn at (25, 25).
					canvas.drawBitmap( mBitmap, (dx-width)/2, (dy-height)/2, paint );
				}
			}

			return result;
		}

		/**
		 * 中央寄せリサイズ
		 * @param w
		 * @param h
		 * @return ビットマップ
		 */
		public Bitmap createCenterCropThumbnail( int w, int h ){
			return createCenterCropThumbnail( w, h, Color.WHITE );
		}

		/**
		 * 中央寄せリサイズ
		 * @param w
		 * @param h
		 * @param color 背景色
		 * @return ビットマップ
		 */
		public Bitmap createCenterCropThumbnail( int w, int h, int color ){

			// 描画領域
			Canvas canvas = new Canvas();
			Paint paint   = new Paint();
			paint.setDither(false);	   // ビットマップの画質劣化を許容し速度を優先
			paint.setFilterBitmap(true);  // フィルタを有効

			// サイズ
			Rect source = new Rect();
			Rect dest =  new Rect();
			int ww,hh;

			// 生成するビットマップ
			Bitmap result = null;

			// ソースのビットマップ
			Bitmap image = mBitmap;

			// 元画像サイズ
			int width  = image.getWidth();
			int height = image.getHeight();

			// 描画属性
			canvas.setDrawFilter( new PaintFlagsDrawFilter( Paint.DITHER_FLAG, Paint.FILTER_BITMAP_FLAG ) );
			int dx = w;
			int dy = h;

			// 元画像の方が大きい？
			if( dx < width && dy < height ){

				float ratio;
				// The side that needs the larger scale is fitted, so the image covers the target.
				// 300x600 into 100x100 gives a ratio of 1/3 and a 100x200 image, and 600x300 gives
				// 200x100.
				if( (float)dx / width > (float)dy / height ){ // 枠より縦長なら横幅に合わせる
					ratio = (float)dx / width;
				}else{
					ratio = (float)dy / height;
				}

				// リサイズ
				image  = Bitmap.createScaledBitmap( image, (int)(width*ratio), (int)(height*ratio), false );
				width  = image.getWidth();
				height = image.getHeight();
			}

			// 変換後の方が小さい？
			if( width <= dx && height <= dy ){

				// ビットマップ生成
				result = Bitmap.createBitmap( dx, dy, Bitmap.Config.ARGB_8888 );

				canvas.setBitmap( result );
				canvas.drawColor( color );
				canvas.drawBitmap( image, (dx-width)/2, (dy-height)/2, paint );
			}else{

				// 元イメージのサイズが同じ、かつ背景用意不要
				if( dx == w && dy == h && image.getConfig() != null ){
					result = Bitmap.createBitmap( dx, dy, image.getConfig() );
				}else{
					result = Bitmap.createBitmap( dx, dy, Bitmap.Config.ARGB_8888 );
				}

				// 指定色で背景を塗りつぶし
				canvas.setBitmap( result );
				canvas.drawColor( color );

				// 横？
				if( width > dx ){
					// This crops equally from left and right. A 200-wide image into a 100-wide
					// target takes columns 50 to 150.
					ww = (width-dx)/2;
					source.set( ww, 0, ww+dx, height );
					hh = (dy-height)/2;
					dest.set( 0, hh, dx, dy-hh );
				}else{
					// This crops equally from top and bottom. A 200-high image into a 100-high
					// target takes rows 50 to 150.
					hh = (height-dy)/2;
					source.set( 0, hh, width, hh+dy );
					ww = (dx-width)/2;
					dest.set( ww, 0, dx-ww, dy );
				}
				canvas.drawBitmap( image, source, dest, paint );
			}

			return result;
		}
		
		/**
		 * 縦長画像を横長に変換します(白背景)
		 * @return 横長変換したイメージ or そのままのイメージ
		 */
		public Bitmap convertImageToHorizontal(){
			return convertImageToHorizontal( Color.WHITE );
		}
		
		/**
		 * 縦長画像を横長に変換します
		 * @param color 背景色
		 * @return 横長変換したイメージ or そのままのイメージ
		 */
		public Bitmap convertImageToHorizontal( int color ){
			
			// 結果
			Bitmap result;

			// 縦長？
			if( mBitmap.getWidth() < mBitmap.getHeight() ){
				
				// 結果用のビットマップ生成
				result = Bitmap.createBitmap( mBitmap.getHeight(), mBitmap.getWidth(), Bitmap.Config.ARGB_8888 );
				
				// 最終的なイメージを構築するためのパレット設定
				Paint paint   = new Paint();
				paint.setDither(false);	   // ビットマップの画質劣化を許容し速度を優先
				paint.setFilterBitmap(true);  // フィルタを有効

				// 結果用ビットマップをキャンバスにセット
				Canvas canvas = new Canvas( result );
				
				// 指定色で背景を塗りつぶし
				canvas.drawColor( color );
				
				// 90度回転
				canvas.rotate( 90, mBitmap.getHeight()/2f, mBitmap.getHeight()/2f );
				
				// 現在のイメージをコピー
				Rect source = new Rect();
				source.set( 0, 0, mBitmap.getWidth(), mBitmap.getHeight() );

				// 回転させたときの書き込み範囲
				Rect dest   = new Rect();
				// The result swaps the source's width and height. Turning about (height/2, height/2)
				// moves the source's top edge to the result's right edge.
				dest.set( 0, 0, mBitmap.getWidth(), mBitmap.getHeight() );
				canvas.drawBitmap( mBitmap, source, dest, paint );
				
			// 横長？
			}else{
				
				// 元のイメージへ
				result = mBitmap;
			}

			// Landscape and square sources are returned as the same object, not a copy.
			return result;
		}
	}
}
