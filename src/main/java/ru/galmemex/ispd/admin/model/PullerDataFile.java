package ru.galmemex.ispd.admin.model;

/**
 * Собранный файл данных для загрузки: полный путь и тип (например, "http").
 */
public class PullerDataFile {
    String absolutePath;
    String type;

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
