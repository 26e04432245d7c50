/*
 * Event object pairing a background image URL with its country code.
 */
package com.dallevex.niko.homepage.data.event;

public class StarWallBgEvent {
    public String bgUrl;
    public String countryCode;

    public StarWallBgEvent(String bgUrl,String countryCode) {
        this.bgUrl = bgUrl;
        this.countryCode = countryCode;
    }
}
