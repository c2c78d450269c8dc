/*
 * Holds one configuration-file record as four plain fields with getters and setters and no logic
 * of its own. MovementHelperUtil stores it through ConfigurationFileDBDao and finds it by
 * configurationFileCode, either alone or together with configurationFileUrl. Its
 * insertConfigurationFileDB deletes any row with the same code before inserting.
 */
package cn.welraria.common.DB.NewMovement;

public class ConfigurationFileDB {
    private Long configurationFileId;
    /**
     * Lookup key for queryisConfigurationFile and for the delete-before-insert step in
     * insertConfigurationFileDB, which keeps one row per code.
     */
    private String configurationFileCode;
    private String configurationFile;
    private String configurationFileUrl;

    public ConfigurationFileDB(Long configurationFileId, String configurationFileCode, String configurationFile, String configurationFileUrl) {
        this.configurationFileId = configurationFileId;
        this.configurationFileCode = configurationFileCode;
        this.configurationFile = configurationFile;
        this.configurationFileUrl = configurationFileUrl;
    }

    public ConfigurationFileDB() {
    }

    /**
     * 配置文件
     */
    public Long getConfigurationFileId() {
        return configurationFileId;
    }

    public void setConfigurationFileId(Long configurationFileId) {
        this.configurationFileId = configurationFileId;
    }

    public String getConfigurationFileCode() {
        return configurationFileCode;
    }

    public void setConfigurationFileCode(String configurationFileCode) {
        this.configurationFileCode = configurationFileCode;
    }

    public String getConfigurationFile() {
        return configurationFile;
    }

    public void setConfigurationFile(String configurationFile) {
        this.configurationFile = configurationFile;
    }

    public String getConfigurationFileUrl() {
        return configurationFileUrl;
    }

    public void setConfigurationFileUrl(String configurationFileUrl) {
        this.configurationFileUrl = configurationFileUrl;
    }
}
