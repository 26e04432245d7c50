/*
 * A plain holder for one language entry. It has three string fields with a getter and a setter for
 * each, and nothing is checked, so any field stays null until it is set.
 */
package huya.com.libdatabase.bean;

/**
 * One selectable language: its lcid, its display name and its language code.
 */
public class Language {
    private String lcid;
    private String languageName;
    private String languageCode;

    public String getLcid() {
        return lcid;
    }

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }
}
