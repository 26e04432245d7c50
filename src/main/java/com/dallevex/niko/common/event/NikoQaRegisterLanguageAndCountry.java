/*
 * Event pairing a language id and a country as strings, both held in public mutable fields.
 */
package com.dallevex.niko.common.event;

public class NikoQaRegisterLanguageAndCountry {
    public String languageId;
    public String country;

    public NikoQaRegisterLanguageAndCountry(String languageId, String country) {
        this.languageId = languageId;
        this.country = country;
    }
}
