package com.oblelio.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThumbnailFactoryTest {

	private static Bitmap filled( int width, int height, int color ){
		Bitmap bitmap = Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888 );
		bitmap.eraseColor( color );
		return bitmap;
	}

	@Test
	public void scaledThumbnailFitsALargerImageIntoTheBoxCentred(){
		// 400x200 fits 100x100 as 100x50 between rows 25 and 75.
		Bitmap result = ThumbnailFactory.loadBitmap( filled( 400, 200, Color.RED ) ).createScaledThumbnail( 100, 100 );
		assertEquals( 100, result.getWidth() );
		assertEquals( 100, result.getHeight() );
		assertEquals( Color.TRANSPARENT, result.getPixel( 50, 20 ) );
		assertEquals( Color.RED, result.getPixel( 50, 30 ) );
		assertEquals( Color.RED, result.getPixel( 50, 70 ) );
		assertEquals( Color.TRANSPARENT, result.getPixel( 50, 80 ) );
		assertEquals( Color.RED, result.getPixel( 0, 50 ) );
	}

	@Test
	public void scaledThumbnailCentresASmallerImageUnscaled(){
		Bitmap result = ThumbnailFactory.loadBitmap( filled( 50, 50, Color.RED ) ).createScaledThumbnail( 100, 100 );
		assertEquals( Color.TRANSPARENT, result.getPixel( 20, 20 ) );
		assertEquals( Color.RED, result.getPixel( 25, 25 ) );
		assertEquals( Color.RED, result.getPixel( 74, 74 ) );
		assertEquals( Color.TRANSPARENT, result.getPixel( 75, 75 ) );
	}

	@Test
	public void centerCropThumbnailScalesTheShorterSideAndCropsTheLonger(){
		// 300x600 becomes 100x200, and its rows 50 to 150 fill the box; its blue left third stays a third.
		Bitmap source = filled( 300, 600, Color.RED );
		for( int y = 0; y < 600; y++ ){
			for( int x = 0; x < 100; x++ ){
				source.setPixel( x, y, Color.BLUE );
			}
		}
		Bitmap result = ThumbnailFactory.loadBitmap( source ).createCenterCropThumbnail( 100, 100 );
		assertEquals( 100, result.getWidth() );
		assertEquals( 100, result.getHeight() );
		assertEquals( Color.BLUE, result.getPixel( 10, 0 ) );
		assertEquals( Color.RED, result.getPixel( 60, 99 ) );
	}

	@Test
	public void centerCropThumbnailPaintsTheMarginsAroundASmallerImage(){
		Bitmap small = filled( 50, 50, Color.RED );
		Bitmap white = ThumbnailFactory.loadBitmap( small ).createCenterCropThumbnail( 100, 100 );
		assertEquals( Color.WHITE, white.getPixel( 10, 10 ) );
		assertEquals( Color.RED, white.getPixel( 50, 50 ) );
		Bitmap blue = ThumbnailFactory.loadBitmap( small ).createCenterCropThumbnail( 100, 100, Color.BLUE );
		assertEquals( Color.BLUE, blue.getPixel( 10, 10 ) );
		assertEquals( Color.RED, blue.getPixel( 50, 50 ) );
	}

	@Test
	public void portraitImageIsTurnedOnTheBackgroundAndLandscapeIsKept(){
		// 100x200 turned about its centre covers rows 50 to 150, and the rest shows the colour.
		Bitmap result = ThumbnailFactory.loadBitmap( filled( 100, 200, Color.RED ) ).convertImageToHorizontal( Color.BLUE );
		assertEquals( 100, result.getWidth() );
		assertEquals( 200, result.getHeight() );
		assertEquals( Color.BLUE, result.getPixel( 50, 40 ) );
		assertEquals( Color.RED, result.getPixel( 50, 100 ) );
		assertEquals( Color.BLUE, result.getPixel( 50, 160 ) );

		Bitmap landscape = filled( 200, 100, Color.RED );
		assertSame( landscape, ThumbnailFactory.loadBitmap( landscape ).convertImageToHorizontal() );
	}
}
