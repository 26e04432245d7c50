package huya.com.libdatabase.manager;

import android.app.Application;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Opens the app's greenDAO database once per process and hands out its session.
 */
public class DataBaseManager {

    private static final String DB_NAME = "niko-db";

    private static volatile DataBaseManager sInstance;

    private final DaoSession mDaoSession;

    private DataBaseManager(Application application) {
        // DevOpenHelper drops and recreates every table when SCHEMA_VERSION changes.
        Database db = new DaoMaster.DevOpenHelper(application, DB_NAME).getWritableDb();
        mDaoSession = new DaoMaster(db).newSession();
    }

    /**
     * Opens the database; later calls keep the first instance. With debug set, greenDAO logs the
     * SQL and the bound values of every query it builds.
     */
    public static void init(Application application, boolean debug) {
        QueryBuilder.LOG_SQL = debug;
        QueryBuilder.LOG_VALUES = debug;
        if (sInstance == null) {
            synchronized (DataBaseManager.class) {
                if (sInstance == null) {
                    sInstance = new DataBaseManager(application);
                }
            }
        }
    }

    /** Null until init has run. */
    public static DataBaseManager getInstance() {
        return sInstance;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
