package cn.welraria.common.result.bean.param;

/**
 * One ranking field of an upload: region or organisation code, field key (fieldNumber0..4), display name
 * and level (1 national, 2 province, 3 city, 4 district, 5 school, 6 organisation domain).
 */
public class FieldInfo {

    private String code;
    private String fieldKey;
    private String name;
    private Integer level;

    public FieldInfo() {
    }

    public FieldInfo(String code, String fieldKey, String name, Integer level) {
        this.code = code;
        this.fieldKey = fieldKey;
        this.name = name;
        this.level = level;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFieldKey() {
        return fieldKey;
    }

    public void setFieldKey(String fieldKey) {
        this.fieldKey = fieldKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }
}
