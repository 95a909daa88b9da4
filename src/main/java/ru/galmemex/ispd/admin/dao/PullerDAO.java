/*
 * Supplies one lazily created DAO for Puller entities; getInstance is synchronized, so concurrent
 * first calls still construct only one instance.
 */
package ru.galmemex.ispd.admin.dao;

import ru.galmemex.ispd.admin.config.Puller;
import ru.galmemex.ispd.admin.dao.generic.GenericDAO;

/**
 * Класс DAO для объектов Puller
 */
public class PullerDAO extends GenericDAO<Puller> {

    private static PullerDAO instance = null;

    private PullerDAO() {
    }

    public static synchronized PullerDAO getInstance() {
        if (instance == null) {
            instance = new PullerDAO();
        }

        return instance;
    }
}
