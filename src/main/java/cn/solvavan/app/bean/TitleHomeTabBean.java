/*
 * Holds one tab's title together with paired selected and unselected images and colours.
 */
package cn.solvavan.app.bean;

/**
 * 首页标签的标题、图标和颜色
 */
public class TitleHomeTabBean {

    private String title;
    /**
     * Images and colours are int values, and an unset one reads as the default 0.
     */
    private int imageSelected;
    private int unImageSelected;
    /**
     * Selected and unselected values are kept in pairs so a tab can switch between them by its
     * state alone.
     */
    private int titleColorSelected;
    private int unTitleColorSelected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImageSelected() {
        return imageSelected;
    }

    public void setImageSelected(int imageSelected) {
        this.imageSelected = imageSelected;
    }

    public int getUnImageSelected() {
        return unImageSelected;
    }

    public void setUnImageSelected(int unImageSelected) {
        this.unImageSelected = unImageSelected;
    }

    public int getTitleColorSelected() {
        return titleColorSelected;
    }

    public void setTitleColorSelected(int titleColorSelected) {
        this.titleColorSelected = titleColorSelected;
    }

    public int getUnTitleColorSelected() {
        return unTitleColorSelected;
    }

    public void setUnTitleColorSelected(int unTitleColorSelected) {
        this.unTitleColorSelected = unTitleColorSelected;
    }
}
