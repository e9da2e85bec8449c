/*
 * Upload response whose data holds the stored image's relative path.
 */
package cn.solvavan.app.bean;

/**
 * 上传图片的结果
 */
public class UploaderImageBean {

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
         * Null if the reply has no data object or no path key.
         */
        private String relativePath;

        public String getRelativePath() {
            return relativePath;
        }
    }
}
