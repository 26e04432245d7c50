/*
 * Annotation type that holds response code constants; SUCCESS is 200.
 */
package com.dallevex.niko.homepage.data.server;

public @interface HomeResponse {

    public @interface ResponseCode{
        int SUCCESS = 200;
    }
}
