/*
 * Maps one row of the subtask table to a JPA entity that JAXB can also write as an XML root
 * element. Each named query selects subtasks by one column value bound as a named parameter. Every
 * subtask must belong to one Tasks row through the tasks_idTask join column, and equality and
 * hashing rest on idSubtask only.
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "subtask")
@XmlRootElement
@NamedQueries(
{
    // All filters use =, so findBySubtaskStatus with :subtaskStatus 2 matches only that exact
    // value, and rows whose status is null never match any parameter.
    @NamedQuery(name = "Subtask.findAll", query = "SELECT s FROM Subtask s"),
    @NamedQuery(name = "Subtask.findByIdSubtask", query = "SELECT s FROM Subtask s WHERE s.idSubtask = :idSubtask"),
    @NamedQuery(name = "Subtask.findBySubtaskStart", query = "SELECT s FROM Subtask s WHERE s.subtaskStart = :subtaskStart"),
    @NamedQuery(name = "Subtask.findBySubtaskEnd", query = "SELECT s FROM Subtask s WHERE s.subtaskEnd = :subtaskEnd"),
    @NamedQuery(name = "Subtask.findBySubtaskDuration", query = "SELECT s FROM Subtask s WHERE s.subtaskDuration = :subtaskDuration"),
    @NamedQuery(name = "Subtask.findBySubtaskProgress", query = "SELECT s FROM Subtask s WHERE s.subtaskProgress = :subtaskProgress"),
    @NamedQuery(name = "Subtask.findBySubtaskStatus", query = "SELECT s FROM Subtask s WHERE s.subtaskStatus = :subtaskStatus"),
    @NamedQuery(name = "Subtask.findBySubtaskTarget", query = "SELECT s FROM Subtask s WHERE s.subtaskTarget = :subtaskTarget")
})
public class Subtask implements Serializable
{
    private static final long serialVersionUID = 1L;
    // There is no @GeneratedValue, so the key has to be assigned by the caller before persisting.
    @Id
    @Basic(optional = false)
    @NotNull
    @Column(name = "idSubtask")
    private Integer idSubtask;
    // Validation refuses null, the empty string and names longer than 65535 characters.
    @Basic(optional = false)
    @NotNull
    @Lob
    @Size(min = 1, max = 65535)
    @Column(name = "subtaskName")
    private String subtaskName;
    // Primitive ints default to 0, so a subtask made with the no-argument constructor stores start
    // and end 0 unless they are set.
    @Basic(optional = false)
    @NotNull
    @Column(name = "subtaskStart")
    private int subtaskStart;
    @Basic(optional = false)
    @NotNull
    @Column(name = "subtaskEnd")
    private int subtaskEnd;
    // The Integer columns here are nullable, so their getters can return null and unboxing that
    // into int throws NullPointerException.
    @Column(name = "subtaskDuration")
    private Integer subtaskDuration;
    @Column(name = "subtaskProgress")
    private Integer subtaskProgress;
    @Column(name = "subtaskStatus")
    private Integer subtaskStatus;
    @Lob
    @Size(max = 2147483647)
    @Column(name = "subtaskDescription")
    private String subtaskDescription;
    @Column(name = "subtaskTarget")
    private Integer subtaskTarget;
    // The task link is declared required, so tasksidTask must be set before persisting, including
    // on objects from the four-argument constructor.
    @JoinColumn(name = "tasks_idTask", referencedColumnName = "idTask")
    @ManyToOne(optional = false)
    private Tasks tasksidTask;
    public Subtask()
    {
    }
    public Subtask(Integer idSubtask)
    {
        this.idSubtask = idSubtask;
    }
    // Sets the key plus the name, start and end columns that are declared non-optional; the parent
    // task is still unset.
    public Subtask(Integer idSubtask, String subtaskName, int subtaskStart, int subtaskEnd)
    {
        this.idSubtask = idSubtask;
        this.subtaskName = subtaskName;
        this.subtaskStart = subtaskStart;
        this.subtaskEnd = subtaskEnd;
    }
    public Integer getIdSubtask()
    {
        return idSubtask;
    }
    public void setIdSubtask(Integer idSubtask)
    {
        this.idSubtask = idSubtask;
    }
    public String getSubtaskName()
    {
        return subtaskName;
    }
    public void setSubtaskName(String subtaskName)
    {
        this.subtaskName = subtaskName;
    }
    public int getSubtaskStart()
    {
        return subtaskStart;
    }
    public void setSubtaskStart(int subtaskStart)
    {
        this.subtaskStart = subtaskStart;
    }
    public int getSubtaskEnd()
    {
        return subtaskEnd;
    }
    public void setSubtaskEnd(int subtaskEnd)
    {
        this.subtaskEnd = subtaskEnd;
    }
    public Integer getSubtaskDuration()
    {
        return subtaskDuration;
    }
    public void setSubtaskDuration(Integer subtaskDuration)
    {
        this.subtaskDuration = subtaskDuration;
    }
    public Integer getSubtaskProgress()
    {
        return subtaskProgress;
    }
    public void setSubtaskProgress(Integer subtaskProgress)
    {
        this.subtaskProgress = subtaskProgress;
    }
    public Integer getSubtaskStatus()
    {
        return subtaskStatus;
    }
    public void setSubtaskStatus(Integer subtaskStatus)
    {
        this.subtaskStatus = subtaskStatus;
    }
    public String getSubtaskDescription()
    {
        return subtaskDescription;
    }
    public void setSubtaskDescription(String subtaskDescription)
    {
        this.subtaskDescription = subtaskDescription;
    }
    public Integer getSubtaskTarget()
    {
        return subtaskTarget;
    }
    public void setSubtaskTarget(Integer subtaskTarget)
    {
        this.subtaskTarget = subtaskTarget;
    }
    public Tasks getTasksidTask()
    {
        return tasksidTask;
    }
    public void setTasksidTask(Tasks tasksidTask)
    {
        this.tasksidTask = tasksidTask;
    }
    // Returns the key's value as the hash, for example idSubtask 12 gives 12 and null gives 0, so
    // changing the key moves the object to another hash bucket.
    @Override
    public int hashCode()
    {
        int hash = 0;
        hash += (idSubtask != null ? idSubtask.hashCode() : 0);
        return hash;
    }
    // Equal keys make two subtasks equal whatever their other fields, and two subtasks with null
    // keys are also equal since neither failing condition holds.
    @Override
    public boolean equals(Object object)
    {
        if(!(object instanceof Subtask))
            return false;
        Subtask other = (Subtask) object;
        if((this.idSubtask == null && other.idSubtask != null) || (this.idSubtask != null && !this.idSubtask.equals(other.idSubtask)))
            return false;
        return true;
    }
    // Prints only the key, as entity.Subtask[ idSubtask=12 ], leaving the parent task untouched.
    @Override
    public String toString()
    {
        return "entity.Subtask[ idSubtask=" + idSubtask + " ]";
    }    
}
