/*
 * greenDAO property converter that stores a list of MsgItem as a JSON string column through
 * GsonUtil and rebuilds it on read; null passes through unchanged in both directions.
 */
package huya.com.libdatabase.bean;

import com.duowan.Nimo.MsgItem;
import com.google.gson.reflect.TypeToken;
import com.dallevex.niko.base.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.greendao.converter.PropertyConverter;

public class MsgItemConverter implements PropertyConverter<ArrayList<MsgItem>,String> {
    @Override
    public ArrayList<MsgItem> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The TypeToken keeps the generic element type, so Gson builds MsgItem objects instead of
        // untyped maps.
        Type listType = new TypeToken<ArrayList<MsgItem>>(){}.getType();
        ArrayList<MsgItem> list = GsonUtil.fromJson(databaseValue, listType);
        return list;
    }

    @Override
    public String convertToDatabaseValue(ArrayList<MsgItem> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return GsonUtil.toJson(entityProperty);
    }
}
