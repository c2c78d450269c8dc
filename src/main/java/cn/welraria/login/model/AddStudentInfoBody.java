package cn.welraria.login.model;

/**
 * Body of relations/exerciser/relate and relations/exerciser/getRelatedRoleList: the student and
 * how the user is related to it (role: 0 self, 1 mother, 2 father, 3 paternal grandmother,
 * 4 maternal grandmother, 5 paternal grandfather, 6 maternal grandfather, 7 other guardian).
 */
public class AddStudentInfoBody {
    private int year;
    private Integer role;
    private String regionCode;
    private Integer gradeNumber;
    /**
     * True on the first try: a student already bound to another phone then needs that phone.
     */
    private boolean needVerifyMobile;
    private ExerciserInfoBean exerciserInfo;

    public void setYear(int year) {
        this.year = year;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setGradeNumber(Integer gradeNumber) {
        this.gradeNumber = gradeNumber;
    }

    public void setNeedVerifyMobile(boolean needVerifyMobile) {
        this.needVerifyMobile = needVerifyMobile;
    }

    public void setExerciserInfo(ExerciserInfoBean exerciserInfo) {
        this.exerciserInfo = exerciserInfo;
    }

    /**
     * The student: name, school and class (the "orgnization" spellings are the server's field
     * names), gender (1 male, 2 female) and birth date as year-month-day.
     */
    public static class ExerciserInfoBean {
        private String name;
        private String orgnizationName;
        private String organizationId;
        private String organizationDomainId;
        private String orgnizationDomainName;
        private int gender;
        private String birthDate;

        public void setName(String name) {
            this.name = name;
        }

        public void setOrgnizationName(String orgnizationName) {
            this.orgnizationName = orgnizationName;
        }

        public void setOrganizationId(String organizationId) {
            this.organizationId = organizationId;
        }

        public void setOrganizationDomainId(String organizationDomainId) {
            this.organizationDomainId = organizationDomainId;
        }

        public void setOrgnizationDomainName(String orgnizationDomainName) {
            this.orgnizationDomainName = orgnizationDomainName;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setBirthDate(String birthDate) {
            this.birthDate = birthDate;
        }
    }
}
