/*
 * Serves project records over REST under the "projects" path, reading them per owning user and
 * updating them through JPQL bulk updates. An edit to name or dates sets a flag that makes the
 * count endpoint answer "0" for a window of later count requests, after which it returns the real
 * row count again. The flag and its counter are instance fields of a singleton bean, so every
 * request reads and advances the same window.
 */
package service;

import entity.Projects;
import entity.Users;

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
 * As an EJB singleton, one instance serves all requests, which is what lets counter and trigger
 * carry over from one request to the next.
 */
@Singleton
@Path("projects")
public class ProjectsFacadeREST extends AbstractFacade<Projects> {
    @PersistenceContext(unitName = "ProjectManagementPU")
    private EntityManager em;

    public ProjectsFacadeREST() {
        super(Projects.class);
    }

    @POST
    @Override
    @Consumes({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    public void create(Projects entity) {
        super.create(entity);
    }

    /**
     * Writes only name, start and end through a bulk update that picks its row by idProject from
     * the request body. Progress and owner keep their stored values.
     */
    @PUT
    @Path("{id}")
    @Consumes({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    public void edit(@PathParam("id") Integer id, Projects entity) {
        Query pro = em.createQuery("UPDATE Projects p set p.projectName = :name , p.projectStart = :start , p.projectEnd = :end WHERE p.idProject = :idPr");
        pro.setParameter("start", entity.getProjectStart());
        pro.setParameter("name",entity.getProjectName());
        pro.setParameter("end", entity.getProjectEnd());
        pro.setParameter("idPr", entity.getIdProject());
        pro.executeUpdate();
        // The flag is set only after executeUpdate returns, so a failing update opens no
        // zero-count window. Setting "A" while it is already "A" leaves counter alone, so an edit
        // inside an open window does not restart it.
        setTrigger("A");
    }
    
    /**
     * Matches the row by the path id and writes only projectProgress; the trigger is not touched,
     * so count keeps its current answer.
     */
    @PUT
    @Path("progress/{id}")
    @Consumes({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    public void editProgress(@PathParam("id") Integer id, Projects entity) {
        System.out.println("update progress");
        Query pro = em.createQuery("UPDATE Projects p set p.projectProgress = :progress WHERE p.idProject =:idPr");
        pro.setParameter("progress", entity.getProjectProgress());
        pro.setParameter("idPr",id);
        pro.executeUpdate();
    }

    @DELETE
    @Path("{id}")
    public void remove(@PathParam("id") Integer id) {
        super.remove(super.find(id));
    }

    /**
     * Returns a list rather than one entity. It is empty when the project does not exist or
     * belongs to another user, otherwise it holds the matches.
     */
    @GET
    @Path("{idUser}/{idProject}")
    @Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    public List<Projects> find(@PathParam ("idUser") Integer idUser,@PathParam ("idProject") Integer idProject) {
        return findOne(idUser,idProject);
    }

    /**
     * A GET to projects/count reaches countREST, not this method, because JAX-RS prefers the
     * template with literal characters over the bare {id} template.
     */
    @GET
    @Path("{id}")
    @Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    public List<Projects> findByUserREST(@PathParam("id") Integer id) {
        return findByUser(id);
                
    }

    @GET
    @Path("count")
    @Produces(MediaType.TEXT_PLAIN)
    public String countREST() {
        // getTrigger advances the counter on each call, so every count request uses up one read of
        // the window. While the trigger is "" or "B", the real count is returned.
        if(getTrigger().equalsIgnoreCase("A"))
        {
            return "0";
        }
        else
        {
            return String.valueOf(super.count());
        }
    }

    @Override
    protected EntityManager getEntityManager() {
        return em;
    }

    /**
     * The usersidUser relationship is compared with a Users built from the id, which JPA matches
     * by identifier. Results are ordered by projectStart.
     */
    public List<Projects> findByUser(Integer id)
    {
        System.out.println("findByUser");
        Query query = em.createQuery("SELECT t FROM Projects t WHERE t.usersidUser = :userIdProjects ORDER BY t.projectStart");
        Users u = new Users(id);
        query.setParameter("userIdProjects", u);
        return query.getResultList();
    }
    
     public List<Projects> findOne(Integer idUser,Integer idProject){
        System.out.println("findOne");
        Query query = em.createQuery("SELECT t FROM Projects t WHERE t.usersidUser = :userIdProjects AND t.idProject = :idPro");
        Users u = new Users(idUser);
        query.setParameter("userIdProjects", u);
        query.setParameter("idPro",idProject);
        return query.getResultList();
    }
   /**
    * Number of count reads since the trigger became "A"; only getTrigger changes it.
    */
   private int counter =  0;
   /**
    * Empty until the first edit, so count requests before any edit get the real total.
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
       // The reset runs in the same call that reaches 10, so the tenth read already gets "B". "B"
       // then holds until setTrigger("A") is called again; the re-set of "A" below changes
       // nothing.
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
