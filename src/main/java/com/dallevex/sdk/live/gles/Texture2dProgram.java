package com.dallevex.sdk.live.gles;

// SKELETON-TMP
public class Texture2dProgram {
}
