/*
 * Carries a list of Language records from the database library, with plain accessors that neither
 * copy the list nor handle null.
 */
package com.dallevex.niko.usersystem.bean;

import huya.com.libdatabase.bean.Language;

import java.util.List;

public class AppLanguageBean {

    List<Language> languageDataList;

    public List<Language> getLanguageDataList() {
        return languageDataList;
    }

    public void setLanguageDataList(List<Language> languageDataList) {
        this.languageDataList = languageDataList;
    }

}
