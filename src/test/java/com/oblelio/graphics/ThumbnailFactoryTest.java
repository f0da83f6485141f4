/*
 * Checks ThumbnailFactory's three conversions on solid bitmaps made in memory: fitting inside a
 * transparent box, covering a box and cropping the overflow with a fill colour for small images,
 * and turning portrait images to landscape. Native graphics mode makes drawing real, so getPixel
 * reads what was actually painted.
 */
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

	/**
	 * ARGB_8888 keeps an alpha channel, so transparent margins in a result can be told apart from
	 * the image.
	 */
	private static Bitmap filled( int width, int height, int color ){
		Bitmap bitmap = Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888 );
		bitmap.eraseColor( color );
		return bitmap;
	}

	/**
	 * Paints the rectangle from (0,0) up to, but not including, (right, bottom). It changes and
	 * returns the same bitmap, so calls can nest.
	 */
	private static Bitmap painted( Bitmap bitmap, int right, int bottom, int color ){
		for( int y = 0; y < bottom; y++ ){
			for( int x = 0; x < right; x++ ){
				bitmap.setPixel( x, y, color );
			}
		}
		return bitmap;
	}

	@Test
	public void scaledThumbnailFitsALargerImageIntoTheBoxCentred(){
		// 400x200 fits 100x100 as 100x50 between rows 25 and 75.
		Bitmap result = ThumbnailFactory.loadBitmap( filled( 400, 200, Color.RED ) ).createScaledThumbnail( 100, 100 );
		assertEquals( 100, result.getWidth() );
		assertEquals( 100, result.getHeight() );
		// Rows 20 and 80 lie just outside the band and 30 and 70 just inside, so a wrong offset
		// fails; column 0 shows the width is filled edge to edge.
		assertEquals( Color.TRANSPARENT, result.getPixel( 50, 20 ) );
		assertEquals( Color.RED, result.getPixel( 50, 30 ) );
		assertEquals( Color.RED, result.getPixel( 50, 70 ) );
		assertEquals( Color.TRANSPARENT, result.getPixel( 50, 80 ) );
		assertEquals( Color.RED, result.getPixel( 0, 50 ) );

		// 400x300 fits 200x50 as 66x50 between columns 67 and 133.
		Bitmap wide = ThumbnailFactory.loadBitmap( filled( 400, 300, Color.RED ) ).createScaledThumbnail( 200, 50 );
		// Column 10 lies left of the band that starts at 67; rows 0 and 49 show that the full
		// height is covered.
		assertEquals( Color.TRANSPARENT, wide.getPixel( 10, 25 ) );
		assertEquals( Color.RED, wide.getPixel( 100, 0 ) );
		assertEquals( Color.RED, wide.getPixel( 100, 49 ) );
	}

	@Test
	public void scaledThumbnailCentresASmallerImageUnscaled(){
		// 50x50 already fits in 100x100, so it keeps its size at a 25-pixel offset and covers rows
		// and columns 25 to 74.
		Bitmap result = ThumbnailFactory.loadBitmap( filled( 50, 50, Color.RED ) ).createScaledThumbnail( 100, 100 );
		assertEquals( Color.TRANSPARENT, result.getPixel( 20, 20 ) );
		assertEquals( Color.RED, result.getPixel( 25, 25 ) );
		assertEquals( Color.RED, result.getPixel( 74, 74 ) );
		assertEquals( Color.TRANSPARENT, result.getPixel( 75, 75 ) );
	}

	@Test
	public void centerCropThumbnailScalesTheImageToCoverTheBoxAndCropsTheRest(){
		// 300x600 becomes 100x200, and its rows 50 to 150 fill the box; its blue left third stays a third.
		Bitmap source = painted( filled( 300, 600, Color.RED ), 100, 600, Color.BLUE );
		Bitmap result = ThumbnailFactory.loadBitmap( source ).createCenterCropThumbnail( 100, 100 );
		assertEquals( 100, result.getWidth() );
		assertEquals( 100, result.getHeight() );
		// Column 10 falls in the blue third and column 60 in the red; row 99 proves the bottom of
		// the box is covered, not left transparent.
		assertEquals( Color.BLUE, result.getPixel( 10, 0 ) );
		assertEquals( Color.RED, result.getPixel( 60, 99 ) );

		// 150x400 into 100x200 becomes 100x266, whose blue left third stays a third.
		Bitmap narrow = ThumbnailFactory.loadBitmap( Bitmap.createScaledBitmap( source, 150, 400, false ) ).createCenterCropThumbnail( 100, 200 );
		// The larger factor wins, 100/150 over 200/400, so the width fits exactly and the height
		// overflows; blue ends near column 33, which 30 and 40 straddle.
		assertEquals( Color.BLUE, narrow.getPixel( 30, 100 ) );
		assertEquals( Color.RED, narrow.getPixel( 40, 100 ) );

		// 400x300 into 200x50 becomes 200x150 and fills the box.
		Bitmap wide = ThumbnailFactory.loadBitmap( filled( 400, 300, Color.RED ) ).createCenterCropThumbnail( 200, 50 );
		// Here column 10 is red, unlike the fitted case, because the cover factor, 0.5, fills the
		// 200 width and crops the 150 height down to 50.
		assertEquals( Color.RED, wide.getPixel( 10, 25 ) );
	}

	@Test
	public void centerCropThumbnailPaintsTheMarginsAroundASmallerImage(){
		Bitmap small = filled( 50, 50, Color.RED );
		Bitmap white = ThumbnailFactory.loadBitmap( small ).createCenterCropThumbnail( 100, 100 );
		// With no colour given, the margin outside the centred 50x50 image is white; (10,10) is
		// margin and (50,50) is image.
		assertEquals( Color.WHITE, white.getPixel( 10, 10 ) );
		assertEquals( Color.RED, white.getPixel( 50, 50 ) );
		Bitmap blue = ThumbnailFactory.loadBitmap( small ).createCenterCropThumbnail( 100, 100, Color.BLUE );
		assertEquals( Color.BLUE, blue.getPixel( 10, 10 ) );
		assertEquals( Color.RED, blue.getPixel( 50, 50 ) );
	}

	@Test
	public void portraitImageIsTurnedWholeAndLandscapeIsKept(){
		// 100x200 with a green top quarter becomes 200x100 with a green right quarter.
		Bitmap source = painted( filled( 100, 200, Color.RED ), 100, 50, Color.GREEN );
		Bitmap result = ThumbnailFactory.loadBitmap( source ).convertImageToHorizontal( Color.BLUE );
		assertEquals( 200, result.getWidth() );
		assertEquals( 100, result.getHeight() );
		// A green right side means a clockwise quarter turn. Source rows 0 to 49 become columns
		// 150 to 199, so 140 is red and 160 green down the whole height.
		assertEquals( Color.RED, result.getPixel( 0, 0 ) );
		assertEquals( Color.RED, result.getPixel( 140, 99 ) );
		assertEquals( Color.GREEN, result.getPixel( 160, 0 ) );
		assertEquals( Color.GREEN, result.getPixel( 199, 99 ) );

		Bitmap landscape = filled( 200, 100, Color.RED );
		// A landscape source comes back as the very same Bitmap object, through the overload that
		// takes no colour.
		assertSame( landscape, ThumbnailFactory.loadBitmap( landscape ).convertImageToHorizontal() );
	}
}
