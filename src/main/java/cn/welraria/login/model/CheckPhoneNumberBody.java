package cn.welraria.login.model;

/**
 * Body of relations/exerciser/verifyRelatedMobile: a phone and the student it should own.
 */
public class CheckPhoneNumberBody {
    private String mobile;
    private AddStudentInfoBody.ExerciserInfoBean exerciserInfo;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setExerciserInfo(AddStudentInfoBody.ExerciserInfoBean exerciserInfo) {
        this.exerciserInfo = exerciserInfo;
    }

    /**
     * The same student fields as in AddStudentInfoBody.
     */
    public static class ExerciserInfoBean extends AddStudentInfoBody.ExerciserInfoBean {
    }
}
