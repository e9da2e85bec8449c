/*
 * Callback contract passing the tapped menu item to its implementer.
 */
package cn.solvavan.app.iconstant;

import android.view.MenuItem;

public interface IClickRight {
    /**
     * 右上点击
     */
    void onClickRight(MenuItem item);
}
