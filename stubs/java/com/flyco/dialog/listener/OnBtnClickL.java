// Stand-in for FlycoDialog (com.flyco.dialog), which no registry serves.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
