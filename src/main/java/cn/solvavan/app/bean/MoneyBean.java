/*
 * Holds one computed total as an int, which reads 0 until setCountMoney is called.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;

/**
 * 计算价格
 */
public class MoneyBean implements Serializable {

    private int countMoney;

    public int getCountMoney() {
        return countMoney;
    }

    public void setCountMoney(int countMoney) {
        this.countMoney = countMoney;
    }
}
