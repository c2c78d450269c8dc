/*
 * Describes one step of an exercise series: a ProjectItem plus how it is counted, target and
 * bounded hold times and counts, and a rest time. The constructors fill all fields or only name,
 * project, countType, keepTime, count and restTime, and a no-arg constructor leaves everything
 * null for the setters. Three getters turn keepTime, treated as seconds, into a rounded minute
 * number or Chinese minute and second labels. Equality and hashing use name, project, countType,
 * restTime, keepTime and count, so they depend on ProjectItem's own equals and hashCode.
 */
package cn.welraria.common.bean.sportItem;

import java.io.Serializable;
import java.util.Objects;

/**
 * @category 系列运动项目组件Item
 */
public class ComponentsItem implements Serializable {
    private String name;
    private ProjectItem project;
    private String countType;
    private Integer minKeepTime;
    private Integer keepTime;
    private Integer maxKeepTime;
    private Integer restTime;
    private Integer minCount;
    private Integer count;
    private Integer maxCount;

    /**
     * Boxed variant, where any argument may be null. When every numeric argument is an int
     * expression, Java picks the primitive overload instead, since it matches without boxing.
     */
    public ComponentsItem(String name, ProjectItem project, String countType, Integer minKeepTime, Integer keepTime, Integer maxKeepTime, Integer restTime, Integer minCount, Integer count, Integer maxCount) {
        this.name = name;
        this.project = project;
        this.countType = countType;
        this.minKeepTime = minKeepTime;
        this.keepTime = keepTime;
        this.maxKeepTime = maxKeepTime;
        this.restTime = restTime;
        this.minCount = minCount;
        this.count = count;
        this.maxCount = maxCount;
    }

    /**
     * Leaves minKeepTime, maxKeepTime, minCount and maxCount null. The argument order keepTime,
     * count, restTime differs from the field order.
     */
    public ComponentsItem(String name, ProjectItem project, String countType, Integer keepTime, Integer count, Integer restTime) {
        this.name = name;
        this.project = project;
        this.countType = countType;
        this.keepTime = keepTime;
        this.count = count;
        this.restTime = restTime;
    }

