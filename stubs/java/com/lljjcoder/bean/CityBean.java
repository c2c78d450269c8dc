/*
 * Small replacement for the city picker library com.lljjcoder (citypickerview), which is not
 * served: one city of the picker, read from the app's assets/region.json.
 */
package com.lljjcoder.bean;

public class CityBean {
    private final String id;
    private final String name;

    public CityBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The region code, e.g. "510106" for a district.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
