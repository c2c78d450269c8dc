package cn.welraria.calendarmodel.calendar.model;

import java.util.List;

/**
 * Answer of sports-core/exerciserMixProject/list: one page of the exerciser's saved combinations.
 */
public class GetSportsCombinationResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String id;
            private String title;
            private String backImage;
            private Integer selfExerciseCount;
            private List<ComponentsItem> components;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getBackImage() {
                return backImage;
            }

            public Integer getSelfExerciseCount() {
                return selfExerciseCount;
            }

            public List<ComponentsItem> getComponents() {
                return components;
            }

            /**
             * One project of the combination with its counts and times: the common component, which
             * the combination screen reads back from JSON.
             */
            public static class ComponentsItem extends cn.welraria.common.bean.sportItem.ComponentsItem {
            }
        }
    }
}
