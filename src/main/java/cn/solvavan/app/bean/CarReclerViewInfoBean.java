/*
 * Read-only holder of a single car name, filled without a setter.
 */
package cn.solvavan.app.bean;

/**
 * 车型列表项
 */
public class CarReclerViewInfoBean {

    private String carName;

    public String getCarName() {
        return carName;
    }
}
