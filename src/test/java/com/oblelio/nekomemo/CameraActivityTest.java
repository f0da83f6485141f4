/*
 * Drives CameraActivity through Robolectric's shadow camera, surface holder and sensor manager.
 * The tests cover preview and picture sizes chosen from the screen, the camera being released and
 * reopened across pause and resume, the capture button's result, the button turning with sensor
 * readings, and the analytics session around the activity's life. The private mCamera is read by
 * reflection, while mCurrentDegrees is read directly.
 */
package com.oblelio.nekomemo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.RotateAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

	/**
	 * Each test adds its sensors here before building the activity, because setup runs the
	 * activity through resume, where it looks for sensors.
	 */
	private final ShadowSensorManager mSensors = shadowOf( (SensorManager)RuntimeEnvironment.getApplication().getSystemService( Context.SENSOR_SERVICE ) );

	private static Camera cameraOf( CameraActivity activity ){
		// Read again after every resume, because pause releases the camera and resume opens a new
		// one.
		return ReflectionHelpers.getField( activity, "mCamera" );
	}

	private static FakeSurfaceHolder holderOf( CameraActivity activity ){
		return shadowOf( (SurfaceView)activity.findViewById( R.id.preview ) ).getFakeSurfaceHolder();
	}

	private static void assertSizes( Camera camera, int width, int height, int pictureWidth, int pictureHeight ){
		Camera.Parameters params = camera.getParameters();
		assertEquals( width, params.getPreviewSize().width );
		assertEquals( height, params.getPreviewSize().height );
		assertEquals( pictureWidth, params.getPictureSize().width );
		assertEquals( pictureHeight, params.getPictureSize().height );
	}

	/**
	 * Builds one event of the given type and accuracy and delivers it to every listener registered
	 * with the shadow manager.
	 */
	private void send( int type, int accuracy, float... values ){
		mSensors.sendSensorEventToListeners( SensorEventBuilder.newBuilder()
				.setSensor( ShadowSensor.newInstance( type ) ).setValues( values ).setAccuracy( accuracy ).build() );
	}

	@Test
	@Config(qualifiers = "w800dp-h600dp")
	public void previewRunsWithSizesOfTheScreensRatioAcrossAPauseUntilTheSurfaceGoes(){
		mSensors.addSensor( ShadowSensor.newInstance( Sensor.TYPE_ORIENTATION ) );
		ActivityController<CameraActivity> controller = Robolectric.buildActivity( CameraActivity.class ).setup();
		CameraActivity activity = controller.get();
		Camera camera = cameraOf( activity );
		FakeSurfaceHolder holder = holderOf( activity );
		assertTrue( mSensors.hasListener( activity ) );

		// surfaceCreated is delivered by hand to each registered callback before the size change,
		// in the order a real surface follows.
		for( SurfaceHolder.Callback callback: holder.getCallbacks() ){
			callback.surfaceCreated( holder );
		}
		holder.emitSurfaceChanged( PixelFormat.OPAQUE, 800, 600 );
		// The 800x600 screen is 4:3, so a 640x480 preview and an 800x600 picture are expected,
		// both of the same ratio.
		assertSizes( camera, 640, 480, 800, 600 );
		assertTrue( shadowOf( camera ).isPreviewing() );
		assertEquals( holder, shadowOf( camera ).getPreviewDisplay() );

		// Pausing must both release the camera and unregister the activity from the sensors.
		controller.pause();
		assertTrue( shadowOf( camera ).isReleased() );
		assertFalse( mSensors.hasListener( activity ) );

		// The surface outlives the pause, as when the screen goes off and on.
		controller.resume();
		// No new surfaceCreated is sent here, so resume has to reattach the new camera to the
		// surface it still holds.
		camera = cameraOf( activity );
		assertTrue( shadowOf( camera ).isPreviewing() );
		assertEquals( holder, shadowOf( camera ).getPreviewDisplay() );

		// Only the surface going away stops the preview.
		for( SurfaceHolder.Callback callback: holder.getCallbacks() ){
			callback.surfaceDestroyed( holder );
		}
		assertFalse( shadowOf( camera ).isPreviewing() );
	}

	@Test
	public void sizesFallBackToTheNearestHeightWhenNoRatioMatchesTheScreen(){
		// The default screen is 320x470, and the camera offers only 4:3 sizes.
		CameraActivity activity = Robolectric.buildActivity( CameraActivity.class ).setup().get();
		// No supported size matches 320x470, and 480 is the height nearest 470, so 640x480 is
		// expected for both preview and picture.
		holderOf( activity ).emitSurfaceChanged( PixelFormat.OPAQUE, 320, 470 );
		assertSizes( cameraOf( activity ), 640, 480, 640, 480 );
	}

	@Test
	public void captureReturnsTheJpegBytesAndFinishes(){
		CameraActivity activity = Robolectric.buildActivity( CameraActivity.class ).setup().get();
		// The captured JPEG comes back empty here, so the data extra is expected to be a
		// zero-length array, and the button stays disabled after the click.
		activity.findViewById( R.id.capture ).performClick();
		assertFalse( activity.findViewById( R.id.capture ).isEnabled() );
		assertEquals( Activity.RESULT_OK, shadowOf( activity ).getResultCode() );
		assertArrayEquals( new byte[0], shadowOf( activity ).getResultIntent().getByteArrayExtra( "data" ) );
		assertTrue( activity.isFinishing() );
	}

	@Test
	public void accelerometerAndMagneticFieldTurnTheButton(){
		mSensors.addSensor( ShadowSensor.newInstance( Sensor.TYPE_ACCELEROMETER ) );
		mSensors.addSensor( ShadowSensor.newInstance( Sensor.TYPE_MAGNETIC_FIELD ) );
		CameraActivity activity = Robolectric.buildActivity( CameraActivity.class ).setup().get();

		// Lying on its side, with the magnetic field ahead and below.
		send( Sensor.TYPE_ACCELEROMETER, SensorManager.SENSOR_STATUS_ACCURACY_HIGH, 9.81f, 0f, 0f );
		send( Sensor.TYPE_MAGNETIC_FIELD, SensorManager.SENSOR_STATUS_ACCURACY_HIGH, 0f, -40f, -20f );
		assertTrue( activity.findViewById( R.id.capture ).getAnimation() instanceof RotateAnimation );
		// The angle is compared exactly, with zero tolerance.
		assertEquals( 90f, activity.mCurrentDegrees, 0f );
	}

	@Test
	public void orientationSensorAloneTurnsTheButtonButUnreliableReadingsDoNot(){
		mSensors.addSensor( ShadowSensor.newInstance( Sensor.TYPE_ORIENTATION ) );
		CameraActivity activity = Robolectric.buildActivity( CameraActivity.class ).setup().get();

		// A reading marked unreliable, however tilted, must leave the button unanimated and the
		// angle at 0.
		send( Sensor.TYPE_ORIENTATION, SensorManager.SENSOR_STATUS_UNRELIABLE, 0f, -80f, 0f );
		assertNull( activity.findViewById( R.id.capture ).getAnimation() );
		assertEquals( 0f, activity.mCurrentDegrees, 0f );

		// The same values[1] of -80, now at high accuracy, are expected to turn the button to 270
		// degrees.
		send( Sensor.TYPE_ORIENTATION, SensorManager.SENSOR_STATUS_ACCURACY_HIGH, 0f, -80f, 0f );
		assertTrue( activity.findViewById( R.id.capture ).getAnimation() instanceof RotateAnimation );
		assertEquals( 270f, activity.mCurrentDegrees, 0f );
	}

	@Test
	public void analyticsSessionStartsWithTheActivityAndEndsWhenItStops(){
		// Setup followed by stop runs the activity from start to stop; the lines collected are
		// those FlurryAgent logs under its TAG.
		Robolectric.buildActivity( CameraActivity.class ).setup().stop();
		StringBuilder log = new StringBuilder();
		for( ShadowLog.LogItem item: ShadowLog.getLogsForTag( "FlurryAgent" ) ){
			log.append( item.msg ).append( '\n' );
		}
		// (?s) lets .* cross the newlines joining the entries, so a start line must come before an
		// end line. The whole log doubles as the failure message.
		assertTrue( log.toString(), log.toString().matches( "(?s)session started.*session ended.*" ) );
	}
}
