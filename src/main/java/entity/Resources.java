/*
 * Maps one row of the resources table to a JPA entity that can also be bound to XML; each resource
 * must belong to exactly one task, reached through the tasks_idTask foreign key, and plain getters
 * and setters carry every column.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "resources")
@XmlRootElement
public class Resources implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * No generated-value strategy is declared, so setIdResource must be called with a unique key
     * before the entity is persisted.
     */
    @Id
    @Basic(optional = false)
    @NotNull
    @Column(name = "idResource")
    private Integer idResource;
    @Lob
    @Size(max = 65535)
    @Column(name = "resourceName")
    private String resourceName;
    /**
     * The upper bound 2147483647 is the largest int, which no String length can exceed, so only
     * the lob mapping shapes this column.
     */
    @Lob
    @Size(max = 2147483647)
    @Column(name = "resourceDescription")
    private String resourceDescription;
    @Column(name = "resourceStatus")
    private Integer resourceStatus;
    /**
     * Owning side of the task link: the field name tasksidTask is what Tasks names in mappedBy, so
     * renaming it breaks that mapping, and optional=false requires a task before the row is
     * written.
     */
    @JoinColumn(name = "tasks_idTask", referencedColumnName = "idTask")
    @ManyToOne(optional = false)
    private Tasks tasksidTask;
    public Integer getIdResource()
    {
        return idResource;
    }
    public void setIdResource(Integer idResource)
    {
        this.idResource = idResource;
    }
    public String getResourceName()
    {
        return resourceName;
    }
    public void setResourceName(String resourceName)
    {
        this.resourceName = resourceName;
    }
    public String getResourceDescription()
    {
        return resourceDescription;
    }
    public void setResourceDescription(String resourceDescription)
    {
        this.resourceDescription = resourceDescription;
    }
    public Integer getResourceStatus()
    {
        return resourceStatus;
    }
    public void setResourceStatus(Integer resourceStatus)
    {
        this.resourceStatus = resourceStatus;
    }
    public Tasks getTasksidTask()
    {
        return tasksidTask;
    }
    public void setTasksidTask(Tasks tasksidTask)
    {
        this.tasksidTask = tasksidTask;
    }
}
