package cn.welraria.login.model;

import java.util.List;

import cn.welraria.common.bean.ExtractData;

/**
 * Reply of relations/org/getOrgList: the schools of an area or of a name search.
 */
public class GetSchoolResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        /**
         * The region, city and province codes of the school.
         */
        private ExtractData extractData;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public ExtractData getExtractData() {
            return extractData;
        }
    }
}
