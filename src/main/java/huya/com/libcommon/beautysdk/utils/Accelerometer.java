package huya.com.libcommon.beautysdk.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Follows which way up the device is held, from the accelerometer, while started.
 */
public class Accelerometer {

    /** Upright, as the camera's frames are taken. */
    public static final int DEG0 = 0;
    /** Turned 90 degrees clockwise. */
    public static final int DEG90 = 1;
    public static final int DEG180 = 2;
    public static final int DEG270 = 3;

    private static volatile int sDirection = DEG0;

    private final SensorManager mSensorManager;
    private boolean mStarted;

    private final SensorEventListener mListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            // The axis pulled hardest by gravity tells how the device is held.
            if (Math.abs(x) > 3 || Math.abs(y) > 3) {
                if (Math.abs(x) > Math.abs(y)) {
                    sDirection = x > 0 ? DEG0 : DEG180;
                } else {
                    sDirection = y > 0 ? DEG90 : DEG270;
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public Accelerometer(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /** The last direction seen: one of the DEG* values. */
    public static int getDirection() {
        return sDirection;
    }

    public void start() {
        if (mStarted || mSensorManager == null) {
            return;
        }
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            mStarted = mSensorManager.registerListener(mListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (mStarted) {
            mSensorManager.unregisterListener(mListener);
            mStarted = false;
        }
    }
}
