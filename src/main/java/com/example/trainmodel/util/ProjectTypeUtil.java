/*
 * Converts exercise-project data for the UI: getType maps an uppercase category code to its
 * Chinese label, and getSportItem wraps one HotExerciseProjects record into a SportItemBean. That
 * bean holds a single ComponentsItem, whose ProjectItem repeats the record's project details. Both
 * methods are static and keep no state.
 */
package com.example.trainmodel.util;

import cn.welraria.common.bean.sportItem.ComponentsItem;
import cn.welraria.common.bean.sportItem.HotExerciseProjects;
import cn.welraria.common.bean.sportItem.ProjectItem;
import cn.welraria.common.bean.sportItem.SportItemBean;

import java.util.ArrayList;
import java.util.List;

public class ProjectTypeUtil {


    /**
     * 项目类别
     */
    public static String getType(String type) {
        // Codes are matched case-sensitively, so any code outside the five cases, such as
        // "strength", leaves the empty string as the result. type must not be null, since a switch
        // on a null String throws NullPointerException.
        String typeName = "";
        switch (type) {
            case "STRENGTH":
                typeName = "力量";
                break;
            case "ENDURANCE":
                typeName = "耐力";
                break;
            case "SPEED":
                typeName = "速度";
                break;
            case "AGILITY":
                typeName = "灵敏";
                break;
            case "FLEXIBILITY":
                typeName = "柔韧";
                break;
        }
        return typeName;
    }


    /**
     * Builds a one-component plan from a single project. The name fills the title, the top-project
     * name, the component and the project item, and the brief fills both the subtitle and the
     * top-project field.
     */
    public static SportItemBean getSportItem(HotExerciseProjects projects){
        SportItemBean bean=new SportItemBean();
        bean.setId(projects.getId());
        bean.setTitle(projects.getName());
        bean.setSubTitle(projects.getBrief());
        bean.setTopProject(projects.getBrief());
        bean.setBackImage(projects.getImage());
        bean.setTopProjectName(projects.getName());

        ComponentsItem item=new ComponentsItem();
        item.setName(projects.getName());
        item.setCountType(projects.getCountType());

        // The min, default and max keep time all take the one keepTime value, so the component
        // offers no range. The count setters below follow the same rule: count 20 gives min 20,
        // count 20 and max 20.
        item.setMinKeepTime(projects.getKeepTime());
        item.setKeepTime(projects.getKeepTime());
        item.setMaxKeepTime(projects.getKeepTime());
        item.setRestTime(projects.getRestTime());
        item.setMinCount(projects.getCount());
        item.setCount(projects.getCount());
        item.setMaxCount(projects.getCount());



        ProjectItem item1=new ProjectItem();
        item1.setSuggestionCountPerMinute(projects.getSuggestionCountPerMinute());
        item1.setId(projects.getId());
        item1.setCode(projects.getCode());
        item1.setProfileUri(projects.getProfileUri());
        item1.setName(projects.getName());
        item1.setImage(projects.getImage());
        item1.setVideo(projects.getVideo());
        item1.setVideoSize(projects.getVideoSize());
        item1.setPrepareFrameImage(projects.getPrepareFrameImage());
        item1.setBrief(projects.getBrief());
        item1.setMet(projects.getMet());
        item1.setActionKeepTime(projects.getActionKeepTime());
        item1.setCountType(projects.getCountType());
        item1.setProjectLevel(projects.getProjectLevel());
        item1.setProjectMethod(projects.getProjectMethod());
        item1.setRecognitionPrepareAction(projects.getRecognitionPrepareAction());
        item1.setRecognitionDirection(projects.getRecognitionDirection());
        item.setProject(item1);

        // The components list always holds exactly this one item.
        List<ComponentsItem> list=new ArrayList<>();
        list.add(item);
        bean.setComponents(list);

        return bean;
    }

}
