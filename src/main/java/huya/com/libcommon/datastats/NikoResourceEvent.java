package huya.com.libcommon.datastats;

import com.dallevex.niko.base.utils.GsonUtil;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A shown or clicked resource (room, post, banner): sinfo is what the server says about the
 * resource, cinfo where in the app it was (its cref path, e.g. "explore/column/3").
 */
public class NikoResourceEvent implements Serializable {

    /** The server's statistics about a resource, read from its JSON extra field. */
    public static class SinfoBean implements Serializable {
        private String ayyuid;
        private String roomid;
        private String gameid;

        public void setAyyuid(String ayyuid) {
            this.ayyuid = ayyuid;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public void setGameid(String gameid) {
            this.gameid = gameid;
        }
    }

    /** Where in the app the resource was. */
    public static class CinfoBean implements Serializable {
        private String cref;

        public void setCref(String cref) {
            this.cref = cref;
        }
    }

    private SinfoBean sinfo;
    private CinfoBean cinfo;

    /** The SinfoBean in the given JSON, or null when there is none or it can't be read. */
    public static SinfoBean convertFromJson(String json) {
        try {
            return GsonUtil.fromJson(json, SinfoBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public void setSinfo(SinfoBean sinfo) {
        this.sinfo = sinfo;
    }

    public void setCinfo(CinfoBean cinfo) {
        this.cinfo = cinfo;
    }

    /** Sets the place by its cref path alone. */
    public void setCinfo(String cref) {
        CinfoBean bean = new CinfoBean();
        bean.setCref(cref);
        this.cinfo = bean;
    }

    /** sinfo and cinfo as JSON, the way they are reported. */
    Map<String, String> toParams() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("sinfo", sinfo == null ? "" : GsonUtil.toJson(sinfo));
        params.put("cinfo", cinfo == null ? "" : GsonUtil.toJson(cinfo));
        return params;
    }

    @Override
    public String toString() {
        return "NikoResourceEvent" + toParams();
    }
}
