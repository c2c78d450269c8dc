package com.example.trainmodel.bean;

import java.util.List;

/**
 * The whole body of sports-core/freeExercise/listAllExerciseProjectTags: the project tags shown in
 * the single-sport tag bar.
 */
public class TopTagBean {
    private Integer code;
    private String message;
    private List<DataBean> data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One tag: code is sent back as projectType, label is shown.
     */
    public static class DataBean {
        private String code;
        private String label;

        public DataBean(String code, String label) {
            this.code = code;
            this.label = label;
        }

        public String getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }
    }
}
