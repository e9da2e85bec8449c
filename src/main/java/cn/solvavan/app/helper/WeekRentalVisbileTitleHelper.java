/*
 * Holds one boolean flag, set in the constructor and replaced through the setter, with no other
 * state or behaviour.
 */
package cn.solvavan.app.helper;

public class WeekRentalVisbileTitleHelper {

    private boolean isUnVisible;

    public boolean isUnVisible() {
        return isUnVisible;
    }

    public void setIsUnVisible(boolean isUnVisible) {
        this.isUnVisible = isUnVisible;
    }

    public WeekRentalVisbileTitleHelper(boolean isUnVisible) {
        this.isUnVisible = isUnVisible;
    }

}
