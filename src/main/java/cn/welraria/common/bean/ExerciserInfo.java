/*
 * Carries one exerciser's profile as seventeen mutable, nullable fields: identity, body measures,
 * organization, birth date, avatar, a nested ExtractData, gender and ID numbers. Four constructors
 * fill different subsets and leave every other field null. equals and hashCode cover all seventeen
 * fields, and the nested ExtractData is compared through its own equals, so two instances match
 * only when every field matches. toString prints the same fields.
 */
package cn.welraria.common.bean;

import java.util.Objects;

public class ExerciserInfo {
    /** 锻炼者ID */
    private String id;
    /** 名称 */
    private String name;
    /**
     * Related user id, stored as given; like every other field it takes part in equals and
     * hashCode.
     */
    private String relateUserId;
    /** 年龄 */
    private Integer age;
    /** 学生类型 */
    private String exerciserType;
    /**
     * Boxed Double, so null means unset; Objects.equals compares it through Double.equals, where
     * NaN equals NaN but 0.0 and -0.0 differ.
     */
    private Double height;
    /**
     * Follows the same boxed Double rules as height; no unit is stated or converted here.
     */
    private Double weight;
    /** 学校Id */
    private String organizationId;
    /**
     * Kept apart from organizationId, and both enter equals independently.
     */
    private String organizationDomainId;
    /** 学校名称 */
    private String organizationName;
    /**
     * Display name stored next to organizationDomainId; nothing keeps the two consistent.
     */
    private String organizationDomainName;
    /** 出生日期 */
    private String birthDate;
    /** 头像 */
    private String avatar;
    /** 提取信息 */
    private ExtractData extractData;
    /**
     * Integer code with no mapping defined in this class; null when not supplied.
     */
    private Integer gender;

    /** 学号 */
    private String studentNumber;
    /** 身份证 */
    private String citizenId;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Leaves every field null; values are then filled in through the setters.
     */
    public ExerciserInfo() {}

    /**
     * Sets only id and name, and the other fifteen fields stay null. Those nulls still count in
     * equals, so this object differs from a full instance with the same id and name.
     */
    public ExerciserInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Sets only name, so id is null too; two instances built with the same name are equal, because
     * Objects.equals treats two nulls as equal.
     */
    public ExerciserInfo(String name) {
        this.name = name;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    /**
     * Takes all seventeen fields, but exerciserType comes before age here, unlike the field
     * declarations, so positional arguments must follow this parameter list.
     */
    public ExerciserInfo(
            String id,
            String name,
            String relateUserId,
            String exerciserType,
            Integer age,
            Double height,
            Double weight,
            String organizationId,
            String organizationDomainId,
            String organizationName,
            String organizationDomainName,
            String birthDate,
            String avatar,
            ExtractData extractData,
            Integer gender,
            String studentNumber,
            String citizenId) {
        // Assigns each argument directly with no null checks, so the ExtractData object is shared
        // with the caller, not copied.
        this.id = id;
        this.name = name;
        this.relateUserId = relateUserId;
        this.exerciserType = exerciserType;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.organizationId = organizationId;
        this.organizationDomainId = organizationDomainId;
        this.organizationName = organizationName;
        this.organizationDomainName = organizationDomainName;
        this.birthDate = birthDate;
        this.avatar = avatar;
        this.extractData = extractData;
        this.gender = gender;
        this.studentNumber = studentNumber;
        this.citizenId = citizenId;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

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

    public String getExerciserType() {
        return exerciserType;
    }

    public void setExerciserType(String exerciserType) {
        this.exerciserType = exerciserType;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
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

    public String getRelateUserId() {
        return relateUserId;
    }

    public void setRelateUserId(String relateUserId) {
        this.relateUserId = relateUserId;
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

    public ExtractData getExtractData() {
        return extractData;
    }

    public void setExtractData(ExtractData extractData) {
        this.extractData = extractData;
    }

    public String getStudentNumber() {
        return studentNumber;
    }

    public void setStudentNumber(String studentNumber) {
        this.studentNumber = studentNumber;
    }

    public String getCitizenId() {
        return citizenId;
    }

    public void setCitizenId(String citizenId) {
        this.citizenId = citizenId;
    }

    /**
     * String fields appear in single quotes and numbers bare, and a null field prints as the text
     * null. extractData goes through ExtractData's inherited Object.toString, which gives its
     * class name and hash code, not its fields.
     */
    @Override
    public String toString() {
        return "ExerciserInfo{"
                + "id='"
                + id
                + '\''
                + ", name='"
                + name
                + '\''
                + ", relateUserId='"
                + relateUserId
                + '\''
                + ", exerciserType='"
                + exerciserType
                + '\''
                + ", age="
                + age
                + ", height="
                + height
                + ", weight="
                + weight
                + ", organizationId='"
                + organizationId
                + '\''
                + ", organizationDomainId='"
                + organizationDomainId
                + '\''
                + ", organizationName='"
                + organizationName
                + '\''
                + ", organizationDomainName='"
                + organizationDomainName
                + '\''
                + ", birthDate='"
                + birthDate
                + '\''
                + ", avatar='"
                + avatar
                + '\''
                + ", extractData="
                + extractData
                + ", gender="
                + gender
                + ", studentNumber='"
                + studentNumber
                + '\''
                + ", citizenId='"
                + citizenId
                + '\''
                + '}';
    }

    /**
     * Uses instanceof, so an instance of a subclass can be equal to an ExerciserInfo.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExerciserInfo)) return false;
        ExerciserInfo that = (ExerciserInfo) o;
        // Compares every field with Objects.equals in turn and stops at the first mismatch; for
        // example, two objects differing only in avatar are unequal.
        return Objects.equals(getId(), that.getId())
                && Objects.equals(getName(), that.getName())
                && Objects.equals(getRelateUserId(), that.getRelateUserId())
                && Objects.equals(getExerciserType(), that.getExerciserType())
                && Objects.equals(getAge(), that.getAge())
                && Objects.equals(getHeight(), that.getHeight())
                && Objects.equals(getWeight(), that.getWeight())
                && Objects.equals(getOrganizationId(), that.getOrganizationId())
                && Objects.equals(getOrganizationDomainId(), that.getOrganizationDomainId())
                && Objects.equals(getOrganizationName(), that.getOrganizationName())
                && Objects.equals(getOrganizationDomainName(), that.getOrganizationDomainName())
                && Objects.equals(getBirthDate(), that.getBirthDate())
                && Objects.equals(getAvatar(), that.getAvatar())
                && Objects.equals(getExtractData(), that.getExtractData())
                && Objects.equals(getGender(), that.getGender())
                && Objects.equals(getStudentNumber(), that.getStudentNumber())
                && Objects.equals(getCitizenId(), that.getCitizenId());
    }

    /**
     * Hashes the same seventeen fields as equals, so equal objects get equal hashes. Because the
     * fields are mutable, changing one after the object is placed in a HashSet or used as a
     * HashMap key leaves it stored under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                getId(),
                getName(),
                getRelateUserId(),
                getExerciserType(),
                getAge(),
                getHeight(),
                getWeight(),
                getOrganizationId(),
                getOrganizationDomainId(),
                getOrganizationName(),
                getOrganizationDomainName(),
                getBirthDate(),
                getAvatar(),
                getExtractData(),
                getGender(),
                getStudentNumber(),
                getCitizenId());
    }
}
