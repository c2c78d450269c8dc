/*
 * Holds three fields with no logic. The no-argument constructor leaves all of them null, and the
 * three-argument constructor sets createTime, imgName and imgUrl in that order.
 */
package cn.welraria.common.DB.NewMovement;

/**
 * An image cached for a workout (table MOVEMENT_IMG_URL): its name and url; createTime is the key.
 */
public class MovementImgUrl {

    private Long createTime;
    /**
     * imgName and imgUrl are both Strings and sit next to each other in the constructor, so
     * swapping them compiles without error.
     */
    private String imgName;
    private String imgUrl;

    public MovementImgUrl() {
    }

    public MovementImgUrl(Long createTime, String imgName, String imgUrl) {
        this.createTime = createTime;
        this.imgName = imgName;
        this.imgUrl = imgUrl;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
