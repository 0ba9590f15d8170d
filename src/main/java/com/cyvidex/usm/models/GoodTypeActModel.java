/*
 * Typed view of the category reply: getData().getRes() yields the categories, each an id and a
 * name, and either level is null when never set.
 */
package com.cyvidex.usm.models;

import java.util.List;

/**
 * Reply listing the goods categories, under data.res.
 */
public class GoodTypeActModel extends BaseActModel {
    private GoodTypeData data;

    public GoodTypeData getData() {
        return data;
    }

    public void setData(GoodTypeData data) {
        this.data = data;
    }

    /**
     * Static, so it needs no outer instance to be created.
     */
    public static class GoodTypeData {
        private List<GoodTypeModel> res;

        public List<GoodTypeModel> getRes() {
            return res;
        }

        public void setRes(List<GoodTypeModel> res) {
            this.res = res;
        }

        /**
         * Both fields are strings, so an id is compared with equals, not ==.
         */
        public static class GoodTypeModel {
            private String id;
            private String name;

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
        }
    }
}
