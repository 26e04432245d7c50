/*
 * Maps Note objects to rows of a five-column table and back, converting the fields SQLite cannot
 * hold directly. The id is an INTEGER PRIMARY KEY, so SQLite uses it as the row id and can assign
 * it on insert; the date is stored as milliseconds and the NoteType as the text typeConverter
 * produces. The base class calls a bindValues overload to write a Note and readEntity to rebuild
 * one, and both follow one order: id, text, comment, date, type as columns 0 to 4 and bind
 * parameters 1 to 5.
 */
package huya.com.libdatabase.manager;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import huya.com.libdatabase.bean.Note;
import huya.com.libdatabase.bean.NoteType;
import huya.com.libdatabase.bean.NoteTypeConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * greenDAO DAO mapping Note to the NOTE table, keyed by id.
 */
public class NoteDao extends AbstractDao<Note, Long> {

    public static final String TABLENAME = "NOTE";

    /**
     * Properties of entity Note.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Maps to "_id" rather than "ID"; ordinals 0 to 4 must match the column order in
         * createTable and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Text = new Property(1, String.class, "text", false, "TEXT");
        public final static Property Comment = new Property(2, String.class, "comment", false, "COMMENT");
        /**
         * DATE is declared as Date but stored as an INTEGER of epoch milliseconds.
         */
        public final static Property Date = new Property(3, Date.class, "date", false, "DATE");
        /**
         * TYPE is declared as String because the column holds the converter's text, not the
         * NoteType itself.
         */
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
    }

    /**
     * One converter serves both directions, so a type written by bindValues reads back through the
     * same mapping.
     */
    private final NoteTypeConverter typeConverter = new NoteTypeConverter();

    public NoteDao(DaoConfig config) {
        super(config);
    }

    public NoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the id the row id, which updateKeyAfterInsert depends
        // on.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TEXT\" TEXT ," + // 1: text
                "\"COMMENT\" TEXT ," + // 2: comment
                "\"DATE\" INTEGER ," + // 3: date
                "\"TYPE\" TEXT );"); // 4: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Note entity) {
        // Clears bindings left from the previous entity so that any null field below is written as
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite chooses a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(3, comment);
        }

        Date date = entity.getDate();
        if (date != null) {
            // Stores the date as epoch milliseconds; for example a Date one second after the epoch
            // is written as 1000 and read back as new Date(1000).
            stmt.bindLong(4, date.getTime());
        }

        NoteType type = entity.getType();
        if (type != null) {
            stmt.bindString(5, typeConverter.convertToDatabaseValue(type));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Note entity) {
        // Mirrors the DatabaseStatement overload for raw Android statements; both must stay
        // identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(3, comment);
        }

        Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(4, date.getTime());
        }

        NoteType type = entity.getType();
        if (type != null) {
            stmt.bindString(5, typeConverter.convertToDatabaseValue(type));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the id from the entity's first column at offset; a NULL id comes back as null, not
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Note readEntity(Cursor cursor, int offset) {
        // Each column is null-checked, so a NULL DATE or TYPE becomes a null field rather than
        // being converted.
        Note entity = new Note( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // text
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // comment
            cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)), // date
            cursor.isNull(offset + 4) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 4)) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Note entity, int offset) {
        // Same conversions as the constructor path, applied to an existing Note.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setComment(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
        entity.setType(cursor.isNull(offset + 4) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 4)));
    }

    @Override
    protected final Long updateKeyAfterInsert(Note entity, long rowId) {
        // The row id SQLite reports is the "_id" value, so it is copied into the Note, which then
        // has a key for later updates.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Note entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Note entity) {
        // A Note not yet inserted, with a null id, has no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
