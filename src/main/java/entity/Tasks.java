/*
 * Maps one row of the tasks table to a JPA entity that sits between a project and its subtasks and
 * resources. Each task must reference a project through projects_idProject, while the subtask and
 * resource lists are the inverse side of the children's tasksidTask links, so cascade operations
 * flow from a task down to its children. Getters on both lists are hidden from XML binding, which
 * keeps a serialized resource's task from listing that resource again.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "tasks")
@XmlRootElement
public class Tasks implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * The key is assigned by the caller, either through the one-argument constructor or setIdTask;
     * nothing here generates it.
     */
    @Id
    @Basic(optional = false)
    @NotNull
    @Column(name = "idTask")
    private Integer idTask;
    /**
     * min = 1 makes bean validation reject an empty name as well as a null one.
     */
    @Basic(optional = false)
    @NotNull
    @Lob
    @Size(min = 1, max = 65535)
    @Column(name = "taskName")
    private String taskName;
    /**
     * Stored as a primitive int, so an unset start reads as 0 rather than null.
     */
    @Basic(optional = false)
    @NotNull
    @Column(name = "taskStart")
    private int taskStart;
    @Basic(optional = false)
    @NotNull
    @Column(name = "taskEnd")
    private int taskEnd;
    @Column(name = "taskDuration")
    private Integer taskDuration;
    @Column(name = "taskProgress")
    private Integer taskProgress;
    @Column(name = "taskStatus")
    private Integer taskStatus;
    @Lob
    @Size(max = 2147483647)
    @Column(name = "taskDescription")
    private String taskDescription;
    @Column(name = "taskTarget")
    private Integer taskTarget;
    /**
     * optional=false means a task cannot be saved without its project.
     */
    @JoinColumn(name = "projects_idProject", referencedColumnName = "idProject")
    @ManyToOne(optional = false)
    private Projects projectsidProject;
    /**
     * With cascade ALL, persisting, merging or removing a task does the same to every subtask in
     * this list; adding a subtask here without setting its tasksidTask writes no foreign key,
     * since the child side owns the link.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "tasksidTask")
    private Collection<Subtask> subtaskCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "tasksidTask")
    private Collection<Resources> resourcesCollection;
    /**
     * No-argument constructor that JPA uses when it builds instances from loaded rows.
     */
    public Tasks()
    {
    }
    /**
     * Sets only the key, so taskName must still be filled before validation on persist accepts the
     * entity.
     */
    public Tasks(Integer idTask)
    {
        this.idTask = idTask;
    }
    public Integer getIdTask()
    {
        return idTask;
    }
    public void setIdTask(Integer idTask)
    {
        this.idTask = idTask;
    }
    public String getTaskName()
    {
        return taskName;
    }
    public void setTaskName(String taskName)
    {
        this.taskName = taskName;
    }
    public int getTaskStart()
    {
        return taskStart;
    }
    public void setTaskStart(int taskStart)
    {
        this.taskStart = taskStart;
    }
    public int getTaskEnd()
    {
        return taskEnd;
    }
    public void setTaskEnd(int taskEnd)
    {
        this.taskEnd = taskEnd;
    }
    public Integer getTaskDuration()
    {
        return taskDuration;
    }
    public void setTaskDuration(Integer taskDuration)
    {
        this.taskDuration = taskDuration;
    }
    public Integer getTaskProgress()
    {
        return taskProgress;
    }
    public void setTaskProgress(Integer taskProgress)
    {
        this.taskProgress = taskProgress;
    }
    public Integer getTaskStatus()
    {
        return taskStatus;
    }
    public void setTaskStatus(Integer taskStatus)
    {
        this.taskStatus = taskStatus;
    }
    public String getTaskDescription()
    {
        return taskDescription;
    }
    public void setTaskDescription(String taskDescription)
    {
        this.taskDescription = taskDescription;
    }
    public Integer getTaskTarget()
    {
        return taskTarget;
    }
    public void setTaskTarget(Integer taskTarget)
    {
        this.taskTarget = taskTarget;
    }
    public Projects getProjectsidProject()
    {
        return projectsidProject;
    }
    public void setProjectsidProject(Projects projectsidProject)
    {
        this.projectsidProject = projectsidProject;
    }
    @XmlTransient
    public Collection<Subtask> getSubtaskCollection()
    {
        return subtaskCollection;
    }
    public void setSubtaskCollection(Collection<Subtask> subtaskCollection)
    {
        this.subtaskCollection = subtaskCollection;
    }
    @XmlTransient
    public Collection<Resources> getResourcesCollection()
    {
        return resourcesCollection;
    }
    public void setResourcesCollection(Collection<Resources> resourcesCollection)
    {
        this.resourcesCollection = resourcesCollection;
    }
}
