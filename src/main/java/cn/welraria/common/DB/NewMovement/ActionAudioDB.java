/*
 * Holds one record's fields with no logic. The no-argument constructor leaves every field null,
 * and the ten-argument constructor fills each field in declaration order. Each getter and setter
 * reads or writes one field directly, with no checks.
 */
package cn.welraria.common.DB.NewMovement;

/**
 * One voice clip of a project (table ACTION_AUDIO_DB): its type (actionAudios, demonstrationAudios,
 * startActionAudios, actionEssentialsAudios, actionStandardAudios), where it is downloaded from and
 * fileUrl, the local file once downloaded (until then the folder it goes to).
 */
public class ActionAudioDB {

    /**
     * Every field uses a wrapper type, so any field can be null. Null stands for an unset value
     * and stays distinct from 0 or an empty string.
     */
    private Long id;
    private String projectName;
    private String projectCode;
    private String audioType;
    private String fileUrl;
    private String audioId;
    private String audioName;
    private String audioUrl;
    /**
     * audioSize is a boxed Long, so a size that was never set reads back as null. Unboxing it into
     * a long without a null check throws NullPointerException.
     */
    private Long audioSize;
    /**
     * Sorting clips by audioSort needs a null check first, since unboxing or compareTo on an unset
     * value throws.
     */
    private Integer audioSort;

    public ActionAudioDB() {
    }

    /**
     * Seven String parameters come in a row, so swapped arguments compile without error. For
     * example, passing the audioUrl value in the fileUrl slot stores each value in the other's
     * field.
     */
    public ActionAudioDB(Long id, String projectName, String projectCode, String audioType, String fileUrl, String audioId, String audioName, String audioUrl, Long audioSize, Integer audioSort) {
        this.id = id;
        this.projectName = projectName;
        this.projectCode = projectCode;
        this.audioType = audioType;
        this.fileUrl = fileUrl;
        this.audioId = audioId;
        this.audioName = audioName;
        this.audioUrl = audioUrl;
        this.audioSize = audioSize;
        this.audioSort = audioSort;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public String getAudioType() {
        return audioType;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public Long getAudioSize() {
        return audioSize;
    }

    public void setAudioSize(Long audioSize) {
        this.audioSize = audioSize;
    }

    public Integer getAudioSort() {
        return audioSort;
    }

    public void setAudioSort(Integer audioSort) {
        this.audioSort = audioSort;
    }
}
