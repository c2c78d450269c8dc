package cn.welraria.login.model;

/**
 * Reply of relations/exerciser/verifyRelatedMobile: data is true when the phone owns the student.
 */
public class CheckPhoneNumberResult {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
