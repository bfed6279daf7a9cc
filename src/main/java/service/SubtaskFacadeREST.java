/*
 * Serves subtasks under "subtasks", reading each one through its parent task. Creation and
 * deletion go through AbstractFacade, while edits use JPQL bulk updates that write only the named
 * columns. Count returns the plain row count with no trigger window, unlike the project and task
 * services.
 */
package service;

import entity.Subtask;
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
@Path("subtasks")
public class SubtaskFacadeREST extends AbstractFacade<Subtask> {
    @PersistenceContext(unitName = "ProjectManagementPU")
    private EntityManager em;

    public SubtaskFacadeREST() {
        super(Subtask.class);
    }

    @POST
    @Override
    @Consumes({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    public void create(Subtask entity) {
        super.create(entity);
    }

    @PUT
    @Path("{id}")
    @Consumes({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    public void edit(@PathParam("id") Integer id, Subtask entity) {
        // The bulk update writes only name, start and end, picking the row by idSubtask from the
        // request body. It runs directly in the database, so Subtask instances already loaded in
        // this persistence context keep their old values.
        Query sub = em.createQuery("UPDATE Subtask p set p.subtaskName = :name , p.subtaskStart = :start , p.subtaskEnd = :end WHERE p.idSubtask = :idT");
        sub.setParameter("start", entity.getSubtaskStart());
        sub.setParameter("name",entity.getSubtaskName());
        sub.setParameter("end", entity.getSubtaskEnd());
        sub.setParameter("idT", entity.getIdSubtask());
        sub.executeUpdate();
    }

    @DELETE
    @Path("{id}")
    public void remove(@PathParam("id") Integer id) {
        super.remove(super.find(id));
    }

    /**
     * The path segment is a task id, and the reply lists all subtasks of that task.
     */
    @GET
    @Path("{idTask}")
    @Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    public List<Subtask> find(@PathParam("idTask") Integer idTask) {
        return getByTask(idTask);
    }

    /**
     * The literal "count" template wins over {idTask} for GET, so this path is never read as a
     * task id.
     */
    @GET
    @Path("count")
    @Produces(MediaType.TEXT_PLAIN)
    public String countREST() {
        return String.valueOf(super.count());
    }
    
    /**
     * Writes only subtaskProgress, on the row named by the path id; other fields in the body are
     * ignored.
     */
    @PUT
    @Path("progress/{idSubTask}")
    @Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    public void editProgress(@PathParam("idSubTask") Integer id, Subtask entity) {
        System.out.println("update task progress");
        Query pro = em.createQuery("UPDATE Subtask p set p.subtaskProgress = :progress WHERE p.idSubtask =:idT");
        pro.setParameter("progress", entity.getSubtaskProgress());
        pro.setParameter("idT",id);
        pro.executeUpdate();
    }

    @Override
    protected EntityManager getEntityManager() {
        return em;
    }

    public List<Subtask> getByTask(Integer idTask)
    {
        System.out.println("getByTask");
        // The parent is passed as a Tasks entity because the condition compares a relationship.
        // Ascending subtaskStart returns subtasks in start order.
        Query query = em.createQuery("SELECT t FROM Subtask t WHERE t.tasksidTask = :IdTask ORDER BY t.subtaskStart ASC");
        Tasks task = new Tasks(idTask);
        query.setParameter("IdTask", task);
        return query.getResultList();
    }
    
    /**
     * Both ids must match, so a subtask that exists under a different task gives an empty list.
     */
    public List<Subtask> getSpecificSubtask(Integer idTask,Integer idSubtask)
    {
        System.out.println("getSpecificSubtask");
        Query query = em.createQuery("SELECT t FROM Subtask t WHERE t.idSubtask = :IdSubtask AND t.tasksidTask = :IdTask");
        Tasks task = new Tasks(idTask);
        query.setParameter("IdTask", task);
        query.setParameter("IdSubtask", idSubtask);
        return query.getResultList();
    }
    
    @GET
    @Path("{idTask}/{idSubtask}")
    @Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    public List<Subtask> findSpecific(@PathParam("idTask") Integer idTask,@PathParam("idSubtask") Integer idSubtask) {
        return getSpecificSubtask(idTask, idSubtask);
    }  
}
