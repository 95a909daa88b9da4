/*
 * Puller is a persisted puller configuration: an entity with a generated key, a name and a
 * free-text state such as "started" or "stopped" that the tests set and read back.
 */
package ru.galmemex.ispd.admin.config;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * Конфигурация сборщика (puller), хранится в БД через PullerDAO.
 */
@Entity
public class Puller {
    /**
     * There is no setter for id; Hibernate fills it when the entity is first saved, so it stays
     * null before that.
     */
    @Id
    @GeneratedValue
    Long id;
    String name;
    String state;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
