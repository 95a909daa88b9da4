/*
 * HibernateUtil lazily builds one shared Hibernate SessionFactory from the classpath configuration
 * and hands it out through a process-wide singleton.
 */
package ru.galmemex.ispd.admin.dao.generic;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * Держит единственную SessionFactory, построенную по hibernate.cfg.xml.
 */
public class HibernateUtil {

    private static HibernateUtil instance = null;

    private SessionFactory sessionFactory;

    private HibernateUtil() {
        sessionFactory = new Configuration().configure().buildSessionFactory();
    }

    /**
     * Synchronized so that concurrent first callers build only one factory; if building throws,
     * instance stays null and the next call tries again.
     */
    public static synchronized HibernateUtil getInstance() {
        if (instance == null) {
            instance = new HibernateUtil();
        }

        return instance;
    }

    public SessionFactory getSessionFactory() {
        return sessionFactory;
    }
}
