/*
 * Holds five fields and has only the default constructor. Every field starts null, and each
 * accessor reads or writes one field.
 */
package cn.welraria.common.bean;

/**
 * One audio clip of a project: id, name, download url, size in bytes and play order.
 */
public class AudioContent {

    private String id;
    private String name;
    private String url;
    /**
     * size and sort are boxed, so null marks an unset value. Unboxing either one without a check
     * throws NullPointerException.
     */
    private Long size;
    private Integer sort;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
