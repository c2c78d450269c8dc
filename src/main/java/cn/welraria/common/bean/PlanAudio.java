/*
 * Names a project by name and code, and attaches a ProjectAudioBean that sorts AudioContent
 * entries into five separate lists by role: demonstration, start of action, action essentials,
 * action, and action standard. All members are plain nullable references with getters and setters,
 * and nothing here orders, merges or validates the lists.
 */
package cn.welraria.common.bean;

import java.util.List;

public class PlanAudio {
    /**
     * Stored next to projectCode; nothing here checks that the two refer to the same project.
     */
    private String projectName;

    private String projectCode;

    /**
     * Null until set, so callers reach the audio lists through getProjectAudio and must handle a
     * null result first.
     */
    private ProjectAudioBean projectAudio;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public ProjectAudioBean getProjectAudio() {
        return projectAudio;
    }

    public void setProjectAudio(ProjectAudioBean projectAudio) {
        this.projectAudio = projectAudio;
    }

    /**
     * A static nested class, so it can be created and used without a PlanAudio instance; each of
     * its five lists is independent and may be null or empty.
     */
    public static class ProjectAudioBean {
        /** 示范讲解音频列表 */
        private List<AudioContent> demonstrationAudios;
        /** 开始运动语音 */
        private List<AudioContent> startActionAudios;
        /** 动作要点 */
        private List<AudioContent> actionEssentialsAudios;
        /** 动作音频 */
        private List<AudioContent> actionAudios;
        /** 动作规范 */
        private List<AudioContent> actionStandardAudios;

        /**
         * Returns the stored list reference, so changes made through the returned list show up in
         * this object.
         */
        public List<AudioContent> getActionAudios() {
            return actionAudios;
        }

        public void setActionAudios(List<AudioContent> actionAudios) {
            this.actionAudios = actionAudios;
        }

        public List<AudioContent> getDemonstrationAudios() {
            return demonstrationAudios;
        }

        public void setDemonstrationAudios(List<AudioContent> demonstrationAudios) {
            this.demonstrationAudios = demonstrationAudios;
        }

        public List<AudioContent> getStartActionAudios() {
            return startActionAudios;
        }

        public void setStartActionAudios(List<AudioContent> startActionAudios) {
            this.startActionAudios = startActionAudios;
        }

        public List<AudioContent> getActionEssentialsAudios() {
            return actionEssentialsAudios;
        }

        public void setActionEssentialsAudios(List<AudioContent> actionEssentialsAudios) {
            this.actionEssentialsAudios = actionEssentialsAudios;
        }

        public List<AudioContent> getActionStandardAudios() {
            return actionStandardAudios;
        }

        public void setActionStandardAudios(List<AudioContent> actionStandardAudios) {
            this.actionStandardAudios = actionStandardAudios;
        }
    }
}
