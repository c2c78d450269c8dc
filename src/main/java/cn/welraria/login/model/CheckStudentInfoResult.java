package cn.welraria.login.model;

import java.util.List;

/**
 * Reply of relations/exerciser/getRelatedRoleList: the roles (see AddStudentInfoBody) already
 * related to the student.
 */
public class CheckStudentInfoResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Integer> roleList;

        public List<Integer> getRoleList() {
            return roleList;
        }
    }
}
