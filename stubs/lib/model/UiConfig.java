// Stand-in for UpdateAppUtils' UiConfig: texts and colours of the update dialog (colour 0 keeps the default).
package model;

/**
 * Only the button texts and colours are kept here, while UpdateAppUtils' UiConfig also holds
 * settings for the title, the content text and the download progress.
 */
public class UiConfig {
    private String uiType = "SIMPLE";
    private String updateBtnText = "立即更新";
    private String cancelBtnText = "暂不更新";
    private int updateBtnTextColor;
    private int cancelBtnTextColor;
    private int updateBtnBgRes;

    public String getUiType() {
        return uiType;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public String getUpdateBtnText() {
        return updateBtnText;
    }

    public void setUpdateBtnText(String updateBtnText) {
        this.updateBtnText = updateBtnText;
    }

    public String getCancelBtnText() {
        return cancelBtnText;
    }

    public void setCancelBtnText(String cancelBtnText) {
        this.cancelBtnText = cancelBtnText;
    }

    public int getUpdateBtnTextColor() {
        return updateBtnTextColor;
    }

    public void setUpdateBtnTextColor(int updateBtnTextColor) {
        this.updateBtnTextColor = updateBtnTextColor;
    }

    public int getCancelBtnTextColor() {
        return cancelBtnTextColor;
    }

    public void setCancelBtnTextColor(int cancelBtnTextColor) {
        this.cancelBtnTextColor = cancelBtnTextColor;
    }

    public int getUpdateBtnBgRes() {
        return updateBtnBgRes;
    }

    public void setUpdateBtnBgRes(int updateBtnBgRes) {
        this.updateBtnBgRes = updateBtnBgRes;
    }
}
