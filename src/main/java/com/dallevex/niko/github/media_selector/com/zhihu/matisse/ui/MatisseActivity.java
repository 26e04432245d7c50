package com.dallevex.niko.github.media_selector.com.zhihu.matisse.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The media picker screen; the camera screen looks it up in the activity stack to close it.
 */
public class MatisseActivity extends AppCompatActivity {
}
