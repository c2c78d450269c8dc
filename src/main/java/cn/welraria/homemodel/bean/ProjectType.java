/*
 * Groups string constants for five project categories, each given twice: once as a display label
 * and once as an upper-case English key. Source retention means the annotation itself does not
 * remain after compilation.
 */
package cn.welraria.homemodel.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ProjectType {
    String ENDURANCE = "耐力";
    String STRENGTH = "力量";
    String SPEED = "速度";
    String AGILITY = "灵敏";
    String FLEXIBILITY = "柔韧";

    String ENDURANCE2 = "ENDURANCE";
    String STRENGTH2 = "STRENGTH";
    String SPEED2 = "SPEED";
    String AGILITY2 = "AGILITY";
    String FLEXIBILITY2 = "FLEXIBILITY";
}
