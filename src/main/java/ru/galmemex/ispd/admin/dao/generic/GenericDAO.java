/*
 * Provides generic Hibernate data access for one entity class, taken by reflection from the
 * subclass's type argument. Each public method logs at debug level, gets the current session
 * through getSession, begins a transaction, runs one save, delete, get or criteria query, and
 * commits before returning. On an exception inside the try it logs an error, rolls the transaction
 * back and rethrows it wrapped in DAOException with the original message and cause. Queries are
 * built with the Criteria API from a Criterion, an Example or no restriction, optionally narrowed
 * by a Projection.
 */
package ru.galmemex.ispd.admin.dao.generic;

import java.lang.reflect.ParameterizedType;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Projection;

public abstract class GenericDAO<T> {

    /**
     * Entity class that every query and lookup targets; it is set once in the constructor and
     * never changed afterwards.
     */
    private Class<T> persistentClass;

    /**
     * Возвращает класс объекта, с которым работает данный DAO
     */
    protected Class<T> getPersistentClass() {
        return persistentClass;
    }
    /**
     * Named after the runtime class, so messages from PullerDAO are logged under PullerDAO rather
     * than under GenericDAO.
     */
    protected Logger logger = Logger.getLogger(this.getClass());

    public GenericDAO() {
        // Reads the type argument from the generic superclass of the runtime class: for PullerDAO,
        // whose superclass is GenericDAO<Puller>, this yields Puller.class. The cast only succeeds
        // when the concrete class itself extends GenericDAO with a concrete type argument; a
        // subclass of PullerDAO or a raw GenericDAO subclass fails here with ClassCastException.
        this.persistentClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /**
     * Сохраняет или обновляет объект в БД
     *
     * @param object Объект для сохранения
     * @throws ru.galmemex.ispd.admin.dao.generic.DAOException
     */
    public T saveOrUpdate(T object) throws DAOException {
        if (logger.isDebugEnabled()) {
            logger.debug("Сохранение или обновление объекта " + object + " Класс объекта " + getPersistentClass());
        }
        Session session = getSession();
        // The transaction is opened before the try block, so a failure while beginning it
        // propagates unwrapped and without a rollback.
        session.beginTransaction();
        try {
            // Hibernate inserts the object if it is transient and updates it if it is detached;
            // the same reference is returned, so callers see any identifier assigned during the
            // save.
            session.saveOrUpdate(object);
            session.getTransaction().commit();
            return object;
        } catch (Exception ex) {
            // Only the message is logged here; the stack trace travels as the cause of the
            // DAOException thrown below.
            if (logger.isEnabledFor(Level.ERROR)) {
                logger.error("Ошибка при сохранении или обновлении объекта " + object + " Класс объекта " + getPersistentClass());
            }
            // Rolling back ends the transaction on the current session, so the next DAO call can
            // begin a new one.
            session.getTransaction().rollback();
            throw new DAOException(ex.getMessage(), ex);

        }
    }

    /**
     * Возвращает все обекты
     *
     * @throws ru.galmemex.ispd.admin.dao.generic.DAOException
     */
    public List<T> getAll() throws DAOException {
        if (logger.isDebugEnabled()) {
            logger.debug("Получение всех объектов класса " + getPersistentClass());
        }
        Session session = getSession();
        session.beginTransaction();
        try {
            // A DetachedCriteria with no restrictions is bound to the session, so the query
            // selects every row mapped to the entity class.
            Criteria criteria = DetachedCriteria.forClass(getPersistentClass()).getExecutableCriteria(session);
            List<T> all = criteria.list();
            // The list is built by list() before the commit, so an empty table gives an empty list
            // rather than null.
            session.getTransaction().commit();
            return all;
        } catch (Exception ex) {
            if (logger.isEnabledFor(Level.ERROR)) {
                logger.error("Ошибка при получении всех объектов класса " + getPersistentClass());
            }
            session.getTransaction().rollback();
            throw new DAOException(ex.getMessage(), ex);
        }
    }

    /**
     * Возвращает все обекты без дубликатов
     *
     * @throws ru.galmemex.ispd.admin.dao.generic.DAOException
     */
    public List<T> getAllDistinct() throws DAOException {
        if (logger.isDebugEnabled()) {
            logger.debug("Получение всех объектов класса " + getPersistentClass());
        }
        Session session = getSession();
        session.beginTransaction();
        try {
            Criteria criteria = DetachedCriteria.forClass(getPersistentClass()).getExecutableCriteria(session);
            // DISTINCT_ROOT_ENTITY removes repeated root objects in memory after the query: if a
            // joined fetch returns three rows for one entity, the list holds it once.
            criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
            List<T> all = criteria.list();
            session.getTransaction().commit();
            return all;
        } catch (Exception ex) {
            if (logger.isEnabledFor(Level.ERROR)) {
                logger.error("Ошибка при получении всех объектов класса " + getPersistentClass());
            }
            session.getTransaction().rollback();
            throw new DAOException(ex.getMessage(), ex);
        }
    }

    /**
     * Возвращает объект с заданным ID
     *
     * @param id
     * @throws ru.galmemex.ispd.admin.dao.generic.DAOException
     */
    public T getById(Long id) throws DAOException {
        if (logger.isDebugEnabled()) {
            logger.debug("Получение объекта с идентификатором " + id + " Класс объекта " + getPersistentClass());
        }
        Session session = getSession();
        session.beginTransaction();
        try {
            // session.get returns null when no row has this identifier, so callers must check for
            // null rather than expect an exception.
            T object = session.get(getPersistentClass(), id);
            session.getTransaction().commit();
            return object;
        } catch (Exception ex) {
            if (logger.isEnabledFor(Level.ERROR)) {
                logger.error("Ошибка при получении объекта с идентификатором " + id + " Класс объекта " + getPersistentClass());
            }
            session.getTransaction().rollback();
            throw new DAOException(ex.getMessage(), ex);
        }
    }

    /**
     * Возвращает объект или список объектов по примеру
     *
     * @param example
     * @throws ru.galmemex.ispd.admin.dao.generic.DAOException
     */
    public List<T> getByExample(Example example) throws DAOException {
        if (logger.isDebugEnabled()) {
            logger.debug("Получение объекта по примеру Класс объекта " + getPersistentClass());
        }
        Session session = getSession();
        session.beginTransaction();
        try {
            Criteria criteria = session.createCriteria(getPersistentClass());
            // An Example matches on the sample object's non-null properties by default, so
            // properties left null do not restrict the result.
            criteria.add(example);
            List<T> resultList = criteria.list();
            session.getTransaction().commit();
            return resultList;
        } catch (Exception ex) {
            if (logger.isEnabledFor(Level.ERROR)) {
                logger.error("Ошибка при получении объекта по примеру Класс объекта " + getPersistentClass());
            }
            session.getTransaction().rollback();
            throw new DAOException(ex.getMessage(), ex);
        }
    }

    /**
     * Возвращает только указанные поля объекта или список объектов по примеру
     *
     * @param example
     * @param projection - проекция, определяющая какие поля необходимо выбрать
     * @throws ru.galmemex.ispd.admin.dao.generic.DAOException
     */
    public List<?> getByExample(Example example, Projection projection) throws DAOException {
        if (logger.isDebugEnabled()) {
            logger.debug("Получение объекта по примеру Класс объекта " + getPersistentClass());
        }
        Session session = getSession();
        session.beginTransaction();
        try {
            Criteria criteria = session.createCriteria(getPersistentClass());
            criteria.add(example);
            // With a projection the rows are the projected values, a single value or an Object[]
            // per row for a projection list, instead of entities, hence the List<?> return type.
            criteria.setProjection(projection);
            List<?> resultList = criteria.list();
            session.getTransaction().commit();
            return resultList;
        } catch (Exception ex) {
            if (logger.isEnabledFor(Level.ERROR)) {
                logger.error("Ошибка при получении объекта по примеру Класс объекта " + getPersistentClass());
            }
            session.getTransaction().rollback();
            throw new DAOException(ex.getMessage(), ex);
        }
    }

    /**
     * Возвращает объект по заданному критерию
     *
     * @param criterion - критерий
     * @throws ru.galmemex.ispd.admin.dao.generic.DAOException
     */
    public List<T> getByCriterion(Criterion criterion) throws DAOException {
        if (logger.isDebugEnabled()) {
            logger.debug("Получение объекта по критерию " + criterion + " Класс объекта " + getPersistentClass());
        }
        Session session = getSession();
        session.beginTransaction();
        try {
            Criteria criteria = session.createCriteria(getPersistentClass());
            // Only one Criterion is added; several conditions must be combined by the caller, for
            // example with Restrictions.and, before the call.
            criteria.add(criterion);
            List<T> resultList = criteria.list();
            session.getTransaction().commit();
            return resultList;
        } catch (Exception ex) {
            if (logger.isEnabledFor(Level.ERROR)) {
                logger.error("Ошибка при получении объекта по критерию " + criterion + " Класс объекта " + getPersistentClass());
            }
            session.getTransaction().rollback();
            throw new DAOException(ex.getMessage(), ex);
        }
    }

    /**
     * Возвращает только запрашиваемые поля по заданному критерию
     *
     * @param criterion - критерий
     * @param projection - проекция, определяющая какие поля необходимо выбрать
     * @throws ru.galmemex.ispd.admin.dao.generic.DAOException
     */
    public List<?> getByCriterion(Criterion criterion, Projection projection) throws DAOException {
        if (logger.isDebugEnabled()) {
            logger.debug("Получение объекта по критерию " + criterion + " Класс объекта " + getPersistentClass());
        }
        Session session = getSession();
        session.beginTransaction();
        try {
            Criteria criteria = session.createCriteria(getPersistentClass());
            criteria.add(criterion);
            // The projection changes only the select list; the criterion added above still filters
            // which rows are projected.
            criteria.setProjection(projection);
            List<?> resultList = criteria.list();
            session.getTransaction().commit();
            return resultList;
        } catch (Exception ex) {
            if (logger.isEnabledFor(Level.ERROR)) {
                logger.error("Ошибка при получении объекта по критерию " + criterion + " Класс объекта " + getPersistentClass());
            }
            session.getTransaction().rollback();
            throw new DAOException(ex.getMessage(), ex);
        }
    }

    /**
     * Удаляет запись из БД
     *
     * @param object
     * @throws ru.galmemex.ispd.admin.dao.generic.DAOException
     */
    public void delete(T object) throws DAOException {
        if (logger.isDebugEnabled()) {
            logger.debug("Удаление объекта " + object + " Класс объекта " + getPersistentClass());
        }
        Session session = getSession();
        session.beginTransaction();
        try {
            // The row is removed when the transaction commits; a failure at that flush also lands
            // in the catch below and is rolled back.
            getSession().delete(object);
            session.getTransaction().commit();
        } catch (Exception ex) {
            if (logger.isEnabledFor(Level.ERROR)) {
                logger.error("Ошибка при удалении объекта " + object + " Класс объекта " + getPersistentClass());
            }
            session.getTransaction().rollback();
            throw new DAOException(ex.getMessage(), ex);
        }
    }

    /**
     * Every public method obtains its session here from the factory held by HibernateUtil and ends
     * the transaction it began with either commit or rollback.
     */
    private Session getSession() {
        return HibernateUtil.getInstance().getSessionFactory().getCurrentSession();
    }
}
