/*
 * Mutable holder for one bottom-bar tab, with a text label and two int icon values, one for the
 * normal state and one for the selected state.
 */
package com.talnemex.qingshijie.model;

/**
 * One tab of the home screen's bottom bar.
 */
public class HomeTab {
    private int norIcon;
    private int selectedIcon;
    private String text;

    public int getNorIcon() {
        return norIcon;
    }

    public void setNorIcon(int norIcon) {
        this.norIcon = norIcon;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
