/*
 * Mutable holder pairing an input path with a date, both kept as unchecked strings behind plain
 * getters and setters.
 */
package ru.galmemex.ispd.admin.model;

public class Day {
    /**
     * Package-private fields stay null until their setters run.
     */
    String inputPath;
    String date;

    public String getInputPath() {
        return inputPath;
    }

    public void setInputPath(String inputPath) {
        this.inputPath = inputPath;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
