package com.dallevex.niko.usersystem.model.impl;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.dallevex.niko.base.BaseApplication;
import com.lorvavel.YomeHttpClient;

import huya.com.libcommon.http.manager.CallFactoryDelegate;
import huya.com.libcommon.http.manager.RetrofitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The rank icon comes as its callers ask for it, (size, level): size wide for any level, 0 included. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = BaseApplication.class)
public class NikoUserLevelModelTest {

    @Test
    public void rankIconIsSizeWideForLevelsZeroAndFive() {
        // As the application sets it up before any service is made.
        RetrofitManager.setCallFactoryDelegateGenerator(factory -> {
            CallFactoryDelegate delegate = new YomeHttpClient();
            delegate.delegate(factory);
            return delegate;
        });
        Bitmap zero = NikoUserLevelModel.getInstance().getRankIconBitmapByLevel(60, 0);
        Bitmap five = NikoUserLevelModel.getInstance().getRankIconBitmapByLevel(60, 5);
        assertEquals(60, zero.getWidth());
        assertEquals(60 * 24 / 47, zero.getHeight());
        assertEquals(60, five.getWidth());
    }
}
