/*
 * Holds a list of area code entries, each a name, code, country code and key flag, all set in one
 * constructor.
 */
package com.dallevex.niko.usersystem.bean;

import java.io.Serializable;
import java.util.List;

public class AreaCode implements Serializable {
    private static final long serialVersionUID = 8857819672103307639L;
    public List<Data> data;

    public static class Data implements Serializable {
        /**
         * The nested class has its own serialization id, separate from the outer class's.
         */
        private static final long serialVersionUID = 8897819672103307639L;

        public String name;
        public String code;
        public String countryCode;
        public boolean isKey;
        public Data(String name, String code, String countryCode, boolean isKey) {
            this.name = name;
            this.code = code;
            this.countryCode = countryCode;
            this.isKey = isKey;
        }
    }
}
