package cn.welraria.homemodel.util;

/**
 * The home part's name for com.example.trainmodel.util.ProjectTypeUtil (same static members,
 * inherited).
 */
public class ProjectTypeUtil extends com.example.trainmodel.util.ProjectTypeUtil {
}
