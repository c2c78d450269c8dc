/*
 * Carries one exerciser's edited profile as plain settable fields, with no checks or conversions
 * of its own: each setter stores the value as given and each getter returns it. Every field is a
 * boxed or reference type, so a field that was never set reads as null rather than 0.
 */
package cn.welraria.usermodel.bean.params;

/**
 * Body of relations/exerciser/modifyExerciserInfo: the edited profile of one exerciser.
 */
public class ReviseUserInfoParams {
    private String id;
    private String name;
    /**
     * Organization and organization domain each travel as an id and a name; nothing here keeps an
     * id and its name in step.
     */
    private String organizationId;
    private String organizationName;
    private String organizationDomainName;
    private String organizationDomainId;
    /**
     * Gender is a bare Integer; its values are neither checked nor mapped here.
     */
    private Integer gender;
    /**
     * Height and weight are stored as given, with no unit or range check.
     */
    private Double height;
    private Double weight;
    /**
     * The birth date stays a String; no date format is parsed or enforced here.
     */
    private String birthDate;
    /**
     * Year and gradeNumber are separate values; this class does not derive them from birthDate.
     */
    private Integer year;
    private Integer gradeNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getOrganizationDomainName() {
        return organizationDomainName;
    }

    public void setOrganizationDomainName(String organizationDomainName) {
        this.organizationDomainName = organizationDomainName;
    }

    public String getOrganizationDomainId() {
        return organizationDomainId;
    }

    public void setOrganizationDomainId(String organizationDomainId) {
        this.organizationDomainId = organizationDomainId;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getGradeNumber() {
        return gradeNumber;
    }

    public void setGradeNumber(Integer gradeNumber) {
        this.gradeNumber = gradeNumber;
    }
}
