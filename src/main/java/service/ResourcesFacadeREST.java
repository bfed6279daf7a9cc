/*
 * Exposes resource records under the "resources" path, looked up through the task they belong to.
 * Create, edit and delete are delegated to AbstractFacade, which works through the injected
 * EntityManager. The bean is stateless and keeps no data of its own between requests.
 */
package service;

import entity.Resources;
import entity.Tasks;

import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Stateless
@Path("resources")
public class ResourcesFacadeREST extends AbstractFacade<Resources> {
    @PersistenceContext(unitName = "ProjectManagementPU")
    private EntityManager em;

    public ResourcesFacadeREST() {
        super(Resources.class);
    }

    @POST
    @Override
    @Consumes({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    public void create(Resources entity) {
        super.create(entity);
    }

    @PUT
    @Path("{id}")
    @Consumes({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    public void edit(@PathParam("id") Integer id, Resources entity) {
        super.edit(entity);
    }

    @DELETE
    @Path("{id}")
    public void remove(@PathParam("id") Integer id) {
        super.remove(super.find(id));
    }

    /**
     * The path segment is a task id, not a resource id: the reply lists every resource of that
     * task.
     */
    @GET
    @Path("{idTask}")
    @Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    public List<Resources> find(@PathParam ("idTask") Integer id) {
        return getByTaskR(id);
    }

    @GET
    @Path("{idTask}/{idResource}")
    @Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    public List<Resources> findSpecific(@PathParam("idTask") Integer idTask,@PathParam("idResource") Integer idResource) {
        return getSpecificResource(idTask, idResource);
    }

    @Override
    protected EntityManager getEntityManager() {
        return em;
    }
    
    /**
     * The tasksidTask relationship is compared with a Tasks entity built from the id, which JPA
     * matches by identifier. An unknown task id yields an empty list.
     */
    public List<Resources> getByTaskR(Integer id)
    {
        System.out.println("getByTaskR");
        Query query = em.createQuery("SELECT t FROM Resources t WHERE t.tasksidTask = :idTask");
        Tasks task = new Tasks(id);
        query.setParameter("idTask", task);
        return query.getResultList();
    }
    
    /**
     * Both the task and the resource id must match, so a resource that exists under another task
     * gives an empty list.
     */
    public List<Resources> getSpecificResource(Integer taskid,Integer resourceid)
    {
        System.out.println("getSpecificResource");
        Query query = em.createQuery("SELECT t FROM Resources t WHERE t.tasksidTask = :idTask AND t.idResource = :idResource");
        Tasks task = new Tasks(taskid);
        query.setParameter("idTask", task);
        query.setParameter("idResource",resourceid);
        return query.getResultList();
    }
}
