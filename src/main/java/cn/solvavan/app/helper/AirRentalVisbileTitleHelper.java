/*
 * Wraps a single boolean flag that is set in the constructor and can be read or replaced through
 * its accessor pair. It holds no other state.
 */
package cn.solvavan.app.helper;

public class AirRentalVisbileTitleHelper {

    private boolean isUnVisible;

    public boolean isUnVisible() {
        return isUnVisible;
    }
    public void setIsUnVisible(boolean isUnVisible) {
        this.isUnVisible = isUnVisible;
    }


    public AirRentalVisbileTitleHelper(boolean isUnVisible) {
        this.isUnVisible = isUnVisible;
    }
}
