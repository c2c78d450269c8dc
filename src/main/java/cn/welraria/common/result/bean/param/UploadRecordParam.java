/*
 * A plain request body holding the exerciser id, the day number, the record itself, its ranking
 * fields, and gender and keyword. All fields are nullable boxed types or references, and none are
 * checked here. Before upload, the result screen's saveData sets id from the signed-in exerciser.
 * It replaces gender and keyword only where the exerciser has them, otherwise keeping the parsed
 * values.
 */
package cn.welraria.common.result.bean.param;

import java.util.List;

/**
 * Body of sports-core/record/exerciser/uploadRecord: the exerciser, the day of the year, the record and
 * the ranking fields it counts for.
 */
public class UploadRecordParam {

    private String id;
    private Integer day;
    private ExerciseRecordParam exerciseRecordParam;
    private List<FieldInfo> fields;
    private Integer gender;
    private Integer keyword;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public ExerciseRecordParam getExerciseRecordParam() {
        return exerciseRecordParam;
    }

    public void setExerciseRecordParam(ExerciseRecordParam exerciseRecordParam) {
        this.exerciseRecordParam = exerciseRecordParam;
    }

    public List<FieldInfo> getFields() {
        return fields;
    }

    public void setFields(List<FieldInfo> fields) {
        this.fields = fields;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Integer getKeyword() {
        return keyword;
    }

    public void setKeyword(Integer keyword) {
        this.keyword = keyword;
    }
}