    /**
     * Primitive variant: values are autoboxed into the Integer fields, so none of them can be null
     * through this path.
     */
    public ComponentsItem(String name, ProjectItem project, String countType, int minKeepTime, int keepTime, int maxKeepTime, int restTime, int minCount, int count, int maxCount) {
        this.name = name;
        this.project = project;
        this.countType = countType;
        this.minKeepTime = minKeepTime;
        this.keepTime = keepTime;
        this.maxKeepTime = maxKeepTime;
        this.restTime = restTime;
        this.minCount = minCount;
        this.count = count;
        this.maxCount = maxCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ProjectItem getProject() {
        return project;
    }

    public void setProject(ProjectItem project) {
        this.project = project;
    }

    public String getCountType() {
        return countType;
    }

    public void setCountType(String countType) {
        this.countType = countType;
    }

    public Integer getMinKeepTime() {
        return minKeepTime;
    }

    public void setMinKeepTime(Integer minKeepTime) {
        this.minKeepTime = minKeepTime;
    }

    public Integer getKeepTime() {
        return keepTime;
    }

    public ComponentsItem() {

    }

    /**
     * Rounds keepTime seconds to whole minutes, half up at 30 seconds. For 150, 150 % 60 = 30 is
     * not below 30, so the result is 2 + 1 = 3; for 80 the remainder is 20, so the result is 1.
     * Null, zero, negative values and anything up to and including 60 all return 1.
     */
    public Integer getFormatKeepTime() {
        if (keepTime != null && keepTime > 60) {
            return keepTime % 60 < 30 ? keepTime / 60 : keepTime / 60 + 1;
        } else {
            return 1;
        }
    }

    /**
     * 格式化后的秒数转换成时间
     */
    public String getAboutKeepTime() {
        // Null and anything under 60 seconds, including zero and negatives, give the
        // about-one-minute label. An exact multiple of 60 such as 120 drops the about prefix and
        // gives 2 minutes. Other values round as in getFormatKeepTime, so 150 reads about 3
        // minutes and 130 about 2 minutes.
        if (keepTime == null) {
            return "约1分钟";
        } else if (keepTime < 60) {
            return "约1分钟";
        } else if (keepTime % 60 == 0) {
            return keepTime / 60 + "分钟";
        } else {
            return keepTime % 60 < 30 ? "约" + keepTime / 60 + "分钟" : "约" + (keepTime / 60 + 1) + "分钟";
        }
    }

    /**
     * 精确的秒数转换成时间
     */
    public String getExactKeepTime() {
        // Null falls back to one minute. An exact multiple of 60 is shown in minutes, so 120 gives
        // 2 minutes and 0 gives 0 minutes. Anything else stays in raw seconds, so 90 gives 90
        // seconds rather than a fraction of a minute.
        if (keepTime == null) {
            return "1分钟";
        }
        if (keepTime % 60 == 0) {
            return keepTime / 60 + "分钟";
        }
        return keepTime+"秒";
    }

    public void setKeepTime(Integer keepTime) {
        this.keepTime = keepTime;
    }

    public Integer getMaxKeepTime() {
        return maxKeepTime;
    }

    public void setMaxKeepTime(Integer maxKeepTime) {
        this.maxKeepTime = maxKeepTime;
    }

    public Integer getRestTime() {
        return restTime;
    }

    public void setRestTime(Integer restTime) {
        this.restTime = restTime;
    }

    public Integer getMinCount() {
        return minCount;
    }

    public void setMinCount(Integer minCount) {
        this.minCount = minCount;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public String toString() {
        return "ComponentsItem{" +
                "name='" + name + '\'' +
                ", project=" + project +
                ", countType='" + countType + '\'' +
                ", minKeepTime=" + minKeepTime +
                ", keepTime=" + keepTime +
                ", maxKeepTime=" + maxKeepTime +
                ", restTime=" + restTime +
                ", minCount=" + minCount +
                ", count=" + count +
                ", maxCount=" + maxCount +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComponentsItem)) {
            return false;
        }
        ComponentsItem other = (ComponentsItem) obj;
        // Equal when name, project, countType, restTime, keepTime and count match; the min and max
        // bounds are ignored, as in hashCode. All six may be null on either side.
        return Objects.equals(getName(), other.getName())
                && Objects.equals(getProject(), other.getProject())
                && countTypeIsSame(getCountType(), other.getCountType())
                && restTimeIsSame(getRestTime(), other.getRestTime())
                && keepTimeIsSame(getKeepTime(), other.getKeepTime())
                && countIsSame(getCount(), other.getCount());
    }

    /**
     * Null-safe equality with the same result as Objects.equals: two nulls match and one null does
     * not. Otherwise Integer.equals compares values, so boxed numbers outside the small-integer
     * cache still match.
     */
    private boolean keepTimeIsSame(Integer keepTime, Integer keepTime1) {
        if (keepTime == null) {
            if (keepTime1 == null) {
                return true;
            } else {
                return false;
            }
        }
        return keepTime.equals(keepTime1);
    }
    /**
     * Applies the same null-safe rule as keepTimeIsSame to the countType strings, through
     * String.equals.
     */
    private boolean countTypeIsSame(String keepTime, String keepTime1) {
        if (keepTime == null) {
            if (keepTime1 == null) {
                return true;
            } else {
                return false;
            }
        }
        return keepTime.equals(keepTime1);
    }

    private boolean restTimeIsSame(Integer restTime, Integer restTime1) {
        if (restTime == null) {
            if (restTime1 == null) {
                return true;
            } else {
                return false;
            }
        }
        return restTime.equals(restTime1);
    }

    private boolean countIsSame(Integer count, Integer count1) {
        if (count == null) {
            if (count1 == null) {
                return true;
            } else {
                return false;
            }
        }
        return count.equals(count1);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the six fields that equals compares, so equal items always share a hash
        // code. The min and max bounds can change without moving an item to another bucket of a
        // HashSet.
        return Objects.hash(name, project, countType, keepTime,restTime,count);
    }
}
