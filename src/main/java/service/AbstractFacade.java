/*
 * Gives each entity type basic create, update, delete, lookup and count calls by delegating to the
 * EntityManager a subclass returns from getEntityManager.
 */
package service;

import javax.persistence.EntityManager;

public abstract class AbstractFacade<T>
{
    private final Class<T> entityClass;
    public AbstractFacade(Class<T> entityClass)
    {
        this.entityClass = entityClass;
    }
    protected abstract EntityManager getEntityManager();
    public void create(T entity)
    {
        getEntityManager().persist(entity);
    }
    public void edit(T entity)
    {
        getEntityManager().merge(entity);
    }
    public void remove(T entity)
    {
        getEntityManager().remove(entity);
    }
    public T find(Object id)
    {
        return getEntityManager().find(entityClass, id);
    }
    public int count()
    {
        // Builds JPQL from the class's simple name, relying on the default entity name; for
        // entity.Tasks it runs SELECT COUNT(e) FROM Tasks e.
        return ((Number) getEntityManager().createQuery("SELECT COUNT(e) FROM " + entityClass.getSimpleName() + " e").getSingleResult()).intValue();
    }
}
