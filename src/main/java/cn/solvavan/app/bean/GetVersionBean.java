/*
 * Version-check response whose data block gives the latest release, whether it is forced, its
 * notes and where to fetch it.
 */
package cn.solvavan.app.bean;

/**
 * 版本信息（url 为安装包相对服务器地址的路径）
 */
public class GetVersionBean {

    private String code;
    private String message;
    private DataEntity data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * A string, so compare versions numerically after parsing, since as text "10" sorts before
         * "9".
         */
        private String versionCode;
        private String versionName;
        /**
         * isForced is text, so a forced-update check must compare against the server's literal
         * value.
         */
        private String isForced;
        private String instruction;
        private String url;

        public String getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getIsForced() {
            return isForced;
        }

        public String getInstruction() {
            return instruction;
        }

        public String getUrl() {
            return url;
        }
    }
}
