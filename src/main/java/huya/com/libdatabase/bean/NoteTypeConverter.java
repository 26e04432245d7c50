/*
 * Stores a NoteType as its constant name and parses it back with valueOf.
 */
package huya.com.libdatabase.bean;

import org.greenrobot.greendao.converter.PropertyConverter;

public class NoteTypeConverter implements PropertyConverter<NoteType, String> {
    @Override
    public NoteType convertToEntityProperty(String databaseValue) {
        // An unknown name throws IllegalArgumentException, and null throws NullPointerException.
        return NoteType.valueOf(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(NoteType entityProperty) {
        return entityProperty.name();
    }
}
