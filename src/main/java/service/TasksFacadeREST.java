/*
 * Serves tasks under "tasks", listed per project in start order. Create, edit and delete go
 * through AbstractFacade, and progress is set by a JPQL bulk update. Each edit flips a trigger
 * that makes the count endpoint answer "0" for a window of later count requests before it returns
 * the real total again. Trigger and counter are instance fields of a singleton bean, so all
 * requests share one window.
 */
package service;

import entity.Projects;
import entity.Tasks;

import java.util.List;

import javax.ejb.Singleton;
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

/**
 * The singleton lifecycle keeps counter and trigger across requests; a pooled stateless bean could
 * give each request a different instance.
 */
@Singleton
@Path("tasks")
public class TasksFacadeREST extends AbstractFacade<Tasks> {
    @PersistenceContext(unitName = "ProjectManagementPU")
    private EntityManager em;

    public TasksFacadeREST() {
        super(Tasks.class);
    }

    @POST
    @Override
    @Consumes({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    public void create(Tasks entity) {
        super.create(entity);
    }

    @PUT
    @Path("{id}")
    @Consumes({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    public void edit(@PathParam("id") Integer id, Tasks entity) {
        // The flag is set only after super.edit returns, so an edit that throws opens no
        // zero-count window.
        super.edit(entity);
        setTrigger("A");
    }

    @DELETE
    @Path("{id}")
    public void remove(@PathParam("id") Integer id) {
        super.remove(super.find(id));
    }

    @GET
    @Path("{idProject}")
    @Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    public List<Tasks> find(@PathParam("idProject") Integer id) {
        return getByProject(id);
    }

    @GET
    @Path("count")
    @Produces(MediaType.TEXT_PLAIN)
    public String countREST() {
        System.out.println("COUNT");
        // This is the only shown caller of getTrigger, and it advances the window once per
        // request. While the trigger is "A", the endpoint answers "0" whatever the table holds.
        if(getTrigger().equalsIgnoreCase("A"))
        {
            System.out.println("Tareas falsas: " + "0");
            return "0";
        }
        else{
            System.out.println("Tareas buenas: " + String.valueOf(super.count()));
            return String.valueOf(super.count());
        }
    }
    
    @GET
    @Path("{idProject}/{idTask}")
    @Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    public List<Tasks> findSpecific(@PathParam("idProject") Integer idproject, @PathParam("idTask") Integer idtask) {
        return getSpecificTask(idproject, idtask);
    }
    
    @PUT
    @Path("progress/{idTask}")
    @Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    public void editProgress(@PathParam("idTask") Integer id, Tasks entity) {
        System.out.println("update task progress");
        // Matches by the path id and writes only taskProgress. As a bulk update it bypasses the
        // persistence context, so loaded Tasks keep their old progress until they are reloaded.
        Query pro = em.createQuery("UPDATE Tasks p set p.taskProgress = :progress WHERE p.idTask =:idT");
        pro.setParameter("progress", entity.getTaskProgress());
        pro.setParameter("idT",id);
        pro.executeUpdate();
    }

    @Override
    protected EntityManager getEntityManager() {
        return em;
    }
    
    
    public List<Tasks> getByProject(Integer id)
    {
        System.out.println("getByProject");
        // A Projects built from the id stands for the parent in the relationship comparison;
        // results come in ascending taskStart order.
        Query query = em.createQuery("SELECT t FROM Tasks t WHERE t.projectsidProject = :IdProjects ORDER BY t.taskStart ASC");
        Projects project = new Projects(id);
        query.setParameter("IdProjects", project);
        return query.getResultList();
    }
    
    public List<Tasks> getSpecificTask(Integer projectId, Integer taskId)
    {
        System.out.println("getSpecificTask");
        // Both the project and the task id must match, so a task id from another project yields an
        // empty list.
        Query query = em.createQuery("SELECT t FROM Tasks t WHERE t.projectsidProject = :IdProjects AND t.idTask = :idtask");
        Projects project = new Projects(projectId);
        query.setParameter("IdProjects", project);
        query.setParameter("idtask",taskId);
        return query.getResultList();
    }
    /**
     * Count reads since the trigger turned "A"; it goes back to 0 only on reaching 10.
     */
    private int counter =  0;
   /**
    * Starts empty, so count requests before any edit return the real total; later it holds "A" or
    * "B".
    */
   private String trigger = "";
   public void setTrigger(String flag)
   {
       trigger = flag;
   }
   // After an edit the flag stays "A" for the following nine reads, then switches to "B"
   public String getTrigger()
   {
        System.out.println(counter);
       // The reset to "B" happens in the same call that reaches 10, so the tenth read already gets
       // the real count. A further edit while the trigger is "A" leaves counter as it is, so the
       // window is not restarted.
       if(trigger.equals("A"))
       {
           counter += 1;
           setTrigger("A");
       }
       if(counter == 10)
       {
           counter = 0;
           setTrigger("B");
       }
       return trigger;
   }
}
