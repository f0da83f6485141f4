/*
 * Shows a live camera preview, takes a JPEG when the shutter button is pressed and returns its
 * bytes to the calling activity, while turning the shutter button to follow how the device is
 * held. onResume opens the camera and picks preview and picture sizes from the display size; the
 * surface callbacks attach the preview display and apply those sizes; onPause releases the camera
 * and the sensor listener, so a camera exists only between onResume and onPause. Sensor readings
 * arrive in onSensorChanged, which keeps the latest accelerometer and magnetic readings, derives
 * pitch and roll into mOrientationAxis, and animates the button to one of four angles.
 */
package com.oblelio.nekomemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;

import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.util.List;

/**
 * カメラ画像の取り込み表示をします
 */
public class CameraActivity extends Activity implements
		SurfaceHolder.Callback, SensorEventListener{

	/**
	 * 方向センサーの行列サイズ
	 */
	private static final int ORIENTATION_MATRIX_SIZE = 3;

	/**
	 *  回転行列サイズ
	 */
	private static final int VECTOR_SIZE = 16;

	/**
	 * カメラ
	 */
	private Camera mCamera;

	/**
	 * 使用可能なプレビューサイズのリスト
	 */
	private List<Size> mSupportedPreviewSizes;
	
	/**
	 * 使用可能な撮影サイズのリスト
	 */
	private List<Size> mSupportedPictureSizes;
	
	/**
	 * 実際に設定するプレビューサイズ
	 */
	private Size mPreviewSize;
	
	/**
	 * 実際に設定する撮影サイズ
	 */
	private Size mPictureSize;

	/**
	 * 生成済みのサーフェイス（破棄されるとnull）
	 */
	private SurfaceHolder mHolder;

	/**
	 * センサーマネージャー
	 */
	private SensorManager mSensorManager;

	/**
	 * センサーを登録済みか
	 */
	private boolean mSensorRegistered = false;

	/**
	 * 加速度センサーが有効か
	 */
	private boolean mEnabledAccelerometer = false;
	
	/**
	 * 加速度センサーのAxis
	 */
	private Axis mAccelerometerAxis;

	/**
	 * 地磁気センサーのAxis
	 */
	private Axis mMagneticAxis;

	/**
	 * 方向センサーのAxis
	 */
	private Axis mOrientationAxis;

	/**
	 * 現在の回転角度
	 */
	float mCurrentDegrees;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera);

        // サーフェイスビューを作成
        SurfaceView preview = (SurfaceView)findViewById(R.id.preview);
        SurfaceHolder holder = preview.getHolder();
        holder.addCallback(this);
        // The push-buffer type is the surface type the legacy camera preview draws into.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // シャッターボタン生成
        ImageButton capture = (ImageButton)findViewById(R.id.capture);
        capture.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 撮影中の二度押し防止（onResumeで再び有効化）
				v.setEnabled( false );
				Camera.PictureCallback jpegPictureCallback =
					new Camera.PictureCallback() {

					public void onPictureTaken(byte[] data, Camera camera) {
						// 取得イメージをバイトデータとしてアクティビティに引き渡す
						Intent intent = new Intent();
						// The JPEG bytes go back to the caller under the "data" extra with
						// RESULT_OK, and finish() closes the camera screen.
						intent.putExtra("data", data);
						setResult(RESULT_OK, intent);
						finish();
						
					}
				};
				// Shutter and raw callbacks are null, so only the compressed image is delivered.
				mCamera.takePicture( null, null, jpegPictureCallback );
			}
		});

		// 方向センサー用axis構造体のインスタンス化
		mOrientationAxis = new Axis();

		// センサーマネージャーの取得
		mSensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
    	// The camera is opened here and released in onPause, so mCamera is non-null only while the
    	// activity is resumed.
    	super.onResume();

    	// カメラインスタンス生成
    	mCamera = Camera.open();
    	
    	// 最適なプレビューサイズの設定
    	setOptimalSize();

    	// A surface that outlived the pause gets no new callbacks, so the new camera is attached to
    	// it and started here.
    	if( mHolder != null ){
    		// surfaceChanged gets zero sizes because it ignores its size arguments and applies the
    		// sizes setOptimalSize just chose.
    		surfaceCreated( mHolder );
    		surfaceChanged( mHolder, 0, 0, 0 );
    	}
    	// Re-enables the button that the first press disabled, so a new picture can be taken after
    	// returning to this screen.
    	findViewById( R.id.capture ).setEnabled( true );

    	// 端末に搭載されているセンサーの一覧を取得
    	List<Sensor> sensors = mSensorManager.getSensorList( Sensor.TYPE_ALL );

		for( Sensor sensor: sensors ){
			
			// The three cases fall through, so an accelerometer, magnetic or orientation sensor
			// each gets this listener; sensors of other types are skipped.
			switch( sensor.getType() ){
			case Sensor.TYPE_ACCELEROMETER: // 加速度
				
			case Sensor.TYPE_MAGNETIC_FIELD: // 磁場
				
			case Sensor.TYPE_ORIENTATION: // 方向
				
				// センサーリスナー登録（センサーの有効化）
				mSensorManager.registerListener( this, sensor, SensorManager.SENSOR_DELAY_UI );
				// Tells onPause that a listener has to be unregistered.
				mSensorRegistered = true;
			}
		}
    }

    @Override
    protected void onStart() {
        // Opens the analytics session with the key from resources; onStop ends it.
        super.onStart();
        // セッション開始時に指定したアプリケーションの APIキーを使って、
        // セッションを開始する
        FlurryAgent.onStartSession( this, getString(R.string.flurry_key) );
    }

    @Override
    protected void onPause() {
    	super.onPause();

    	// カメラ解放
    	if( mCamera != null ){
    		// Nulling the field makes the surface callbacks skip the camera until onResume opens a
    		// new one.
    		mCamera.release();
    		mCamera = null;
    	}

    	// 登録していれば登録解除
    	if( mSensorRegistered ){

    		// センサーリスナー登録解除（センサーの無効化）
    		mSensorManager.unregisterListener( this );
    		mSensorRegistered = false;
    	}
    }

    @Override
    protected void onStop() {
        super.onStop();
        // セッション終了
        FlurryAgent.onEndSession(this);
    }

    /**
     * (非 Javadoc)
     * @param newConfig
     * @see android.app.Activity#onConfigurationChanged(android.content.res.Configuration)
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    }

    /*
     *(非 Javadoc)
     * @see android.view.SurfaceHolder.Callback#surfaceCreated(android.view.SurfaceHolder)
     */
	public void surfaceCreated(SurfaceHolder holder) {
		// Kept so onResume can reattach a surface that was created before the pause.
		mHolder = holder;
		try {
			if( mCamera != null ){
				// The surface may appear while no camera is open, and then onResume attaches it.
				mCamera.setPreviewDisplay( holder );
			}
		} catch( IOException e ) {
			Log.e( "NekoMemo", e.getClass().getName() + " caused by setPreviewDisplay at Preview#surfaceCreated()", e );
		}
	}

	/*
	 * (非 Javadoc)
	 * @see android.view.SurfaceHolder.Callback#surfaceChanged(android.view.SurfaceHolder, int, int, int)
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h){
		
		// パラメータ設定
		Camera.Parameters params = mCamera.getParameters();
		// The sizes come from setOptimalSize, so onResume must have run first; the format and size
		// arguments are not used.
		params.setPreviewSize( mPreviewSize.width, mPreviewSize.height );
		params.setPictureSize( mPictureSize.width, mPictureSize.height );
		mCamera.setParameters( params );
		mCamera.startPreview();
	}

	/*
	 * (非 Javadoc)
	 * @see android.view.SurfaceHolder.Callback#surfaceDestroyed(android.view.SurfaceHolder)
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the holder keeps onResume from reattaching a surface that no longer exists.
		mHolder = null;

		// プレビュー停止
		if( mCamera != null ){
			mCamera.stopPreview();
		}
	}
	
	/**
	 * 最適な画像サイズの設定
	 */
	private void setOptimalSize(){
		
		final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Both choices use the display's pixel size as target, e.g. 480x800 in portrait gives a
        // target ratio of 0.6 and a target height of 800.
        mPreviewSize = getOptimalPreviewSize( metrics.widthPixels, metrics.heightPixels );
        mPictureSize = getOptimalPictureSize( metrics.widthPixels, metrics.heightPixels );
	}
	
	/**
	 * 最適なプレビューサイズの取得
	 * @param w
	 * @param h
	 * @return 適切なサイズ
	 */
	private Size getOptimalPreviewSize( int w, int h ){
		
		// 許容誤差（目安です。いい値を見つけよう）
		final double ASPECT_TOLERANCE = 0.1;
		
		// 最適サイズ
		Size optimalSize = null;
		
		// 最小差分
		double minDiff = Double.MAX_VALUE;
		
		// 縦横比
		double targetRatio = (double) w / h;
		
		// 使用可能なプレビューサイズの取得
		mSupportedPreviewSizes = mCamera.getParameters().getSupportedPreviewSizes();

		// A null size list means no choice, returned as null.
		if( mSupportedPreviewSizes != null ){
			
			// 引数の縦サイズと差が少ないサイズを上位結果として残す
			int targetHeight = h;
			for( Size size: mSupportedPreviewSizes ){
				double ratio = (double) size.width / size.height;
				if(Math.abs( ratio - targetRatio ) > ASPECT_TOLERANCE) continue;
				// Among sizes within 0.1 of the display ratio, the one whose height is nearest the
				// target wins, and the strict less-than keeps the first of equal candidates. With
				// a target of 800x480 (ratio 1.667), 800x480 is taken and 640x480 (ratio 1.333) is
				// skipped.
				if(Math.abs(size.height - targetHeight) < minDiff) {
					optimalSize = size;
					minDiff = Math.abs(size.height - targetHeight);
				}
			}
			
			// 該当ありの場合
			if( optimalSize != null ){

				return optimalSize;
			}
			
			// 縦横比が合わない場合はアスペクト比無視
			minDiff = Double.MAX_VALUE;
			// Reached only when no size matched the ratio: the nearest height wins regardless of
			// shape.
			for( Size size: mSupportedPreviewSizes ){
				if( Math.abs( size.height - targetHeight ) < minDiff ){
					optimalSize = size;
					minDiff = Math.abs( size.height - targetHeight );
				}
			}

			return optimalSize;
		}

		return null;
	}
	
	/**
	 * 最適な撮影サイズの取得
	 * @param w
	 * @param h
	 * @return 適切なサイズ
	 */
	private Size getOptimalPictureSize( int w, int h ){
		
		// 許容誤差（目安です。いい値を見つけよう）
		final double ASPECT_TOLERANCE = 0.1;
		
		// 最適サイズ
		Size optimalSize = null;
		
		// 最小差分
		double minDiff = Double.MAX_VALUE;
		
		// 縦横比
		double targetRatio = (double) w / h;
		
		// 使用可能な撮影サイズの取得
		mSupportedPictureSizes = mCamera.getParameters().getSupportedPictureSizes();

		if( mSupportedPictureSizes != null ){
			
			// 引数の縦サイズと差が少ないサイズを上位結果として残す
			int targetHeight = h;
			// Same two-pass choice as for the preview size, applied to the picture sizes the
			// camera offers.
			for( Size size: mSupportedPictureSizes ){
				double ratio = (double) size.width / size.height;
				if(Math.abs( ratio - targetRatio ) > ASPECT_TOLERANCE) continue;
				if(Math.abs(size.height - targetHeight) < minDiff) {
					optimalSize = size;
					minDiff = Math.abs(size.height - targetHeight);
				}
			}
			
			// 該当ありの場合
			if( optimalSize != null ){

				return optimalSize;
			}
			
			// 縦横比が合わない場合はアスペクト比無視
			minDiff = Double.MAX_VALUE;
			for( Size size: mSupportedPictureSizes ){
				if( Math.abs( size.height - targetHeight ) < minDiff ){
					optimalSize = size;
					minDiff = Math.abs( size.height - targetHeight );
				}
			}

			return optimalSize;
		}

		return null;
	}

	/**
	 * 方向センサー値更新リスナ
	 */
	public void onSensorChanged(SensorEvent event) {
		
		// 信頼できない値のときはイベント破棄
		if( event.accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE ){
			return;
		}

		switch( event.sensor.getType() ){
		
		case Sensor.TYPE_ACCELEROMETER:
			
			// 加速度センサー
			mAccelerometerAxis = new Axis( event.values );
			// From the first accelerometer reading on, Axis converts radians to degrees in
			// accelerometer order, and orientation-sensor events no longer update
			// mOrientationAxis.
			mEnabledAccelerometer = true;
			break;

		case Sensor.TYPE_MAGNETIC_FIELD:

			// 地磁気センサー
			mMagneticAxis = new Axis( event.values );
			break;
	
		case Sensor.TYPE_ORIENTATION:
			
			// 方向センサー
			if( mAccelerometerAxis == null ){

				// 加速度が無効のときのみ方向センサを使用
				mOrientationAxis.setMatrix( event.values );
			}
			break;

		default:
			break;
		}
		
		// Axisを保持している？
		if( mAccelerometerAxis != null &&
			mMagneticAxis != null){

			// 加速度・地磁気センサの値から回転行列を生成し、その値から方向センサの値を
			// 生成.

			float[] R = new float[VECTOR_SIZE];

			// Runs only once both accelerometer and magnetic readings exist; when no matrix can be
			// built it returns false and the previous pitch and roll stay.
			boolean ans = SensorManager.getRotationMatrix(
					R,
					null,
					mAccelerometerAxis.toFloatArray(),
					mMagneticAxis.toFloatArray()
					);

			if( ans ){

				// getOrientation below writes its radians into mOrientationAxis's own array and
				// returns that array; setMatrix then copies it and turns the values into degrees.
				float[] remapedR = new float[VECTOR_SIZE];

				// 縦横方向に合わせてsensorのaxisを合わせる

				switch( getResources().getConfiguration().orientation ){
				
				// The axes are remapped per screen orientation so that pitch and roll are measured
				// relative to how the screen is shown.
				case Configuration.ORIENTATION_PORTRAIT:

					SensorManager.remapCoordinateSystem(
							R,
							SensorManager.AXIS_X,
							SensorManager.AXIS_Z,
							remapedR
						);
					break;
					
				case Configuration.ORIENTATION_LANDSCAPE:
					
					SensorManager.remapCoordinateSystem(
							R,
							SensorManager.AXIS_Y,
							SensorManager.AXIS_MINUS_X,
							remapedR
						);
					break;

				default:
					// Any other screen orientation leaves the button as it is.
					return;
				}
				
				// 方向センサ再設定
				mOrientationAxis.setMatrix( SensorManager.getOrientation( remapedR, mOrientationAxis.toFloatArray() ) );
			}
		}

		// 方向センサがnull以外ならボタンを回転させる
		if( mOrientationAxis != null ){

			// The pivot is the centre of the button's background bitmap, e.g. a 120x80 bitmap
			// gives (60, 40).
			ImageButton capture = (ImageButton)findViewById(R.id.capture);

			// 縦横比から中心点を計算する
			Bitmap bitmap = ((BitmapDrawable)capture.getBackground()).getBitmap();
			float pivotX = bitmap.getWidth() / 2;
			float pivotY = bitmap.getHeight()/ 2;

			// 角度初期化
			Float toDegrees = null;

			if( mEnabledAccelerometer ){

				// With the accelerometer, pitch beyond 40° either way, or roll between 45° and
				// 135° either way, picks one of four angles: pitch -50 gives 0°, roll 90 gives
				// 270°, roll -90 gives 90°. Pitch is tested first, so it wins when both match.
				if(mOrientationAxis.pitch < -40.0 ){
					// floatに変換
					toDegrees = 0f;
				}else if( 40.0 < mOrientationAxis.pitch ){
					// floatに変換
					toDegrees = 180f;
				}else if( 45.0 < mOrientationAxis.roll && mOrientationAxis.roll < 135.0 ){
					// floatに変換
					toDegrees = 270f;
				}else if (-135.0 < mOrientationAxis.roll && mOrientationAxis.roll < -45.0){
					// floatに変換
					toDegrees = 90f;
				}
			}else{

				// Here pitch holds the orientation sensor's third value and roll its second, as
				// setMatrix assigns them in compass mode, and the threshold is 70°.
				if(70.0 < mOrientationAxis.pitch ){
					// floatに変換
					toDegrees = 0f;
				}else if(mOrientationAxis.pitch < -70.0 ){
					// floatに変換
					toDegrees = 180f;
				}else if(mOrientationAxis.roll < -70.0 ){
					// floatに変換
					toDegrees = 270f;
				}else if( 70.0 < mOrientationAxis.roll ){
					// floatに変換
					toDegrees = 90f;
				}
			}

			// 角度が更新されている？
			if( toDegrees != null ){

				// Reached only when a range matched; otherwise toDegrees stays null and the button
				// keeps its last angle.
				RotateAnimation rotate = new RotateAnimation(
						mCurrentDegrees
						,
						toDegrees,
						pivotX,
						pivotY
						);
				// Keeps the button at the end angle once the animation finishes.
				rotate.setFillAfter( true );
	            capture.startAnimation( rotate );
	            // Recorded so the next animation starts where this one ended, e.g. 0° to 270°,
	            // then 270° to 90°.
	            mCurrentDegrees = toDegrees;
			}
		}
	}

	/**
	 * センサーの精度が変換されたときに呼ばれるリスナです
	 */
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * センサ関連の処理を行うために必要なデータを保持する構造
	 */
	class Axis {

		/**
		 * Degrees in both modes: radians are converted only in accelerometer mode, as the
		 * orientation sensor already reports degrees.
		 */
		public double azimuth;	 // 方位角
		public double pitch;	// ピッチ
		public double roll;	 // ロール
		private float[] values; // 値

		/**
		 * コンストラクタ
		 */
		public Axis(){
			// Three zeroes, so the array can serve as getOrientation's output buffer before any
			// reading arrives.
			values = new float[ORIENTATION_MATRIX_SIZE];
		}

		/**
		 * コンストラクタ
		 * @param values センサの値
		 * @throws RuntimeException
		 */
		public Axis( final float[] values ) throws RuntimeException {
			setMatrix( values );
		}

		/**
		 * センサのセット
		 * @param values センサの値
		 * @throws RuntimeException
		 */
		public void setMatrix( final float[] values ) throws RuntimeException {
			// Fewer than three values throw, and the exception leaves the caller, such as
			// onSensorChanged.
			if( values.length < ORIENTATION_MATRIX_SIZE ){
				throw new RuntimeException(
						"Axis constructor's argument need tree elements."
						);
			}
			// A copy, so later writes into the sensor's array do not change the stored reading.
			this.values = values.clone();
			
			// 加速度センサが有効かどうかで意味を変換
			if( mEnabledAccelerometer ){
	
				// augmented reality
				azimuth = toDegrees( values[0] );
				pitch = toDegrees( values[1] );
				roll = toDegrees( values[2] );
			}else{

				// compass mode
				azimuth = toDegrees( values[0] );
				// The orientation sensor gives azimuth, pitch, roll in that order, so pitch here
				// takes the third value and roll the second.
				pitch = toDegrees( values[2] );
				roll = toDegrees( values[1] );
			}
			
		}
		
		/**
		 * フロート配列に変換
		 * @return フロート配列
		 */
		public float[] toFloatArray(){
			// Returns the stored array itself, so a caller that writes into it changes this axis's
			// values.
			return values;
		}

		/**
		 * (非 Javadoc)
		 * 文字で表現する
		 * @return 文字列
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString() {
			// Pitch, roll and azimuth, each cut to whole degrees.
			return String.valueOf((int)pitch)
				+ "," +
				String.valueOf((int)roll)
				+ "," +
				String.valueOf((int)azimuth)
				;
		}

		/**
		 * 変換
		 * @param value
		 * @return 変換値
		 */
		private double toDegrees(final float value) {
			// The mode is read at each call, so the same values convert differently once an
			// accelerometer reading has arrived.
			return mEnabledAccelerometer ? Math.toDegrees( value ) : value;
		}
	}
}
