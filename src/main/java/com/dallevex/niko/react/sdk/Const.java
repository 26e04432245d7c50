/*
 * Exposes one parsed Uri constant built from a fixed query string.
 */
package com.dallevex.niko.react.sdk;

import android.net.Uri;

public interface Const {

    Uri URI = Uri.parse("http://m.app.example?hyaction=newrn&rnmodule=YomeRn&rntitle=YomeRn");
}
