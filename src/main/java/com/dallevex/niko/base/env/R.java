package com.dallevex.niko.base.env;

public final class R {
    private R() {
    }
}
