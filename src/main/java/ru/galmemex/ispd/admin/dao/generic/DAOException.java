package ru.galmemex.ispd.admin.dao.generic;

/**
 * Ошибка работы с БД, которую GenericDAO бросает вместо исключения Hibernate.
 */
public class DAOException extends Exception {

    public DAOException(String message, Throwable cause) {
        super(message, cause);
    }
}
