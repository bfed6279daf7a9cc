/*
 * Maps one row of the users table to a JPA entity that owns a list of projects. Text columns are
 * lob-mapped with a 65535-character limit, the key is supplied by the caller, and the project list
 * is the inverse side of each project's usersidUser link, kept out of XML binding by the
 * @XmlTransient on its getter.
 */
package entity;

import java.io.Serializable;
import java.util.Collection;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "users")
@XmlRootElement
public class Users implements Serializable
{
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @NotNull
    @Column(name = "idUser")
    private Integer idUser;
    /**
     * Each string here may be null, and only its length is bounded, so an empty name also passes
     * validation.
     */
    @Lob
    @Size(max = 65535)
    @Column(name = "userName")
    private String userName;
    @Lob
    @Size(max = 65535)
    @Column(name = "userPassword")
    private String userPassword;
    @Lob
    @Size(max = 65535)
    @Column(name = "userPosition")
    private String userPosition;
    @Lob
    @Size(max = 65535)
    @Column(name = "userEmail")
    private String userEmail;
    @Column(name = "currentTimestamp")
    private Integer currentTimestamp;
    /**
     * Cascade ALL passes persist, merge and remove from a user to every project in this list, so
     * removing a user also removes those projects; the projects' usersidUser field holds the
     * foreign key, so adding to this list alone writes nothing.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "usersidUser")
    private Collection<Projects> projectsCollection;
    public Users()
    {
    }
    /**
     * Sets only the key; the other columns stay null until their setters run.
     */
    public Users(Integer idUser)
    {
        this.idUser = idUser;
    }
    public Integer getIdUser()
    {
        return idUser;
    }
    public void setIdUser(Integer idUser)
    {
        this.idUser = idUser;
    }
    public String getUserName()
    {
        return userName;
    }
    public void setUserName(String userName)
    {
        this.userName = userName;
    }
    public String getUserPassword()
    {
        return userPassword;
    }
    public void setUserPassword(String userPassword)
    {
        this.userPassword = userPassword;
    }
    public String getUserPosition()
    {
        return userPosition;
    }
    public void setUserPosition(String userPosition)
    {
        this.userPosition = userPosition;
    }
    public String getUserEmail()
    {
        return userEmail;
    }
    public void setUserEmail(String userEmail)
    {
        this.userEmail = userEmail;
    }
    public Integer getCurrentTimestamp()
    {
        return currentTimestamp;
    }
    public void setCurrentTimestamp(Integer currentTimestamp)
    {
        this.currentTimestamp = currentTimestamp;
    }
    @XmlTransient
    public Collection<Projects> getProjectsCollection()
    {
        return projectsCollection;
    }
    public void setProjectsCollection(Collection<Projects> projectsCollection)
    {
        this.projectsCollection = projectsCollection;
    }
}
