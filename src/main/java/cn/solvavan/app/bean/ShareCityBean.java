/*
 * Mutable holder of a city id and name, with setters for both.
 */
package cn.solvavan.app.bean;

/**
 * 本地保存的城市
 */
public class ShareCityBean {

    /**
     * Text, matching the string id of the city list entries.
     */
    private String cityId;
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
