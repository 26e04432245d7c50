/*
 * Holds a Lottie image folder path, a JSON path and an isAssets flag; NikoAnimView hands it to its
 * Lottie player through setLottieCustomPath.
 */
package com.dallevex.niko.common.widget.anim;

public class NikoLottieCustonPath {
    private String imageDirPath;
    private String jsonPath;
    private boolean isAssets;

    public NikoLottieCustonPath(String imageDirPath, String jsonPath, boolean isAssets) {
        this.imageDirPath = imageDirPath;
        this.jsonPath = jsonPath;
        this.isAssets = isAssets;
    }

    /**
     * Leaves both paths null and the flag false until the setters fill them.
     */
    public NikoLottieCustonPath() {
    }

    public String getImageDirPath() {
        return imageDirPath;
    }

    public void setImageDirPath(String imageDirPath) {
        this.imageDirPath = imageDirPath;
    }

    public String getJsonPath() {
        return jsonPath;
    }

    public void setJsonPath(String jsonPath) {
        this.jsonPath = jsonPath;
    }

    public boolean isAssets() {
        return isAssets;
    }

    public void setAssets(boolean assets) {
        isAssets = assets;
    }

    @Override
    public String toString() {
        return "NikoLottieCustonPath{" +
                "imageDirPath='" + imageDirPath + '\'' +
                ", jsonPath='" + jsonPath + '\'' +
                ", isAssets=" + isAssets +
                '}';
    }
}
