/*
 * Period holds a load period's start, end and name; only the constructor shown sets these
 * package-private fields.
 */
package ru.galmemex.ispd.admin.model;

import java.sql.Timestamp;

/**
 * Период загрузок: начало, конец и название.
 */
public class Period {
    Timestamp start;
    Timestamp end;
    String name;

    public Period(Timestamp start, Timestamp end, String name) {
        this.start = start;
        this.end = end;
        this.name = name;
    }
}
