/*
 * PullerDAOTest runs PullerDAO against the configured database. Each test begins from a table
 * holding exactly two pullers, "a" started and "b" stopped. testQueries checks lookup by id, by
 * example and by criterion, both as whole entities and as projected names.
 * testFailedCallThrowsAndNextWorks checks that a failing call surfaces as DAOException and leaves
 * the DAO usable.
 */
package ru.galmemex.ispd.admin.dao;

import java.util.List;

import junit.framework.TestCase;

import org.hibernate.criterion.Example;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

import ru.galmemex.ispd.admin.config.Puller;
import ru.galmemex.ispd.admin.dao.generic.DAOException;

public class PullerDAOTest extends TestCase {

    private final PullerDAO dao = PullerDAO.getInstance();
    private Puller a;

    /**
     * Deleting every existing row first makes the counts below exact; a is kept so tests can use
     * its generated id.
     */
    protected void setUp() throws Exception {
        for (Puller p : dao.getAll()) {
            dao.delete(p);
        }
        a = save("a", "started");
        save("b", "stopped");
    }

    private Puller save(String name, String state) throws DAOException {
        Puller p = new Puller();
        p.setName(name);
        p.setState(state);
        return dao.saveOrUpdate(p);
    }

    public void testQueries() throws Exception {
        assertEquals("a", dao.getById(a.getId()).getName());
        // An id 100 past a saved one is taken as absent, and getById returns null for it instead
        // of throwing.
        assertNull(dao.getById(a.getId() + 100));

        Puller example = new Puller();
        example.setState("stopped");
        List<Puller> stopped = dao.getByExample(Example.create(example));
        assertEquals(1, stopped.size());
        assertEquals("b", stopped.get(0).getName());
        assertEquals(List.of("b"), dao.getByExample(Example.create(example), Projections.property("name")));

        List<Puller> started = dao.getByCriterion(Restrictions.eq("state", "started"));
        assertEquals(1, started.size());
        assertEquals("a", started.get(0).getName());
        assertEquals(List.of("a"), dao.getByCriterion(Restrictions.eq("state", "started"), Projections.property("name")));

        // Both rows are distinct, so the distinct query returns 2.
        assertEquals(2, dao.getAllDistinct().size());
    }

    /**
     * The second delete of the same record fails, and the exception must carry the Hibernate
     * cause; the final count of 1, for "b", shows later calls still work.
     */
    public void testFailedCallThrowsAndNextWorks() throws Exception {
        dao.delete(a);
        try {
            dao.delete(a);
            fail("удаление отсутствующей записи");
        } catch (DAOException e) {
            assertNotNull(e.getCause());
        }
        assertEquals(1, dao.getAll().size());
    }
}
