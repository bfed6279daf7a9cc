/*
 * Maps one row of the projects table to a JPA entity that JAXB can also write as an XML root
 * element. Each named query selects projects by one column bound as a named parameter. A project
 * points to one owning Users row through users_idUser and holds the Tasks whose projectsidProject
 * field refers back to it, and equals and hashCode use idProject alone.
 */
package entity;

import java.io.Serializable;
import java.util.Collection;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "projects")
@XmlRootElement
@NamedQueries(
{
    // Every query tests with = only, so findByProjectStart with :projectStart 3 returns projects
    // starting exactly at 3, and findAll has no ORDER BY, so row order is up to the database.
    @NamedQuery(name = "Projects.findAll", query = "SELECT p FROM Projects p"),
    @NamedQuery(name = "Projects.findByIdProject", query = "SELECT p FROM Projects p WHERE p.idProject = :idProject"),
    @NamedQuery(name = "Projects.findByProjectStart", query = "SELECT p FROM Projects p WHERE p.projectStart = :projectStart"),
    @NamedQuery(name = "Projects.findByProjectEnd", query = "SELECT p FROM Projects p WHERE p.projectEnd = :projectEnd"),
    @NamedQuery(name = "Projects.findByProjectDuration", query = "SELECT p FROM Projects p WHERE p.projectDuration = :projectDuration"),
    @NamedQuery(name = "Projects.findByProjectTasks", query = "SELECT p FROM Projects p WHERE p.projectTasks = :projectTasks"),
    @NamedQuery(name = "Projects.findByProjectSubTasks", query = "SELECT p FROM Projects p WHERE p.projectSubTasks = :projectSubTasks"),
    @NamedQuery(name = "Projects.findByProjectProgress", query = "SELECT p FROM Projects p WHERE p.projectProgress = :projectProgress")
})
public class Projects implements Serializable
{
    private static final long serialVersionUID = 1L;
    // There is no @GeneratedValue, so the caller must set the key, for example through
    // Projects(Integer), before persisting.
    @Id
    @Basic(optional = false)
    @NotNull
    @Column(name = "idProject")
    private Integer idProject;
    // Bean Validation rejects null, the empty string (min = 1) and anything over 65535 characters
    // when validation runs.
    @Basic(optional = false)
    @NotNull
    @Lob
    @Size(min = 1, max = 65535)
    @Column(name = "projectName")
    private String projectName;
    // Primitive int, so a project from the no-argument constructor holds 0 here until set, and
    // that 0 is what gets stored.
    @Basic(optional = false)
    @NotNull
    @Column(name = "projectStart")
    private int projectStart;
    @Basic(optional = false)
    @NotNull
    @Column(name = "projectEnd")
    private int projectEnd;
    // These Integer columns are nullable and stay null unless set, so unboxing a getter result
    // into int throws NullPointerException for a row without a value.
    @Column(name = "projectDuration")
    private Integer projectDuration;
    @Column(name = "projectTasks")
    private Integer projectTasks;
    @Column(name = "projectSubTasks")
    private Integer projectSubTasks;
    @Column(name = "projectProgress")
    private Integer projectProgress;
    @Lob
    @Size(max = 2147483647)
    @Column(name = "projectDescription")
    private String projectDescription;
    // The owning user is declared required, so usersidUser has to be set before persisting, even
    // on objects built with the four-argument constructor.
    @JoinColumn(name = "users_idUser", referencedColumnName = "idUser")
    @ManyToOne(optional = false)
    private Users usersidUser;
    // mappedBy puts the foreign key on Tasks.projectsidProject, so adding a task here without
    // setting that field does not link it; CascadeType.ALL carries persist, merge and remove to
    // every task, so removing a project removes its tasks.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "projectsidProject")
    private Collection<Tasks> tasksCollection;
    public Projects()
    {
    }
    public Projects(Integer idProject)
    {
        this.idProject = idProject;
    }
    // Fills the key and the three other required columns; the owning user still needs
    // setUsersidUser.
    public Projects(Integer idProject, String projectName, int projectStart, int projectEnd)
    {
        this.idProject = idProject;
        this.projectName = projectName;
        this.projectStart = projectStart;
        this.projectEnd = projectEnd;
    }
    public Integer getIdProject()
    {
        return idProject;
    }
    public void setIdProject(Integer idProject)
    {
        this.idProject = idProject;
    }
    public String getProjectName()
    {
        return projectName;
    }
    public void setProjectName(String projectName)
    {
        this.projectName = projectName;
    }
    public int getProjectStart()
    {
        return projectStart;
    }
    public void setProjectStart(int projectStart)
    {
        this.projectStart = projectStart;
    }
    public int getProjectEnd()
    {
        return projectEnd;
    }
    public void setProjectEnd(int projectEnd)
    {
        this.projectEnd = projectEnd;
    }
    public Integer getProjectDuration()
    {
        return projectDuration;
    }
    public void setProjectDuration(Integer projectDuration)
    {
        this.projectDuration = projectDuration;
    }
    public Integer getProjectTasks()
    {
        return projectTasks;
    }
    public void setProjectTasks(Integer projectTasks)
    {
        this.projectTasks = projectTasks;
    }
    public Integer getProjectSubTasks()
    {
        return projectSubTasks;
    }
    public void setProjectSubTasks(Integer projectSubTasks)
    {
        this.projectSubTasks = projectSubTasks;
    }
    public Integer getProjectProgress()
    {
        return projectProgress;
    }
    public void setProjectProgress(Integer projectProgress)
    {
        this.projectProgress = projectProgress;
    }
    public String getProjectDescription()
    {
        return projectDescription;
    }
    public void setProjectDescription(String projectDescription)
    {
        this.projectDescription = projectDescription;
    }
    public Users getUsersidUser()
    {
        return usersidUser;
    }
    public void setUsersidUser(Users usersidUser)
    {
        this.usersidUser = usersidUser;
    }
    // @XmlTransient keeps the task collection out of a project's XML.
    @XmlTransient
    public Collection<Tasks> getTasksCollection()
    {
        return tasksCollection;
    }
    public void setTasksCollection(Collection<Tasks> tasksCollection)
    {
        this.tasksCollection = tasksCollection;
    }
    // The hash is the key's own value, so idProject 7 gives 7 and a null key gives 0; remove the
    // object from hash-based sets before changing its key.
    @Override
    public int hashCode()
    {
        int hash = 0;
        hash += (idProject != null ? idProject.hashCode() : 0);
        return hash;
    }
    // Only keys are compared: a Projects or subclass instance with an equal idProject is equal,
    // and two objects whose keys are both null also compare equal because neither false branch
    // fires.
    @Override
    public boolean equals(Object object)
    {
        if(!(object instanceof Projects))
            return false;
        Projects other = (Projects) object;
        if((this.idProject == null && other.idProject != null) || (this.idProject != null && !this.idProject.equals(other.idProject)))
            return false;
        return true;
    }
    @Override
    public String toString()
    {
        return "entity.Projects[ idProject=" + idProject + " ]";
    }    
}
