/*
 * Holds the fields of a push URL request and converts them to and from the Jce tagged binary
 * format of the taf library. writeTo emits each field under a fixed tag from 0 to 23, and readFrom
 * reads the same tags back, so the two methods must change together. display renders the same
 * fields as labelled text in the same order. Nested UserId and StreamInfo values are decoded
 * through static prototype objects that every instance shares. The getters and setters only read
 * or assign the public fields, which callers may also use directly.
 */
package com.duowan.Show;

import com.duowan.Nimo.EPushUrlType;
import com.duowan.Nimo.StreamInfo;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetPushUrlReq extends JceStruct implements Cloneable {
    /**
     * Prototype objects passed to JceInputStream.read so it knows which struct type to decode at
     * tags 0 and 5. readFrom creates each one on first use, and every later call on any instance
     * reuses the same object.
     */
    static UserId cache_sUser;
    static int cache_eUseType;
    static StreamInfo cache_tStreamInfo;
    /**
     * A null user means writeTo leaves tag 0 out of the stream, as it does for every null
     * reference field below.
     */
    public UserId sUser = null;
    /**
     * Written with the long overload under tag 1. The default 0 is still written, because
     * primitive fields are never skipped.
     */
    public long lRoomId = 0;
    public boolean bCreateNew = false;
    public boolean bKickOther = false;
    /**
     * Stored as a plain int, not as the enum, and set by default to the value of
     * EPushUrlType.EPUSH_APP. setEUseType accepts any int without checking it against that enum.
     */
    public int eUseType = EPushUrlType.EPUSH_APP.value();
    public StreamInfo tStreamInfo = null;
    /**
     * String fields start as empty strings rather than null, so a newly built request writes each
     * of them as an empty value instead of omitting its tag.
     */
    public String sRegion = "";
    public String sNetwork = "";
    public String sNetvender = "";
    public String sDevice = "";
    public String sCpu = "";
    public int iMem = 0;
    public String sGpu = "";
    public int iHWACC = 0;
    public String sModel = "";
    /**
     * The preview size goes out as two separate ints under tags 15 and 16. Nothing here checks
     * that they are positive.
     */
    public int iPreviewWidth = 0;
    public int iPreviewHeight = 0;
    public int iAndroidSdk = 0;
    public int iFreeMem = 0;
    public int iCpuUsage = 0;
    public int iSensetimeSwitch = 0;
    public int iDevice = 0;
    public String sVersion = "";
    public int iLiveType = 0;

    public UserId getSUser() {
        return sUser;
    }

    public void setSUser(UserId sUser) {
        this.sUser = sUser;
    }

    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public boolean getBCreateNew() {
        return bCreateNew;
    }

    public void setBCreateNew(boolean bCreateNew) {
        this.bCreateNew = bCreateNew;
    }

    public boolean getBKickOther() {
        return bKickOther;
    }

    public void setBKickOther(boolean bKickOther) {
        this.bKickOther = bKickOther;
    }

    public int getEUseType() {
        return eUseType;
    }

    public void setEUseType(int eUseType) {
        this.eUseType = eUseType;
    }

    public StreamInfo getTStreamInfo() {
        return tStreamInfo;
    }

    public void setTStreamInfo(StreamInfo tStreamInfo) {
        this.tStreamInfo = tStreamInfo;
    }

    public String getSRegion() {
        return sRegion;
    }

    public void setSRegion(String sRegion) {
        this.sRegion = sRegion;
    }

    public String getSNetwork() {
        return sNetwork;
    }

    public void setSNetwork(String sNetwork) {
        this.sNetwork = sNetwork;
    }

    public String getSNetvender() {
        return sNetvender;
    }

    public void setSNetvender(String sNetvender) {
        this.sNetvender = sNetvender;
    }

    public String getSDevice() {
        return sDevice;
    }

    public void setSDevice(String sDevice) {
        this.sDevice = sDevice;
    }

    public String getSCpu() {
        return sCpu;
    }

    public void setSCpu(String sCpu) {
        this.sCpu = sCpu;
    }

    public int getIMem() {
        return iMem;
    }

    public void setIMem(int iMem) {
        this.iMem = iMem;
    }

    public String getSGpu() {
        return sGpu;
    }

    public void setSGpu(String sGpu) {
        this.sGpu = sGpu;
    }

    public int getIHWACC() {
        return iHWACC;
    }

    public void setIHWACC(int iHWACC) {
        this.iHWACC = iHWACC;
    }

    public String getSModel() {
        return sModel;
    }

    public void setSModel(String sModel) {
        this.sModel = sModel;
    }

    public int getIPreviewWidth() {
        return iPreviewWidth;
    }

    public void setIPreviewWidth(int iPreviewWidth) {
        this.iPreviewWidth = iPreviewWidth;
    }

    public int getIPreviewHeight() {
        return iPreviewHeight;
    }

    public void setIPreviewHeight(int iPreviewHeight) {
        this.iPreviewHeight = iPreviewHeight;
    }

    public int getIAndroidSdk() {
        return iAndroidSdk;
    }

    public void setIAndroidSdk(int iAndroidSdk) {
        this.iAndroidSdk = iAndroidSdk;
    }

    public int getIFreeMem() {
        return iFreeMem;
    }

    public void setIFreeMem(int iFreeMem) {
        this.iFreeMem = iFreeMem;
    }

    public int getICpuUsage() {
        return iCpuUsage;
    }

    public void setICpuUsage(int iCpuUsage) {
        this.iCpuUsage = iCpuUsage;
    }

    public int getISensetimeSwitch() {
        return iSensetimeSwitch;
    }

    public void setISensetimeSwitch(int iSensetimeSwitch) {
        this.iSensetimeSwitch = iSensetimeSwitch;
    }

    public int getIDevice() {
        return iDevice;
    }

    public void setIDevice(int iDevice) {
        this.iDevice = iDevice;
    }

    public String getSVersion() {
        return sVersion;
    }

    public void setSVersion(String sVersion) {
        this.sVersion = sVersion;
    }

    public int getILiveType() {
        return iLiveType;
    }

    public void setILiveType(int iLiveType) {
        this.iLiveType = iLiveType;
    }

    /**
     * Each call gives a field the value it already has from its initializer. The object therefore
     * keeps the declared defaults: null for sUser and tStreamInfo, zero or false for numbers and
     * flags, and empty strings for text.
     */
    public GetPushUrlReq() {
        setSUser(sUser);
        setLRoomId(lRoomId);
        setBCreateNew(bCreateNew);
        setBKickOther(bKickOther);
        setEUseType(eUseType);
        setTStreamInfo(tStreamInfo);
        setSRegion(sRegion);
        setSNetwork(sNetwork);
        setSNetvender(sNetvender);
        setSDevice(sDevice);
        setSCpu(sCpu);
        setIMem(iMem);
        setSGpu(sGpu);
        setIHWACC(iHWACC);
        setSModel(sModel);
        setIPreviewWidth(iPreviewWidth);
        setIPreviewHeight(iPreviewHeight);
        setIAndroidSdk(iAndroidSdk);
        setIFreeMem(iFreeMem);
        setICpuUsage(iCpuUsage);
        setISensetimeSwitch(iSensetimeSwitch);
        setIDevice(iDevice);
        setSVersion(sVersion);
        setILiveType(iLiveType);
    }

    /**
     * Stores every argument through its setter without checking it. A null string or struct is
     * kept as given, and writeTo later omits its tag.
     */
    public GetPushUrlReq(UserId sUser, long lRoomId, boolean bCreateNew, boolean bKickOther, int eUseType, StreamInfo tStreamInfo, String sRegion, String sNetwork, String sNetvender, String sDevice, String sCpu, int iMem, String sGpu, int iHWACC, String sModel, int iPreviewWidth, int iPreviewHeight, int iAndroidSdk, int iFreeMem, int iCpuUsage, int iSensetimeSwitch, int iDevice, String sVersion, int iLiveType) {
        setSUser(sUser);
        setLRoomId(lRoomId);
        setBCreateNew(bCreateNew);
        setBKickOther(bKickOther);
        setEUseType(eUseType);
        setTStreamInfo(tStreamInfo);
        setSRegion(sRegion);
        setSNetwork(sNetwork);
        setSNetvender(sNetvender);
        setSDevice(sDevice);
        setSCpu(sCpu);
        setIMem(iMem);
        setSGpu(sGpu);
        setIHWACC(iHWACC);
        setSModel(sModel);
        setIPreviewWidth(iPreviewWidth);
        setIPreviewHeight(iPreviewHeight);
        setIAndroidSdk(iAndroidSdk);
        setIFreeMem(iFreeMem);
        setICpuUsage(iCpuUsage);
        setISensetimeSwitch(iSensetimeSwitch);
        setIDevice(iDevice);
        setSVersion(sVersion);
        setILiveType(iLiveType);
    }

    /**
     * Returns the short name without the package prefix. fullClassName below returns the
     * package-qualified form.
     */
    public String className() {
        return "Show.GetPushUrlReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetPushUrlReq";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null || getClass() != obj.getClass())
            return false;

        GetPushUrlReq other = (GetPushUrlReq) obj;
        return (JceUtil.equals(this.sUser, other.sUser)) && (JceUtil.equals(this.lRoomId, other.lRoomId)) && (JceUtil.equals(this.bCreateNew, other.bCreateNew)) && (JceUtil.equals(this.bKickOther, other.bKickOther)) && (JceUtil.equals(this.eUseType, other.eUseType)) && (JceUtil.equals(this.tStreamInfo, other.tStreamInfo)) && (JceUtil.equals(this.sRegion, other.sRegion)) && (JceUtil.equals(this.sNetwork, other.sNetwork)) && (JceUtil.equals(this.sNetvender, other.sNetvender)) && (JceUtil.equals(this.sDevice, other.sDevice)) && (JceUtil.equals(this.sCpu, other.sCpu)) && (JceUtil.equals(this.iMem, other.iMem)) && (JceUtil.equals(this.sGpu, other.sGpu)) && (JceUtil.equals(this.iHWACC, other.iHWACC)) && (JceUtil.equals(this.sModel, other.sModel)) && (JceUtil.equals(this.iPreviewWidth, other.iPreviewWidth)) && (JceUtil.equals(this.iPreviewHeight, other.iPreviewHeight)) && (JceUtil.equals(this.iAndroidSdk, other.iAndroidSdk)) && (JceUtil.equals(this.iFreeMem, other.iFreeMem)) && (JceUtil.equals(this.iCpuUsage, other.iCpuUsage)) && (JceUtil.equals(this.iSensetimeSwitch, other.iSensetimeSwitch)) && (JceUtil.equals(this.iDevice, other.iDevice)) && (JceUtil.equals(this.sVersion, other.sVersion)) && (JceUtil.equals(this.iLiveType, other.iLiveType));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.sUser) {
            _os.write(sUser, 0);
        }
        _os.write(lRoomId, 1);
        _os.write(bCreateNew, 2);
        _os.write(bKickOther, 3);
        _os.write(eUseType, 4);
        if (null != this.tStreamInfo) {
            _os.write(tStreamInfo, 5);
        }
        // Only a null string is skipped. An empty string is still written under its tag.
        if (null != this.sRegion) {
            _os.write(sRegion, 6);
        }
        if (null != this.sNetwork) {
            _os.write(sNetwork, 7);
        }
        if (null != this.sNetvender) {
            _os.write(sNetvender, 8);
        }
        if (null != this.sDevice) {
            _os.write(sDevice, 9);
        }
        if (null != this.sCpu) {
            _os.write(sCpu, 10);
        }
        _os.write(iMem, 11);
        if (null != this.sGpu) {
            _os.write(sGpu, 12);
        }
        _os.write(iHWACC, 13);
        if (null != this.sModel) {
            _os.write(sModel, 14);
        }
        _os.write(iPreviewWidth, 15);
        _os.write(iPreviewHeight, 16);
        _os.write(iAndroidSdk, 17);
        _os.write(iFreeMem, 18);
        _os.write(iCpuUsage, 19);
        _os.write(iSensetimeSwitch, 20);
        _os.write(iDevice, 21);
        if (null != this.sVersion) {
            _os.write(sVersion, 22);
        }
        _os.write(iLiveType, 23);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Lazily builds the shared prototype. The decoded user is the object returned by read,
        // cast to UserId, not the prototype itself.
        if (cache_sUser == null) {
            cache_sUser = new UserId();
        }
        this.sUser = (UserId) _is.read(cache_sUser, 0, false);

        this.lRoomId = _is.read(lRoomId, 1, false);

        this.bCreateNew = _is.read(bCreateNew, 2, false);

        this.bKickOther = _is.read(bKickOther, 3, false);

        this.eUseType = _is.read(eUseType, 4, false);

        if (cache_tStreamInfo == null) {
            cache_tStreamInfo = new StreamInfo();
        }
        this.tStreamInfo = (StreamInfo) _is.read(cache_tStreamInfo, 5, false);

        // Strings are read with readString, which takes no fallback argument, unlike the primitive
        // reads around it.
        this.sRegion = _is.readString(6, false);

        this.sNetwork = _is.readString(7, false);

        this.sNetvender = _is.readString(8, false);

        this.sDevice = _is.readString(9, false);

        this.sCpu = _is.readString(10, false);

        this.iMem = _is.read(iMem, 11, false);

        this.sGpu = _is.readString(12, false);

        this.iHWACC = _is.read(iHWACC, 13, false);

        this.sModel = _is.readString(14, false);

        this.iPreviewWidth = _is.read(iPreviewWidth, 15, false);

        this.iPreviewHeight = _is.read(iPreviewHeight, 16, false);

        this.iAndroidSdk = _is.read(iAndroidSdk, 17, false);

        this.iFreeMem = _is.read(iFreeMem, 18, false);

        this.iCpuUsage = _is.read(iCpuUsage, 19, false);

        this.iSensetimeSwitch = _is.read(iSensetimeSwitch, 20, false);

        this.iDevice = _is.read(iDevice, 21, false);

        this.sVersion = _is.readString(22, false);

        this.iLiveType = _is.read(iLiveType, 23, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sUser, "sUser");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(bCreateNew, "bCreateNew");
        _ds.display(bKickOther, "bKickOther");
        _ds.display(eUseType, "eUseType");
        _ds.display(tStreamInfo, "tStreamInfo");
        _ds.display(sRegion, "sRegion");
        _ds.display(sNetwork, "sNetwork");
        _ds.display(sNetvender, "sNetvender");
        _ds.display(sDevice, "sDevice");
        _ds.display(sCpu, "sCpu");
        _ds.display(iMem, "iMem");
        _ds.display(sGpu, "sGpu");
        _ds.display(iHWACC, "iHWACC");
        _ds.display(sModel, "sModel");
        _ds.display(iPreviewWidth, "iPreviewWidth");
        _ds.display(iPreviewHeight, "iPreviewHeight");
        _ds.display(iAndroidSdk, "iAndroidSdk");
        _ds.display(iFreeMem, "iFreeMem");
        _ds.display(iCpuUsage, "iCpuUsage");
        _ds.display(iSensetimeSwitch, "iSensetimeSwitch");
        _ds.display(iDevice, "iDevice");
        _ds.display(sVersion, "sVersion");
        _ds.display(iLiveType, "iLiveType");
    }
}
