/*
 * Three note kinds; their constant names are what NoteTypeConverter writes.
 */
package huya.com.libdatabase.bean;

public enum NoteType {
    TEXT,
    LIST,
    PICTURE
}
