package cn.welraria.login.model;

/**
 * Reply of relations/exerciser/relate: code 0 and the new exerciser's id.
 */
public class AddStudentInfoResult {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
