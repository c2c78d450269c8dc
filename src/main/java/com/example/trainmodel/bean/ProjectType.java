package com.example.trainmodel.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention: the annotation is dropped at compile time and only its inlined string
 * constants remain.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ProjectType {
    String FLEXIBILITY = "柔韧";//柔韧性
    String ENDURANCE = "耐力";//耐力
    String STRENGTH = "力量";//力量
    String SPEED = "速度";//速度
    String AGILITY = "灵敏";//灵敏
    /**
     * These keys name the same five categories as above, in English.
     */
    String FLEXIBILITY2 = "FLEXIBILITY";//柔韧性
    String ENDURANCE2 = "ENDURANCE";//耐力
    String STRENGTH2 = "STRENGTH";//力量
    String SPEED2 = "SPEED";//速度
    String AGILITY2 = "AGILITY";//灵敏
}
