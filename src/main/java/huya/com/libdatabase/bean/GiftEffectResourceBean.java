/*
 * Plain holder of two file-name and MD5 pairs, one for the regular effect and one for the low
 * variant. It has public fields with matching getters and setters, and the no-argument constructor
 * leaves all four null.
 */
package huya.com.libdatabase.bean;

/**
 * 动画礼物的特效资源实体类(包含高版本和低版本的文件名和md5)
 */
public class GiftEffectResourceBean {

    private static final long serialVersionUID = -5345407206218964021L;
    public String filename;
    public String md5;
    public String lowFileName;
    public String lowMd5;

    public GiftEffectResourceBean() {}

    /**
     * Arguments are stored as given, with no null or format checks.
     */
    public GiftEffectResourceBean(String filename, String md5, String lowFileName, String lowMd5) {
        this.filename = filename;
        this.md5 = md5;
        this.lowFileName = lowFileName;
        this.lowMd5 = lowMd5;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getLowFileName() {
        return lowFileName;
    }

    public void setLowFileName(String lowFileName) {
        this.lowFileName = lowFileName;
    }

    public String getLowMd5() {
        return lowMd5;
    }

    public void setLowMd5(String lowMd5) {
        this.lowMd5 = lowMd5;
    }
}
