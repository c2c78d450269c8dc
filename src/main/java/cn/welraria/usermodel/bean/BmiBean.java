package cn.welraria.usermodel.bean;

import java.util.List;

/**
 * The "bmi" node of assets/fitnessScore.json for one grade and sex: the BMI bands, each with its
 * bounds and rating label.
 */
public class BmiBean {
    private List<SegmentationBean> segmentation;

    public List<SegmentationBean> getSegmentation() {
        return segmentation;
    }

    public static class SegmentationBean {
        private Double min;
        private Double max;
        private String rating;

        public Double getMin() {
            return min;
        }

        public Double getMax() {
            return max;
        }

        public String getRating() {
            return rating;
        }
    }
}
